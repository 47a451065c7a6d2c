package com.tencent.qqlive.tvkplayer.view.subview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Stand-in for the player SDK's texture view that frames are drawn into. The SDK renderer is not
 * part of this build; this is a plain TextureView the app can place and subclass. It tells its
 * display-view callback (a_2) of the surface texture.
 */
public class TVKTextureView extends TextureView implements a_2 {
    private a_3 viewCallBack;
    private Surface surface;

    public TVKTextureView(Context context) {
        super(context);
    }

    public TVKTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVKTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewCallBack(a_3 callBack) {
        viewCallBack = callBack;
        if (getSurfaceTextureListener() == null) {
            setSurfaceTextureListener(new SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    surface = new Surface(texture);
                    if (viewCallBack != null) {
                        viewCallBack.ʻ(surface, width, height);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                    if (viewCallBack != null) {
                        viewCallBack.ʽ(surface, width, height);
                    }
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    boolean release = viewCallBack == null || viewCallBack.ʼ(surface);
                    surface = null;
                    return release;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
        }
    }
}
