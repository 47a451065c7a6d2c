package com.tencent.mt.alphaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Stand-in for the alpha-video player's view (outside code: an OpenGL renderer that draws videos
 * with a packed alpha channel; the tree holds only its parameter helpers). The view holds one
 * TextureView as its first child and calls {@link #onOpenGLComponentsInit()} once that texture's
 * surface is available, the moment the real player has its GL components ready. No frame is drawn.
 */
public class AlphaPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private final TextureView textureView;
    private boolean glComponentsReady;

    public AlphaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Called once, when the rendering surface exists; subclasses may start their work from here.
     */
    protected void onOpenGLComponentsInit() {
        glComponentsReady = true;
    }

    public boolean isGLComponentsReady() {
        return glComponentsReady;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (!glComponentsReady) {
            onOpenGLComponentsInit();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
