package com.cyridex.redwood.sdk.ble.bean.constant;

/**
 * Only names and declaration order identify these states; reordering or inserting entries shifts
 * the ordinal() of every later state.
 */
public enum ConnectState{
    /**
     * 연결 시도
     */
    CONNECT,
    /**
     * 연결 실패
     */
    CONNECTED_FAILED,
    /**
     * Gatt 오류
     */
    CONNECTED_GATT,
    /**
     * 연결 성공 및 이후 데이터 초기화
     */
    CONNECTED_SUCCESS,
    /**
     * 연결 시도 중
     */
    CONNECTING,
    /**
     * 연결 해제
     */
    DISCONNECTED,
    /**
     * 연결 해제 요청 (수동)
     */
    DISCONNECT_REQUEST,
    /**
     * Unknown
     * 클래스 변경시 필요한 상태 구분
     */
    UNKNOWN
}
