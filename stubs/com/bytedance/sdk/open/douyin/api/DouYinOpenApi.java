// Stand-in for the Douyin OpenSDK's DouYinOpenApi (plain stand-in, not the vendor's code).
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;

/** Each call answers whether the Douyin app is installed; its answer comes back through the game's entry activity. */
public interface DouYinOpenApi {
    boolean authorize(Authorization.Request request);

    boolean share(Share.Request request);

    boolean shareToContacts(ShareToContact.Request request);
}
