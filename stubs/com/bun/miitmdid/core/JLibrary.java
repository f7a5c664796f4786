// Stand-in for the MSA OAID SDK's JLibrary (plain stand-in, not the vendor's code): it has no
// native library to load, so InitEntry does nothing.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
