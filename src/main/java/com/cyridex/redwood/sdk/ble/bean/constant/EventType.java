package com.cyridex.redwood.sdk.ble.bean.constant;

/**
 * The enum Event type.
 */
public enum EventType{
    /**
     * 기기 연결시 호출
     */
    CONNECT,
    /**
     * 디바이스의 연결 이력이 없는 경우.<br>
     */
    DISCONNECT
}
