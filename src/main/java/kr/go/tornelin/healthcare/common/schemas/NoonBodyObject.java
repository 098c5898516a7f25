/*
 * Holds one stamp detail: an int code and a result with owner, date, origin, comment and an array
 * of contents entries. Each contents entry carries a full image URL, a thumbnail URL, a timestamp
 * string and a showTypes view code. All fields except the outer result are mutable.
 */
package kr.go.tornelin.healthcare.common.schemas;

//정오 스탬프 상세 스키마
public class NoonBodyObject {

    public int code;// 0,
    public final result result; // 1. 요청결과

    public NoonBodyObject(int code, result result) {
        this.code = code;
        this.result = result;
    }

    public static final class result {  // 1. 요청결과
        public String owner;
        public String date;
        public contents[] contents;
        public String origin;
        public String comment;

        /**
         * origin is the third argument but contents is the fourth, which is the reverse of the
         * field order, so mixing them up is caught only by their differing types.
         */
        public result(String owner, String date, String origin, contents[] contents, String comment) {
            this.owner = owner;
            this.date = date;
            this.origin = origin;
            this.contents = contents;
            this.comment = comment;
        }
    }

    public static final class contents {
        public String imgUrl;
        public String thumbUrl;
        public String timeStamp;

        /**
         * Going by the inline note, the value 9 selects the stamp-certification view.
         */
        public int showTypes;   // 9 : 스탬프 인증 뷰 타입

        public contents(String imgUrl, String thumbUrl, String timeStamp, int showTypes) {
            this.imgUrl = imgUrl;
            this.thumbUrl = thumbUrl;
            this.timeStamp = timeStamp;
            this.showTypes = showTypes;
        }

    }
}
