/*
 * Wraps a single URL string in a final result; this object has no code field.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class WebObject {

	public final result result; // 결과

	public WebObject(result result) {
		this.result = result;
	}

	public static final class result { // 결과
		public String url;
		public result(String url) {
			this.url = url;
		}
	}
}
