// Stand-in for the AnyThink ad SDK's offer config j (plain stand-in, not the vendor's code).
package com.anythink.core.common.d;

public class j {
}
