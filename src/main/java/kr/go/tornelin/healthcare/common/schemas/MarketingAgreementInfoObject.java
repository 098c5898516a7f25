/*
 * Holds marketing consent settings: an int code and a final result with the push-receive flag and
 * its time string.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class MarketingAgreementInfoObject {

	public int      code; // 0,
	public final result result; // 1. 요청결과

	public MarketingAgreementInfoObject(int code, result result) {
		this.code = code;
		this.result = result;
	}

	public static final class result  { // 1. 요청결과

		public boolean pushRecv;
		public String pushRecvTime;

		public result(boolean pushRecv, String pushRecvTime) {
			this.pushRecv = pushRecv;
			this.pushRecvTime = pushRecvTime;
		}
	}
}
