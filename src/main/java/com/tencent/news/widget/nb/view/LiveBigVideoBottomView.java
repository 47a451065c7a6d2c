/*
 * Bottom strip of a video card that shows the live status icon and an online count for an Item.
 * Construction inflates the layout into this frame and caches the two child views; setData, also
 * reached from onVideoStart, pushes the item to both. The other VideoUiCallback and
 * PlayProgressListener methods either hand this view to VideoUiUtils or VideoProgressNotifier, or
 * do nothing unless a patch redirector is installed. No state is kept beyond the two cached views.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutIds;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.live.model.LiveInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior;
import com.tencent.news.ui.listitem.common.LiveStatusView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

public class LiveBigVideoBottomView extends FrameLayout implements PlayProgressListener, VideoUiCallback {
    private static final String TAG = "LiveBigVideoBottomView";

    /**
     * Both are looked up once in initView; setLiveIcon calls mInnerLiveIcon without a null check,
     * so the inflated layout must contain that id.
     */
    private LiveStatusView mInnerLiveIcon;
    private TextView mLiveNum;

    public LiveBigVideoBottomView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The constructors do not chain to one another, so each runs initView itself and the
        // layout is inflated once per instance unless redirected.
        initView();
    }

    public LiveBigVideoBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        initView();
    }

    public LiveBigVideoBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Attaching to this (true) makes the inflated views children of this frame, which is why
        // findViewById works right after.
        LayoutInflater.from(getContext()).inflate(LayoutIds.live_big_video_bottom_view, this, true);
        mInnerLiveIcon = findViewById(CommonResIds.inner_live_icon);
        mLiveNum = findViewById(ResIds.live_room_num);

        // The font is applied only when the layout has the count view.
        if (mLiveNum != null) {
            FontRenderApplyKt.applyTextFont(mLiveNum);
        }
    }

    private void refreshLiveNum(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item);
            return;
        }
        // The count shows only when live info exists, the status code lies in 1..6 and the online
        // total is positive; otherwise it is hidden, so a count from a previous item is not left
        // showing. Example: status 3 with total 0 hides it, as does status 7 with any total.
        LiveInfo info = item.getLive_info();
        int liveStatusCode = ListItemUtils.getLiveStatusCode(item);
        if (info == null || (liveStatusCode < 1) || (liveStatusCode > 6) || info.getOnline_total() <= 0) {
            ViewUtils.setVisibleOrGone(mLiveNum, false);
        } else {
            // Text is the formatted total followed by the watch label looked up with the same
            // status code, so the suffix depends on the status.
            ViewUtils.setTextValue(mLiveNum,
                    StringUtil.formatLongWithUnitOrZero(info.getOnline_total())
                            + ListItemUtils.getWatchLabelMap().get(liveStatusCode));
            ViewUtils.setVisibleOrGone(mLiveNum, true);
        }
    }

    private void setLiveIcon(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item);
            return;
        }
        mInnerLiveIcon.setRoseLiveStatus(item);
    }

    @Override
    public void configMask(@DrawableRes int resId) {
        // Mask, delayed-title, tip and title-behaviour settings are applied by VideoUiUtils on
        // this view; nothing about them is stored here.
        VideoUiUtils.applyMask(this, resId);
    }

    /**
     * This and the other bodies that only consult the redirector have no behaviour of their own:
     * without a patch they return with no effect.
     */
    @Override
    public void onInnerUiChanged(boolean isInnerUiShowing) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, isInnerUiShowing);
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
        }
    }

    @Override
    public void onPlayTime(long time) {
        // Both onPlayTime overloads forward to VideoProgressNotifier with this view as source;
        // onProgress below does not.
        VideoProgressNotifier.notifyPlayTime(this, time);
    }

    @Override
    public void onPlayTime(long playTime, long totalTime) {
        VideoProgressNotifier.notifyProgress(this, playTime, totalTime);
    }

    @Override
    public void onProgress(long position, long duration, int streamSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, Long.valueOf(position), Long.valueOf(duration), Integer.valueOf(streamSize)});
        }
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        }
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        }
    }

    @Override
    public void onVideoStart(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        // A video start rebinds the item exactly as setData does, refreshing icon and count.
        setData(item);
    }

    @Override
    public void setDelayHideTitle(boolean isShowATTime, long showTime) {
        VideoUiUtils.applyDelayHideTitle(this, isShowATTime, showTime);
    }


    @Override
    public void setIsLive(boolean isLive) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, isLive);
        }
    }

    @Override
    public void setNotShowTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    @Override
    public void setShowDescInfo(boolean showDescInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, showDescInfo);
        }
    }

    @Override
    public void setShowPlayingTipView(boolean isShow) {
        VideoUiUtils.applyShowPlayingTip(this, isShow);
    }

    @Override
    public void setTitleBehavior(TitleTextBehavior titleBehavior) {
        VideoUiUtils.applyTitleBehavior(this, titleBehavior);
    }

    @Override
    public void updatePlayCount(String countString) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, countString);
        }
    }

    @Override
    public void setData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15949, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        // A null item leaves the previous icon and count as they are.
        if (item == null) {
            return;
        }

        // The icon and the count each read the item on their own, so their order does not matter.
        setLiveIcon(item);
        refreshLiveNum(item);
    }
}
