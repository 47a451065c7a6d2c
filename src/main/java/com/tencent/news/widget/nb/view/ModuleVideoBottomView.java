/*
 * Renders the bottom overlay of a list video card: the bold title, live and pay icons, either a
 * description row or online and upvote counts, and a playing-time tip. Callers set flags first
 * through setShowDescInfo, setNotShowTitle, setDelayHideTitle and setShowPlayingTipView, and
 * setData reads those flags when it binds an Item. onVideoStart rebinds the item, applies skin
 * colours, starts the tip and posts a task on the TaskBridge dispatcher that hides the title and
 * bottom info after a delay. onStop cancels that task. Player progress goes out through
 * VideoProgressNotifier, and onProgress passes it to the tip view only while that view is visible.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.news.CommonLayoutIds;
import com.tencent.news.CommonResIds;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.gallery.common.GalleryLabelHelper;
import com.tencent.news.kkvideo.view.VideoPlayingTipView;
import com.tencent.news.live.model.LiveInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior;
import com.tencent.news.ui.listitem.common.LiveStatusView;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.UpLabelBehavior;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;
import com.tencent.news.video.view.RoundCornerBehavior;

/**
 * 视频播放时隐藏标题的背景以及title的view
 */
public class ModuleVideoBottomView extends LinearLayout implements PlayProgressListener, VideoUiCallback {
    private static final String TAG = "BoutiqueRowVideoBottomView";
    private ImageView mBottomInfoIcon;
    public ViewGroup mBottomInfo;
    public LiveStatusView mInnerLiveIcon;
    public LiveStatusView mLiveIcon;
    private ImageView mPayIcon;
    public TextView mDescView;
    public TextView mVideoTitle;
    private TextView mPvCount;
    private TextView mUpNum;
    private TextView mInnerLabel;
    /**
     * Chooses what setData shows: true shows the description row and hides the pv and upvote
     * counts, false does the reverse.
     */
    public boolean mShowDescInfo;
    public VideoPlayingTipView playingTipView;
    /**
     * Set by setNotShowTitle and never cleared here, so every later setData ends by hiding the
     * title and bottom info.
     */
    private boolean isNotShowTitle;
    /**
     * Checked after isNotShowTitle in setData. With both flags set, the title comes back but the
     * bottom info stays hidden.
     */
    private boolean isDelayShowTitle;
    /**
     * The wait before the posted hide task runs. It starts at HIDE_TITLE_DELAY and
     * setDelayHideTitle replaces it.
     */
    private long mDelayHideTitleTime = HIDE_TITLE_DELAY;

    private static final int HIDE_TITLE_DELAY = 4000;

    /**
     * At most one pending hide task. onVideoStart, onStop and the task itself set it back to null
     * so it can be removed or rebuilt.
     */
    private NamedPriorityTask hideTitleRunnable;

    /**
     * Created lazily by getTitleBehavior unless setTitleBehavior supplies one first.
     */
    private TitleTextBehavior mTitleBehavior;

    public ModuleVideoBottomView(Context context) {
        super(context);
        initView();
    }

    public ModuleVideoBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ModuleVideoBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public int getLayoutId() {
        return CommonLayoutIds.boutique_more_info_video;
    }

    /**
     * Every constructor calls this, so the layout from getLayoutId must contain all the ids looked
     * up below. mInnerLiveIcon is used at once, so its id cannot be missing.
     */
    public void initView() {
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        mLiveIcon = (LiveStatusView) findViewById(CommonResIds.live_icon);
        mPayIcon = (ImageView) findViewById(CommonResIds.pay_icon);
        mVideoTitle = (TextView) findViewById(CommonResIds.title);
        mPvCount = (TextView) findViewById(CommonResIds.pv_count);
        mUpNum = (TextView) findViewById(CommonResIds.up_num);

        mInnerLiveIcon = findViewById(CommonResIds.inner_live_icon);
        mInnerLiveIcon.showStatus(2);
        mInnerLabel = findViewById(CommonResIds.inner_label);

        mBottomInfo = (ViewGroup) findViewById(CommonResIds.video_bottom_info);
        mBottomInfoIcon = (ImageView) findViewById(ResIds.bottom_info_icon);
        mDescView = (TextView) findViewById(ResIds.bottom_info_text);

        playingTipView = (VideoPlayingTipView) findViewById(ResIds.player_timer);
        ViewUtils.setBoldFont(mVideoTitle);
    }

    private boolean needBottomInfoText() {
        return true;
    }

    /**
     * Only onVideoStart calls this, after setData, so the pv and upvote icons and the text colours
     * are reapplied on each start.
     */
    private void applyTheme() {
        ThemeSettingsHelper instance = ThemeSettingsHelper.getInstance();
        SkinHelper.setTextColorRes(mVideoTitle, AttrRes2.video_bottom_text);
        SkinHelper.setTextColorRes(mDescView, AttrRes2.video_bottom_text);
        SkinHelper.setTextColorRes(mPvCount, AttrRes2.video_bottom_text);
        ThemeViewSet.setDrawablesWithSkin(instance, mPvCount,
                NewsListLayouts.pv_count_icon,
                4096, 2);
        SkinHelper.setTextColorRes(mUpNum, AttrRes2.video_bottom_text);
        ThemeViewSet.setDrawablesWithSkin(instance, mUpNum,
                NewsListLayouts.up_num_icon,
                4096, 2);
    }

    @Override
    public void setData(Item item) {
        if (item != null) {
            setLiveIcon(item);
            setPayIcon(item);
            setVideoTitle(item);

            // Exactly one of the two rows is prepared. The other row's views are set to GONE so
            // nothing from a previously bound item stays visible.
            if (mShowDescInfo) {
                ViewUtils.setVisibilityValue(mPvCount, View.GONE);
                ViewUtils.setVisibilityValue(mUpNum, View.GONE);
                setDescInfo(item);
            } else {
                ViewUtils.setVisibilityValue(mBottomInfoIcon, View.GONE);
                ViewUtils.setVisibilityValue(mDescView, View.GONE);
                setPvCount(item);
                setUpNum(item);
            }

            setPlayCount(item);
            setDuration(item);
            // The inner live icon and label start hidden. They appear only after doHideTitle or
            // the delayed label task.
            ViewUtils.setVisibilityValue(mInnerLiveIcon, View.GONE);
            ViewUtils.setVisibilityValue(mInnerLabel, View.GONE);
            ViewUtils.setVisibilityValue(mBottomInfo, needBottomInfoText() ? VISIBLE : GONE);

            playingTipView.onVideoStop();
        }
        // These run even for a null item, so the title flags still apply when there is nothing to
        // bind.
        if (isNotShowTitle) {
            doHideTitle();
        }
        if (isDelayShowTitle) {
            showTitle();
        }
    }

    @Override
    public void setIsLive(boolean isLive) {
        if (playingTipView != null) {
            // The second argument is the negation of the first, so a live stream and a recorded
            // video get opposite settings.
            playingTipView.setIsLive(isLive, !isLive);
        }
    }

    public void setLiveIcon(Item item) {
        // Live items and type-575 articles pass to setRoseLiveStatus. Every other item, and a
        // missing icon view, ends up hidden.
        if (mLiveIcon != null && (ListItemUtils.isLiveItem(item) || ItemClassifier.isArticleType575(item))) {
            mLiveIcon.setRoseLiveStatus(item);
        } else {
            ViewUtils.setVisibleOrGone(mLiveIcon, false);
        }
    }

    @Override
    public void setNotShowTitle() {
        isNotShowTitle = true;
    }

    @Override
    public void setDelayHideTitle(boolean isShow, long time) {
        isDelayShowTitle = isShow;
        // Only stored here. The flag takes effect on the next setData and the time on the next
        // onVideoStart.
        mDelayHideTitleTime = time;
    }

    @Override
    public void setShowDescInfo(boolean showDescInfo) {
        mShowDescInfo = showDescInfo;
    }

    @Override
    public void setShowPlayingTipView(boolean showTipView) {
        if (playingTipView != null) {
            // setNeedHide(true) is applied whatever showTipView is. Visibility matters later
            // because setDuration and onProgress skip a tip view that is not VISIBLE.
            ViewUtils.setVisibleOrGone(playingTipView, showTipView);
            playingTipView.setNeedHide(true);
        }
    }

    private void showTimeTips() {
        // onStart calls playingTipView.onVideoStart again, so the tip view receives two start
        // calls here.
        playingTipView.onVideoStart();
        onStart();
    }

    private void showTitle() {
        ViewUtils.setVisibilityValue(mVideoTitle, View.VISIBLE);
    }

    @Override
    public void onPause() {
        playingTipView.onVideoStop();
    }

    private void setPayIcon(Item item) {
        // Only an isPay value of 1 shows the pay icon. Any other value hides it.
        if (item != null && 1 == item.getIsPay()) {
            ViewUtils.setVisibilityValue(mPayIcon, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(mPayIcon, View.GONE);
        }
    }

    @Override
    public void configMask(@DrawableRes int noMaskResId) {
        // Passes a null first argument to the round-corner behaviour, together with the video_mask
        // view and the caller's drawable.
        new RoundCornerBehavior().applyStyle(null,
                findViewById(CommonResIds.video_mask), noMaskResId);
    }

    /**
     * 设置描述文本，用于视频播放时展示
     */
    private void setDescInfo(Item item) {
        // An empty description hides both the text and its icon. A non-empty one is shown at the
        // textsize11 size.
        String desc = ListItemUtils.getDescTextNoExtra(item, ListItemUtils.getRemoteValueText(), true);
        if (StringUtil.isEmpty(desc)) {
            ViewUtils.setVisibilityValue(mBottomInfoIcon, View.GONE);
            ViewUtils.setVisibilityValue(mDescView, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(mDescView, View.VISIBLE);
            ViewUtils.setTextValue(mDescView, desc);
            CustomTextView.refreshTextSize(getContext(), mDescView, ResourceIds.textsize11);
            // Only video album items get the multi-video icon next to the description.
            if (ItemClassifier.isVideoAlbumItem2(item)) {
                ViewUtils.setImageResourceSafe(mBottomInfoIcon, LayoutIds.icon_multi_video);
                ViewUtils.setVisibilityValue(mBottomInfoIcon, View.VISIBLE);
            } else {
                ViewUtils.setVisibilityValue(mBottomInfoIcon, View.GONE);
            }
        }
    }

    private void setPlayCount(Item item) {

    }

    /**
     * 设置pv点击量
     */
    private void setPvCount(Item item) {
        // Live items show their online total and type-575 articles show the popularity from
        // NewsRoomInfoHelper. Other items hide the count.
        if (ListItemUtils.isLiveItem(item)) {
            ViewUtils.setVisibilityValue(mPvCount, View.VISIBLE);
            LiveInfo liveInfo = item.getLive_info();
            if (liveInfo != null) {
                // Math.max keeps the count at least 1, so an online total of 0 is shown as "1",
                // the same text used when live info is missing.
                ViewUtils.setTextValue(mPvCount, String.valueOf(Math.max(liveInfo.getOnline_total(), 1L)));
            } else {
                ViewUtils.setTextValue(mPvCount, "1");
            }
        } else if (ItemClassifier.isArticleType575(item)) {
            ViewUtils.setVisibilityValue(mPvCount, View.VISIBLE);
            NewsRoomInfoData liveInfo = item.getNewsLiveInfo();
            if (liveInfo != null) {
                ViewUtils.setTextValue(mPvCount, String.valueOf(Math.max(NewsRoomInfoHelper.getPopularity(liveInfo), 1L)));
            } else {
                ViewUtils.setTextValue(mPvCount, "1");
            }
        } else {
            ViewUtils.setVisibilityValue(mPvCount, View.GONE);
        }
    }

    private void setUpNum(Item item) {
        if (ListItemUtils.isLiveItem(item) || ItemClassifier.isArticleType575(item)) {
            // Type-575 articles also read getLive_info here, not getNewsLiveInfo. The count shows
            // only when it is above zero, so 0 or a negative value hides it.
            if (item.getLive_info() != null) {
                long upNum = item.getLive_info().getUpNum();
                if (upNum <= 0) {
                    ViewUtils.setVisibilityValue(mUpNum, View.GONE);
                } else {
                    ViewUtils.setVisibilityValue(mUpNum, View.VISIBLE);
                    ViewUtils.setTextValue(mUpNum, String.valueOf(upNum));
                }
            } else {
                ViewUtils.setVisibilityValue(mUpNum, View.GONE);
            }
        } else {
            ViewUtils.setVisibilityValue(mUpNum, View.GONE);
        }
    }

    private void setDuration(Item item) {
        if (item == null) {
            ViewUtils.setVisibilityValue(playingTipView, View.GONE);
            return;
        }
        String mVideoDecribe = item.getVideoDuration();
        // The duration reaches the tip view only while it is VISIBLE, so setShowPlayingTipView
        // must run before setData for the duration to be set.
        if (playingTipView != null && playingTipView.getVisibility() == VISIBLE) {
            playingTipView.setData(mVideoDecribe);
        }
    }

    @Override
    public void onProgress(long processTime, long totalTime, int percentage) {
        if (playingTipView != null && playingTipView.getVisibility() == VISIBLE) {
            playingTipView.onProgress(processTime, totalTime, percentage);
        }
    }

    @Override
    public void onVideoStart(Item item) {
        setData(item);
        applyTheme();
        showTimeTips();
        // Clears a hide task from an earlier start so two tasks never race to hide the title.
        if (hideTitleRunnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(hideTitleRunnable);
            hideTitleRunnable = null;
        }
        // Any earlier task has been removed and cleared above, so a new one is built here bound to
        // this start's item.
        if (hideTitleRunnable == null) {
            hideTitleRunnable = new NamedPriorityTask("ExclusivePagerVideoBottomView.onVideoStart") {
                @Override
                public void run() {
                    doHideTitle();
                    // The remote switch decides whether the label for the item captured at this
                    // start is shown once the title is hidden.
                    if (RDConfig.getSwitch("enable_show_label_when_play_video")) {
                        GalleryLabelHelper.showLabel(getContext(), mInnerLabel, item, true);
                    }
                    // Clearing the field after running lets onStop and the next onVideoStart know
                    // there is nothing left to remove.
                    hideTitleRunnable = null;
                }
            };
        }
        // With the default delay the title hides HIDE_TITLE_DELAY after the start, unless onStop
        // or a new onVideoStart removes the task first.
        TaskBridge.getDispatcher().postDelayed(hideTitleRunnable, mDelayHideTitleTime);

    }

    @Override
    public void onStart() {
        playingTipView.onVideoStart();
    }

    @Override
    public void onStop() {
        // Stops the tip and cancels any pending hide, so a stopped video keeps its title.
        playingTipView.onVideoStop();
        if (hideTitleRunnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(hideTitleRunnable);
            hideTitleRunnable = null;
        }
    }

    @Override
    public void onInnerUiChanged(boolean isInnerMode) {
        //do nothing
    }

    public void doHideTitle() {
        ViewUtils.setVisibilityValue(mVideoTitle, View.GONE);
        ViewUtils.setVisibilityValue(mBottomInfo, View.GONE);

        // The live icon's visibility is read before it is hidden, so the inner live icon replaces
        // it only when the outer one was showing.
        boolean visible = ViewUtils.isVisible(mLiveIcon);
        ViewUtils.setVisibilityValue(mLiveIcon, View.GONE);
        if (visible) {
            ViewUtils.setVisibilityValue(mInnerLiveIcon, View.VISIBLE);
        }
    }

    @Override
    public void onPlayTime(final long playTime) {
        // Both overloads give this view to VideoProgressNotifier as the PlayProgressListener,
        // along with the raw times.
        VideoProgressNotifier.notifyPlayTime(this, playTime);
    }

    @Override
    public void onPlayTime(final long position, final long duration) {
        VideoProgressNotifier.notifyProgress(this, position, duration);
    }

    public void setVideoTitle(Item item) {
        final int textSize = ClientExpHelper.getHotNewsItemTitleTextSize();
        // The experiment value is in dp. For example, 17 becomes dpToPx(17) pixels, while 0 or
        // less keeps the size from the layout.
        if (textSize > 0) {
            ViewUtils.setTextSizePx(mVideoTitle, AdaptStrategy.DensityUtils.dpToPx(textSize));
        }

        // The title text is bound with an empty second argument through whichever
        // TitleTextBehavior is current.
        getTitleBehavior().bindTitleView(mVideoTitle, "", item);
    }

    @Override
    public void updatePlayCount(String playCount) {

    }

    @SuppressWarnings("ConstantConditions")
    public TitleTextBehavior getTitleBehavior() {
        // If setTitleBehavior has already run, createTitleBehavior is never called and the
        // supplied behaviour is kept.
        if (mTitleBehavior == null) {
            mTitleBehavior = createTitleBehavior();
        }
        return mTitleBehavior;
    }

    @Override
    public void setTitleBehavior(TitleTextBehavior behavior) {
        mTitleBehavior = behavior;
    }

    public TitleTextBehavior createTitleBehavior() {
        UpLabelBehavior behavior = new UpLabelBehavior();
        // The up label is anchored to mLiveIcon, which initView has already found by the time a
        // constructor finishes.
        behavior.setAnchorView(mLiveIcon);
        return behavior;
    }
}
