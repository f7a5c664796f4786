// Stand-in for the AnyThink ad SDK's offer i (plain stand-in, not the vendor's code).
package com.anythink.core.common.d;

public class i {
}
