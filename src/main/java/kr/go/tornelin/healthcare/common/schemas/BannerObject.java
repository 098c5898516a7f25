/*
 * Wraps a list of banner entries; the final field holds the caller's list itself, not a copy.
 */
package kr.go.tornelin.healthcare.common.schemas;

import java.util.ArrayList;

public class BannerObject {
    public final ArrayList<BannerInfoObject> imageObject;

    public BannerObject(ArrayList<BannerInfoObject> _imageObject) {
        imageObject = _imageObject;
    }
}
