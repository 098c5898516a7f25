/*
 * Wraps a list of ImageSelectObject entries; the final field holds the caller's list itself.
 */
package kr.go.tornelin.healthcare.common.schemas;

import java.util.ArrayList;

public class ImageViewerObject {
    public final ArrayList<ImageSelectObject> imageObject;

    public ImageViewerObject(ArrayList<ImageSelectObject> _imageObject) {
        imageObject = _imageObject;
    }
}
