package kr.go.tornelin.healthcare.common.schemas;

import java.util.ArrayList;

/**
 * The class name is spelled "Obejct"; references must use it as is.
 */
public class ImageObejct {
    public final ArrayList<FoodImageOjbect> imageObject;

    public ImageObejct(ArrayList<FoodImageOjbect> _imageObject) {
        imageObject = _imageObject;
    }
}
