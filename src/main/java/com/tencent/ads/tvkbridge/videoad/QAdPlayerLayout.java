/*
 * Hosts an ad video view centered inside an inner holder FrameLayout. The view is a SurfaceView or
 * a TextureView depending on the constructor flag, and it is exposed through IQAdPlayerView.
 * Callback and size calls are forwarded to that view. readyRender reveals it once the player is
 * ready to draw. Layer events and requests are handed to LayerHelper with this layout as receiver,
 * after a host has been injected.
 */
package com.tencent.ads.tvkbridge.videoad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ads.tvkbridge.IQAdPlayerView;
import com.tencent.ads.tvkbridge.IQAdPlayerViewCallback;
import com.tencent.news.video.layer.LayerHelper;
import com.tencent.news.video.layer.LayerHost;
import com.tencent.news.video.layer.LayerReceiver;
import com.tencent.news.video.ui.event.VideoUiEvent;

public class QAdPlayerLayout extends FrameLayout implements LayerReceiver {
    private ViewGroup mVideoHolderLayout;
    private IQAdPlayerView mQAdPlayerView;
    private LayerHost mPoster;

    public QAdPlayerLayout(@NonNull Context context, boolean enableSurfaceView) {
        super(context);
        initView(context, enableSurfaceView);
    }

    /**
     * Layouts inflated from XML always get the texture-backed view, because only the two-argument
     * programmatic constructor can choose the surface view.
     */
    public QAdPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, false);
    }

    public QAdPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, false);
    }

    /**
     * The player view sits inside mVideoHolderLayout rather than directly in this layout. The
     * holder is WRAP_CONTENT and centered, so a player that measures itself smaller than this
     * layout shows equal borders around it.
     */
    private void initView(Context context, boolean enableSurfaceView) {
        mVideoHolderLayout = new FrameLayout(context);
        if(enableSurfaceView) {
            mQAdPlayerView = new QAdSurfaceView(context);
        } else {
            mQAdPlayerView = new QAdTextureView(context);
        }
        mVideoHolderLayout.addView(mQAdPlayerView.getPlayerView());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(mVideoHolderLayout, lp);
    }

    public IQAdPlayerView getQAdPlayerView() {
        return mQAdPlayerView;
    }

    public ViewGroup getVideoHolderLayout() {
        return mVideoHolderLayout;
    }

    /**
     * Registers the host with LayerHelper before keeping the reference, so later dispatchEvent and
     * request calls can reach it.
     */
    @Override
    public void injectPoster(@NonNull LayerHost poster) {
        LayerHelper.injectPoster(this, poster);
        mPoster = poster;
    }

    /**
     * The player view starts fully transparent, and this is what makes it visible. Because the
     * work is posted, it runs on the UI thread after already-queued messages, such as a pending
     * setVideoWidthAndHeight.
     */
    public void readyRender() {
        // 投递到消息队列末尾执行
        post(new Runnable() {
            @Override
            public void run() {
                // 改变背景, 显示出来
                setBackgroundColor(Color.BLACK);
                mQAdPlayerView.setOpaqueInfo(true);
                mQAdPlayerView.getPlayerView().requestFocus();
            }
        });
    }

    public void setPlayerCallback(IQAdPlayerViewCallback playerViewCallback) {
        mQAdPlayerView.setPlayerCallback(playerViewCallback);
    }

    public void setVideoWidthAndHeight(int width, int height) {
        mQAdPlayerView.setVideoWidthAndHeight(width, height);
    }

    @Override
    public void handleEvent(@NonNull VideoUiEvent videoUiEvent) {
        LayerHelper.dispatchEvent(this, videoUiEvent);
    }

    @Nullable
    @Override
    public <T> Pair<Boolean, T> handleRequest(int i, Class<T> aClass) {
        return LayerHelper.request(this, i, aClass);
    }
}
