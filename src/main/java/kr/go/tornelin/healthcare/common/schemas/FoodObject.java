/*
 * Models a day's meal record: a status code, then a result with owner, date, timestamps and a
 * mealsData group. mealsData holds one entry each for breakfast, lunch and dinner, plus an array
 * for other meals. The four meal classes have the same fields (image and thumbnail URLs, a comment
 * and an int showTypes), but they are separate types, so one cannot be assigned to another.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class FoodObject {
    public int code;
    public final result result;

    public FoodObject(int _code, result _result) {
        code = _code;
        result = _result;
    }

    public static final class result {
        public String owner;
        public String date;
        /**
         * The field and its type share the name mealsData, and Java tells them apart by context.
         */
        public mealsData mealsData;
        public String createdAt;
        public String updatedAt;

        public result(String _owner,
                      String _date,
                      mealsData _mealsData,
                      String _createdAt,
                      String _updatedAt) {
            owner = _owner;
            date = _date;
            mealsData = _mealsData;
            createdAt = _createdAt;
            updatedAt = _updatedAt;
        }
    }

    public static final class mealsData {
        /**
         * Any of these may be null if the constructor was given null; nothing here checks.
         */
        public Breakfast Breakfast;
        public Lunch Lunch;
        public Dinner Dinner;
        /**
         * An array, so a day can hold zero or more extra meals.
         */
        public Other[] Other;

        public mealsData(Breakfast _Breakfast, Lunch _Lunch, Dinner _Dinner,Other[] _Other) {
            Breakfast = _Breakfast;
            Lunch = _Lunch;
            Dinner = _Dinner;
            Other = _Other;
        }
    }

    /**
     * Breakfast, Lunch, Dinner and Other repeat the same four fields, so a change to one meal
     * shape must be made in every one of these classes.
     */
    public static final class Breakfast {
        public String imgUrl;
        public String thumbUrl;
        public String comment;
        public int showTypes;

        public Breakfast(String _imgUrl,
                      String _thumbUrl,
                      String _comment,
                      int _showTypes) {
            imgUrl = _imgUrl;
            thumbUrl = _thumbUrl;
            comment = _comment;
            showTypes = _showTypes;
        }
    }

    public static final class Lunch {
        public String imgUrl;
        public String thumbUrl;
        public String comment;
        public int showTypes;

        public Lunch(String _imgUrl,
                      String _thumbUrl,
                      String _comment,
                      int _showTypes) {
            imgUrl = _imgUrl;
            thumbUrl = _thumbUrl;
            comment = _comment;
            showTypes = _showTypes;
        }
    }

    public static final class Dinner {
        public String imgUrl;
        public String thumbUrl;
        public String comment;
        public int showTypes;

        public Dinner(String _imgUrl,
                      String _thumbUrl,
                      String _comment,
                      int _showTypes) {
            imgUrl = _imgUrl;
            thumbUrl = _thumbUrl;
            comment = _comment;
            showTypes = _showTypes;
        }
    }

    public static final class Other {
        public String imgUrl;
        public String thumbUrl;
        public String comment;
        public int showTypes;

        public Other(String _imgUrl,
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
