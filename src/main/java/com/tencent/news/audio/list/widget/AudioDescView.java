/*
 * Shows an audio item's listen count, duration and, when enabled, a played percentage in three
 * icon-font text views. setData chooses what is shown: an album guide bar gets only a
 * remote-configured description, while other items show count and duration when their text is
 * non-empty and take progress from AudioProgressManager. While attached, the view re-runs setData
 * with the stored item on list write-back events of code 24. showProgress must be called before
 * setData for progress to appear, because setData reads the flag when it runs.
 */
package com.tencent.news.audio.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.audio.module.AudioPlayProgressItem;
import com.tencent.news.audio.progress.AudioProgressManager;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audio.tingting.utils.AudioPlayUtils;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;

import rx.functions.Action1;

/**
 * 听听条目的播放次数、时长和播放进度
 */
public class AudioDescView extends LinearLayout {

    private Item mItem;
    /**
     * Off by default; only showProgress turns it on, and nothing here turns it off again.
     */
    private boolean mShowProgress = false;
    private SubscriptionHelper mSummaryModeReceiver = new SubscriptionHelper();

    private IconFontView mPlayCount;
    private IconFontView mPlayTime;
    private IconFontView mPlayProgress;


    public AudioDescView(Context context) {
        this(context, null);
    }

    public AudioDescView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioDescView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(AudioLayoutIds.audio_desc_view, this, true);
        mPlayCount = findViewById(AudioViewIds.audio_play_count);
        mPlayTime = findViewById(AudioViewIds.audio_play_time);
        mPlayProgress = findViewById(AudioViewIds.audio_play_progress);

        // Non-clickable children do not consume taps, so a tap reaches the parent.
        mPlayCount.setClickable(false);
        mPlayTime.setClickable(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mSummaryModeReceiver.subscribe(ListWriteBackEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onWriteBack((ListWriteBackEvent) o);
            }

            public void onWriteBack(ListWriteBackEvent event) {
                // Only code 24 triggers a redraw, and only after setData has stored an item; the
                // redraw reuses that item.
                if (event.getCode() == 24 && mItem != null) {
                    setData(mItem);
                }
            }
        });
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mSummaryModeReceiver.clearSubscription();
    }


    public void setData(Item item) {
        mItem = item;
        // A guide bar shows the remote description in the count view, or hides that view when the
        // text is empty, and hides the other two views.
        if (AudioPlayUtils.isAlbumGuideBar(item)) {
            ViewUtils.setTextOrGone(mPlayCount, RemoteConfigValues.getAlbumGuideDesc());
            ViewUtils.setVisibilityValue(mPlayTime, View.GONE);
            ViewUtils.setVisibilityValue(mPlayProgress, View.GONE);
        } else {
            String listenNumText = ListItemUtils.getListenNumText(item);
            if (!StringUtil.isEmpty(listenNumText)) {
                ViewUtils.setVisibilityValue(mPlayCount, View.VISIBLE);
                // The icon glyph is resolved from a string resource and joined to the count with a
                // space.
                ViewUtils.setTextValue(mPlayCount, IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.iconfont_listen_num)) + " " + listenNumText);
            } else {
                ViewUtils.setVisibilityValue(mPlayCount, View.GONE);
            }
            String durationText = ListItemUtils.getVoiceDurationText(item);
            // A zero duration or an audio type of 2 shows the placeholder "--:--" instead of a
            // time.
            if ("00:00".equals(durationText)
                    || item.getAudioType() == 2) {
                durationText = "--:--";
            }

            if (!StringUtil.isEmpty(durationText)) {
                ViewUtils.setVisibilityValue(mPlayTime, View.VISIBLE);
                ViewUtils.setTextValue(mPlayTime, IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.iconfont_playing_time)) + " " + durationText);
            } else {
                ViewUtils.setVisibilityValue(mPlayTime, View.GONE);
            }

            if (mShowProgress) {
                // Progress is hidden while this item is the playlist's current item and playback
                // is paused; both ids must be non-empty to match.
                if (StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), PlayListManager.getInstance().getCurrentId())
                        && PlayListManager.getInstance().isAudioPaused()) {
                    ViewUtils.setVisibilityValue(mPlayProgress, View.GONE);
                } else {
                    String id = item != null ? item.getId() : null;
                    // The duration is multiplied by 1000 so that it uses the same unit as the
                    // stored play progress.
                    Long total = item != null ? item.getDuration() * 1000L : null;
                    AudioPlayProgressItem progressItem = AudioProgressManager.getInstance().getProgress(id);
                    // With no stored progress for the id, the progress view is hidden.
                    if (progressItem != null) {
                        ViewUtils.setTextOrGone(mPlayProgress, ProgressText.formatPlayProgress(progressItem.playProgress, total));
                    } else {
                        ViewUtils.setVisibilityValue(mPlayProgress, View.GONE);
                    }
                }
            } else {
                ViewUtils.setVisibilityValue(mPlayProgress, View.GONE);
            }
        }
    }

    public void showProgress() {
        mShowProgress = true;
    }

    public static class ProgressText {
        /**
         * Long.MAX_VALUE marks a finished play. Otherwise the percentage is rounded up: 1000 of
         * 3000 gives 33.3, shown as "已播34%". A position of zero, or one beyond the duration,
         * returns an empty string, which setTextOrGone uses to hide the view. A zero duration with
         * a positive position also returns an empty string, so the division never runs with zero.
         */
        public static String formatPlayProgress(long position, long duration) {
            if (position == Long.MAX_VALUE) {
                return "已播完";
            } else if (position > 0 && duration >= position) {
                return "已播" + (long) Math.ceil(100.0 * position / duration) + "%";
            } else {
                return "";
            }
        }
    }
}
