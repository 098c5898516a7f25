package com.cyridex.redwood.sdk.ble.bean.constant;

/**
 * The enum Connect mode.
 */
public enum ConnectMode{
    /**
     * 데이터 수신
     */
    SET,
    /**
     * 커맨드 처리
     */
    EXEC
}
