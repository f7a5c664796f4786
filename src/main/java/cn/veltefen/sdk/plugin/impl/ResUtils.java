package cn.veltefen.sdk.plugin.impl;

import android.content.Context;
import android.content.res.Resources;

/**
 * Maps an id of this library's R to the id of the same-named resource in the context's package,
 * so the host app's merged resources are found.
 */
public class ResUtils {

    /**
     * Returns the given id when the context's package has no resource of that name and type.
     */
    public static int id(Context context, int id) {
        try {
            Resources res = context.getResources();
            int found = res.getIdentifier(res.getResourceEntryName(id), res.getResourceTypeName(id), context.getPackageName());
            return found != 0 ? found : id;
        } catch (Resources.NotFoundException e) {
            return id;
        }
    }
}
