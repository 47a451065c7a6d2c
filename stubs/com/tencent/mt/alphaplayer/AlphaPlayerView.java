package com.tencent.mt.alphaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.tencent.mt.alphaplayer.model.AlphaMode;

/**
 * Stand-in for the alpha-video player's view (outside code: an OpenGL renderer and video decoder
 * that draws videos with a packed alpha channel; the tree holds only its parameter helpers and
 * model). The view holds one TextureView as its first child and calls
 * {@link #onOpenGLComponentsInit()} once that texture's surface is available, the moment the real
 * player has its GL components ready. It keeps the source, switches, layout and listener it is
 * given, but decodes and draws no frame: a started video that does not loop ends at once
 * (onComplete), a stop is reported (onStop), and the listener hears each state change.
 */
public class AlphaPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_COMPLETED = 2;
    public static final int STATUS_STOPPED = 3;

    private final TextureView textureView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean glComponentsReady;

    private String path;
    private boolean loop;
    private boolean mute;
    private boolean autoRelease;
    private AlphaMode alphaMode;
    private AlphaPlayerListener listener;
    private int status = STATUS_IDLE;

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

    /**
     * Sets the video file, the player's three switches (loop, mute, release on detach), the
     * alpha layout of its frames and the listener.
     */
    public void init(String path, boolean loop, boolean mute, boolean autoRelease, AlphaMode alphaMode,
                     AlphaPlayerListener listener) {
        this.path = path;
        this.loop = loop;
        this.mute = mute;
        this.autoRelease = autoRelease;
        this.alphaMode = alphaMode;
        this.listener = listener;
        setStatus(STATUS_IDLE);
    }

    public void play() {
        setStatus(STATUS_PLAYING);
        if (!loop) {
            // Nothing is decoded, so a video that does not loop is over at once.
            mainHandler.post(() -> {
                if (status == STATUS_PLAYING) {
                    setStatus(STATUS_COMPLETED);
                    if (listener != null) {
                        listener.onComplete(this);
                    }
                }
            });
        }
    }

    public void stop() {
        setStatus(STATUS_STOPPED);
        if (listener != null) {
            listener.onStop(this);
        }
    }

    public String getPath() {
        return path;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isMute() {
        return mute;
    }

    public AlphaMode getAlphaMode() {
        return alphaMode;
    }

    public int getStatus() {
        return status;
    }

    private void setStatus(int newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        if (listener != null) {
            listener.onStatusChanged(newStatus);
        }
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
        if (listener != null) {
            listener.onTextureDestroyed(this);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
