/*
 * Holds a BMI-focused inbody summary: an int code and a final result with advice image URLs, an
 * id, a name, an advice text, the bmi value, its bmiType, an array of banners and the bmiRange
 * bounds. Each banner pairs an image and click URL with a count-up URL and a display order.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class InbodyObject {

	public int code;// 0,
	public final result result; // 1. 요청결과

	public InbodyObject(int code, result result) {
		this.code = code;
		this.result = result;
	}

	public static final class result { // 1. 요청결과
		public String   imageUrl     ; //": '', // string 기본이미지가 없을시 default
		public String   thumbnailUrl     ; //": '', // string 기본이미지가 없을시 default
		public int      id           ; //": 0, // 5
		public String   name         ; //": '', // 60대 남성 근감소 위험군
		public String   advice       ; //": '', // 짧은 한 줄 메시지
		public double   bmi          ; //": '', // 27.1
		public int      bmiType      ; //": '', // 1 (비만)

		public banner  [] banner        ; // 1. 배너
		/**
		 * Holds range boundaries as doubles, for example 18.5, 23 and 24.9, against which bmi is
		 * placed.
		 */
		public double [] bmiRange  ; // [18.5, 23, 24.9]

		public result(String imageUrl, String thumbnailUrl, int id, String name, String advice, double bmi, int bmiType, banner[] banner, double[] bmiRange) {
			this.imageUrl= imageUrl;
			this.thumbnailUrl= thumbnailUrl;
			this.id= id;
			this.name= name;
			this.advice= advice;
			this.bmi= bmi;
			this.bmiType= bmiType;
			this.banner= banner;
			this.bmiRange= bmiRange;
		}

	}

	public static final class banner { // 1. 배너
		public String id         ; // 1,
		public String imageUrl   ; // 1,
		public String clickUrl   ;
		public String countUpUrl ;
		public int order        ; // 1

		/**
		 * id is not a constructor parameter, so it stays null unless it is assigned after
		 * construction.
		 */
		public banner(String imageUrl, String clickUrl, String countUpUrl, int order) {
			this.imageUrl= imageUrl;
			this.clickUrl= clickUrl;
			this.countUpUrl= countUpUrl;
			this.order= order;
		}


	}

}
