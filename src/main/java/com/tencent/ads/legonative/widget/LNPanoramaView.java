/*
 * Shows a panorama image that pans with the device gyroscope and is loaded from the "imgUrl"
 * property through ResourceLoader. While the load runs, a centered spinner is visible. When the
 * load ends, the view posts 31000 on success or 31001 on failure with itself as the message, which
 * is how the paging view measures page load time. Attaching registers the gyroscope observer, and
 * detaching unregisters it and aborts the load. If the spinner was still visible at detach, the
 * load is restarted on the next attach.
 */
package com.tencent.ads.legonative.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.loader.ResourceLoader;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.ads.legonative.widget.views.GyroscopeObserver;
import com.tencent.ads.legonative.widget.views.PanoramaImageView;

import java.util.List;

public class LNPanoramaView extends FrameLayout implements LNWidget, ResourceLoader.LoadListener {

    private static final String TAG = LNPanoramaView.class.getSimpleName();
    private String widgetId = Utils.makeWidgetId(this);
    private int width;
    private int height;
    private PanoramaImageView panoramaImageView;
    private GyroscopeObserver gyroscopeObserver;
    private ProgressBar centerProgressBar;

    private String url;
    /**
     * True only when a detach interrupted a load that was still showing the spinner;
     * onAttachedToWindow then restarts the load and clears the flag.
     */
    private boolean loadAborted;

    public LNPanoramaView(Context context) {
        super(context);
        panoramaImageView = new PanoramaImageView(getContext());
        addView(panoramaImageView);
        // The image view reads tilt from this observer; the sensor is registered only while the
        // view is attached.
        gyroscopeObserver = new GyroscopeObserver();
        panoramaImageView.setGyroscopeObserver(gyroscopeObserver);
    }

    @Override
    public void applyProperties(List<LNProperty> properties) {
        for (LNProperty property : properties) {
            if ("imgUrl".equals(property.getName())) {
                setImageUrl(property.getValueString());
            }
        }
    }

    @Override
    public void applyRenderer(LNRenderer renderer) {
        // 不需要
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
    public boolean interceptProperty(String propertyName) {
        return false;
    }

    @Override
    public boolean onEvent(EventMessage ev) {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering in onDetachedFromWindow ties sensor use to the view
        // being on screen.
        gyroscopeObserver.register(getContext());
        if (loadAborted) {
            loadAborted = false;
            ResourceLoader.getInstance().loadImage(url, this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        gyroscopeObserver.unregister();
        // Aborts the pending load so that no callback arrives after the view has left the window;
        // it is restarted when the view is attached again.
        loadAborted = url != null && centerProgressBar != null
                && centerProgressBar.getVisibility() == View.VISIBLE;
        ResourceLoader.getInstance().abortLoad(url, this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onLoadFailed(String url, String err) {
        Log.w(TAG, "onLoadFailed:" + url);
        hideCenterProgressBar();
        // Posts 31001 with this view so that the containing pager can report the page as failed,
        // with cost -1.
        EventController.find(this).postEvent(EventMessage.makeEvent(31001, this));
    }

    @Override
    public void onLoadFinish(String url, Object res) {
        Log.d(TAG, "onLoadFinish:" + url);
        hideCenterProgressBar();
        if (res instanceof Bitmap) {
            panoramaImageView.setImageBitmap((Bitmap) res);
        }
        // 31000 is posted even when the result is not a Bitmap, so the page still counts as
        // loaded.
        EventController.find(this).postEvent(EventMessage.makeEvent(31000, this));
    }

    @Override
    public void onLoadStart(String url) {
        Log.d(TAG, "onLoadStart:" + url);
    }

    @Override
    public void setWidgetHeight(int height) {
        this.height = height;
    }

    @Override
    public void setWidgetWidth(int width) {
        this.width = width;
    }

    public void setImageUrl(String url) {
        this.url = url;
        // Clears any earlier abort, so a later attach does not start a second load of the new url.
        loadAborted = false;
        ResourceLoader.getInstance().loadImage(url, this);
        // The spinner stays visible until onLoadFinish or onLoadFailed hides it;
        // onDetachedFromWindow uses that visibility to decide whether the load was still pending.
        showCenterProgressBar();
    }

    private void hideCenterProgressBar() {
        if (centerProgressBar != null) {
            centerProgressBar.setVisibility(View.GONE);
        }
    }

    private void showCenterProgressBar() {
        if (centerProgressBar == null) {
            // Created once as a 60 dp large spinner, centered and added after the image view so it
            // draws on top.
            centerProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
            int size = (int) Utils.dpToPx(60);
            LayoutParams params = new LayoutParams(size, size);
            params.gravity = Gravity.CENTER;
            centerProgressBar.setLayoutParams(params);
            addView(centerProgressBar);
        }
        centerProgressBar.setVisibility(View.VISIBLE);
    }
}
