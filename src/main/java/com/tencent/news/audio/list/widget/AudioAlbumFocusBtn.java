/*
 * A subscribe button for an audio album that shows "订阅" or "已订阅" and keeps that state in step with
 * AlbumFocusManager. setData stores the item, installs a click listener bound to it and reads its
 * current follow state. While the view is attached, it listens for focus-list change events and
 * re-reads the state for the stored item. A click passes a strict login check, then toggles follow
 * in the manager, shows or hides a delayed tip that opens the album page, and reports a collect or
 * cancel event.
 */
package com.tencent.news.audio.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.audio.list.AlbumFocusManager;
import com.tencent.news.audio.list.AudioAlbumFocusIdList;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.audio.tingting.utils.AudioPlayUtils;
import com.tencent.news.focus.view.IconFontCustomFocusBtn;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.view.DelayedTipView;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action1;

/**
 * 听听专辑的订阅按钮
 */
public class AudioAlbumFocusBtn extends IconFontCustomFocusBtn {
    private Item mData;
    /**
     * Holds the event subscription made on attach and cleared on detach; every constructor creates
     * it, so it exists before the first attach.
     */
    private SubscriptionHelper mFocusStateReceiver;

    public AudioAlbumFocusBtn(@NonNull Context context) {
        super(context);
        mFocusStateReceiver = new SubscriptionHelper();
    }

    public AudioAlbumFocusBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mFocusStateReceiver = new SubscriptionHelper();
    }

    public AudioAlbumFocusBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFocusStateReceiver = new SubscriptionHelper();
    }

    /**
     * Does nothing until setData supplies an item; otherwise it sets the button from the manager's
     * follow state for the item id.
     */
    private void checkFocusState() {
        if (mData != null) {
            setIsFocus(AlbumFocusManager.getInstance().isFollowing(mData.getId()));
        }
    }

    @Override
    public void initView() {
        super.initView();
        mFocusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimension(ResourceIds.focus_btn_text_size));
        // The first text is for the unfollowed state and the second for the followed state.
        setFocusText("订阅", "已订阅");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any change to the followed-album list re-reads this item's state, so the button updates
        // after a toggle made elsewhere.
        mFocusStateReceiver.subscribe(AudioAlbumFocusIdList.FocusListChangedEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onFocusChanged((AudioAlbumFocusIdList.FocusListChangedEvent) o);
            }

            public void onFocusChanged(AudioAlbumFocusIdList.FocusListChangedEvent event) {
                checkFocusState();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing here stops events from reaching a detached view and releases the subscription
        // before the next attach subscribes again.
        mFocusStateReceiver.clearSubscription();
    }

    public void setData(Item data) {
        mData = data;
        // Each call replaces the listener with one bound to the new item, so a reused view toggles
        // the album it now shows.
        ViewUtils.setClickListenerWithArg(this, 500, new FocusClickListener(data));
        checkFocusState();
    }

    public static class FocusClickListener implements OnClickListener {
        private Item item;
        /**
         * Created on the first follow and reused on later clicks; a new listener from setData
         * starts without one.
         */
        private DelayedTipView toast;

        public FocusClickListener(Item item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            // The toggle runs in CollectRunnable only after login passes; the EventCollector calls
            // wrap the click for report collection.
            LoginHelper.requireLoginStrict(v.getContext(), new CollectRunnable(v), false);
            EventCollector.getInstance().onViewClicked(v);
        }

        private class CollectRunnable implements Runnable {
            private final View view;

            CollectRunnable(View view) {
                this.view = view;
            }

            @Override
            public void run() {
                String albumId = item.getId();
                AlbumFocusManager manager = AlbumFocusManager.getInstance();
                // An empty album id or a missing manager ends the click with no change and no
                // report.
                if (StringUtil.isEmpty(albumId)) {
                    return;
                }
                if (manager == null) {
                    return;
                }
                // Records the new state, 0 after unfollowing and 1 after following, and selects
                // the report subType.
                int followState;
                if (manager.isFollowing(albumId)) {
                    followState = 0;
                    manager.unfollow(albumId);
                    if (toast != null) {
                        toast.hide();
                    }
                } else {
                    followState = 1;
                    manager.follow(albumId);
                    if (toast == null) {
                        // The tip delay comes from remote config with a 5000 ms default and is
                        // held at no less than 1000 ms; a remote value of 300 gives 1000.
                        toast = DelayedTipView.create(view.getContext())
                                .setText("已加入我的专辑列表，点击查看")
                                .setDelayMillis(Math.max(1000,
                                        RemoteValueConfig.getRemoteInt("audio_album_focus_toast_duration", 5000)))
                                .setOnClickListener(new ToastClickListener());
                    }
                    toast.showAsync();
                }

                // The report carries the item's audio data and the channel from its context info,
                // so the item must have context info here.
                AudioReportHelper.createEvent("boss_audio_collect")
                        .withMap(AudioReportHelper.buildAudioReportData(item, item.getContextInfo().getChannel()))
                        .put2("subType", followState == 0 ? "audioCollectCancel" : "audioCollect")
                        .report();
            }

            private class ToastClickListener implements OnClickListener {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // Hides the tip before opening the album page, so it does not stay over the
                    // new screen.
                    toast.hide();
                    AudioPlayUtils.jumpToAlbumPage(v.getContext());
                    EventCollector.getInstance().onViewClicked(v);
                }
            }
        }

    }
}
