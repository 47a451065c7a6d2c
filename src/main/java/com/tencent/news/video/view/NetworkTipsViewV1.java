/*
 * Network-tips panel that inflates its layout and arranges it depending on whether the host
 * context is a VideoViewMarker. It sets the margins of the inherited button layout for ad and
 * non-ad states. When KingCardManager reports a king card, it replaces the size-based tips with a
 * fixed message and hides the ad controls. setData chooses the ad margins from the player state.
 * Layer requests and poster injection go to LayerHelper.
 */
package com.tencent.news.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.qnplayer.PlayerLayoutIds;
import com.tencent.news.kingcard.KingCardManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.ui.VideoViewStateHolder;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.layer.LayerHelper;
import com.tencent.news.video.layer.LayerHost;

public class NetworkTipsViewV1 extends BaseNetworkTipsView {

    private View mAdTipsArrowView;

    public NetworkTipsViewV1(Context context) {
        this(context, null);
    }

    public NetworkTipsViewV1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkTipsViewV1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isVerticalVideo() {
        // The vertical layout is chosen from the context type alone, not from the video's size.
        return getContext() instanceof VideoViewMarker;
    }

    @Override
    public void inflateLayout() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(PlayerLayoutIds.networkTipsLayout, this);

        // Vertical video puts the tips at the top center, and other video at the bottom start.
        if (isVerticalVideo()) {
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            setGravity(Gravity.BOTTOM | Gravity.START);
        }
    }

    @Override
    public void init() {
        super.init();
        mAdTipsArrowView = findViewById(ResIds.adTipsArrow);
        // The ad arrow is shown only when the inherited showAd flag is set.
        ViewUtils.setVisible(mAdTipsArrowView, showAd);
    }

    @Override
    public void onAdStart() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mButtonLayout.getLayoutParams();
        // Only the bottom margin changes here; requestLayout on this view applies it.
        params.bottomMargin = DimenUtils.getPixelSize(ResourceIds.adButtonBottomMargin);
        requestLayout();
    }

    @Override
    public void setData(long videoSize, Item item, String type, VideoViewStateHolder state) {
        super.setData(videoSize, item, type, state);
        // A player state of 3002 selects the ad margins; a null state counts as non-ad.
        setLayoutParam(state != null && state.getState() == 3002);
    }

    @Override
    public void setLayoutParam(boolean isAd) {
        // Unlike onAdStart, this method does not request a layout, so the new margins take effect
        // on the next layout pass.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mButtonLayout.getLayoutParams();

        params.topMargin = DimenUtils.getPixelSize(isVerticalVideo() ? ResourceIds.verticalTipsTopMargin : ResourceIds.tipsDefaultMargin);
        params.bottomMargin = DimenUtils.getPixelSize(isAd ? ResourceIds.adButtonBottomMargin : ResourceIds.tipsBottomMargin);
        params.leftMargin = DimenUtils.getPixelSize(isAd ? ResourceIds.adButtonLeftMargin : ResourceIds.tipsDefaultMargin);
    }

    @Override
    public void setVideoSize(long videoSize) {
        // 使用王卡免流播放时，显示免流提示并隐藏广告相关控件
        if (KingCardManager.getInstance().isKingCard()) {
            ViewUtils.setTextValue(tips, "正在使用王卡免流播放，后续不再提示");
            // The arrow and ad views are hidden here because the fixed message replaces the ad
            // prompt.
            ViewUtils.setVisibility(mAdTipsArrowView, View.GONE);
            ViewUtils.setVisibility(ad, View.GONE);
        } else {
            super.setVideoSize(videoSize);
            if (showAd) {
                // A comma is added after the base size text so that it runs on into the ad prompt
                // shown after it.
                tips.append("，");
            }
        }
    }

    @Override
    @Nullable
    public <T> Pair<Boolean, T> handleRequest(int request, Class<T> type) {
        return LayerHelper.request(this, request, type);
    }

    @Override
    public void injectPoster(@NonNull LayerHost host) {
        LayerHelper.injectPoster(this, host);
    }
}
