package kr.go.tornelin.healthcare.ble;

public final class R {
    private R() {
    }
}
