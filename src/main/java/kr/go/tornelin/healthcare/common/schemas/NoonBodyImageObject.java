package kr.go.tornelin.healthcare.common.schemas;

public class NoonBodyImageObject {
    // mStatus : 0 noon, midnight timestamp , 1 noon timestamp , 2 midnight timestamp
    public String mImageUrl, mStamp;
    public int mStatus;
    /**
     * Values are stored as given. No check keeps status within the three documented values.
     */
    public NoonBodyImageObject(String imageUrl, String stamp, int status)
    {
        mImageUrl = imageUrl;
        mStamp = stamp;
        mStatus = status;
    }
}
