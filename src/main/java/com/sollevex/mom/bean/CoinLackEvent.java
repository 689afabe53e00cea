package com.sollevex.mom.bean;

/**
 * IM 消息 type 8：金币不足一分钟，body 为空对象。
 */
public class CoinLackEvent {

}
