/*
 * Holds a menu list as a final result wrapping a String array, plus an int code passed second.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class MenuObject {

	public final result result; // 1. 요청결과
	public int          code  ; // 0,

	public MenuObject(result result, int code) {
		this.result = result;
		this.code = code;
	}

	public static final class result { // 1. 요청결과
		public String[] menu; // 1,

		public result(String[] menu) {
			this.menu = menu;
		}
	}
}
