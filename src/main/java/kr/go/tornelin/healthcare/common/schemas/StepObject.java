package kr.go.tornelin.healthcare.common.schemas;

/**
 * 만보기 관련 정보를 받기위한 데이터 스키마이며 오로지 1개이다.
 *   public int code;              서버에서 전달받은 결과코드
 *   public String result[];       서버에서 전달받은 결과 항목
 */
public class StepObject {

	public int code;
	/**
	 * This is C-style array syntax; the type is still String[].
	 */
	public String result[]; // 1. 요청결과

	public StepObject(int code, String[] result) {
		this.code = code;
		this.result = result;
	}
}
