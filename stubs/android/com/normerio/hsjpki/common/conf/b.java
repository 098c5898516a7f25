// Stand-in for the HSJPKI toolkit, not the vendor's code: the message table behind error keys.
package com.normerio.hsjpki.common.conf;

public class b {
    public static String a(String key) {
        switch (key) {
            case "CRL_FAIL_LOAD": return "CRL을 읽을 수 없습니다.";
            case "CRL_FAIL_VALIDITY": return "CRL의 유효기간이 지났습니다.";
            case "CRL_FAIL_VERIFY": return "CRL의 서명이 올바르지 않습니다.";
            default: return key;
        }
    }
}
