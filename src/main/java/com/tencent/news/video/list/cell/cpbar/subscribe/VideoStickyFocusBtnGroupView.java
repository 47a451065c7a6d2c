/*
 * Builds a sticky follow button from two Lottie views and a FollowButtonController guide, and
 * sends follow actions to a CpLottieFocusBtnHandler. setStickFocusGroupVisibility binds an item.
 * It hides the whole group when the item is missing, has no card or is the user's own. Otherwise
 * it gives the handler the card, item and channel, installs one shared click listener and
 * registers the follow callback. setGuideFocusAction relies on that binding for isFocusing. It
 * plays a guide through the timed Lottie overlay or the guide widget, depending on a remote
 * play-time threshold. Video start and stop reset and dismiss the guide.
 */
package com.tencent.news.video.list.cell.cpbar.subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.cp.controller.CpLottieFocusBtnHandler;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoLayouts;
import com.tencent.news.video.VideoViewIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 封装【没关注】按钮及管理
 *      的Group
 *      此layout的状态切换　---　【没关注】＆【取消关注】
 *      通过CpNormalFocusBtnHandler onActionClick()方法来控制
 */
public class VideoStickyFocusBtnGroupView extends RelativeLayout {

    /**
     * Wait before the timed guide overlay is hidden and the real button is faded back in. It is
     * passed unchanged to TaskBridge.postDelayed.
     */
    private static final int DELAY_TIME = 3 * 1000;
    /**
     * 关注按钮动画：style 4 lottie
     */
    public static final int FOCUS_LOTTIE_STYLE = 0x0004;

    /**
     * Overlay played once during the timed guide. It is hidden at init and again once the user is
     * following.
     */
    @Nullable
    public LottieAnimationView mGuideFocusLottie;
    /**
     * lottie
     */
    @Nullable
    public LottieAnimationView mLottieFocusBtn;
    /**
     * Optional. While it reports subscribed, taps on the button or the guide do nothing. Null
     * means taps are never blocked.
     */
    private SubscribeState mClickBlocker;
    /**
     * Wraps the real button and the guide stub view. This class shows it, dismisses it and keeps
     * its follow state in sync.
     */
    public FollowButtonController mGuideWidget;

    /**
     * 关注按钮的处理类，负责关注状态及按钮动画状态的响应
     */
    private com.tencent.news.ui.cp.controller.CpFocusBtnHandler mCpNormalFocusBtnHandler;

    public VideoStickyFocusBtnGroupView(Context context) {
        super(context);
        init(context);
    }

    public VideoStickyFocusBtnGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoStickyFocusBtnGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called on each follow callback. It always sets focusStyle. It sets focusTime only for items
     * with a card: actafter if the item id was already marked by a guide, actbefore otherwise. It
     * does nothing without an item or handler.
     */
    private void addFocusExtraData(Item item) {
        if (item != null && mCpNormalFocusBtnHandler != null) {
            mCpNormalFocusBtnHandler.putReportProperty("focusStyle", FOCUS_LOTTIE_STYLE);
            if (FocusIdHelper.hasCard(item)) {
                mCpNormalFocusBtnHandler.putReportProperty("focusTime", FocusIdHelper.hasId(item.getId()) ? "actafter" : "actbefore");
            }
        }
    }

    private String getVideoFocusAnim() {
        return LottieUrls.getVideoFocusButtonLottie();
    }

    private String getVideoGuideFocusAnim() {
        return LottieUrls.getVideoGuideFocusButtonLottie();
    }

    /**
     * Inflates the layout into this view and starts with both Lottie views hidden. The handler is
     * built after the views because it drives mLottieFocusBtn, and the push-guide toast is turned
     * off for this button.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(VideoLayouts.view_sticky_focus_btn_group, this, true);
        mGuideFocusLottie = findViewById(VideoViewIds.guide_focus_lottie);
        ViewUtils.setViewVisible(mGuideFocusLottie, false);

        mLottieFocusBtn = findViewById(VideoViewIds.lottie_focus_btn);
        ViewUtils.setViewVisible(mLottieFocusBtn, false);

        mGuideWidget = new FollowButtonController(mLottieFocusBtn, findViewById(VideoViewIds.guide_focus_stub));

        mCpNormalFocusBtnHandler = new CpLottieFocusBtnHandler(getContext(), null, mLottieFocusBtn);
        mCpNormalFocusBtnHandler.putFocusParam("no_focus_push_guide_toast", true);
    }

    /**
     * Binds only when the item has a card. Inside that branch hasCard is always true, so the
     * visibility call always shows the button.
     */
    private void setFocusBtnData(Item item, String channelKey) {
        if (mCpNormalFocusBtnHandler != null && item != null) {
            if (item.getCard() != null) {
                mCpNormalFocusBtnHandler.setDataProvider(item.getCard());
                mCpNormalFocusBtnHandler.setFocusItem(item);
                mCpNormalFocusBtnHandler.setChannel(channelKey);
                ViewUtils.setViewVisible(mLottieFocusBtn, FocusIdHelper.hasCard(item));
            }

        }
    }

    private void setLottieFocusBtnAlpha(float alpha) {
        if (mLottieFocusBtn != null) {
            mLottieFocusBtn.setAlpha(alpha);
        }
    }

    public com.tencent.news.ui.cp.controller.CpFocusBtnHandler getFocusHandler() {
        return mCpNormalFocusBtnHandler;
    }

    public void onVideoStart() {
        // Lets the guide show again for the new playback.
        mGuideWidget.clearDismissed();
    }

    public void onVideoStop() {
        mGuideWidget.dismiss();
        // Restores full opacity in case a timed guide left the button transparent.
        setLottieFocusBtnAlpha(1);
    }

    /**
     * 更新关注按钮状态
     */
    public void refreshFocusBtnState() {
        if (mCpNormalFocusBtnHandler != null) {
            // Both calls run in one posted task, so the guide reads isFocusing only after the
            // handler's onActionClick has run.
            TaskBridge.getInstance().post(() -> {
                mCpNormalFocusBtnHandler.onActionClick();
                mGuideWidget.updateFollowState(mCpNormalFocusBtnHandler.isFocusing());
            });
        }
    }

    //设置点击拦截，拦截时点击【没关注】没效果
    public void setClickBlocker(SubscribeState blocker) {
        mClickBlocker = blocker;
    }

    public void setGuideFocusAction(Item item) {
        if (item == null) {
            return;
        }

        if (item.getCard() == null) {
            return;
        }

        // Own items never get a guide, matching setStickFocusGroupVisibility hiding the group for
        // them.
        if (FocusIdHelper.hasId(item.getId()) || GuestInfoUtils.isItemMyself(item)) {
            //记录过说明已经导流过了
            return;
        }

        if (this.mGuideFocusLottie == null || this.mLottieFocusBtn == null) {
            return;
        }

        if (this.mCpNormalFocusBtnHandler == null) {
            return;
        }

        if (this.mCpNormalFocusBtnHandler.isFocusing()) {
            return;
        }

        // A positive remote threshold selects the guide widget. Zero or a negative value selects
        // the timed Lottie overlay.
        boolean hasTimeEnough = ClientExpHelper.getVideoSubscribeButtonEnhancePlayTimeThreshold() > 0;
        if (!hasTimeEnough) {
            // The button becomes visible but transparent while the overlay plays. The id is marked
            // before playing, so a later call for the same item returns early above.
            this.setLottieFocusBtnAlpha(0);
            ViewUtils.setViewVisible(this.mLottieFocusBtn, true);
            ViewUtils.setViewVisible(this.mGuideFocusLottie, true);
            FocusIdHelper.markId(item.getId());
            mGuideFocusLottie.setProgress(0);
            mGuideFocusLottie.setRepeatCount(1);
            mGuideFocusLottie.playAnimation();
            // After DELAY_TIME the overlay is hidden, the button regains full opacity and
            // onActionClick is called on the handler.
            TaskBridge.getInstance().postDelayed(() -> {
                ViewUtils.setViewVisible(this.mGuideFocusLottie, false);
                this.setLottieFocusBtnAlpha(1);
                mCpNormalFocusBtnHandler.onActionClick();
            }, DELAY_TIME);
        } else {
            // This branch does not mark the id, so it can run again for the same item. The
            // callback returns null because the widget's callback type must return a value.
            ViewUtils.setViewVisible(this.mLottieFocusBtn, true);
            ViewUtils.setViewVisible(this.mGuideFocusLottie, false);
            mGuideWidget.show(() -> {
                mCpNormalFocusBtnHandler.onActionClick();
                return null;
            });
        }
    }

    public void setStickFocusGroupVisibility(Item item, String channelKey) {
        if (item == null || item.getCard() == null || GuestInfoUtils.isItemMyself(item)) {
            ViewUtils.setViewVisible(this, false);
        } else {
            ViewUtils.setViewVisible(this, true);
            ViewUtils.setViewVisible(mLottieFocusBtn, true);
            setFocusBtnData(item, channelKey);

            // The button and the guide widget share one listener, so both obey the click blocker.
            // The EventCollector calls wrap every tap, blocked or not.
            final View.OnClickListener onClickListener = v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                //被拦截时点击【没关注】没效果
                boolean blocked = mClickBlocker != null && mClickBlocker.isSubscribed();
                if (!blocked) {
                    mCpNormalFocusBtnHandler.onClick(v);
                }
                EventCollector.getInstance().onViewClicked(v);
            };
            ViewUtils.setOnClickListener(mLottieFocusBtn, onClickListener);
            mGuideWidget.setClickListener(onClickListener);

            // The guide is marked as pending an update only while the user is not yet following.
            mGuideWidget.setPendingUpdate(!mCpNormalFocusBtnHandler.isFocusing());
            mGuideWidget.setItem(item);

            //动画资源
            if (mGuideFocusLottie != null) {
                // The overlay is reset to its first frame with one repeat and made non-clickable,
                // so it takes no taps itself.
                mGuideFocusLottie.setAnimationFromUrl(getVideoGuideFocusAnim());
                mGuideFocusLottie.setRepeatCount(1);
                mGuideFocusLottie.setProgress(0);
                mGuideFocusLottie.setClickable(false);
            }

            if (mLottieFocusBtn != null) {
                mLottieFocusBtn.setAnimationFromUrl(getVideoFocusAnim());
                mLottieFocusBtn.refreshDrawableState();
            }

            //视频焦点按钮视觉变更
            mCpNormalFocusBtnHandler.setFocusCallback(isFocused -> {
                mGuideWidget.updateFollowState(isFocused);

                if (ViewUtils.isVisible(mLottieFocusBtn)) {
                    mLottieFocusBtn.setProgress(0);
                    mCpNormalFocusBtnHandler.onActionClick();

                    if (mCpNormalFocusBtnHandler.isFocusing()) {
                        if (mGuideFocusLottie != null) {
                            ViewUtils.setViewVisible(mGuideFocusLottie, false);
                        }
                        this.setLottieFocusBtnAlpha(1);
                    }
                }

                // Report properties are added after the visual updates on every change, whether or
                // not the button is visible.
                addFocusExtraData(item);

            });
        }
    }

}
