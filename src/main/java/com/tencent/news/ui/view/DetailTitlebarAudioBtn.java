/*
 * Renders a title-bar audio button for a news detail page that starts, resumes or stops
 * text-to-speech playback of the shown article. The constructor stores the item, detail and
 * animation settings, builds an AudioDetailHelper and calls init. init inflates the layout, wires
 * the play button to isCurrentVoicePlaying and subscribes to PlayTTSFragmentEvent. Events and taps
 * end in the helper's onDetailClick or in direct PlayListManager calls. showPlayGuideTip posts a
 * one-time tip whose placement needs setRootViewId and setTitleBarId called first, and detaching
 * drops both subscriptions.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.tencent.news.audio.AudioDetailHelper;
import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audio.tingting.pojo.TingTingChannel;
import com.tencent.news.audio.tingting.pojo.TingTingChannelScene;
import com.tencent.news.audio.tingting.utils.TingTingChannelManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.TextSizeGuideHelper;
import com.tencent.news.ui.read24hours.TingTingPlayBtn;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;

public class DetailTitlebarAudioBtn extends FrameLayout {
    private static final String KEY_GUIDE_TIP_SHOWN = "detail_tingting_entry_guide_tip_shown";

    /**
     * Id of the ViewGroup looked up from the window's root view to host the guide tip; it stays 0
     * until setRootViewId is called, and no tip is added if the lookup returns null.
     */
    @IdRes
    private int mRootViewId;
    /**
     * The tip is laid out below the view with this id.
     */
    @IdRes
    private int mTitleBarId;
    /**
     * Width in dp, converted to pixels to place the tip's arrow and right margin.
     */
    private int mLottieWidth;
    private int mLottieHeight;
    private String mLottieUrl;
    /**
     * Cached item id compared with the player's current audio id to decide whether this button
     * shows a playing state.
     */
    private String mNewsID;
    private String mChannelId;
    private Item mItem;
    private SimpleNewsDetail mSimpleNewsDetail;
    private AudioDetailHelper mAudioHelper;
    public View mRoot;
    public ThemeSettingsHelper mThemeSettingsHelper;
    private SubscriptionHelper playTTSFragmentHelper;
    public TingTingPlayBtn mAudioBtn;

    public DetailTitlebarAudioBtn(@NonNull Context context, SimpleNewsDetail simpleNewsDetail, Item item,
                                  String channelId, String url, int width, int height) {
        super(context);
        this.mThemeSettingsHelper = ThemeSettingsHelper.getInstance();
        this.playTTSFragmentHelper = new SubscriptionHelper();
        this.mSimpleNewsDetail = simpleNewsDetail;
        // item must be non-null, since its id is read here.
        this.mNewsID = item.getId();
        this.mItem = item;
        this.mChannelId = channelId;
        this.mLottieUrl = url;
        this.mLottieWidth = width;
        this.mLottieHeight = height;
        this.mAudioHelper = new AudioDetailHelper(this.mItem, this.mSimpleNewsDetail, 2);
        this.init();
    }


    public void setThemeSettingsHelper(ThemeSettingsHelper helper) {
        this.mThemeSettingsHelper = helper;
    }

    public int getLayout() {
        return AudioLayoutIds.detailTitlebarAudioBtnLayout;
    }

    public void init() {
        // Inflated with attachToRoot true, so v is this FrameLayout itself and the id set below is
        // applied to it.
        View v = LayoutInflater.from(this.getContext()).inflate(this.getLayout(), this, true);
        v.setId(ResIds.inflatedViewId);
        this.mAudioBtn = v.findViewById(AudioViewIds.audioPlayBtn);
        // The play button takes its playing state from this callback, which defers to
        // isCurrentVoicePlaying.
        this.mAudioBtn.init(this.mLottieUrl, new TingTingPlayBtn.PlayingStatus() {
            @Override
            public boolean isPlaying() {
                return isCurrentVoicePlaying();
            }
        });
        // This is subscribed from the constructor and again on each attach. onDetachedFromWindow
        // clears it, so a view that is re-attached still reacts to PlayTTSFragmentEvent.
        this.subscribePlayTTSFragment();
    }

    private void subscribePlayTTSFragment() {
        // Dispatch on getFrom: 0 restarts from the event's index, 1 restarts only when another
        // item is current and otherwise resumes a loading one, and 2 acts like a tap on the
        // button. Other values and null events do nothing.
        this.playTTSFragmentHelper.subscribe(PlayTTSFragmentEvent.class, playTtsFragmentEvent -> {
            if (playTtsFragmentEvent != null) {
                switch (playTtsFragmentEvent.getFrom()) {
                    case 0:
                        this.playFromIndex(playTtsFragmentEvent);
                        break;
                    case 1:
                        // A null item id counts as not current, so the event restarts playback
                        // from its index.
                        boolean currentItemIsPlaying = this.mItem.getId() != null && this.mItem.getId().equals(PlayListManager.getInstance().getCurrentId());
                        if (!currentItemIsPlaying) {
                            this.playFromIndex(playTtsFragmentEvent);
                        } else if (PlayListManager.getInstance().isAudioLoading()) {
                            PlayListManager.getInstance().playCurrent();
                        }
                        break;
                    case 2:
                        this.onAudioBtnClick();
                }
            }

        });
    }

    private void playFromIndex(PlayTTSFragmentEvent playTtsFragmentEvent) {
        // Events for other articles are ignored; getArticleId must be non-null because equals is
        // called on it.
        if (this.mItem != null && playTtsFragmentEvent.getArticleId()
                .equals(this.mItem.getId())) {
            int startIndex = playTtsFragmentEvent.getIndex();
            // Negative indexes clamp to 0, e.g. -3 starts from fragment 0. The index is stored on
            // the item the helper was built with, before onDetailClick is called.
            if (startIndex < 0) {
                startIndex = 0;
            }

            this.mItem.setTTSStartIndex(startIndex);
            this.mAudioHelper.onDetailClick(this.mChannelId, this.getContext());
        }
    }

    /**
     * True only when the player's current audio id equals this article's id and the player reports
     * playing, and the play list channel is none of the 724 list, car audio or morning post
     * scenes. An empty audio id returns false first.
     */
    private boolean isCurrentVoicePlaying() {
        AudioPlayerManager audioManager = AudioPlayerManager.getInstance();
        String audioId = audioManager.getCurrentAudioId();
        if (TextUtils.isEmpty(audioId)) {
            return false;
        } else if (TingTingChannelScene.SceneChecks.is724ListChannel(PlayListManager.getInstance()
                .getChannel())) {
            return false;
        } else if (TingTingChannelScene.SceneChecks.isCarAudioChannel(PlayListManager.getInstance()
                .getChannel())) {
            return false;
        } else {
            return TingTingChannelScene.SceneChecks.isMorningPostChannel(PlayListManager.getInstance()
                    .getChannel()) ? false : audioId.equals(this.mNewsID) && audioManager.isPlaying();
        }
    }

    /**
     * Both flag helpers use the sp_config preferences, so the flag survives restarts and each
     * key's tip is added at most once.
     */
    private boolean isAudioGuideTipShown(String key) {
        return AppUtil.getSharedPreferences("sp_config", 0)
                .getBoolean(key, false);
    }

    private void saveAudioGuideTipShown(String key) {
        AppUtil.getSharedPreferences("sp_config", 0)
                .edit()
                .putBoolean(key, true)
                .apply();
    }

    /**
     * Posted to TaskBridge's dispatcher rather than run inline; the key passed equals
     * KEY_GUIDE_TIP_SHOWN.
     */
    public void showPlayGuideTip() {
        TaskBridge.getDispatcher()
                .post(new Runnable() {
                    public void run() {
                        DetailTitlebarAudioBtn.this.showAudioGuideTip("detail_tingting_entry_guide_tip_shown", "听听这篇新闻吧");
                    }
                });
    }

    /**
     * The tip is skipped if its flag is set, if TextSizeGuideHelper says not to show, or if the
     * host view is not found. The flag is saved only after the tip is added, so a skipped attempt
     * can show the tip later.
     */
    private void showAudioGuideTip(String key, String tipInfo) {
        if (!this.isAudioGuideTipShown(key)) {
            if (TextSizeGuideHelper.shouldShowGuideDialog(this.getContext())) {
                ViewGroup rootView = this.getRootView().findViewById(this.mRootViewId);
                if (rootView != null) {
                    CustomTipView.CustomTipViewBuilder builder = (new CustomTipView.CustomTipViewBuilder()).setContext(this.getContext())
                            .setText(tipInfo)
                            .setMaxWidthDp(65)
                            .setIconRes(AttrRes2.tipIcon);
                    CustomTipView tipView = new CustomTipView(builder);
                    // The arrow sits half the button width in from the tip's right edge, e.g. 40
                    // dp gives an offset of dpToPx(40)/2 pixels, over the button's centre.
                    tipView.setArrowPositionFromRight(AdaptStrategy.DensityUtils.dpToPx(this.mLottieWidth) / 2);
                    // -2 is WRAP_CONTENT; rule 11 is ALIGN_PARENT_RIGHT and rule 3 is BELOW the
                    // title bar, so the tip hangs from the right edge under the bar.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    layoutParams.addRule(11);
                    layoutParams.addRule(3, this.mTitleBarId);
                    layoutParams.topMargin = DimenUtils.getDimensionPixelSize(ResourceIds.tipTopMargin);
                    // Align the tip's right edge with the audio button below the title bar
                    layoutParams.rightMargin = ScreenUtils.getUsableWidth() - ViewUtils.getScreenX(this) - AdaptStrategy.DensityUtils.dpToPx(this.mLottieWidth);
                    rootView.addView(tipView, layoutParams);
                    this.saveAudioGuideTipShown(key);
                    // After 3 s the tip fades to fully transparent over 200 ms.
                    tipView.postDelayed(new Runnable() {
                        public void run() {
                            tipView.animate()
                                    .alpha(0.0F)
                                    .setDuration(200L)
                                    .start();
                        }
                    }, 3000L);
                }
            }
        }
    }

    /**
     * When the play list already holds this page's channel in scene 2, a tap stops a loading item,
     * calls playCurrent for a playing one, and starts this article otherwise. With any other
     * channel the play list is cleared first, then the article is started.
     */
    public void onAudioBtnClick() {
        TingTingChannel ttChannel = PlayListManager.getInstance()
                .getChannel();
        // The page channel id is mapped through resolveChlid before it is compared with the play
        // list's channel.
        String chlid = TingTingChannelManager.resolveChlid(this.mChannelId);
        if (ttChannel != null && StringUtil.isEqualNonEmpty(ttChannel.chlid, chlid) && 2 == ttChannel.getScene()) {
            if (PlayListManager.getInstance()
                    .isCurrentIdLoading(this.mItem.getId())) {
                PlayListManager.getInstance()
                        .stopPlayback();
            } else if (PlayListManager.getInstance()
                    .isCurrentIdPlaying(this.mItem.getId())) {
                PlayListManager.getInstance()
                        .playCurrent();
            } else {
                this.mAudioHelper.onDetailClick(this.mChannelId, this.getContext());
            }
        } else {
            PlayListManager.getInstance()
                    .clearPlayback();
            this.mAudioHelper.onDetailClick(this.mChannelId, this.getContext());
        }

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach also reports one exposure of the detail button for this channel.
        this.subscribePlayTTSFragment();
        AudioReportHelper.buttonExposeWithChannel("detailBtn", this.mChannelId, "")
                .report();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both the helper's subscription and the event subscription are dropped;
        // onAttachedToWindow renews only the event one.
        this.mAudioHelper.unsubscribeIfSubscribed();
        this.playTTSFragmentHelper.clearSubscription();
    }


    /**
     * Set before the guide tip is shown; the tip uses it to locate its host RelativeLayout.
     */
    public void setRootViewId(@IdRes int mRootViewId) {
        this.mRootViewId = mRootViewId;
    }

    /**
     * The tip's BELOW rule uses this id, so it must belong to a sibling inside the host
     * RelativeLayout.
     */
    public void setTitleBarId(@IdRes int mTitleBarId) {
        this.mTitleBarId = mTitleBarId;
    }
}
