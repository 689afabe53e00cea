package com.sollevex.mom.bean;

/**
 * 首页定位完成广播通知
 */
public class LocationUpdatedEvent {
}
