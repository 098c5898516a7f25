/*
 * Models one selected meal: a status code, then a result with owner, date, origin and a single
 * mealsData entry.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class FoodSelectObject {
    public int code;
    public final result result;

    public FoodSelectObject(int _code, result _result) {
        code = _code;
        result = _result;
    }

    public static final class result {
        public String owner;
        public String date;
        public String origin;
        public mealsData mealsData;

        public result(String _owner,
                      String _date,
                      String _origin,
                      mealsData _mealsData) {
            owner = _owner;
            date = _date;
            origin = _origin;
            mealsData = _mealsData;
        }
    }

    /**
     * Unlike FoodObject's mealsData, this one is a single meal's image and thumbnail URLs, comment
     * and int showTypes, not a breakfast, lunch and dinner group.
     */
    public static final class mealsData {
        public String imgUrl;
        public String thumbUrl;
        public String comment;
        public int showTypes;

        public mealsData(String _imgUrl,
                         String _thumbUrl,
                         String _comment,
                         int _showTypes) {
            imgUrl = _imgUrl;
            thumbUrl = _thumbUrl;
            comment = _comment;
            showTypes = _showTypes;
        }
    }


}
