/*
 * Holds one image URL in a public field that can be changed.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class ImageSelectObject {
    public String mImageUrl;

    public ImageSelectObject(String imageUrl) {
        this.mImageUrl = imageUrl;
    }
}
