package com.sollevex.mom.bean;

/**
 * IM 消息 type 9：聊天室被关闭，body 为空对象。
 */
public class RoomClosedEvent {

}
