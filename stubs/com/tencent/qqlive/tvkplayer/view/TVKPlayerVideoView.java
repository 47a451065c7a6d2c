package com.tencent.qqlive.tvkplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the player SDK's video view. The SDK renderer (which would add a surface view
 * showing the frames) is not part of this build, so no display view is ever shown and no surface
 * is ever created: the registered surface callbacks are kept but never called, and there is no
 * surface texture to store or resume. The inner layer that the app attaches its own views to is a
 * plain full-size child, and the subtitle layer another one above it. Layout settings (alignment, x/y axis mode, fixed video size) are kept and
 * read back.
 */
public class TVKPlayerVideoView extends FrameLayout implements ITVKVideoViewBase {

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
     * The view currently showing frames; none without the SDK renderer.
     */
    @Override
    public View getCurrentDisplayView() {
        return null;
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
