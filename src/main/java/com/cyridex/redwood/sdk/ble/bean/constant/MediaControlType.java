package com.cyridex.redwood.sdk.ble.bean.constant;

/**
 * No explicit codes are attached; only the name and ordinal identify each control.
 */
public enum MediaControlType{
    /**
     * 재생
     */
    PLAY,
    /**
     * 정지
     */
    STOP,
    /**
     * 다음 곡으로 이동
     */
    SKIPTONEXT,
    /**
     * 이전 곡으로 이동
     */
    SKIPTOPREVIOUS
}
