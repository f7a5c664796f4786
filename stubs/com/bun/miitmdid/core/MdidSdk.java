// Stand-in for the MSA OAID SDK's MdidSdk (plain stand-in, not the vendor's code).
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {
    public int InitSdk(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, false, listener);
    }
}
