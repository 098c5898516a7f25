package kr.go.tornelin.healthcare.common.schemas;

/**
 * The class name is spelled "Ojbect"; references must use it as is.
 */
public class FoodImageOjbect {
    public String mType;
    public String mImageUrl;

    public FoodImageOjbect(String type, String imageUrl) {
        this.mType = type;
        this.mImageUrl = imageUrl;
    }
}
