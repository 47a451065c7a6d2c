package com.tencent.qqlive.tvkplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

/**
 * Stand-in for the player SDK's video view. The SDK renderer (which would add a surface view
 * showing the frames) is not part of this build, so no display view is ever shown; the inner
 * layer that the app attaches its own views to is a plain full-size child.
 */
public class TVKPlayerVideoView extends FrameLayout implements ITVKVideoViewBase {

    private final FrameLayout innerAttachableView;

    public TVKPlayerVideoView(Context context) {
        this(context, null);
    }

    public TVKPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerAttachableView = new FrameLayout(context);
        addView(innerAttachableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The view currently showing frames; none without the SDK renderer.
     */
    public View getCurrentDisplayView() {
        return null;
    }

    /**
     * Nothing is held without a renderer.
     */
    public void releaseSurfaceTexture() {
    }

    public ViewGroup getInnerAttachableView() {
        return innerAttachableView;
    }
}
