// Stand-in for the Douyin OpenSDK's MediaContent (plain stand-in, not the vendor's code).
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    /** A VideoObject or an ImageObject. */
    public Object mMediaObject;
}
