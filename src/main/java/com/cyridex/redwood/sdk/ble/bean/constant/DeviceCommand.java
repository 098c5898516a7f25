package com.cyridex.redwood.sdk.ble.bean.constant;

/**
 * 설정값 변경시 사용할 커맨드 타입
 */
public enum DeviceCommand{
    /**
     * 착신 설정 : 디바이스 (d2a080)
     */
    BAND_EXEC_CALL_MODE,

    /**
     * 착신 문자열 : 디바이스 (d2a080)
     */
    BAND_EXEC_SMS_MODE,

    /**
     * Sns 설정 : 디바이스 (d2a080)
     */
    BAND_EXEC_SNS_MODE,

    /**
     * OTA(펌웨어 업데이트)
     */
    BAND_EXEC_OTA_MODE,

    /**
     * 운동 시작
     */
    BAND_EXEC_MANU_ST_MODE,

    /**
     * 운동 종료
     */
    BAND_EXEC_MANU_END_MODE,

    /**
     * set 모드에서 설정 정보를 확인합니다.
     */
    BAND_EXEC_SETTING_MODE,

    /**
     * 이전 동기화 이후부터 과거 데이터를 동기화 합니다.
     */
    SYNC_HISTORY_DATA,

    /**
     * 디바이스의 값을 요청합니다.
     * (신규 데이터 리스터가 등록된 이후 and 디바이스에서 연산된 데이터가 있는 경우)
     */
    SYNC_CURRENT_DATA,

    /**
     * 기기 설정 명령
     */
    BAND_SETTING_MODE,

    /**
     * 페어링
     */
    PAIR_MODE,

    /**
     * 미디어 제어 명령
     * 1. 미디어 컨트롤
     * 2. 카메라 모드
     */
    BAND_EXEC_MEDIA_UI,

    /**
     * 알림 연결 유지 명령
     * >> 연속적으로 알림을 보내주는 기능을 가진 어플리케이션에 사용합니다.
     */
    BAND_EXEC_NOT_MODE,
}
