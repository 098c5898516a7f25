/*
 * Wraps a list of food images; the list reference is final, but its contents can still change.
 */
package kr.go.tornelin.healthcare.common.schemas;

import java.util.ArrayList;

public class ImageObject {
    public final ArrayList<FoodImageObject> imageObject;

    public ImageObject(ArrayList<FoodImageObject> _imageObject) {
        imageObject = _imageObject;
    }
}
