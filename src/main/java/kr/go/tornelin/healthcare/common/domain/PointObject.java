/*
 * Holds point data: an int code plus a result with current, expired and next-expiring point totals
 * and an array of pointLog entries. Each pointLog records one point event by owner, type, creation
 * date, amount, point type and comment. All fields are public and mutable, so callers read and set
 * them directly.
 */
package kr.go.tornelin.healthcare.common.domain;

public class PointObject {

	public result result;
	public int code;

	/**
	 * The result comes first and the second argument is stored as code, which is the reverse of
	 * several sibling objects' (code, result) order.
	 */
	public PointObject(result result, int value) {
		this.result = result;
		this.code = value;
	}

	public static final class result {
		public int currentPoint       ; // 200.0
		public int expiredPoint       ; // 300.0
		public int nextExpiredPoint   ; // 0.0
		public pointLog[] pointLog; // 1. 포인트 적립 내역

		public result(int currentPoint, int expiredPoint, int nextExpiredPoint, pointLog[] pointLog) {
			this.currentPoint = currentPoint;
			this.expiredPoint = expiredPoint;
			this.nextExpiredPoint = nextExpiredPoint;
			this.pointLog = pointLog;
		}
	}

	public static final class pointLog {
		public String owner;
		public String type ; // ME_STEP,
		public String createdAt; // "2021-11-02",
		public String createdAtFomat; // "2021.03.06 21:31:09",
		public int   point; // 0.0,
		public String pointType; // 1
		public String comment; // "라이프네컷"

		public pointLog(String owner, String type, String createdAt, int point, String pointType, String comment) {
			// createdAtFomat has no constructor parameter, so a formatted timestamp has to be
			// assigned to the field after construction.
			this.createdAtFomat = "";
			this.owner = owner;
			this.type = type;
			this.createdAt = createdAt;
			this.point = point;
			this.pointType = pointType;
			this.comment = comment;
		}
	}
}
