// Stand-in for the WeChat OpenSDK's WXWebpageObject (plain stand-in, not the vendor's code).
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
