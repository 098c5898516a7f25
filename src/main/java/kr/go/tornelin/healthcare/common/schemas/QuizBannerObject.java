/*
 * Holds quiz banners as an int code and a final array of results, each with an id, a link and a
 * notice image URL.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class QuizBannerObject {

	public int    code; // 0
	public final result      [] result;

	public QuizBannerObject(int code, result[] result) {
		this.code = code;
		this.result = result;
	}

	public static final class result {
		public String id          ; // 0
		public String link        ;
		public String noticeImage ;

		/**
		 * The notice_image parameter is stored in the camel-case field noticeImage.
		 */
		public result(String id, String link, String notice_image) {
			this.id = id;
			this.link = link;
			this.noticeImage = notice_image;
		}
	}
}
