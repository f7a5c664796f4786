// Stand-in for the AnyThink ad SDK's ad data h (plain stand-in, not the vendor's code).
package com.anythink.core.common.d;

public class h {
    public String id;

    /** The ad's id. */
    public String e() {
        return id;
    }
}
