// Stand-in for the AnyThink ad SDK's native ad data p (plain stand-in, not the vendor's code).
package com.anythink.core.common.d;

public class p extends h {
    public String trackUrl;
    public int flag;

    /** The ad's tracking address. */
    public String z() {
        return trackUrl;
    }

    /** The ad's own flag (1 = on). */
    public int y() {
        return flag;
    }
}
