/*
 * Models a paged coupon response: a status code, then a result with a start index, a total and an
 * array of coupon entries.
 */
package kr.go.tornelin.healthcare.common.schemas;

import java.io.Serializable;

public class CouponObject {
    public int code;
    public final result result;

    public CouponObject(int _code, result _result) {
        code = _code;
        result = _result;
    }

    public static final class result {
        public int startIndex;
        public int total;
        public couponList[] couponList;

        public result(int _startIndex, int _total, couponList[] _couponList) {
            startIndex = _startIndex;
            total = _total;
            couponList = _couponList;
        }
    }

    /**
     * Only the entry class implements Serializable, so single coupons can go through Java
     * serialization while the wrapper classes cannot.
     */
    public static final class couponList implements Serializable {
        public int id;
        public String goodsId;
        public String pinNo;
        public String affiliate;
        public String imageUrl;
        public String title;
        public String description;
        public String expiredAt;
        public String createdAt;
        /**
         * price and state are ints, while expiry and creation dates stay as strings.
         */
        public int price;
        public int state;

        /**
         * The eleven arguments map one to one onto the fields in declaration order.
         */
        public couponList(int _id, String _goodsId, String _pinNo, String _affiliate,
                          String _imageUrl, String _title, String _description, String _expiredAt,
                          String _createdAt, int _price, int _state) {
            id = _id;
            goodsId = _goodsId;
            pinNo = _pinNo;
            affiliate = _affiliate;
            imageUrl = _imageUrl;
            title = _title;
            description = _description;
            expiredAt = _expiredAt;
            createdAt = _createdAt;
            price = _price;
            state = _state;
        }
    }
}
