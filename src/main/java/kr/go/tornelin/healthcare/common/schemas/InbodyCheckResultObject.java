/*
 * Holds an inbody check outcome: an int code and a final result that bundles the user's age, one
 * inbodyResultAdvice and one graphOfHorizontal. The advice carries display images, an id, a name
 * and a short advice text. The graph pairs the current body measurements (inbodyResult) with
 * matching upper values (maxOfRange) and per-metric int arrays, all stamped with an inputDate.
 * inbodyResult and maxOfRange declare the same thirteen fields, so one metric can be read from
 * both with the same field name.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class InbodyCheckResultObject {

	public int       code    ;// 0,
	public final result result; // 1. 요청결과

	public InbodyCheckResultObject(int code, result result) {
		this.code = code;
		this.result = result;
	}

	/**
	 * All three fields are final, so age, advice and graph are fixed once the object is built.
	 */
	public static final class result { // 1. 요청결과
		public final inbodyResultAdvice      inbodyResultAdvice;// 6. 인바디 추천 결과
		public final graphOfHorizontal       graphOfHorizontal;// 6. 추천 결과 및 권장량 공통
		public final int age;

		/**
		 * age comes first, ahead of the two nested objects, even though it is declared last.
		 */
		public result(int age,inbodyResultAdvice inbodyResultAdvice, graphOfHorizontal graphOfHorizontal) {
			this.age = age;
			this.inbodyResultAdvice = inbodyResultAdvice;
			this.graphOfHorizontal = graphOfHorizontal;

		}
	}

	public static final class inbodyResultAdvice {// 6. 인바디 추천 결과
		public  String  imageUrl  ; //": '', // string 기본이미지가 없을시 default
		public  String  thumbnailUrl  ; //": '', // string 기본이미지가 없을시 default
		public  int     id        ; //": 0, // 5
		public  String  name      ; //": '', // 60대 남성 근감소 위험군
		public  String  advice    ; //": '', // 짧은 한 줄 메시지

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
	 * Unlike the graph in InbodyResultObject, this one also holds the input date and the
	 * single-value inbodyResult and maxOfRange alongside the per-metric arrays.
	 */
	public static final class graphOfHorizontal { // 6. 인바디 결과 및 권장량 공통
		public  String       inputDate          ;
		public  inbodyResult inbodyResult       ;
		public  maxOfRange   maxOfRange         ;
		/**
		 * Each metric has its own int array and nothing checks their lengths, so code that walks
		 * them in step must not assume they match.
		 */
		public  int[] weight      ;
		public  int[] bmi         ;
		public  int[] skeletalMuscleMass           ;
		public  int[] bodyFatMass ;
		public  int[] muscleMass  ;
		public  int[] bodyMoisture;
		public  int[] leanMass    ;
		public  int[] protein     ;
		public  int[] skeletalMass     ;
		public  int[] bodyFat     ;
		public  int[] visceralFat ;
		public  int[] metabolism  ;

		public graphOfHorizontal(String inputDate
				               , inbodyResult inbodyResult
				               , maxOfRange maxOfRange
				               , int[] weight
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
			this.inputDate= inputDate;
			this.inbodyResult= inbodyResult;
			this.maxOfRange= maxOfRange;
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

	/**
	 * Every metric is an int except ageOfBody, which is the only double.
	 */
	public static final class inbodyResult {
		public  int  weight           ; //": 7,
		public  int  bmi              ; //": 7,
		public  int  skeletalMuscleMass             ; //": 7,
		public  int  bodyFatMass      ; //": 7,
		public  int  muscleMass       ; //": 7,
		public  int  bodyMoisture     ; //": 7,
		public  int  leanMass        ; //": 7,
		public  int  protein          ; //": 7,
		public  int  skeletalMass           ; //": 7,
		public  int  bodyFat          ; //": 7,
		public  int  visceralFat      ; //": 7,
		public  int  metabolism       ; //": 7
		public  double ageOfBody      ; //": 7

		/**
		 * The parameters follow a different order from the fields. For example, new
		 * inbodyResult(70, 24, 18, 1500, ...) stores 18 in bodyFat and 1500 in metabolism, and the
		 * last three arguments land in skeletalMuscleMass, bodyFatMass and leanMass. Callers must
		 * follow this signature, not the field list.
		 */
		public inbodyResult(int weight, int bmi, int bodyFat, int metabolism, int muscleMass, int bodyMoisture, int visceralFat, int skeletalMass, int protein, double ageOfBody, int skeletalMuscleMass, int bodyFatMass, int leanMass) {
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
			this.ageOfBody = ageOfBody;
		}
	}

	/**
	 * Has the same field set as inbodyResult, so each measurement can be compared with the
	 * same-named field here.
	 */
	public static final class maxOfRange {
		public  int  weight           ; //": 7,
		public  int  bmi              ; //": 7,
		public  int  skeletalMuscleMass            ; //": 7,
		public  int  bodyFatMass      ; //": 7,
		public  int  muscleMass       ; //": 7,
		public  int  bodyMoisture     ; //": 7,
		public  int  leanMass        ; //": 7,
		public  int  protein          ; //": 7,
		public  int  skeletalMass           ; //": 7,
		public  int  bodyFat          ; //": 7,
		public  int  visceralFat      ; //": 7,
		public  int  metabolism       ; //": 7
		public  double ageOfBody      ; //": 7

		/**
		 * Uses the same argument order as the inbodyResult constructor, so both can be built from
		 * one ordered list of values.
		 */
		public maxOfRange(int weight, int bmi, int bodyFat, int metabolism, int muscleMass, int bodyMoisture, int visceralFat, int skeletalMass, int protein, double ageOfBody, int skeletalMuscleMass, int bodyFatMass, int leanMass) {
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
			this.ageOfBody = ageOfBody;
		}
	}
}
