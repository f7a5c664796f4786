// Stand-in for the Douyin OpenSDK's ShareToContact (plain stand-in, not the vendor's code).
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.share.Share;

public final class ShareToContact {
    private ShareToContact() {
    }

    public static class Request {
        public MediaContent mMediaContent;
        public String mState;
    }

    /** A contact-share answer (type 6); callers read it as a Share.Response. */
    public static class Response extends Share.Response {
        @Override
        public int getType() {
            return 6;
        }
    }
}
