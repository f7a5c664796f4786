// Stand-in for the AnyThink ad SDK's IExHandler (plain stand-in, not the vendor's code): the host's
// handler for offer clicks.
package com.anythink.core.api;

import android.content.Context;

import com.anythink.core.common.d.h;
import com.anythink.core.common.d.i;

public interface IExHandler {
    void handleOfferClick(Context context, i offer, h adData, String clickPosition, String clickUrl, Runnable onDone);
}
