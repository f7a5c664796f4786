// Stand-in for the AnyThink ad SDK's tracking info h (plain stand-in, not the vendor's code).
package com.anythink.basead.c;

public class h {
    /** The request id. */
    public String a;
    /** The scenario. */
    public String b;
}
