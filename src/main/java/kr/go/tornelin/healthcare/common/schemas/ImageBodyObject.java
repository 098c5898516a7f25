/*
 * Wraps a list of NoonBodyImageObject entries, holding the caller's list itself.
 */
package kr.go.tornelin.healthcare.common.schemas;

import java.util.ArrayList;

public class ImageBodyObject {
    public final ArrayList<NoonBodyImageObject> imageObject;

    public ImageBodyObject(ArrayList<NoonBodyImageObject> _imageObject) {
        imageObject = _imageObject;
    }
}
