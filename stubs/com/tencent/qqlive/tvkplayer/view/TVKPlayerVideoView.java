package com.tencent.qqlive.tvkplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.news.qnplayer.tvk.hook.TvkHook;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the player SDK's video view. The SDK renderer is not part of this build: the display
 * view is the texture view that the app's hook (TvkHook.createDisplayView) makes, as the SDK asks
 * for it, but nothing draws frames into it and no surface is taken from it: the registered surface
 * callbacks are kept but never called, and there is no surface texture to store or resume. The
 * inner layer that the app attaches its own views to is a plain full-size child above the display
 * view, and the subtitle layer another one above it. Layout settings (alignment, x/y axis mode,
 * fixed video size) are kept and read back.
 */
public class TVKPlayerVideoView extends FrameLayout implements ITVKVideoViewBase {

    private final View displayView;
    private final FrameLayout innerAttachableView;
    private final FrameLayout subtitleView;
    private final CopyOnWriteArrayList<IVideoViewCallback> viewCallbacks = new CopyOnWriteArrayList<>();
    private int alignment;
    private int xyAxis;
    private int fixedWidth;
    private int fixedHeight;

    public TVKPlayerVideoView(Context context) {
        this(context, null);
    }

    public TVKPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayView = (View) TvkHook.createDisplayView(context, true, false, false);
        addView(displayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        innerAttachableView = new FrameLayout(context);
        addView(innerAttachableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        subtitleView = new FrameLayout(context);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The layer that subtitles are drawn into: a full-size child above the attachable layer.
     */
    @Override
    public ViewGroup getSubtitleView() {
        return subtitleView;
    }

    /**
     * The view that frames would be shown in (none are drawn without the SDK renderer).
     */
    @Override
    public View getCurrentDisplayView() {
        return displayView;
    }

    @Override
    public void addViewCallback(IVideoViewCallback callback) {
        if (callback != null) {
            viewCallbacks.addIfAbsent(callback);
        }
    }

    @Override
    public void removeViewCallback(IVideoViewCallback callback) {
        viewCallbacks.remove(callback);
    }

    /**
     * Nothing is held without a renderer.
     */
    public void releaseSurfaceTexture() {
    }

    /**
     * Nothing is held without a renderer.
     */
    public void storeSurfaceTexture() {
    }

    /**
     * Nothing was stored without a renderer.
     */
    @Override
    public void resumeSurfaceTexture() {
    }

    public ViewGroup getInnerAttachableView() {
        return innerAttachableView;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        requestLayout();
    }

    public int getAlignment() {
        return alignment;
    }

    public void setXYaxis(int xyAxis) {
        this.xyAxis = xyAxis;
        requestLayout();
    }

    /**
     * The video's own size; ignored unless both are positive.
     */
    public void setFixedSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        fixedWidth = width;
        fixedHeight = height;
        requestLayout();
    }

    public int getFixedWidth() {
        return fixedWidth;
    }

    public int getFixedHeight() {
        return fixedHeight;
    }

    /**
     * No surface is ever created here (see above), so it is never ready.
     */
    public boolean isSurfaceReady() {
        return false;
    }
}
