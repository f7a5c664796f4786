/*
 * A FrameLayout that stacks one child per image and shows only the current one. The setters return
 * this for chaining and take effect only when start() runs. start() rebuilds the children through
 * the image loader, shows the first one and, when auto-play is on and there is more than one
 * image, posts nextTask on the main-thread handler. nextTask moves on one page and reposts itself
 * every delayTime, and detaching from the window removes it.
 */
package cn.veltefen.sdk.plugin.impl.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that shows one image at a time and moves to the next every delay while auto-play is on.
 * Each image's view is made and filled by the image loader.
 */
public class SampleBanner extends FrameLayout {

    private List<?> images = new ArrayList<Object>();
    /**
     * This is the number of milliseconds between pages. nextTask reads it each time it reposts, so
     * a new value applies after the next page change.
     */
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private ImageLoaderInterface imageLoader;
    private final List<View> views = new ArrayList<View>();
    /**
     * This is the index of the visible child. After showPage it stays within 0 to views.size() -
     * 1.
     */
    private int current;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            showPage(current + 1);
            handler.postDelayed(this, delayTime);
        }
    };

    public SampleBanner(Context context) {
        super(context);
    }

    public SampleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SampleBanner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public SampleBanner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public SampleBanner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public SampleBanner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Makes the views again from the current images and shows the first one.
     */
    @SuppressWarnings("unchecked")
    public SampleBanner start() {
        // Removing a pending nextTask first keeps a second start() from running two page loops at
        // once.
        handler.removeCallbacks(nextTask);
        removeAllViews();
        views.clear();
        for (Object image : images) {
            // The image loader has to be set before start() whenever images is not empty.
            View view = imageLoader.createImageView(getContext());
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), image, view);
            views.add(view);
        }
        showPage(0);
        // With one image there is nothing to rotate, so no task is posted.
        if (autoPlay && views.size() > 1) {
            handler.postDelayed(nextTask, delayTime);
        }
        return this;
    }

    private void showPage(int index) {
        if (views.isEmpty()) {
            return;
        }
        // The modulo wraps past the end. With 3 views, moving on from page 2 asks for 3, which
        // gives index 0.
        current = index % views.size();
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(i == current ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the handler would keep reposting nextTask after the view leaves the window.
        // Reattaching does not restart the loop; start() has to be called again.
        handler.removeCallbacks(nextTask);
    }
}
