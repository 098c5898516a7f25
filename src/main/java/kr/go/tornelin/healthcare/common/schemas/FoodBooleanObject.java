/*
 * Holds meal flags: one Boolean each for breakfast, lunch and dinner, and an array of flags for
 * other meals.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class FoodBooleanObject {
    public int code;
    public final result result;

    public FoodBooleanObject(int _code, result _result) {
        code = _code;
        result = _result;
    }

    public static final class result {
        /**
         * Boxed Booleans, so each flag can be null as well as true or false.
         */
        public Boolean Breakfast;
        public Boolean Lunch;
        public Boolean Dinner;
        public Boolean[] Other;

        public result( Boolean _Breakfast, Boolean _Lunch, Boolean _Dinner, Boolean[] _Other ) {
            Breakfast = _Breakfast;
            Lunch = _Lunch;
            Dinner = _Dinner;
            Other = _Other;
        }
    }
}
