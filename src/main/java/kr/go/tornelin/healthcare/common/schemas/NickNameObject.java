package kr.go.tornelin.healthcare.common.schemas;

/**
 * There is no top-level code field. The status is read from result.code instead.
 */
public class NickNameObject {

	public final result result; // 1. 요청결과

	public NickNameObject(result result) {
		this.result = result;
	}

	/*error result case은 err : true  제외. */
	public static final class result { // 1. 요청결과
		public final int code      ; // (200 : OK, 400 : 이용할 수 없는 닉네임, .... )
		public final String msg    ; //"<<이용할 수 없는 닉네임입니다.>>." ,
		public final String nickname     ;

		public result(int code, String msg, String nickname) {
			this.code = code;
			this.msg = msg;
			this.nickname = nickname;
		}
	}
}
