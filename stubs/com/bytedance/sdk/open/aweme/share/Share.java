// Stand-in for the Douyin OpenSDK's Share (plain stand-in, not the vendor's code).
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

import java.util.ArrayList;

public final class Share {
    private Share() {
    }

    public static class Request {
        public MediaContent mMediaContent;
        public String mState;
        public ArrayList<String> mHashTagList;
    }

    public static class Response extends BaseResp {
        public int subErrorCode;

        @Override
        public int getType() {
            return 4;
        }
    }
}
