// Stand-in for the AnyThink ad SDK's offer config v (plain stand-in, not the vendor's code).
package com.anythink.core.common.d;

public class v extends j {
    public int u;
    public int v;
    public int w;

    public int u() {
        return u;
    }

    public int v() {
        return v;
    }

    public int w() {
        return w;
    }
}
