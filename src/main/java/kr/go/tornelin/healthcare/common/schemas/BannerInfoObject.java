/*
 * Holds one banner's link, image and count-up URLs as public fields set by the constructor.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class BannerInfoObject {
    public String mUrl;
    public String mImageUrl;
    public String mCountUpUrl;

    public BannerInfoObject(String mUrl, String mImageUrl, String mCountUpUrl) {
        this.mUrl = mUrl;
        this.mImageUrl = mImageUrl;
        this.mCountUpUrl = mCountUpUrl;
    }
}
