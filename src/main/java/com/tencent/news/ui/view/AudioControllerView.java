/*
 * Drives an audio playback control panel on an audio article detail page. It shows title, author,
 * cover, seek bar, times and the play, previous, next, speed, summary, playlist, timer and
 * voice-model buttons. `setItem` binds the article, lays out the views and starts or defers
 * playback. From then on the view follows `PlaybackListener` callbacks and RxBus events, and
 * forwards user actions to `PlayListManager`, `AudioPlayerManager` and `AudioListController`. The
 * seek bar always runs on a fixed 0 to `PROGRESS_MAX` scale, not on milliseconds. Subscriptions
 * and player listeners are added in `onAttachedToWindow` and removed again in
 * `onDetachedFromWindow`.
 */
package com.tencent.news.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.tencent.news.audio.AudioDetailCallback;
import com.tencent.news.audio.AudioLayouts;
import com.tencent.news.audio.AudioPlayingHolder;
import com.tencent.news.audio.AudioResIds;
import com.tencent.news.audio.bridge.AudioBridge;
import com.tencent.news.audio.list.AudioListController;
import com.tencent.news.audio.list.AudioLogger;
import com.tencent.news.audio.list.page.AlbumAudioTTChannel;
import com.tencent.news.audio.list.pojo.WxTtsModelList;
import com.tencent.news.audio.list.widget.DetailAudioBelongedAlbumView;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.manager.AudioSpeedSetting;
import com.tencent.news.audio.mediaplay.module.MiniPlayBarEvent;
import com.tencent.news.audio.module.AudioRate;
import com.tencent.news.audio.player.nativeplayer.proxy.task.NativeProxyTask;
import com.tencent.news.audio.player.qtts.PlainTtsMediaPlayer;
import com.tencent.news.audio.player.qtts.WxTtsMediaPlayer;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.audio.tingting.WxTtsModelSelectDialog;
import com.tencent.news.audio.tingting.fetcher.TingTingDataLoader;
import com.tencent.news.audio.tingting.fetcher.TingTingDataRefreshEvent;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audio.tingting.pojo.TingTingChannel;
import com.tencent.news.audio.tingting.utils.AudioPlayUtils;
import com.tencent.news.audio.tingting.utils.TingTingChannelManager;
import com.tencent.news.audio.tingting.utils.TingTingFetcherCache;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.listener.PlaybackListener;
import com.tencent.news.audioplay.manager.PlaybackTimer;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.CommonResIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.TingTingVoice;
import com.tencent.news.module.audio.AudioAdDetailSetter;
import com.tencent.news.module.webdetails.webpage.datamanager.PreloadService;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tad.business.ui.view.AdViewHelper;
import com.tencent.news.tad.business.ui.view.AdViewProvider;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.AudioUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AudioControllerView extends LinearLayout implements View.OnClickListener
        , PlaybackListener<AudioSource<String>>, AdViewProvider.AdViewCallback.AdViewPayload, AudioAdDetailSetter, AudioDetailCallback {
    private static final String TAG = "AudioControllerView";
    /**
     * Appended to the voice-model name in `updateTtsModelName`. The colour span there covers
     * exactly two characters after the name, which is this suffix's length.
     */
    public static final String MODEL_SUFFIX = "切换";
    public static final float ALBUM_COVER_RADIUS = DimenUtils.getDimen(ResourceIds.albumCoverRadius);
    private static final int DIMEN_TITLE_BAR_HEIGHT = DimenUtils.getDimenPixels(ResourceIds.titleBarHeight);

    /**
     * Fixed seek bar scale, so a value of 5000 means halfway through the track whatever its
     * length. Positions are converted to and from milliseconds in `onProgressChanged` and
     * `updateProgress`.
     */
    private static final int PROGRESS_MAX = 10000;
    /**
     * Holds the single-shot subscription from `tryPlayItem` that waits for a playlist refresh. The
     * listener clears it itself after the first matching non-cache event, and detach clears it as
     * well.
     */
    private SubscriptionHelper mDataRefreshReceiver = new SubscriptionHelper();
    private SubscriptionHelper mSpeedEventReceiver = new SubscriptionHelper();
    private SubscriptionHelper mSummaryEventReceiver = new SubscriptionHelper();
    /**
     * Last `MiniPlayBarEvent` code sent by `checkCtlVisibility`, used to publish only on a change.
     * Starting at -1 matches neither 6 nor 7, so the first check always publishes.
     */
    private int mPreSendMiniPlayBarEvent = -1;

    private TextView mTitle;
    private TextView mUserName;
    private ImageView mCoverIv;
    private SeekBar mSeekBar;
    private ImageView mPlayBtn;
    private ImageView mPauseBtn;
    private ProgressBar mPlayLoading;
    private IconFontView mPreBtn;
    private IconFontView mNextBtn;
    private IconFontButton mSpeedBtn;
    private TextView mSummaryBtn;
    private IconFontButton mListBtn;
    private TextView mCurrentTime;
    private TextView mAllTime;
    private RelativeLayout mPlayOperArea;
    private View mHtmlHeader;
    private View mOperationArea;
    private TextView mSwitchModel;
    private Subscription mModelSub;
    private Item mBelongAlbum;

    private Item mItem;
    private ViewGroup mProgressContainer;
    /**
     * Recomputed by `checkSummaryBtnStatus`. While false, `onAudioCtrBtnSummaryClick` returns at
     * once.
     */
    private boolean mCanChangeSummaryMode = true;
    private AdViewProvider.AdViewCallback mAdDetailMgr;

    private String mChannel;
    private GuestInfo mCard;

    private DetailAudioBelongedAlbumView mBelongedAlbumView;
    /**
     * Set when playback reports completion. While true, `setPlayProgress` pins the bar at
     * `PROGRESS_MAX`, and the play button advances to the next item instead of replaying. Starting
     * a seek drag or calling `tryPlayItem` clears it.
     */
    private boolean mIsPlayCompleted = false;
    /**
     * Together with `mRunOnNewsRequested`, delays the first play of album audio until
     * `onDetailNewsItemReceived` has run.
     */
    private boolean mDetailNewsItemReceived = false;
    private Runnable mRunOnNewsRequested;
    private ConstraintLayout mArticleFunContainer;
    private LinearLayout mAudioCountDownLayout;
    private TextView mAudioCountDownTimer;
    private FrameLayout mAdContainer;
    private TextView mGoToArticleBtn;

    /**
     * Mirrors the playback timer on the countdown label. A remaining time of zero or less switches
     * the label back to its fixed default text instead of a formatted time.
     */
    private PlaybackTimer.TimerListener mAudioClockListener = new PlaybackTimer.TimerListener() {

        @Override
        public void onTick(long millisUntilFinished, String time) {
            if (mAudioCountDownTimer != null) {
                ViewUtils.setTextValue(mAudioCountDownTimer, millisUntilFinished <= 0 ? "定时" : time);
            }
        }

        @Override
        public void onFinished() {

        }
    };

    public AudioControllerView(Context context) {
        super(context);
        init();
    }

    public AudioControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced with UNSPECIFIED size 0, so the panel measures to its full
        // content height whatever limit the parent passes. The parent's width spec is kept as
        // given.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    private void init() {
        // Inflates with attachToRoot true, so the layout's children become children of this
        // `LinearLayout`, and every `findViewById` below searches them.
        LayoutInflater.from(getContext()).inflate(AudioLayouts.audioControllerLayout, this, true);
        setId(CommonResIds.audioController);
        mTitle = (TextView) findViewById(AudioResIds.title);

        mUserName = findViewAndBindClick(AudioResIds.userName);
        mCoverIv = (ImageView) findViewById(AudioResIds.coverImage);
        mProgressContainer = (ViewGroup) findViewById(AudioResIds.progressContainer);
        mSeekBar = (SeekBar) findViewById(AudioResIds.seekBar);
        mCurrentTime = (TextView) findViewById(AudioResIds.currentTime);
        mAllTime = (TextView) findViewById(AudioResIds.allTime);
        mOperationArea = findViewById(ResIds.operationArea);
        mPlayOperArea = (RelativeLayout) findViewById(AudioResIds.playOperArea);
        mPlayBtn = findViewAndBindClick(AudioResIds.playBtn);
        mPauseBtn = findViewAndBindClick(AudioResIds.pauseBtn);
        mPlayLoading = (ProgressBar) findViewById(AudioResIds.playLoading);
        mPreBtn = findViewAndBindClick(AudioResIds.preBtn);
        mNextBtn = findViewAndBindClick(AudioResIds.nextBtn);
        mSpeedBtn = findViewAndBindClick(AudioResIds.speedBtn);
        mSummaryBtn = findViewAndBindClick(AudioResIds.summaryBtn);
        mListBtn = findViewAndBindClick(AudioResIds.listBtn);
        mHtmlHeader = findViewById(AudioResIds.htmlHeader);
        mBelongedAlbumView = (DetailAudioBelongedAlbumView)findViewById(AudioResIds.belongedAlbumView);
        mGoToArticleBtn = findViewById(AudioResIds.goToArticleBtn);
        // These three views are bound with a direct `setOnClickListener` rather than
        // `findViewAndBindClick`, but they all route to the same `onClick` dispatcher.
        mGoToArticleBtn.setOnClickListener(this);
        mArticleFunContainer = findViewById(AudioResIds.articleFunContainer);
        mAudioCountDownLayout = findViewById(AudioResIds.audioCountDownLayout);
        mAudioCountDownLayout.setOnClickListener(this);
        mAudioCountDownTimer = findViewById(AudioResIds.audioCountDownTimer);
        mSwitchModel = findViewById(AudioResIds.switchModel);
        mSwitchModel.setOnClickListener(this);
        // Must be set before any `setProgress` call, so that positions computed against
        // `PROGRESS_MAX` map onto the full bar.
        mSeekBar.setMax(PROGRESS_MAX);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both user drags and programmatic `setProgress` calls arrive here. Only the item
                // that is actually playing gets seeked, so dragging while another item plays
                // changes only the bar.
                if (isPlayingCurrentItem()) {  // 如果当前 seekItem 就在播
                    // Converts bar units to milliseconds of the value from `getTailSkipMillis`.
                    // For example, progress 5000 with 200000 ms gives 5000 * 200000 / 10000 =
                    // 100000 ms.
                    int newPos = (int) (progress * PlayListManager.getInstance().getTailSkipMillis() / PROGRESS_MAX);
                    if (fromUser) { // 用户拖动还是系统更新?
                        // `seekTo` is given whole seconds: 100000 ms divided by 1000 gives 100,
                        // and any fraction of a second is dropped by the int cast.
                        PlayListManager.getInstance().seekTo((int) (newPos / TimeUnit.SECONDS.toMillis(1)));
                    }
                    // The time label is refreshed from the player's own position reading, not from
                    // the computed `newPos`.
                    setPlayTime(PlayListManager.getInstance().getHeadSkipMillis());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Clearing the completed flag here keeps `setPlayProgress` from snapping the thumb
                // back to the end while the user drags.
                mIsPlayCompleted = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                EventCollector.getInstance().onStopTrackingTouchBefore(seekBar);
                // Releasing the thumb restarts playback only when the seeked item is playing and
                // not paused. If another item is playing, the bar is reset to 0, because that seek
                // has no effect on it.
                if (isPlayingCurrentItem()) { // 当前项目正在播放, 则直接跳转
                    if (!PlayListManager.getInstance().isAudioPaused()) {
                        tryPlayItem();
                    }
                } else {
                    setPlayProgress(0);
                }
                AudioReportHelper.controllerClickEvent("detail", "progress").report();
                EventCollector.getInstance().onStopTrackingTouch(seekBar);
            }
        });

        mAdContainer = (FrameLayout) findViewById(AudioResIds.adContainer);
        // Runs after every view is found, because it adjusts margins and padding on
        // `mOperationArea` and the buttons.
        adaptDensity();
    }

    private void adaptDensity() {
        // With an enlarged system font, the operation row and the speed button get the larger
        // spacing, which leaves more room around the scaled text.
        if (AppUtil.getFontScale() > 1f) {
            int padding = DimenUtils.getDimenSize(ResourceIds.largeSpacing);
            ViewUtils.setLeftMargin(mOperationArea, padding);
            ViewUtils.setRightMargin(mOperationArea, padding);
        } else {
            int padding = DimenUtils.getDimenSize(ResourceIds.operationAreaMargin);
            ViewUtils.setLeftMargin(mOperationArea, padding);
            ViewUtils.setRightMargin(mOperationArea, padding);
        }

        ViewScaleKt.scaleMargins(mPreBtn, 1.0f, false);
        ViewScaleKt.scaleToDefault(mPreBtn);

        ViewScaleKt.scaleMargins(mNextBtn, 1.0f, false);
        ViewScaleKt.scaleToDefault(mNextBtn);

        ViewScaleKt.scaleToCompact(mSpeedBtn);
        if (AppUtil.getFontScale() > 1f) {
            ViewUtils.setPaddingAll(mSpeedBtn, DimenUtils.getDimenSize(ResourceIds.largeSpacing));
        } else {
            ViewUtils.setPaddingAll(mSpeedBtn, DimenUtils.getDimenSize(ResourceIds.smallSpacing));
        }


        ViewScaleKt.scaleMargins(mListBtn, 1.0f, false);
        ViewScaleKt.scaleToDefault(mListBtn);
    }

    /**
     * 音频模式变化，隐藏进度相关信息
     */
    private void checkAudioInfo() {
        // 显示进度
        TingTingVoice ttree = mItem.getPlayingRadioInfo_2();
        // The progress row is shown only for an audio type other than 2 whose playing voice exists
        // and has non-TTS URLs allowed. Otherwise the row is hidden, and the play area takes a
        // different top margin to close the gap.
        if (mItem.getAudioType() != 2 && ttree != null && !ttree.disableNonTtsUrl) {
            ViewUtils.setVisibilityValue(mProgressContainer, VISIBLE);
            ViewUtils.setTopMarginFromDimen(mPlayOperArea, ResourceIds.progressAreaTopMargin);
        } else {
            ViewUtils.setVisibilityValue(mProgressContainer, GONE);
            ViewUtils.setTopMarginFromDimen(mPlayOperArea, ResourceIds.playAreaTopMargin);
        }

        String userName = getUserName(mItem, mCard);

        if (null != ttree) {
            // `voice_timelen` is in seconds, while `setTotalTime` expects milliseconds. For
            // example, 95 becomes 95000. With no voice, 0 hides the total-time label.
            setTotalTime(ttree.voice_timelen * 1000L);
        } else {
            setTotalTime(0);
        }
        ViewUtils.setTextValue(mUserName, userName);

        // The arrow icon and padding only appear when the name is clickable. That is the same
        // condition `onAudioDetailUserNameClick` checks before opening the guest page.
        if (ItemStaticMethod.isNormalAudioArticle(mItem) && mCard != null) {
            SkinHelper.setTextRightDrawable(mUserName, ResIdsPrimary.userNameRightIcon);
            SkinHelper.setTextPaddingPair(mUserName, new Pair<>(DimenUtils.getDimenPixels(ResourceIds.largeSpacing),
                            DimenUtils.getDimenPixels(ResourceIds.smallSpacing)),
                    ResourceIds.userNameIconSize);
        } else {
            SkinHelper.setTextRightDrawable(mUserName, 0);
        }

        // 获取封面
        String coverUrl;
        // Ordinary audio articles use their own cover, and other kinds use the belonging album's
        // cover. `mBelongAlbum` is only filled by `onDetailUpdated`, so before that the album
        // cover URL comes from a null item.
        if (ItemStaticMethod.isNormalAudioArticle(mItem)) {
            coverUrl = ListItemUtils.getCoverImageUrl(mItem);
        } else {
            coverUrl = ListItemUtils.getCoverImageUrl(mBelongAlbum);
        }
        // The placeholder is set before the image load, so a cover from the previous binding is
        // not shown while the new one loads.
        mCoverIv.setImageResource(AttrRes2.coverPlaceholder);
        if (TextUtils.isEmpty(coverUrl)) {
            mCoverIv.setVisibility(GONE);
        } else {
            mCoverIv.setVisibility(VISIBLE);
            // The result returned directly by `loadImage` is applied at once, and `onResponse`
            // applies the result again when a load finishes. `setCoverImage` ignores a result
            // without a usable bitmap, so an immediate miss leaves the placeholder in place.
            setCoverImage(ImageLoader.getInstance().loadImage(coverUrl, coverUrl,
                    ImageType.LARGE_IMAGE, new ImageLoadCallback() {

                        @Override
                        public void onReceiving(ImageLoader.ImageResult result, int progress, int total) {

                        }

                        @Override
                        public void onResponse(ImageLoader.ImageResult result) {
                            setCoverImage(result);
                        }

                        @Override
                        public void onError(ImageLoader.ImageResult result) {

                        }
                    }, (BaseActivity) getContext()));
        }
        //音频模型切换
        updateTtsModel();
    }

    private void setCoverImage(ImageLoader.ImageResult result) {
        // Null, missing and recycled bitmaps are skipped, because wrapping a recycled bitmap in a
        // drawable would fail when it is drawn.
        if (result != null && result.getBitmap() != null && !result.getBitmap().isRecycled()) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), result.getBitmap());
            // 普通音频文章用直角封面，专辑封面带圆角
            if (ItemStaticMethod.isNormalAudioArticle(mItem)) {
                drawable.setCornerRadius(0.0F);
            } else {
                drawable.setCornerRadius(ALBUM_COVER_RADIUS);
            }
            mCoverIv.setImageDrawable(drawable);
        }
    }

    private String getUserName(Item item, GuestInfo guestInfo) {
        String name = null;
        // The precedence is: a non-empty card nickname, then the item's source, then an override
        // for Xmly audio, then a remote-config default if the name is still empty.
        if (guestInfo != null && !TextUtils.isEmpty(guestInfo.getNick())) {
            name = guestInfo.getNick();
        } else if (null != item) {
            name = item.getSource();
        }

        if (ItemStaticMethod.isXmlyAudio(item)) {
            name = "喜马拉雅APP";
        }

        // 各种原因导致还是取不到作者信息时的默认值
        if (StringUtil.isEmpty(name)) {
            name = RemoteValueConfig.getRemoteString("audio_user_name_default", "示例资讯播报");
        }
        return name;
    }

    private String getUserIcon(GuestInfo card) {
        if (card == null) {
            return "";
        } else {
            return card.icon;
        }
    }

    private void updateTtsModel() {
        String ttsModelId = WxTtsModelList.getWxTtsModelId(getContext());
        // The switch label is made visible when either the bridge is enabled with a
        // `PlainTtsMediaPlayer`, or Wx TTS is ready with a stored model id and a
        // `WxTtsMediaPlayer`. Nothing in this method hides it again.
        boolean isBridgeAudioPlayer = AudioBridge.getInstance().isEnabled()
                && AudioPlayerManager.getInstance().getPlayer() instanceof PlainTtsMediaPlayer;
        boolean isWxAudioPlayer = AudioUtils.checkWxTtsReady(false)
                && !StringUtil.isEmpty(ttsModelId)
                && AudioPlayerManager.getInstance().getPlayer() instanceof WxTtsMediaPlayer;
        if (isBridgeAudioPlayer || isWxAudioPlayer) {
            ViewUtils.setVisibleOrGone(mSwitchModel, true);
            String modelName = WxTtsModelList.getModelNameBy(ttsModelId);
            updateTtsModelName(mSwitchModel, modelName);
        }
    }

    private void updateTtsModelName(TextView textView, String modelName) {
        String modelSwitchStr = modelName + MODEL_SUFFIX;
        //set Theme primary color
        int primaryColor = SkinHelper.getThemeColorInt(AttrRes2.modelSwitchColor);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(primaryColor);
        SpannableString styledText = new SpannableString(modelSwitchStr);
        // The span runs from the end of the name over the two suffix characters. For a
        // three-character name the span is [3, 5), so only the suffix gets the theme colour.
        styledText.setSpan(colorSpan, modelName.length(), modelName.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //set default text color
        int defaultColor = SkinHelper.getColorFromId(AttrRes2.modelSwitchColor);
        ForegroundColorSpan dayColorSpan = new ForegroundColorSpan(defaultColor);
        // A second copy carries the default colour. SkinHelper receives both the themed and the
        // default spannable.
        SpannableString spannableStr = new SpannableString(modelSwitchStr);
        spannableStr.setSpan(dayColorSpan, modelName.length(), modelName.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Two spannables are passed, one coloured from the theme attribute and one from the
        // default colour, so `SkinHelper` can choose between them when the skin changes.
        SkinHelper.setTextSpannable(textView, styledText, spannableStr);
    }

    @SuppressLint("SetTextI18n")
    private void checkSpeedBtnStatus() {
        // Below API 23 (M) the speed button is hidden and the method returns early, so the icon
        // and the speed text are never filled in.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mSpeedBtn.setVisibility(View.GONE);
            ViewUtils.setVisibilityValue(mSpeedBtn, View.GONE);
            return;
        }
        ViewUtils.setVisibilityValue(mSpeedBtn, View.VISIBLE);
        mSpeedBtn.getIconFont().setText(ViewUtils.getStringRes(ResourceIdTable.speedIcon));
        // Shows the current value from `AudioSpeedSetting`. This method is called again after each
        // speed click and after each `AudioRate` event.
        mSpeedBtn.getIconFontExtraText().setText(String.valueOf(AudioSpeedSetting.getSpeed()));
        mSpeedBtn.getDescText().setText("倍速");
    }

    private void checkPreNextEnable() {
        // 获取到对应上一项或者下一项置灰
        SkinHelper.setTextColorRes(mPreBtn, PlayListManager.getInstance()
                .isCurrentItemInList() ? AttrRes2.enabledTextColor : AttrRes2.disabledTextColor);
        // Only the text colour changes. Previous greys out when the current item is not in the
        // list, and next greys out when there is no current item. The buttons stay clickable, and
        // a failed move is handled in the click path.
        SkinHelper.setTextColorRes(mNextBtn, PlayListManager.getInstance()
                .hasCurrentItem() ? AttrRes2.enabledTextColor : AttrRes2.disabledTextColor);
    }

    private void checkSummaryBtnStatus() {
        int audioType = mItem.getAudioType();
        // Audio type 2 can never switch. Any other type can switch only when both a full-text and
        // a summary voice exist.
        if (2 == audioType) {
            mCanChangeSummaryMode = false;
        } else {
            boolean hasFullTextVoice = mItem.hasFullRadioInfo();
            boolean hasSummaryVoice = mItem.hasSummaryRadioInfo();
            mCanChangeSummaryMode = hasFullTextVoice && hasSummaryVoice;
        }

        if (mCanChangeSummaryMode) {
            SkinHelper.setTextColorRes(mSummaryBtn, AttrRes2.enabledTextColor);

            int type = mItem.getAudioType();
            // Type 0 is treated as the summary voice, so the label offers the other mode.
            // `onAudioCtrBtnSummaryClick` uses the same test.
            boolean isSummaryType = type == 0;
            ViewUtils.setTextOrGone(mSummaryBtn, isSummaryType ? "点击播全文" : "点击播摘要");
        } else {
            ViewUtils.setVisibilityValue(mSummaryBtn, View.GONE);
        }
    }

    private void checkPlayBtnStatus() {
        // The play button is hidden and the pause button shown only when the manager reports
        // paused and this view's item is the current one. Every other case shows the play button.
        if (PlayListManager.getInstance().isAudioPaused() && isPlayingCurrentItem()) {
            ViewUtils.setVisibilityValue(mPlayBtn, View.INVISIBLE);
            ViewUtils.setVisibilityValue(mPauseBtn, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(mPlayBtn, View.VISIBLE);
            ViewUtils.setVisibilityValue(mPauseBtn, View.INVISIBLE);
        }
    }

    private <T extends View> T findViewAndBindClick(@IdRes int viewId) {
        // Unchecked cast: the declared type of the receiving field decides `T`, so a wrong layout
        // id only fails with a `ClassCastException` at the assignment.
        T view = (T) findViewById(viewId);
        ViewUtils.setClickListenerSafe(view, this);
        return view;
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // Rapid clicks are dropped as a whole, but the `EventCollector` before and after hooks
        // still run for every click.
        if (!ClickThrottleUtils.isRapidClick()) {
            int id = view.getId();
            if (id == AudioResIds.userName) {
                onAudioDetailUserNameClick();
            } else if (id == AudioResIds.playBtn) {
                onAudioCtrBtnPlayClick();
            } else if (id == AudioResIds.pauseBtn) {
                // Stops playback and at once re-evaluates the play and pause buttons from the
                // manager's new state.
                PlayListManager.getInstance().stopPlayback();
                checkPlayBtnStatus();
                AudioReportHelper.controllerClickEvent("detail", "pause").report();
            } else if (id == AudioResIds.preBtn) {
                onAudioCtrBtnPreClick();
            } else if (id == AudioResIds.nextBtn) {
                onAudioCtrBtnNextClick();
            } else if (id == AudioResIds.speedBtn) {
                AudioSpeedSetting.nextSpeed();
                checkSpeedBtnStatus();
                AudioReportHelper.controllerClickEvent("detail", "speed").report();
            } else if (id == AudioResIds.summaryBtn) {
                onAudioCtrBtnSummaryClick();
            } else if (id == AudioResIds.listBtn) {
                AudioListController.getInstance().showPlayListDialog(getChannel(), getContext());
                AudioReportHelper.controllerClickEvent("detail", "playlist").report();
            } else if (id == AudioResIds.goToArticleBtn) {
                // Works on a clone, so setting the article type to "0" for the route does not
                // change `mItem`, which this view keeps using.
                Item news = mItem.clone();
                news.setArticletype("0");
                RouterFacade.requestForItemChannel(getContext(), news, mChannel).start();
            } else if (id == AudioResIds.switchModel) {
                new WxTtsModelSelectDialog().show(getContext());
                // Subscribes after the dialog is shown, so the label updates from the
                // `ModelChangeEvent` the dialog publishes when a model is chosen.
                subscribeModelUpdate();
            } else if (id == AudioResIds.audioCountDownLayout) {
                // dialog
                AudioListController.getInstance().showClockDialog(
                        mChannel, mItem, getContext());
                AudioReportHelper.controllerClickEvent("detail", "clock").report();
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onAudioCtrBtnSummaryClick() {
        // 切换全文/摘要
        if (!mCanChangeSummaryMode) {
            return;
        }
        int audioType = mItem.getAudioType();
        boolean isSummaryType = 0 == audioType;

        // The stop reason is recorded before the replay below starts, so stopping the current
        // voice is attributed to the mode switch.
        AudioPlayerManager.getInstance().recordStopReason("switch");
        // 记录播放状态
        AudioListController.getInstance().notifyPlayStateChanged(!isSummaryType);

        // Seeking to 0 before `playById` makes the new voice start from the beginning, not from
        // the old mode's position.
        PlayListManager.getInstance().seekTo(0);
        PlayListManager.getInstance().playById(mItem.getId());
        // Re-runs `checkAudioInfo` after the switch, because progress visibility, total time and
        // cover depend on the voice that now plays.
        checkAudioInfo();

        AudioReportHelper.controllerClickEvent("detail", "switchfs").report();
    }

    private void onAudioCtrBtnNextClick() {
        if (!PlayListManager.getInstance().playNext()) {
            onFindNextFailed();
        }
        // 记录按钮点击日志
        AudioReportHelper.controllerClickEvent("detail", "next").report();
    }

    private void onAudioCtrBtnPlayClick() {
        // After a track has finished, play first tries to advance. Only when there is no next item
        // does it replay this item and publish `MiniPlayBarEvent(1)`, with `setInitShow(false)`.
        if (mIsPlayCompleted == true) {
            if (PlayListManager.getInstance().playNext()) {
                mIsPlayCompleted = false;
            } else {
                tryPlayItem();
                RxBus.getDefault().publish(new MiniPlayBarEvent(1).setInitShow(false));
            }
        } else {
            tryPlayItem();
            RxBus.getDefault().publish(new MiniPlayBarEvent(1).setInitShow(false));
        }
        // Buttons are re-evaluated in each branch, whatever the playback call did.
        checkPlayBtnStatus();
        AudioReportHelper.controllerClickEvent("detail", "play").report();
    }

    private void onFindNextFailed() {
        TingTingDataLoader fetcher = getTTDataFetcher();
        if (fetcher != null) {
            // Only the log message depends on the fetcher state. `checkLoadMore` runs only when
            // the cache is ready but not loaded. The toast and the recolour below run in every
            // case, including a null fetcher.
            if (fetcher.isCacheLoaded()) {
                uploadLog("点击下一篇：正在拉取数据中。。。");
            } else if (fetcher.isCacheReady()) {
                uploadLog("点击下一篇：开始拉取下一刷数据。。。");
                PlayListManager.getInstance().checkLoadMore();
            } else {
                uploadLog("点击下一篇：没有更多数据了");
            }
        }
        ToastHelper2.getInstance().showIfEnabled("频道听完了，听听其他频道吧");
        checkPreNextEnable();
    }

    private void onAudioCtrBtnPreClick() {
        if (!PlayListManager.getInstance().playPrevious()) {
            onFindPreFailed();
        }

        // 记录按钮点击日志
        AudioReportHelper.controllerClickEvent("detail", "pre").report();
    }

    private void onFindPreFailed() {
        ToastHelper2.getInstance().showDefault("没有上一条");
    }

    private void onAudioDetailUserNameClick() {
        // The guest space opens only for ordinary audio articles that have a card.
        // `Services.callMayNull` skips the call when no `UserMediaHelper` is registered.
        if (ItemStaticMethod.isNormalAudioArticle(mItem) && mCard != null) {
            final AudioControllerView tmpMe = this;
            Services.callMayNull(UserMediaHelper.class, userMediaHelper ->
                    userMediaHelper.openGuestSpaceAlt(tmpMe.getContext(), tmpMe.mCard, tmpMe.mChannel, "", null)
            );
        }
    }

    private String getChannel() {
        // Fallback order: the channel passed to `setItem`, then the item's context channel, then
        // the current top channel.
        if (!StringUtil.isEmpty(mChannel)) {
            return mChannel;
        } else if (null != mItem && !StringUtil.isEmpty(mItem.getContextInfo().getChannel())) {
            return mItem.getContextInfo().getChannel();
        } else {
            return ChannelNavigator.getTopChannel();
        }
    }

    private TingTingDataLoader getTTDataFetcher() {
        // When the hosting context is an `AudioPlayingHolder` with an album channel, that
        // channel's fetcher is used. Otherwise the fetcher is looked up by the id from
        // `getTTChannelId`, so both methods resolve through the same source.
        if (getContext() instanceof AudioPlayingHolder) {
            AlbumAudioTTChannel ttChannel = ((AudioPlayingHolder) getContext()).getBelongAlbumTTChannel();
            if (ttChannel != null) {
                return TingTingFetcherCache.getFetcher(ttChannel);
            }
        }
        return TingTingFetcherCache.getFetcherById(getTTChannelId());
    }

    private String getTTChannelId() {
        if (getContext() instanceof AudioPlayingHolder) {
            TingTingChannel channel = ((AudioPlayingHolder) getContext()).getBelongAlbumTTChannel();
            if (channel != null) {
                return channel.chlid;
            }
        }
        return TingTingChannelManager.resolveChlid(getChannel());
    }

    /**
     * Entry point for binding. The order matters: fields first, then the info and button checks
     * that read `mItem`, then preloading, then the play decision, then the UI sync.
     */
    public void setItem(String channel, final Item item) {
        mChannel = channel;
        this.mItem = item;
        ViewUtils.setTextValue(mTitle, item.getTitle());
        List<Item> list = new ArrayList<>();
        list.add(item);
        /**
         * 检查音频类型
         */
        checkAudioInfo();

        /**
         * 检查速度
         */
        checkSpeedBtnStatus();

        //刷新全文/摘要按钮显示状态
        checkSummaryBtnStatus();

        mListBtn.getIconFont().setText(AppUtil.getResString(ResourceIdTable.playListIcon));
        mListBtn.getDescText().setText("播单");

        ViewUtils.setVisibilityValue(mHtmlHeader, View.GONE);
        mBelongedAlbumView.setBottomDividerVisibility(GONE);

        ViewUtils.setVisibleOrGone(mArticleFunContainer, ItemStaticMethod.isNormalAudioArticle(mItem));

        // Preloading targets the manager's current item, which may differ from the item being
        // bound.
        Item currentItem = PlayListManager.getInstance().getCurrentItem();
        if (currentItem != null) {
            NativeProxyTask.dispatchTask(currentItem);
            Services.call(PreloadService.class).enqueuePreload(currentItem, getChannel(), currentItem.getContextInfo().getRealArticlePos());
        }

        {
            boolean play = true;

            if (getContext() instanceof AudioPlayingHolder) {
                // A saved flag of null or true means play. The flag is reset to null afterwards,
                // so it affects only this one binding.
                Boolean savedIsPlaying = ((AudioPlayingHolder) getContext()).isPlayingSaved();
                play = savedIsPlaying == null || savedIsPlaying;
                ((AudioPlayingHolder) getContext()).setPlayingSaved(null);
            }

            if (play) {
                // Album audio waits for `onDetailNewsItemReceived` unless that has already
                // happened. Every other kind plays at once.
                if (mDetailNewsItemReceived || !ItemStaticMethod.isAlbumAudioArticle(mItem)) {
                    tryPlayItem();
                } else {
                    mRunOnNewsRequested = () -> tryPlayItem();
                }
            }
        }
        // Runs after the play request, so the buttons and bar reflect any state change that
        // request caused.
        updateControllerUi();
        AudioReportHelper.createEvent("boss_audio_controller_expose")
                .put2("controllerType", "detail").report();
        //上报广告控制条曝光事件
        AudioReportHelper.buttonExposeEvent("homepageAd")
                .withMap(AudioReportHelper.buildAudioReportData(mItem, getChannel())).report();
    }

    private void tryPlayItem() {
        if (mItem == null) {
            return;
        }
        mIsPlayCompleted = false;
        List<Item> items = PlayListManager.getInstance().getItems();
        boolean find = false;
        // Membership is tested with `Item.equals` against the manager's current list. A match
        // plays by id directly, and no match falls through to reloading the channel.
        if (!CollectionUtils.isEmpty(items)) {
            for (Item item : items) {
                if (mItem.equals(item)) {
                    find = true;
                    break;
                }
            }
        }
        if (find) {
            PlayListManager.getInstance().startPlay(ItemStaticMethod.safeGetId(mItem));
        } else {
            // Captured once, so refresh events from other channels can be told apart and ignored.
            final String tmpChannelId = getTTChannelId();
            TingTingDataLoader fetcher = getTTDataFetcher();
            if (fetcher == null) {
                return;
            }

            Action1 refreshAction = new Action1() {
                public void onRefreshEvent(TingTingDataRefreshEvent event) {
                    if (event == null) {
                        return;
                    }
                    TingTingChannel channel = event.channel;
                    String eventChlid = channel != null ? channel.chlid : "";
                    // An empty captured id makes every event return here, so the receiver remains
                    // until detach clears it.
                    if (TextUtils.isEmpty(tmpChannelId) || !tmpChannelId.equals(eventChlid)) {
                        return;
                    }
                    // Cache-sourced events are skipped. Only a network result ends the wait and
                    // replaces the playlist.
                    if (event.fromCache) {
                        return;
                    }
                    // Clearing before handling makes this a one-shot receiver for the first
                    // matching network refresh.
                    mDataRefreshReceiver.clearSubscription();
                    if (event.success) {
                        List<Item> itemList = null;
                        TingTingDataLoader loader = getTTDataFetcher();
                        if (loader != null) {
                            itemList = loader.getFilteredItems();
                        }
                        if (CollectionUtils.isEmpty(itemList)) {
                            ToastHelper2.getInstance().showDefault(AppUtil.getResString(ResourceIdBlockB.audioPlayErrorTip));
                            AudioLogger.getInstance().info("音频底层页", "提示音频播放错误，因为接入层下发了空的列表");
                        } else {
                            // The filtered list becomes the playlist with the bound item's id as
                            // the start, then the controls are synced to it.
                            AudioPlayUtils.setPlayList(itemList, ItemStaticMethod.safeGetId(mItem), loader.getChannel());
                            updateControllerUi();
                        }
                    } else {
                        ToastHelper2.getInstance().showDefault(AppUtil.getResString(ResourceIdBlockB.audioPlayErrorTip));
                    }
                }

                @Override
                public void call(Object o) {
                    onRefreshEvent((TingTingDataRefreshEvent) o);
                }
            };
            // The receiver is subscribed before `resetWithItem` starts the load, so a refresh
            // event published by that load can reach it.
            mDataRefreshReceiver.subscribe(TingTingDataRefreshEvent.class, refreshAction);
            fetcher.resetWithItem(getChannel(), ItemHelper.Helper.createDetailAudioArticle(mItem));
        }
    }

    private boolean isPlayingCurrentItem() {
        // 检查当前 seekItem 是否就是正在播的
        return StringUtil.isEqualNonEmpty(PlayListManager.getInstance().getCurrentId(), ItemStaticMethod.safeGetId(mItem));
    }

    public void setTotalTime(long totalTime) {
        if (totalTime > 0) {
            // Non-positive totals hide the label but keep the space it occupies (INVISIBLE), so
            // the row layout does not shift.
            mAllTime.setText(StringUtil.formatDuration(totalTime));
            mAllTime.setVisibility(View.VISIBLE);
        } else {
            mAllTime.setVisibility(View.INVISIBLE);
        }
    }

    public void setPlayTime(long time) {
        // Non-positive times reset the text to zero but leave visibility unchanged.
        if (time > 0) {
            mCurrentTime.setText(StringUtil.formatDuration(time));
            mCurrentTime.setVisibility(View.VISIBLE);
        } else {
            mCurrentTime.setText("00:00");
        }
    }


    public void setPlayProgress(int position) {
        // While completed, every update, including the 0 set at the end of a seek, shows the bar
        // full.
        if (mIsPlayCompleted) {
            mSeekBar.setProgress(PROGRESS_MAX);
        } else {
            mSeekBar.setProgress(position);
        }
    }

    public void showPlay() {
        mPauseBtn.setVisibility(View.INVISIBLE);
        mPlayBtn.setVisibility(View.VISIBLE);
        mPlayLoading.setVisibility(View.INVISIBLE);
    }

    public void showPause() {
        mPlayBtn.setVisibility(View.INVISIBLE);
        mPauseBtn.setVisibility(View.VISIBLE);
        mPlayLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * Loading动画
     */
    public void showPlayerLoading() {
        // Loading shows the spinner together with the pause button rather than the play button.
        mPauseBtn.setVisibility(View.VISIBLE);
        mPlayBtn.setVisibility(View.INVISIBLE);
        mPlayLoading.setVisibility(View.VISIBLE);
    }

    public void updateControllerUi() {
        // Progress and elapsed time come from `TingTingFetcherCache` for this item, so a
        // non-playing item still shows its saved position.
        setPlayProgress(TingTingFetcherCache.getItemProgressPercent(mItem));
        setPlayTime(TingTingFetcherCache.getItemProgressMs(mItem));
        if (isPlayingCurrentItem()) {
            boolean paused = PlayListManager.getInstance().isAudioPaused();
            int playState = PlayListManager.getInstance().getPlayStatus();
            if (paused) {
                showPause();
            } else if (1 == playState) {
                showPlayerLoading();
            } else {
                showPlay();
            }
        } else {
            showPlay();
        }
        // `checkPlayBtnStatus` runs after the branch above and sets the play and pause buttons
        // again. Only the spinner visibility from that branch remains.
        checkPlayBtnStatus();
        // 获取到对应上一项或者下一项置灰
        checkPreNextEnable();
    }

    public void updateProgress() {
        if (null == mSeekBar) {
            return;
        }
        if (isPlayingCurrentItem()) {
            // 检查当前 seekItem 是否就是正在播的
            long position = PlayListManager.getInstance().getHeadSkipMillis();
            long duration = PlayListManager.getInstance().getTailSkipMillis();
            // Progress is only updated for a positive duration below the fixed upper bound. Other
            // durations leave the bar where it is.
            if (0 < duration && duration < 627080716L) {
                // `PROGRESS_MAX * position` is multiplied before dividing, so the result does not
                // truncate to zero. For example, 30000 ms of 120000 ms gives 10000 * 30000 /
                // 120000 = 2500.
                setPlayProgress((int) (PROGRESS_MAX * position / duration));
            }
        } else {
            // When another item is playing, the controls are resynced from cached data instead of
            // the live position.
            updateControllerUi();
        }
    }

    private void onPlayPrepared() {
        setTotalTime(PlayListManager.getInstance().getTailSkipMillis());
    }

    private void onPlayError() {

    }

    /**
     * 播放完成
     */
    private void onPlayCompleted() {
        mIsPlayCompleted = true;
        updateControllerUi();
    }

    private void onPlayStateChange() {
        updateControllerUi();
    }

    public void checkCtlVisibility() {
        // Compares the combined title bar and status bar height with the bottom of the play area
        // on screen. With bars of 132 and 60 px, an area at y 50 that is 120 px tall ends at 170,
        // which is at or above 192, so event 7 is sent. Otherwise event 6 is sent.
        if ((DIMEN_TITLE_BAR_HEIGHT + ScreenUtils.getStatusBarHeight(getContext()))
                >= (getCtlArea()[1] + mPlayOperArea.getHeight())) {
            if (mPreSendMiniPlayBarEvent != 7) {
                mPreSendMiniPlayBarEvent = 7;
                RxBus.getDefault().publish(new MiniPlayBarEvent(7));
            }
        } else {
            if (mPreSendMiniPlayBarEvent != 6) {
                mPreSendMiniPlayBarEvent = 6;
                RxBus.getDefault().publish(new MiniPlayBarEvent(6));
            }
        }
    }

    @NonNull
    private int[] getCtlArea() {
        int[] ctlArea = new int[]{0, 0};
        if (mPlayOperArea == null) {
            return ctlArea;
        }
        // Fills the array with the on-screen x and y of the play area. A view that is not laid out
        // yet reports {0, 0}, the same as the null case.
        mPlayOperArea.getLocationOnScreen(ctlArea);
        return ctlArea;
    }

    private void subscribeModelUpdate() {
        // Any earlier subscription is dropped first, so repeated clicks on the switch label never
        // stack listeners.
        unsubscribeModelUpdate();
        mModelSub = RxBus.getDefault().toObservable(WxTtsModelSelectDialog.ModelChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WxTtsModelSelectDialog.ModelChangeEvent>() {
                    @Override
                    public void call(WxTtsModelSelectDialog.ModelChangeEvent event) {
                        String modelId = WxTtsModelList.getWxTtsModelId(getContext());
                        String modelName = WxTtsModelList.getModelNameBy(modelId);
                        updateTtsModelName(mSwitchModel, modelName);
                        // The subscription ends after the first model change, so the next time the
                        // dialog opens it subscribes again.
                        unsubscribeModelUpdate();
                    }
                });
    }

    private void unsubscribeModelUpdate() {
        if (mModelSub != null) {
            mModelSub.unsubscribe();
        }
    }

    public DetailAudioBelongedAlbumView getAudioBelongedAlbumView() {
        return mBelongedAlbumView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Speed changes made elsewhere also refresh the speed button while the view is attached.
        mSpeedEventReceiver.subscribe(AudioRate.class, new Action1() {

            @Override
            public void call(Object o) {
                onRateChanged((AudioRate) o);
            }

            public void onRateChanged(AudioRate audioRate) {
                checkSpeedBtnStatus();
            }
        });
        mSummaryEventReceiver.subscribe(AudioListController.AudioStateEvent.class, new Action1() {

            @Override
            public void call(Object o) {
                onStateChanged((AudioListController.AudioStateEvent) o);
            }

            public void onStateChanged(AudioListController.AudioStateEvent event) {
                checkSummaryBtnStatus();
            }
        });
        // Registers this view for playback status and progress callbacks, plus the timer listener.
        // The detach method removes both.
        AudioPlayerManager.getInstance().addListener(this);
        AudioPlayerManager.getInstance().addPlayerCallback(mAudioClockListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // Everything registered on attach, plus the refresh and model subscriptions, is released
        // here, so a detached view no longer receives player or bus events.
        mSpeedEventReceiver.clearSubscription();
        mSummaryEventReceiver.clearSubscription();
        mDataRefreshReceiver.clearSubscription();
        unsubscribeModelUpdate();
        AudioPlayerManager.getInstance().removeListener(this);
        AudioPlayerManager.getInstance().removePlayerCallback(mAudioClockListener);
        super.onDetachedFromWindow();
    }

    private void uploadLog(String msg, Object... args) {
        AudioPlayUtils.logEvent(getChannel(), msg, args);
    }

    @Override
    public void onDetailNewsItemReceived(Item item) {
        // Runs any deferred play from `setItem` first, then sets the flag, so later bindings play
        // at once. The deferred runnable is not cleared here.
        if (mRunOnNewsRequested != null) {
            mRunOnNewsRequested.run();
        }
        mDetailNewsItemReceived = true;
    }

    public void onDetailUpdated(SimpleNewsDetail detail) {
        // Card and album feed the author name, the clickable state and the cover. `checkAudioInfo`
        // reads `mItem`, so `setItem` must have run before this.
        this.mCard = detail.card;
        this.mBelongAlbum = detail.belong_album;
        checkAudioInfo();
    }

    public void onAdResponse(boolean hasAd) {
        AdViewHelper.applyState(this, hasAd);
    }

    @Override
    public void onPlayStatusChange(int tag, AudioSource source) {
        // Tag 2 sets the total time and tag 6 marks completion. Any other tag just resyncs the
        // controls.
        switch (tag) {
            case 2:
                onPlayPrepared();
                break;
            case 6:
                onPlayCompleted();
                break;
            default:
                onPlayStateChange();
                break;
        }
    }

    @Override
    public void onProgressUpdate(double cur, double total, AudioSource source) {
        // The callback's own cur and total values are ignored. `updateProgress` reads the position
        // again from `PlayListManager`.
        updateProgress();
    }

    @Override
    public void setAdDetailMgr(AdViewProvider.AdViewCallback adDetailMgr) {

    }

    public void destroy() {

    }

    @Override
    public void onBuffer(double percentage, double totalLength, AudioSource source) {

    }
}
