// Stand-in for the AnyThink ad SDK's core state holder g (plain stand-in, not the vendor's code).
package com.anythink.core.common.b;

import com.anythink.core.api.IExHandler;

public class g {
    private static final g INSTANCE = new g();
    private volatile IExHandler exHandler;

    public static g a() {
        return INSTANCE;
    }

    /** Sets the ex-handler (the host's, or a test's); null removes it. */
    public void a(IExHandler handler) {
        exHandler = handler;
    }

    /** The ex-handler set through a(IExHandler), else null. */
    public IExHandler b() {
        return exHandler;
    }
}
