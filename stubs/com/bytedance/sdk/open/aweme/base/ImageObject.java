// Stand-in for the Douyin OpenSDK's ImageObject (plain stand-in, not the vendor's code).
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject {
    public ArrayList<String> mImagePaths;
}
