/*
 * Holds an inbody result history: an int code and a final result with one inbodyResultAdvice and
 * an array of graphOfHorizontal entries. Each graph entry keeps twelve int arrays, one per body
 * metric. Unlike InbodyCheckResultObject, the graph here carries no date, current values or
 * maxOfRange, only the arrays, and there can be several graphs rather than one.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class InbodyResultObject {

	public int       code    ;// 0,
	public final result result; // 1. 요청결과

	public InbodyResultObject(int code, result result) {
		this.code = code;
		this.result = result;
	}

	public static final class result { // 1. 요청결과
		public inbodyResultAdvice      inbodyResultAdvice;// 6. 인바디 추천 결과
		/**
		 * An array of graphs, so there can be zero or more entries. Code that reads it must handle
		 * a null or empty array.
		 */
		public graphOfHorizontal[]     graphOfHorizontal;// 6. 추천 결과 및 권장량 공통

		public result(inbodyResultAdvice inbodyResultAdvice, graphOfHorizontal[] graphOfHorizontal) {
			this.inbodyResultAdvice = inbodyResultAdvice;
			this.graphOfHorizontal = graphOfHorizontal;

		}
	}

	public static final class inbodyResultAdvice {// 6. 인바디 추천 결과
		public String imageUrl  ; //": '', // string 기본이미지가 없을시 default
		public String thumbnailUrl  ; //": '', // string 기본이미지가 없을시 default
		public int    id        ; //": 0, // 5
		public String name      ; //": '', // 60대 남성 근감소 위험군
		public String advice    ; //": '', // 짧은 한 줄 메시지

		public inbodyResultAdvice(String imageUrl
				, String thumbnailUrl
				, int id
				, String name
				, String advice) {
			this.imageUrl= imageUrl;
			this.thumbnailUrl= thumbnailUrl;
			this.id= id;
			this.name= name;
			this.advice= advice;
		}

	}

	/**
	 * The fields are not final, so any metric array can be replaced after construction.
	 */
	public static final class graphOfHorizontal { // 6. 인바디 결과 및 권장량 공통
		public int[] weight      ;
		public int[] bmi         ;
		public int[] skeletalMuscleMass           ;
		public int[] bodyFatMass ;
		public int[] muscleMass  ;
		public int[] bodyMoisture;
		public int[] leanMass    ;
		public int[] protein     ;
		public int[] skeletalMass     ;
		public int[] bodyFat     ;
		public int[] visceralFat ;
		public int[] metabolism  ;

		/**
		 * The arguments follow the field order exactly, from weight through metabolism.
		 */
		public graphOfHorizontal(int[] weight
				               , int[] bmi
				               , int[] skeletalMuscleMass
				               , int[] bodyFatMass
				               , int[] muscleMass
				               , int[] bodyMoisture
				               , int[] leanMass
				               , int[] protein
				               , int[] skeletalMass
				               , int[] bodyFat
				               , int[] visceralFat
				               , int[] metabolism) {
			this.weight= weight;
			this.bmi= bmi;
			this.skeletalMuscleMass= skeletalMuscleMass;
			this.bodyFatMass= bodyFatMass;
			this.muscleMass= muscleMass;
			this.bodyMoisture= bodyMoisture;
			this.leanMass= leanMass;
			this.protein= protein;
			this.skeletalMass= skeletalMass;
			this.bodyFat= bodyFat;
			this.visceralFat= visceralFat;
			this.metabolism= metabolism;
		}

	}
}
