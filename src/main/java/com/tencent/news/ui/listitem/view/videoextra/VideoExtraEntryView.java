/*
 * Holds several optional bottom-layer views under a video list item and picks which one to
 * display. setData stores the item, position and play cell, then calls updateShowState to derive
 * one flag per child from the match info, a remote value and the congress config. It then binds
 * data into the first child whose flag is set. show walks those flags in its own priority order
 * and falls back to the match info view. Except in the two shorter constructors, each method first
 * asks the patch redirect center (id 27544, per-method index) for an override and, when one is
 * registered, returns that instead of running its body.
 */
package com.tencent.news.ui.listitem.view.videoextra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.congress.CongressConfigLoader;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.view.InsectsAwakenView;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.EventVideoExtraInfoView;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.ThemeVideoExtraInfoView;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.VideoMatchInfoView;
import com.tencent.news.ui.listitem.InsectsHelper;
import com.tencent.news.ui.view.ColumnBar;
import com.tencent.news.ui.view.RelateCollectionBottomBar;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.VideoPlayCell;

import kotlin.Unit;

/**
 * 视频额外入口视图
 */
public class VideoExtraEntryView extends LinearLayout {
    /**
     * Extra-data key under which onVideoStart stores Boolean true. The flag lives on the Item
     * rather than on this view, so it stays with the item when this view is rebound to another
     * one.
     */
    public static final String KEY_VIDEO_EVER_START = "VideoEverStart";
    public ColumnBar mColumnBar;
    public VideoMatchInfoView mVideoMatchInfoView;
    public RelateCollectionBottomBar mRelateCollectionBottomBar;
    public VideoExtraIpView mVideoExtraIpView;
    public VideoExtraIpSubscribeView mVideoExtraIpSubscribeView;
    public ThemeVideoExtraInfoView mThemeVideoExtraView;
    public InsectsAwakenView mInsectsAwakenView;
    public EventVideoExtraInfoView mEventExtraView;

    /**
     * mItem, the mShow* flags and mShowExtraType are rewritten by setData and updateShowState and
     * read by show. setData has to run before show so the flags describe the current item.
     */
    public Item mItem;
    public boolean mShowRelateEntrance;
    public boolean mShowIp;
    public boolean mIsShowColumnBar;
    public boolean mShowIpSubscribe;
    public boolean mShowThemeVideoExtra;
    public boolean mShowInsectsAwaken;
    /**
     * Raw match type from VideoMatchInfo.getTypeFromInfo. The values 13, 17 and 18 select the
     * event path in canShowExtraView and isShowExtraType, and a congress hit resets it to 0.
     */
    public int mShowExtraType;
    public boolean mShowExtraView;
    /**
     * Result of the last show pass, cleared by hide. It is read by isShowing and
     * needShowOnVideoStart.
     */
    private boolean mIsShowing;
    /**
     * List position stored by setData. Position 0 lets the event view show before any playback.
     */
    private int mPosition;
    private VideoPlayCell mVideoItemView;

    public boolean mShowCongressExtraView;
    /**
     * Comes from findViewById and may be null, so every use of it is null-checked. The other
     * children are used without checks.
     */
    public CongressEventEntryView mCongressEventEntryView;

    public VideoExtraEntryView(Context context) {
        // Delegates to the three-argument constructor, which runs init. The redirect below is an
        // extra call and does not skip anything.
        this(context, null, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public VideoExtraEntryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public VideoExtraEntryView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 3);
        if (redirector != null) {
            // When a redirector exists it replaces init entirely. No layout is inflated and every
            // child field stays null.
            redirector.redirect((short) 3, new Object[]{this, context, attrs, defStyle});
            return;
        }
        init();
    }

    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // Inflates getLayoutRes() into this view and caches the children. Because it runs from the
        // constructor, a subclass's getLayoutRes override is used before that subclass's own
        // constructor body runs.
        setOrientation(VERTICAL);
        inflate(getContext(), getLayoutRes(), this);
        mColumnBar = findViewById(ResIds.typhoon_layout);
        mVideoMatchInfoView = findViewById(ListResourceIds.b_video_match_info);
        mRelateCollectionBottomBar = findViewById(ListResourceIds.relate_collect_view);
        mVideoExtraIpView = findViewById(ResIds.video_extra_ip_info);
        mVideoExtraIpSubscribeView = findViewById(ResIds.video_extra_ip_subscribe_info);
        mThemeVideoExtraView = findViewById(ResIds.theme_video_extra_info);
        mInsectsAwakenView = findViewById(ResIds.insects_awaken_info);
        mEventExtraView = findViewById(ListResourceIds.b_video_event_info);
        mCongressEventEntryView = findViewById(ResIds.congress_event_entry);
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // Hides the container and each listed child. The column bar and the IP subscribe view are
        // not touched here, so they keep their last visibility until the next show pass.
        setVisibility(GONE);
        mVideoExtraIpView.hide();
        mVideoMatchInfoView.hide();
        mRelateCollectionBottomBar.hide();
        mThemeVideoExtraView.hide();
        mInsectsAwakenView.hide();
        mEventExtraView.hide();
        if (mCongressEventEntryView != null) {
            mCongressEventEntryView.setVisibility(GONE);
        }
        mIsShowing = false;
    }

    @LayoutRes
    public int getLayoutRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        return NewsListResourceIds.video_extra_entry_view;
    }

    /**
     * @return 返回当前视图是否被显示
     */
    public boolean show(boolean isReportShowTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this, isReportShowTag);
        }
        // The container is made visible first. If nothing qualifies, it is hidden again below, but
        // only for the event types.
        setVisibility(VISIBLE);
        // The || chain short-circuits, so the checks run in this order and stop at the first one
        // returning true. Only the winner and the checks before it update their views; later
        // children keep whatever visibility they had. Example: with mIsShowColumnBar false and
        // mShowIp true, the column bar is set gone, the IP view is shown, and the remaining seven
        // checks are skipped.
        mIsShowing = checkShowColumnBar(isReportShowTag)
                || checkShowIp(isReportShowTag)
                || checkShow(isReportShowTag)
                || checkShow(mThemeVideoExtraView, mShowThemeVideoExtra, isReportShowTag)
                || checkShow(mEventExtraView, mShowExtraView, isReportShowTag)
                || checkShowCongress(isReportShowTag)
                || checkShowRelateEntrance(isReportShowTag)
                || checkShowIpSubEntry(isReportShowTag)
                || checkShowInsectsAwakenEntrance(isReportShowTag);
        // An event-type item (13, 17 or 18) that is not yet eligible hides the whole entry and
        // reports false. One example is a non-first position before playback; needShowOnVideoStart
        // is then true for it.
        if (!mIsShowing && isShowExtraType()) {
            hide();
            return false;
        }
        // Otherwise the match info view is the fallback and decides the result. When another child
        // won, the match info view is hidden so it does not appear alongside the winner.
        if (!mIsShowing) {
            mIsShowing = mVideoMatchInfoView.show(isReportShowTag);
        } else {
            mVideoMatchInfoView.hide();
        }
        return mIsShowing;
    }

    /**
     * 记录，如果不是第一个视频item，是否被播放过
     */
    public boolean isVideoEverStarted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this);
        }
        if (mItem == null) {
            return false;
        }
        // A missing key yields null, which counts as not started. The cast relies on only a
        // Boolean being stored under this key, as onVideoStart does.
        final Boolean value = (Boolean) mItem.getExtraData(KEY_VIDEO_EVER_START);
        return value == null ? false : value;
    }

    /**
     * 标记视频是否被播放过，非第一个视频item时使用
     */
    public void onVideoStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // Only the first start writes the flag; later calls, and calls before setData (mItem
        // null), do nothing. mShowExtraView is only recomputed in updateShowState, so the event
        // view needs another setData or updateShowState call to become eligible.
        if (isVideoEverStarted()) {
            return;
        }
        if (mItem == null) {
            return;
        }
        mItem.putExtraData(KEY_VIDEO_EVER_START, true);
    }

    /**
     * 是否为需要额外展示的类型且当前未显示
     */
    public boolean needShowOnVideoStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        // True for an event-type item that the last show pass did not display, for example
        // position 3 before any playback. A caller can check this after onVideoStart to decide
        // whether to refresh and show again.
        return isShowExtraType() && !isShowing();
    }

    /**
     * 检查视图是否显示，如果显示则修改状态为显示中，否则隐藏
     */
    public boolean checkShow(VideoMatchInfoView infoView, boolean isShowExtraView, boolean isReportShowTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10,
                    new Object[]{this, infoView, isShowExtraView, isReportShowTag});
        }
        // Showing the info view also forces the congress entry gone. When the flag is false, only
        // infoView is hidden and the congress entry is left as it is.
        if (isShowExtraView) {
            infoView.show(isReportShowTag);
            if (mCongressEventEntryView != null) {
                mCongressEventEntryView.setVisibility(GONE);
            }
        } else {
            infoView.hide();
        }
        return isShowExtraView;
    }

    /**
     * 检查是否满足条件显示
     */
    public boolean checkShow(boolean isReportShowTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, isReportShowTag);
        }
        // Never qualifies here. It is public, so a subclass may override it to add an entry at
        // this point in show's priority chain.
        return false;
    }

    public boolean checkShowColumnBar(boolean isReportShowTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, isReportShowTag);
        }
        // Visibility follows the flag in both directions, set directly rather than through the
        // child's own show and hide.
        ViewUtils.setVisibleOrGone(mColumnBar, mIsShowColumnBar);
        return mIsShowColumnBar;
    }

    public boolean checkShowCongress(boolean isReportShowTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, isReportShowTag);
        }
        // With no congress view inflated, the flag is still returned, so show can report true
        // without anything becoming visible.
        FrameLayout congressEventEntryView = mCongressEventEntryView;
        if (congressEventEntryView == null) {
            return mShowCongressExtraView;
        }
        if (mShowCongressExtraView) {
            congressEventEntryView.setVisibility(VISIBLE);
            // Showing the congress entry hides the event extra view, the mirror of checkShow
            // hiding the congress entry.
            mEventExtraView.setVisibility(GONE);
        } else {
            congressEventEntryView.setVisibility(GONE);
        }
        return mShowCongressExtraView;
    }

    //是否显示合集入口
    public boolean checkShowRelateEntrance(boolean isReportShowTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, isReportShowTag);
        }
        if (mShowRelateEntrance) {
            mRelateCollectionBottomBar.show(isReportShowTag);
        } else {
            mRelateCollectionBottomBar.hide();
        }
        return mShowRelateEntrance;
    }

    public boolean checkShowIp(boolean isReportShowTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, isReportShowTag);
        }
        if (mShowIp) {
            mVideoExtraIpView.show(isReportShowTag);
        } else {
            mVideoExtraIpView.hide();
        }
        return mShowIp;
    }

    public boolean checkShowIpSubEntry(boolean isReportShowTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, isReportShowTag);
        }
        if (mShowIpSubscribe) {
            mVideoExtraIpSubscribeView.show(isReportShowTag);
        } else {
            mVideoExtraIpSubscribeView.hide();
        }
        return mShowIpSubscribe;
    }

    /**
     * 是否显示昆虫苏醒入口
     *
     * @return true 显示，false 不显示
     */
    public boolean checkShowInsectsAwakenEntrance(boolean isReportShowTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this, isReportShowTag);
        }
        if (mShowInsectsAwaken) {
            mInsectsAwakenView.show(isReportShowTag);
        } else {
            mInsectsAwakenView.hide();
        }
        return mShowInsectsAwaken;
    }

    /**
     * 刷新视频Extra数据, 需要外部自行控制{@link VideoExtraIpView#show}.
     *
     * @param channelId  列表频道ID
     * @param position   位置
     * @param videoCell  视频播放视图
     */
    public boolean setData(@NonNull Item item, String channelId, int position,
                           @Nullable VideoPlayCell videoCell) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, item, channelId, position, videoCell);
        }
        mVideoItemView = videoCell;
        mItem = item;
        mPosition = position;
        // Flags have to be recomputed before choosing what to bind. updateShowState reads the
        // field mItem, which is why mItem is assigned just above.
        updateShowState(item);
        // Only the first matching branch binds data. This priority is kept separately from show's:
        // theme comes before IP, subscribe before the related collection, and the event view comes
        // last here but fifth in show.
        if (mIsShowColumnBar) {
            mColumnBar.bindData(item, channelId);
        } else if (mShowThemeVideoExtra) {
            mThemeVideoExtraView.setData(item, channelId);
        } else if (VideoMatchInfo.isType(mItem.getMatchInfo(), 10)) {
            if (!mShowIp) {
                return false;
            }
            mVideoExtraIpView.setData(item, channelId);
        } else if (mShowIpSubscribe) {
            mVideoExtraIpSubscribeView.setData(item, channelId);
        } else if (mShowRelateEntrance) {
            mRelateCollectionBottomBar.setData(item, channelId, position);
        } else if (mShowInsectsAwaken) {
            mInsectsAwakenView.bindData(item, channelId);
        } else if (mShowCongressExtraView) {
            if (mCongressEventEntryView != null) {
                mCongressEventEntryView.setData(item, channelId);
            }
        } else if (mShowExtraView) {
            // The play cell, which may be null, is handed to the event view before its data is
            // bound.
            mEventExtraView.bindVideoItemView(mVideoItemView);
            mEventExtraView.setData(item, channelId);
        } else {
            mVideoMatchInfoView.setData(item, channelId);
        }
        // True means a branch was chosen, even when the congress view is missing. It does not mean
        // the entry is visible; show decides that.
        return true;
    }

    public void updateShowState(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        // Reads the field mItem, not the parameter, so mItem has to be set before this call. The
        // remote value gate turns the entrance off whenever it is 0 or less.
        mShowRelateEntrance = mItem.needShowRelateVideoCollectionEntrance()
                && RemoteValues.getTlVideoRelateShowNovel() > 0;

        final VideoMatchInfo matchInfo = item == null ? null : item.getMatchInfo();
        // The IP entry and the column bar share one eligibility test, so without redirects they
        // are both on or both off. Since show checks the column bar first, checkShowIp can only
        // return true when both are off… which means the IP view can win only if its check is
        // reached; in practice the column bar wins whenever the IP flag is set.
        mShowIp = IpEntryHelper.isEligibleForBottomLayer(item);
        mIsShowColumnBar = IpEntryHelper.isEligibleForBottomLayer(item);
        mShowIpSubscribe = VideoMatchInfo.isType(matchInfo, 19);
        mShowThemeVideoExtra = VideoMatchInfo.isType(matchInfo, 11);
        mShowInsectsAwaken = InsectsHelper.isInsectsMatch(matchInfo);
        // mShowExtraView depends on mShowExtraType and mPosition, so the type is set first and
        // setData must already have stored the position.
        mShowExtraType = VideoMatchInfo.getTypeFromInfo(matchInfo);
        mShowExtraView = canShowExtraView();
        // Runs last because it reads mShowExtraView and may clear both it and mShowExtraType.
        updateCongressExtraViewState(item);
    }

    private boolean canShowExtraView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // Example: type 17 at position 0 gives true. Type 17 at position 2 gives true only after
        // onVideoStart has marked the item. Any other type gives false.
        if (mShowExtraType == 13
            || mShowExtraType == 17
            || mShowExtraType == 18) {
            return canShowEventExtraView();
        }
        return false;
    }

    public boolean canShowEventExtraView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // 第一个视频item直接显示，非第一个item播放后显示
        if (mPosition == 0) {
            return true;
        }
        return isVideoEverStarted();
    }

    public boolean isShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        return mIsShowing;
    }

    public boolean isShowExtraType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this);
        }
        // Same three types as canShowExtraView, but without the position or playback condition.
        return mShowExtraType == 17
            || mShowExtraType == 13
            || mShowExtraType == 18;
    }

    private void updateCongressExtraViewState(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27544, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // The congress config is consulted only for items already eligible for the event view.
        // Every other item gets the flag cleared synchronously.
        if (mShowExtraView) {
            // The fields are written inside the callback, and when it runs is up to
            // CongressConfigLoader. If it fires later, show may still see the earlier flags.
            CongressConfigLoader.get(config -> {
                IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(27544, (short) 26);
                if (lambdaRedirector != null) {
                    return (Unit) lambdaRedirector.redirect((short) 26, this, item, config);
                }
                // A missing config, or a null first element, turns the congress entry off.
                if (config == null || config.getFirst() == null) {
                    mShowCongressExtraView = false;
                    return Unit.INSTANCE;
                }
                mShowCongressExtraView = config.getFirst().hitTarget(item);
                // A congress hit takes over from the event view. Type 0 makes isShowExtraType
                // false and mShowExtraView false, so show hides the event view and then reaches
                // checkShowCongress.
                if (mShowCongressExtraView) {
                    mShowExtraType = 0;
                    mShowExtraView = false;
                }
                return Unit.INSTANCE;
            });
        } else {
            mShowCongressExtraView = false;
        }
    }
}
