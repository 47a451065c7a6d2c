/*
 * ImageView widget that loads its picture by URL through the shared ResourceLoader, with itself as
 * listener, and posts the result as an event. applyProperties reads imgUrl and an optional scale
 * name, then calls setImageUrl, which stores the URL and starts the load. onLoadFinish shows a
 * Bitmap result and posts 31000 with this widget; onLoadFailed posts 31001. LNFrameLayout and
 * LNGalleryView act on these events. Detaching from the window aborts the load for the stored URL.
 */
package com.tencent.ads.legonative.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.loader.ResourceLoader;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;

import java.util.List;

public class LNImageView extends ImageView implements LNWidget, ResourceLoader.LoadListener {
    private static final String TAG = LNImageView.class.getSimpleName();

    private String widgetId;

    private int width;

    private int height;

    /**
     * The URL last passed to setImageUrl, used both to start the load and to abort it.
     */
    private String url;

    public LNImageView(Context context) {
        super(context);
        widgetId = Utils.makeWidgetId(this);
        init();
    }

    private void init() {
        // Default scale until a scale property replaces it.
        setScale("center_crop");
    }

    private void setScale(String scale) {
        // Names must match exactly; an unknown name keeps the current scale type.
        if ("center_crop".equals(scale)) {
            setScaleType(ScaleType.CENTER_CROP);
        } else if ("center".equals(scale)) {
            setScaleType(ScaleType.CENTER);
        } else if ("center_inside".equals(scale)) {
            setScaleType(ScaleType.CENTER_INSIDE);
        } else if ("matrix".equals(scale)) {
            setScaleType(ScaleType.MATRIX);
        } else if ("fit_xy".equals(scale)) {
            setScaleType(ScaleType.FIT_XY);
        } else if ("fit_start".equals(scale)) {
            setScaleType(ScaleType.FIT_START);
        } else if ("fit_end".equals(scale)) {
            setScaleType(ScaleType.FIT_END);
        } else if ("fit_center".equals(scale)) {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void applyRenderer(LNRenderer renderer) {
    }

    @Override
    public void applyProperties(List<LNProperty> properties) {
        for (LNProperty property : properties) {
            if ("imgUrl".equals(property.getName())) {
                url = property.getValueString();
            } else if ("scale".equals(property.getName())) {
                setScale(property.getValueString());
            }
        }

        // Runs even without an imgUrl property, and then loads again whatever URL the field
        // already holds, which may be null.
        setImageUrl(url);
    }

    @Override
    public int getWidgetHeight() {
        return height == 0 ? Utils.deviceHeight() : height;
    }

    @Override
    public String getWidgetId() {
        return widgetId;
    }

    @Override
    public int getWidgetWidth() {
        return width == 0 ? Utils.deviceWidth() : width;
    }

    @Override
    public boolean interceptProperty(String property) {
        return false;
    }

    @Override
    public boolean onEvent(EventMessage event) {
        return false;
    }

    @Override
    public void setWidgetHeight(int height) {
        this.height = height;
    }

    @Override
    public void setWidgetWidth(int width) {
        this.width = width;
    }

    /**
     * Updates the url field, so detaching aborts the most recently requested URL.
     */
    public void setImageUrl(String url) {
        this.url = url;
        ResourceLoader.getInstance().loadImage(url, this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Aborts with the stored URL and this listener before the parent class detaches the view.
        ResourceLoader.getInstance().abortLoad(url, this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onLoadFailed(String url, String errMsg) {
        Log.w(TAG, "onLoadFailed:" + url);

        // Posted to the nearest EventController; LNFrameLayout marks this child as failed, and
        // LNGalleryView passes the event on if this is its first page.
        EventController.find(this).postEvent(EventMessage.makeEvent(31001, this));
    }

    @Override
    public void onLoadFinish(String url, Object obj) {
        Log.d(TAG, "onLoadFinish:" + url);

        // A result that is not a Bitmap sets no image but is still posted as 31000 below.
        if (obj instanceof Bitmap) {
            setImageBitmap((Bitmap) obj);
        }

        // Posted after the bitmap is set, so a container that reacts finds the image already in
        // place.
        EventController.find(this).postEvent(EventMessage.makeEvent(31000, this));
    }

    @Override
    public void onLoadStart(String url) {
        Log.d(TAG, "onLoadStart:" + url);
    }
}
