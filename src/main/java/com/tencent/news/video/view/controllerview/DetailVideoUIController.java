/*
 * Adds detail-page behaviour on top of the normal video controller. Most screen-mode switches,
 * lifecycle hooks and progress updates first run the parent's behaviour. They then forward to an
 * optional VideoLayerController and to the float widgets collected in registeredWidgets. The title
 * is rebuilt by setTitleText on every screen-mode switch, and it is faded out by posting
 * mHideVideoTitleRunnable on the TaskBridge dispatcher with mViewConfig.maxWidth as the delay.
 * Widget registration callbacks move the stored seek and full-screen listeners onto or off the
 * widget proxies, so setListener should run before widgets register.
 */
package com.tencent.news.video.view.controllerview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.view.VideoLayerController;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.qnplayer.ui.WidgetRegistry;
import com.tencent.news.qnplayer.ui.widget.ContainerWidget;
import com.tencent.news.qnplayer.ui.widget.FloatWidget;
import com.tencent.news.qnplayer.ui.widget.WidgetBindListener;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.NormalV8DetailOptKt;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.cast.entry.CastViewCallback;
import com.tencent.news.video.utils.ShownVideoCache;
import com.tencent.news.video.view.LikeAnimContainer;
import com.tencent.news.video.view.widget.SeekBarController;
import com.tencent.news.video.view.widget.VideoControlListener;
import com.tencent.news.video.view.widget.VideoProgressCallback;
import com.tencent.news.video.view.controllerview.view.ControllerBinder;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

public class DetailVideoUIController extends NormalVideoUIController {

    /**
     * Fake back button found in initView; setTitleText shows it only when hasFakeBakBtn holds, and
     * an empty title hides it.
     */
    private View backBtn;
    private LikeAnimContainer likeAnimContainer;
    private LikeGuideAnimWidget likeGuideWidget;
    /**
     * Stored by setListener so the widget callbacks can detach it from a registered
     * SeekBarController proxy and reattach it on unregistration.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener;
    /**
     * Last non-empty title from setVideoTitle; screen-mode switches redraw from it, so it is still
     * null if no title was set yet.
     */
    private String title;
    /**
     * Read by onVideoStart before it is set there, and cleared by onStop, so the first start after
     * construction or stop reports false.
     */
    private boolean hasVideoStarted = false;
    @Nullable
    private VideoLayerController mVideoLayerManager;
    /**
     * Kept from setListener and added to a VideoControlListener proxy when one registers.
     */
    private View.OnClickListener fullClickListener;
    /**
     * Float widgets seen in onRegisterWidget, replayed on full and inner screen switches; being a
     * HashSet, registering the same widget twice keeps one entry.
     */
    private Set<FloatWidget> registeredWidgets = new HashSet<>();

    public DetailVideoUIController(Context context, int scene) {
        super(context, scene);
    }

    /**
     * 这里模拟了新视频播放器在半屏状态下的返回按钮
     */
    private boolean hasFakeBakBtn() {
        // All four checks must pass: an item exists, its id is in ShownVideoCache, mViewState is
        // 3001 and the config is compact; any miss returns false.
        if (getItem() == null) return false;
        if (!ShownVideoCache.INSTANCE.containsId(getItem().getId())) return false;
        if (mViewState != 3001) return false;
        if (!mViewConfig.compact) return false;
        return true;
    }

    /**
     * 判断是否是入口子视频
     */
    private boolean isEnterVideoItem() {
        return ItemClassifier.isEnterVideo(getItem());
    }

    private void setTitleText(final String title) {
        // The up-label is appended first, so the five-space prefix below lands ahead of the whole
        // built text.
        CharSequence ret = ListItemUtils.appendUpLabel(title, getChannel(), mItem);
        if (hasFakeBakBtn()) {
            ViewUtils.setVisibleOrGone(backBtn, true);
            // A SpannableStringBuilder is edited in place to keep its spans; any other
            // CharSequence is turned into a plain String by the concatenation.
            if (ret instanceof SpannableStringBuilder) {
                ((SpannableStringBuilder) ret).insert(0, "     ");
            } else {
                ret = "     " + ret;
            }
        } else {
            ViewUtils.setVisibleOrGone(backBtn, false);
        }
        ViewUtils.setTextValue(mVideoTitle, ret);
    }

    @Override
    public void applyFloatScreen(boolean applyAnim) {
        super.applyFloatScreen(applyAnim);
        // Float mode only refreshes the title; unlike full and inner modes it leaves the layer
        // manager and float widgets alone.
        setTitleText(title);
    }

    @Override
    public void applyFullScreen(boolean applyAnim) {
        super.applyFullScreen(applyAnim);
        // The bottom margin is updated after the parent has applied the mode, using the same
        // animation flag.
        if (mVideoLayerManager != null) {
            mVideoLayerManager.updateBottomMargin(applyAnim);
        }
        setTitleText(title);
        // Each registered float widget follows the same switch; the set only changes through the
        // register and unregister callbacks.
        for (FloatWidget widget : registeredWidgets) {
            widget.applyFullScreen(applyAnim);
        }
    }

    @Override
    public void applyInnerScreen(boolean applyAnim) {
        super.applyInnerScreen(applyAnim);
        if (mVideoLayerManager != null) {
            mVideoLayerManager.updateBottomMargin(applyAnim);
        }
        setTitleText(title);
        for (FloatWidget widget : registeredWidgets) {
            widget.applyInnerScreen(applyAnim);
        }
    }

    @Override
    public void bindLogicalController(PlayController logicalController) {
        super.bindLogicalController(logicalController);
        if (mVideoLayerManager != null) {
            // Reaches the layer manager only if initView already created it.
            mVideoLayerManager.setPlayer(logicalController);
        }
    }

    @Override
    public void bindVideoUiWidgetProxy(WidgetRegistry widgetRegistry) {
        super.bindVideoUiWidgetProxy(widgetRegistry);
        // Registers the like guide widget in the given registry under LikeGuideAnimator, besides
        // the inner holder registration done in initView.
        widgetRegistry.registerWidget(LikeGuideAnimator.class, this.likeGuideWidget);
    }

    @Override
    public boolean forbidShowGlobalMute() {
        // Entry child videos forbid the global mute when controls can show or when mViewState is
        // 3003; other items keep the parent rule.
        if (isEnterVideoItem()) {
            return ControllerVisibilityRules.canShowControls(playingMode, mViewConfig)
                    || mViewState == 3003;
        }
        return super.forbidShowGlobalMute();
    }

    @Override
    public ViewType getViewType() {
        return ViewType.VIDEO_PANEL_DETAIL;
    }

    @Override
    public void hideCoverWithAnimation() {
        super.hideCoverWithAnimation();

        // A missing config or a maxWidth of zero or less skips the timed fade; otherwise the title
        // and declare text become opaque and the hide runnable is posted with maxWidth as its
        // delay.
        if (mViewConfig == null || mViewConfig.maxWidth <= 0) {
            return;
        }

        // Removing before posting keeps a single pending hide even when this runs repeatedly.
        TaskBridge.getDispatcher().removeCallbacks(mHideVideoTitleRunnable);
        ViewUtils.setAlphaValue(mVideoTitle, 1);
        mVideoDeclareInfoWidget.setTextAlpha(1f);
        TaskBridge.getDispatcher().postDelayed(mHideVideoTitleRunnable, mViewConfig.maxWidth);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        likeAnimContainer = findViewById(VideoResourceIds.like_anim_container);
        likeGuideWidget = findViewById(VideoResourceIds.like_guide_widget);
        backBtn = findViewById(VideoResourceIds.fakeBackBtn);

        // canShowVideoLayer returns true here, but a subclass override returning false leaves
        // mVideoLayerManager null.
        if (canShowVideoLayer()) {
            // The supplier reads mViewConfig on each call, so the layer manager sees a config
            // assigned after initView.
            mVideoLayerManager = new VideoLayerController(this,
                    () -> mViewConfig);
        }

        //注册父类videoUiWidgetInnerHolder中
        videoUiWidgetInnerHolder.registerWidget(LikeGuideAnimator.class, likeGuideWidget);
    }

    @Override
    public void onControlPanelHide() {
        super.onControlPanelHide();
        if (mVideoLayerManager != null) {
            // The layer manager pauses while the control panel is hidden and resumes when it shows
            // again.
            mVideoLayerManager.onPause();
        }
    }

    @Override
    public void onControlPanelShow() {
        super.onControlPanelShow();
        if (mVideoLayerManager != null) {
            mVideoLayerManager.onResume();
        }
    }

    @Override
    public void onEnterDetail() {
        super.onEnterDetail();
        if (mVideoLayerManager != null) {
            mVideoLayerManager.onDestroy();
        }
    }

    @Override
    public void onExitDetail() {
        super.onExitDetail();
        if (mVideoLayerManager != null) {
            mVideoLayerManager.onStop();
        }
    }

    @Override
    public void onHalfCommentPanelHide() {
        super.onHalfCommentPanelHide();
        if (mVideoLayerManager != null) {
            // Half comment panel hide and show map to the layer manager's focus dismiss and focus
            // show.
            mVideoLayerManager.onFocusDismiss();
        }
    }

    @Override
    public void onHalfCommentPanelShow() {
        super.onHalfCommentPanelShow();
        if (mVideoLayerManager != null) {
            mVideoLayerManager.onFocusShow();
        }
    }

    @Override
    public Unit onRegisterWidget(Class<?> cls, Object widget) {
        // The two class checks look up the proxy through getWidgetProxy rather than using the
        // widget argument; a SeekBarController proxy has the stored seek listener removed until
        // onUnRegisterWidget adds it back.
        if (SeekBarController.class.equals(cls)) {
            SeekBarController widgetProxy = (SeekBarController) getWidgetProxy(cls);
            if (widgetProxy != null) {
                widgetProxy.removeSeekBarChangeListener(seekBarChangeListener);
            }
        } else if (VideoControlListener.class.equals(cls)) {
            VideoControlListener widgetProxy = (VideoControlListener) getWidgetProxy(cls);
            if (widgetProxy != null) {
                widgetProxy.addClickListener(fullClickListener);
            }
        } else if (widget instanceof CastViewCallback) {
            CastViewCallback callback = (CastViewCallback) widget;
            callback.bindView(mTitleBar.findViewById(VideoResourceIds.castEntry));
        } else if (widget instanceof ControllerBinder) {
            ControllerBinder binder = (ControllerBinder) widget;
            binder.bind(mQuickSwitchView);
        } else if (widget instanceof ContainerWidget) {
            ContainerWidget containerWindget = (ContainerWidget) widget;
            containerWindget.attachTo(this);
        }

        // The checks below are independent of the chain above and of each other, so one widget can
        // take several of them.
        if (widget instanceof FloatWidget) {
            registeredWidgets.add((FloatWidget) widget);
        }

        if (widget instanceof WidgetBindListener) {
            WidgetBindListener w = (WidgetBindListener) widget;
            w.bindWidget(mSkipAdView);
        }

        if (widget instanceof ControllerAttachable) {
            ControllerAttachable att = (ControllerAttachable) widget;
            att.attachTo(this);
        }

        // The parent's registration runs last, after this class has wired the widget.
        return super.onRegisterWidget(cls, widget);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag makes the next onVideoStart pass false to refreshItem.
        hasVideoStarted = false;
        if (likeAnimContainer != null) {
            likeAnimContainer.reset();
        }
        // Drops the pending title hide and cancels any running title animation so neither acts
        // after the stop.
        TaskBridge.getDispatcher().removeCallbacks(mHideVideoTitleRunnable);
        if (mTitleHideAnimator != null) {
            mTitleHideAnimator.cancel();
        }

        likeGuideWidget.onStop();

        if (mVideoLayerManager != null) {
            mVideoLayerManager.resetLayers();
        }
    }

    @Override
    public Unit onUnRegisterWidget(Class<?> cls, Object widget) {
        //把注册中的seekbarChangeListener加回去
        if (SeekBarController.class.equals(cls) && widget instanceof SeekBarController) {
            // Unlike registration, this checks the widget argument itself rather than the proxy
            // from getWidgetProxy.
            SeekBarController controller = (SeekBarController) widget;
            controller.addSeekBarChangeListener(seekBarChangeListener);
        }

        if (widget instanceof FloatWidget) {
            // Removing a widget that was never added leaves the set unchanged.
            registeredWidgets.remove(widget);
        }

        return super.onUnRegisterWidget(cls, widget);
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
        if (mVideoLayerManager != null) {
            // refreshItem receives the flag value from before this start.
            mVideoLayerManager.refreshItem(getItem(), getChannel(), hasVideoStarted);
        }

        // With a positive maxWidth the title keeps the alpha set by setVideoTitle or
        // hideCoverWithAnimation, and the method returns before hasVideoStarted is set or the
        // try-see view gets the item.
        if (mViewConfig != null && mViewConfig.maxWidth > 0) {
            return;
        }

        // Otherwise the title and declare text are made fully transparent for playback.
        ViewUtils.setAlphaValue(mVideoTitle, 0);
        mVideoDeclareInfoWidget.setTextAlpha(0f);

        hasVideoStarted = true;

        if (mVideoCareTrySeeView != null) {
            mVideoCareTrySeeView.setItem(getItem());
        }
    }

    @Override
    public void setListener(View.OnClickListener backListener, View.OnClickListener fullClickListener, View.OnClickListener shareClickListener, View.OnClickListener danmuClickListener, SeekBar.OnSeekBarChangeListener seekBarChangeListener, SeekBar.OnSeekBarChangeListener fullSeekBarChangeListener, View.OnClickListener playButtonClickListener, View.OnTouchListener onTouchListener, View.OnClickListener moreClickListener, @Nullable View.OnClickListener castClickListener) {
        super.setListener(backListener, fullClickListener, shareClickListener, danmuClickListener, seekBarChangeListener, fullSeekBarChangeListener, playButtonClickListener, onTouchListener, moreClickListener, castClickListener);
        // Kept for the register and unregister callbacks, which move these listeners between
        // proxies.
        this.seekBarChangeListener = seekBarChangeListener;
        this.fullClickListener = fullClickListener;
    }

    @Override
    public void setSeekBarProgress(long progress, long max, long progressBuffered, long videoPosition) {
        super.setSeekBarProgress(progress, max, progressBuffered, videoPosition);
        if (mVideoLayerManager != null) {
            // Progress is divided by 1000 as a float for the layer manager, e.g. 12500 becomes
            // 12.5f, while the buffered and position values pass unchanged.
            mVideoLayerManager.onProgressUpdate(progress / 1000f, progressBuffered, videoPosition);
        }

        // A registered VideoProgressCallback proxy gets the same raw values as the parent.
        VideoProgressCallback execute = getWidgetProxy(VideoProgressCallback.class);
        if (execute != null) {
            execute.setSeekBarProgress(progress, max, progressBuffered, videoPosition);
        }
    }

    @Override
    public void setVideoParams(VideoParams videoParams) {
        super.setVideoParams(videoParams);
        if (mVideoLayerManager != null) {
            mVideoLayerManager.hideTvLayer();
        }
    }

    @Override
    public void setVideoTitle(String title) {
        // An empty title, or a config with volumeEnabled, hides the title and back button and
        // leaves the stored title unchanged.
        if (StringUtil.isEmpty(title) || (mViewConfig != null && mViewConfig.volumeEnabled)) {
            hideTitle();
            ViewUtils.setVisibleOrGone(backBtn, false);
        } else {
            this.title = title;
            setTitleText(title);
            // A positive maxWidth shows the title opaque and schedules its hide after that delay;
            // a null config or a maxWidth of zero or less sets it transparent.
            boolean showTitle = mViewConfig != null && mViewConfig.maxWidth > 0;
            if (showTitle) {
                ViewUtils.setAlphaValue(mVideoTitle, 1);
                mVideoDeclareInfoWidget.setTextAlpha(1f);
            } else {
                ViewUtils.setAlphaValue(mVideoTitle, 0);
                mVideoDeclareInfoWidget.setTextAlpha(0f);
            }
            showTitle();
            CustomTextView.refreshTextSize(mContext, mVideoTitle, NormalV8DetailOptKt.getDetailDimenRes());

            if (showTitle) {
                TaskBridge.getDispatcher().removeCallbacks(mHideVideoTitleRunnable);
                TaskBridge.getDispatcher().postDelayed(mHideVideoTitleRunnable, mViewConfig.maxWidth);
            }
        }
    }

    @Override
    public boolean shouldHideGlobalMuteIcon() {
        if (isEnterVideoItem()) {
            // Entry child videos hide the global mute icon whenever controls can show.
            return ControllerVisibilityRules.canShowControls(playingMode, mViewConfig);
        }
        return super.shouldHideGlobalMuteIcon();
    }

    @Override
    public boolean shouldHideMuteIcon(boolean alwaysShowMuteIcon) {
        if (isEnterVideoItem()) {
            // For entry videos the icon hides only when the panel can't show, the video is
            // vertical and mViewState is 3002; alwaysShowMuteIcon is not consulted then.
            return !ControllerVisibilityRules.canShowPanel(playingMode, mViewConfig) && isVertical()
                    && mViewState == 3002;
        }
        return super.shouldHideMuteIcon(alwaysShowMuteIcon);
    }

    @Override
    public void showLikeAnim(@Nullable String contentId) {
        // The like guide is hidden before each like animation starts.
        likeGuideWidget.hideLikeGuideAnim(false);
        if (likeAnimContainer != null) {
            likeAnimContainer.performLike(contentId);
        }
    }

    @Override
    public boolean supportDoubleTap() {
        // True only when mScene is 1 and either the config is null, or full screen with
        // bufferEnabled, or mViewState 3001 with seekEnabled; e.g. scene 1, not full screen, state
        // 3001 and seekEnabled true gives true.
        return !(mScene != 1
                || mViewConfig != null
                        && (!isFullScreen()
                                || !mViewConfig.bufferEnabled)
                        && (mViewState != 3001
                                || !mViewConfig.seekEnabled));
    }

    @Override
    public void switchPlayingMode(int mode) {
        super.switchPlayingMode(mode);
        if (mVideoLayerManager != null) {
            // The TV layer is refreshed for the new mode after the parent has switched.
            mVideoLayerManager.updateTvLayer(getItem(), mode);
        }
    }

    @Override
    public void timeLine(String everyProgressTimeStr, String duration) {
        super.timeLine(everyProgressTimeStr, duration);

        VideoProgressCallback execute = getWidgetProxy(VideoProgressCallback.class);
        if (execute != null) {
            // Forwards the same time strings the parent received to a registered
            // VideoProgressCallback proxy.
            execute.timeLine(everyProgressTimeStr, duration);
        }
    }

    @Override
    public void updateFirstItem(Item item, String chlid) {
        super.updateFirstItem(item, chlid);
        if (mVideoLayerManager != null) {
            // Passes the item and channel id on after the parent has handled them.
            mVideoLayerManager.setCurrentItem(item, chlid);
        }
    }

    /**
     * Read once in initView; returning false keeps mVideoLayerManager null for this controller's
     * lifetime.
     */
    public boolean canShowVideoLayer() {
        return true;
    }

    @Override
    public void clearReference() {
        // Hands this controller back to the view pool instead of calling the parent's
        // clearReference.
        ViewPoolUtils.recycle(this);
    }
}
