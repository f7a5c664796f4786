// Stand-in for the MSA OAID SDK's MdidSdkHelper (plain stand-in, not the vendor's code). The OAID
// it supplies is a UUID derived from the device's Settings.Secure.ANDROID_ID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.supplier.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    /** Answers 0 (started) after handing the listener a supplier. */
    public static int InitSdk(Context context, boolean isDebug, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        if (listener != null) {
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public String getOAID() {
                    return oaid;
                }

                @Override
                public void shutDown() {
                }
            });
        }
        return 0;
    }
}
