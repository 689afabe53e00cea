package com.sollevex.mom.bean;

/**
 * IM 消息 type 6/7：通话申请被取消/拒绝，body 为空对象。
 */
public class CallReqeustCancelEvent {

}
