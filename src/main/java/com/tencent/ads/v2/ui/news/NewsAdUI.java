package com.tencent.ads.v2.ui.news;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ads.v2.PlayerAd;
import com.tencent.ads.v2.ui.PlayerAdUIBase;
import com.tencent.ads.v2.ui.view.PauseImageView;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * The news app's video ad UI. A pause ad shows only its image (createUI(int) gives the
 * PauseImageView); a video ad (pre-, mid- or post-roll) lays its controls over the player through
 * the post-ad variant (NewsPostAdUI): the shadow, the volume switch at the bottom left, the dislike
 * and action buttons at the bottom right, the count-down and back button at the top. In mini mode
 * a frame over the controls takes every touch, so the small player's taps reach no button.
 */
public class NewsAdUI extends PlayerAdUIBase {
    private static final String TAG = "NewsAdUI";

    /** The default text of the action button when the ad gives none. */
    public static final String DEFAULT_CLICK_TEXT = "了解详情";
    public static final String VOLUME_ON_TEXT = "声音开";
    public static final String VOLUME_OFF_TEXT = "声音关";

    public ViewGroup mParentView;
    public IVideoAdUIDiff mUIDiff;
    public AdShadowView mShadowView;
    public LinearLayout mLeftBottomLayout;
    public LinearLayout mRightBottomLayout;
    public TextView mVolumeView;
    public NewsDetailView mDetailView;
    /** Laid over the controls in mini mode; it intercepts every touch. */
    public FrameLayout mMiniModeCover;

    public boolean mIsMiniMode;
    public boolean mIsDetailShown;
    public boolean mShowReturn;
    public boolean mIsCountDownHiddenForWK;
    public int mCountDownVisibility = View.VISIBLE;
    public int mCountDownValue;
    public int mAdSelectorCountDownValue;
    public int mOrientation = Configuration.ORIENTATION_UNDEFINED;

    public NewsAdUI(Context context) {
        super(context);
    }

    /**
     * The cover of mini mode: a frame that takes every gesture away from the controls under it.
     */
    public FrameLayout createMiniModeCover() {
        return new FrameLayout(mContext) {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22436, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsAdUI.this, mContext);
                }
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22436, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, ev);
                }
                // Returning true intercepts every gesture, so child views never receive touch
                // events and this frame handles them itself.
                return true;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                // The frame consumes every touch it intercepts, so none reaches the parent.
                return true;
            }
        };
    }

    public VideoAdUIListener getVideoAdUIListener() {
        return listener;
    }

    /** A pause ad shows its image only; other types get a frame holding their controls. */
    @Override
    public View createUI(int type) {
        if (type == PlayerAd.TYPE_PAUSE) {
            return new PauseImageView(mContext);
        }
        FrameLayout container = new FrameLayout(mContext);
        createUI(container, type);
        return container;
    }

    @Override
    public void createUI(ViewGroup viewGroup, int type) {
        if (viewGroup == null) {
            return;
        }
        mParentView = viewGroup;
        // The pause ad's view is its image (createUI(int)); it has no controls over it.
        if (type == PlayerAd.TYPE_PAUSE) {
            return;
        }
        // The variant asks back for the shared pieces (shadow, bottom layouts), so it is kept
        // before it builds.
        mUIDiff = new NewsPostAdUI(mContext, this, adItem);
        mUIDiff.createUI(viewGroup, type);
        // The detail strip stays hidden until showDetail.
        mDetailView = mUIDiff.getDetailView(mContext, adItem);
        if (mDetailView != null) {
            mDetailView.setVisibility(mIsDetailShown ? View.VISIBLE : View.GONE);
            FrameLayout.LayoutParams detailParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            detailParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            detailParams.bottomMargin = (int) (10 * AdCoreUtils.sDensity);
            viewGroup.addView(mDetailView, detailParams);
        }
        notifyOrientationChanged(mContext.getResources().getConfiguration().orientation);
    }

    /** A tap on the ad's free area opens its detail, when clicks are on. */
    public void initListener(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        parent.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (isEnableClick && listener != null) {
                listener.onDetailClick(false);
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    public void createShadowView(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        mShadowView = new AdShadowView(mContext);
        parent.addView(mShadowView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void createLeftBottomLayout(ViewGroup parent) {
        if (parent == null || mUIDiff == null) {
            return;
        }
        mLeftBottomLayout = mUIDiff.getLeftBottomLayout(mContext, adItem);
        if (mLeftBottomLayout != null) {
            parent.addView(mLeftBottomLayout, bottomLayoutParams(Gravity.BOTTOM | Gravity.START));
        }
    }

    public void createRightBottomLayout(ViewGroup parent) {
        if (parent == null || mUIDiff == null) {
            return;
        }
        mRightBottomLayout = mUIDiff.getRightBottomLayout(mContext, adItem);
        if (mRightBottomLayout != null) {
            parent.addView(mRightBottomLayout, bottomLayoutParams(Gravity.BOTTOM | Gravity.END));
        }
    }

    private FrameLayout.LayoutParams bottomLayoutParams(int gravity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        int margin = (int) (12 * AdCoreUtils.sDensity);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = (int) (10 * AdCoreUtils.sDensity);
        return params;
    }

    /** The volume switch: a tap tells the listener, which sets the volume and reports it back. */
    public View createVolumeLayout() {
        mVolumeView = new TextView(mContext);
        mVolumeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mVolumeView.setTextColor(Color.WHITE);
        mVolumeView.setGravity(Gravity.CENTER);
        int padding = (int) (6 * AdCoreUtils.sDensity);
        mVolumeView.setPadding(padding, padding, padding, padding);
        mVolumeView.setVisibility(showVolume ? View.VISIBLE : View.GONE);
        updateVolumeView();
        mVolumeView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (listener != null) {
                listener.onVolumeClick();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        return mVolumeView;
    }

    private void updateVolumeView() {
        if (mVolumeView != null) {
            // A rate not yet known (-1) counts as sound on.
            mVolumeView.setText(currentVolumeRate == 0 ? VOLUME_OFF_TEXT : VOLUME_ON_TEXT);
        }
    }

    /** The action button's text: the ad's own, else the default. */
    public String getClickTextDesc() {
        if (adItem != null && !TextUtils.isEmpty(adItem.getClickTextDesc())) {
            return adItem.getClickTextDesc();
        }
        return DEFAULT_CLICK_TEXT;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // In mini mode the cover takes the touch; otherwise the controls handle their own.
        return mIsMiniMode;
    }

    @Override
    public void enableMiniMode() {
        if (mIsMiniMode) {
            return;
        }
        mIsMiniMode = true;
        setControlsVisible(false);
        if (mParentView != null) {
            if (mMiniModeCover == null) {
                mMiniModeCover = createMiniModeCover();
            }
            if (mMiniModeCover.getParent() == null) {
                mParentView.addView(mMiniModeCover, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /** Type 1 enters mini mode; any other type leaves it. */
    @Override
    public void triggerMiniMode(int type) {
        if (type == 1) {
            enableMiniMode();
            return;
        }
        if (!mIsMiniMode) {
            return;
        }
        mIsMiniMode = false;
        if (mMiniModeCover != null && mMiniModeCover.getParent() instanceof ViewGroup) {
            ((ViewGroup) mMiniModeCover.getParent()).removeView(mMiniModeCover);
        }
        setControlsVisible(true);
    }

    private void setControlsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (mShadowView != null) {
            mShadowView.setVisibility(visibility);
        }
        if (mLeftBottomLayout != null) {
            mLeftBottomLayout.setVisibility(visibility);
        }
        if (mRightBottomLayout != null) {
            mRightBottomLayout.setVisibility(visibility);
        }
    }

    /** The post-roll's ad selector is not part of this UI; its count-down is kept only. */
    @Override
    public void hideAdSelector() {
        isAdSelectorReady = false;
    }

    @Override
    public void updateAdSelectorCountDownValue(int value) {
        mAdSelectorCountDownValue = value;
    }

    @Override
    public void hideCountDownForWK(boolean hide) {
        mIsCountDownHiddenForWK = hide;
    }

    @Override
    public void hideTrueViewCountDown() {
        hideTrueViewCountDown = true;
    }

    @Override
    public void setCountDownVisable(int v) {
        mCountDownVisibility = v;
    }

    /** Takes the remaining seconds to the variant's count-down. */
    @Override
    public void updateCountDownValue(int value) {
        mCountDownValue = value;
        if (mUIDiff != null && mParentView != null && mCountDownVisibility == View.VISIBLE && !mIsCountDownHiddenForWK) {
            mUIDiff.updateCountDownUIView(mParentView, value);
        }
    }

    /** value is the played time (ms); the count-down shows the seconds left of the ad. */
    @Override
    public void updateCountDownUI(int value) {
        updateCountDownValue(checkCountDownValue(value));
    }

    @Override
    public boolean isTrueViewSkipPosReached() {
        return mUIDiff != null ? mUIDiff.isTrueViewSkipPosReached() : super.isTrueViewSkipPosReached();
    }

    @Override
    public void hideDetail() {
        mIsDetailShown = false;
        if (mDetailView != null) {
            mDetailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDetail() {
        mIsDetailShown = true;
        if (mDetailView != null) {
            mDetailView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isDetailShown() {
        return mIsDetailShown;
    }

    @Override
    public void updateDetail(String str) {
        if (mDetailView != null && str != null) {
            mDetailView.setText(str);
        }
    }

    @Override
    public void resetDspView() {
        hideDetail();
    }

    @Override
    public void showReturn(boolean show) {
        mShowReturn = show;
    }

    @Override
    public void notifyOrientationChanged(int orientation) {
        mOrientation = orientation;
        if (mUIDiff != null) {
            mUIDiff.onOrientationChanged(orientation);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        notifyOrientationChanged(orientation);
    }

    @Override
    public void notifyVolumeChanged(float volume) {
        setCurrentVolumeRate(volume);
        updateVolumeView();
    }

    @Override
    public void setShowVolume(boolean isShow) {
        super.setShowVolume(isShow);
        if (mVolumeView != null) {
            mVolumeView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (mMiniModeCover != null && mMiniModeCover.getParent() instanceof ViewGroup) {
            ((ViewGroup) mMiniModeCover.getParent()).removeView(mMiniModeCover);
        }
        mMiniModeCover = null;
        mUIDiff = null;
        mDetailView = null;
        mParentView = null;
        listener = null;
    }
}
