// Stand-in for the AnyThink ad SDK's click tracking info e (plain stand-in, not the vendor's code).
package com.anythink.basead.c;

public class e {
    /** The click address. */
    public String c;
}
