package com.tencent.qqlive.tvkplayer.view.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Stand-in for the player SDK's texture view that frames are drawn into. The SDK renderer is not
 * part of this build; this is a plain TextureView the app can place and subclass.
 */
public class TVKTextureView extends TextureView {

    public TVKTextureView(Context context) {
        super(context);
    }

    public TVKTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVKTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
