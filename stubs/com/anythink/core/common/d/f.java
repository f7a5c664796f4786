// Stand-in for the AnyThink ad SDK's ad data kind f (plain stand-in, not the vendor's code).
package com.anythink.core.common.d;

public class f extends h {
}
