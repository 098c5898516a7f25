/*
 * Holds an image upload reply: an int code and a final result whose key and uploadUrl cannot
 * change once built.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class NewImageResultObject {

	public int    code ;// 0
	public final result result; // 1. 요청결과

	public NewImageResultObject(int code, result result) {
		this.code = code;
		this.result = result;
	}

	public static final class result { // 1. 요청결과
		public final String key;
		public final String uploadUrl;
		public result(String key, String uploadUrl) {
			this.key = key;
			this.uploadUrl = uploadUrl;
		}
	}
}
