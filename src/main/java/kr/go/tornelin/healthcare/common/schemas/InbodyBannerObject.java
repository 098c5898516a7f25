/*
 * Holds a status code and a result with an array of banners, each carrying image, click and
 * count-up URLs.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class InbodyBannerObject {
    public int code;
    public final result result;

    public InbodyBannerObject(int _code, result _result) {
        code = _code;
        result = _result;
    }

    public static final class result {
        public banner[] banner;

        public result(banner[] _banner) {
            banner = _banner;
        }
    }

    /**
     * Same three URLs as BannerInfoObject, with clickUrl in place of mUrl, but a separate type
     * that cannot be used in its place.
     */
    public static final class banner {
        public String imageUrl;
        public String clickUrl;
        public String countUpUrl;

        public banner(String _imageUrl, String _clickUrl, String _countUpUrl) {
            imageUrl = _imageUrl;
            clickUrl = _clickUrl;
            countUpUrl = _countUpUrl;
        }
    }
}
