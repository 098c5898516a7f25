/*
 * Wraps a notification message string in a final result, with an int code passed second.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class TodayObject {

	public final result result; // 1. 요청결과
	public int code;// 0,

	public TodayObject(result result, int code) {
		this.result = result;
		this.code = code;
	}

	public static final class result { // 1. 요청결과
		public String notiMsg; // 1,

		public result(String notiMsg) {
			this.notiMsg = notiMsg;
		}
	}
}
