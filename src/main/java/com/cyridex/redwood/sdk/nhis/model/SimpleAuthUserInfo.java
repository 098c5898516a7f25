package com.cyridex.redwood.sdk.nhis.model;

import java.io.Serializable;

/**
 * 설명 : 간편인증에서 사용하기 위한 사용자 정보
 */

public class SimpleAuthUserInfo implements Serializable {
    /**
     * Primitive int, so an instance never set holds 0 here.
     */
    public int simpleAuthType;
    public String name;
    public String phone;
    public String birthday;
    public SimpleAuthUserInfo() {
    }
}
