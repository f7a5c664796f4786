// Stand-in for the youth banner 1.x library's ImageLoaderInterface (plain stand-in, not the
// library's code).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
