package com.tencent.ilivesdk.avplayerbuilderservice;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface;
import com.tencent.ilivesdk.avplayerservice_interface.AvPlayerService;
import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams;
import com.tencent.livesdk.livesdkplayer.VideoScaleListener;

/**
 * Base of the room's player builder service: keeps the context, the video container and the player
 * service that {@link #obtainPlayerService} gives for the params set.
 */
public abstract class BuilderAccessTag implements AVPlayerBuilderServiceInterface {
    protected Context context;
    protected FrameLayout videoContainer;
    protected VideoScaleListener videoScaleListener;
    protected AvPlayerService currentPlayer;
    protected PlayerParams playerParams;

    protected abstract AvPlayerService obtainPlayerService(PlayerParams params);

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
        if (currentPlayer != null) {
            currentPlayer.clearEventOutput();
        }
    }

    @Override
    public void onDestroy() {
        unInit();
    }

    public void init(Context context, FrameLayout layout) {
        this.context = context;
        videoContainer = layout;
    }

    public void unInit() {
        currentPlayer = null;
        playerParams = null;
    }

    public void setParams(PlayerParams params) {
        playerParams = params;
        currentPlayer = obtainPlayerService(params);
    }

    public void setVideoScaleListener(VideoScaleListener listener) {
        videoScaleListener = listener;
        if (currentPlayer != null) {
            currentPlayer.setVideoScaleListener(listener);
        }
    }

    @Override
    public Rect getDisplayViewRect() {
        Rect rect = new Rect();
        if (videoContainer != null) {
            rect.set(videoContainer.getLeft(), videoContainer.getTop(), videoContainer.getRight(), videoContainer.getBottom());
        }
        return rect;
    }

    @Override
    public long getCurrentPositionMs() {
        return currentPlayer == null ? 0L : currentPlayer.getCurrentPositionMs();
    }

    @Override
    public boolean isPlaying() {
        return currentPlayer != null && currentPlayer.isPlaying();
    }
}
