/*
 * Pairs an image type string with its image URL; both fields are public and mutable.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class FoodImageObject {
    public String mType;
    public String mImageUrl;

    public FoodImageObject(String type, String imageUrl) {
        this.mType = type;
        this.mImageUrl = imageUrl;
    }
}
