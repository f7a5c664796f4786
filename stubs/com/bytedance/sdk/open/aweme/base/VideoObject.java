// Stand-in for the Douyin OpenSDK's VideoObject (plain stand-in, not the vendor's code).
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject {
    public ArrayList<String> mVideoPaths;
}
