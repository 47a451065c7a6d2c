/*
 * Horizontal banner shown over the video player that announces the next item to play, with its
 * title and a cover thumbnail. It is built once in the constructor, starts hidden, and is added to
 * or removed from a parent through attach and detach. showTips/showFullScreenTips fills and
 * reveals it. hideTips/hideFullScreenTips clears the remembered item and channel and hides it. The
 * PlayController passed in keeps the banner hidden while an ad plays, and taps go to the listener
 * given through setClickListener, wrapped in the event collector's before and after click hooks.
 */
package com.tencent.news.kkvideo.player;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.biz.video.VideoLayoutIds;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.cache.ImageBitmaps;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.PlayController;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NextVideoTip extends LinearLayout implements NextVideoTipView {
    /**
     * Size of the full-screen banner in pixels, set once in the static block from 240 by 48 dp.
     */
    public static int FULL_SCREEN_NEXT_HEIGHT;
    public static int FULL_SCREEN_NEXT_WIDTH;
    private static final int PADDING;
    private String currentChannel;
    private Item currentItem;
    private Context mContext;
    private AsyncImageView mCoverView;
    private TextView mFullScreenNextTitle;
    private PlayController mVideoPlayController;
    /**
     * Optional outer tap handler; while it is null, taps are still reported to the event collector
     * but do nothing else.
     */
    private View.OnClickListener onNextListenerOut;

    static {
        int padding = DimenUtils.dp2px(5);
        PADDING = padding;
        FULL_SCREEN_NEXT_WIDTH = 0;
        FULL_SCREEN_NEXT_HEIGHT = 0;
        FULL_SCREEN_NEXT_WIDTH = DimenUtils.dp2px(240);
        FULL_SCREEN_NEXT_HEIGHT = DimenUtils.dp2px(48);
    }

    public NextVideoTip(Context context, PlayController videoPlayController) {
        super(context);
        this.mContext = context;
        this.mVideoPlayController = videoPlayController;
        initView();
    }

    /**
     * Builds the prefix followed by the item title, using the advert prefix when the item is an
     * advert, and colours only the prefix characters; span flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
     * The only caller here passes a non-null item with a non-empty title.
     */
    private CharSequence getTitle(Item item) {
        String str = (item == null || !item.isAdvert()) ? "即将播放：" : "即将播放广告：";
        String str2 = str + item.getTitle();
        SpannableString spannableString = new SpannableString(str2);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#c0c0c0")), 0, str.length(), 17);
        return spannableString;
    }

    private void initView() {
        LayoutInflater.from(this.mContext).inflate(VideoLayoutIds.item_next_tips_view, this);
        // Horizontal row, 7 dp left padding and PADDING (5 dp) on the other sides, vertically
        // centred, and GONE until showFullScreenTips reveals it.
        setOrientation(0);
        int i = PADDING;
        setPadding(DimenUtils.dp2px(7), i, i, i);
        SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.next_tip_bg);
        setGravity(16);
        setVisibility(8);
        this.mFullScreenNextTitle = (TextView) findViewById(VideoViewIds.full_screen_next_title);
        this.mCoverView = (AsyncImageView) findViewById(VideoViewIds.cover);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The collector hooks run around the outer listener even when no listener is set.
                EventCollector.getInstance().onViewClickedBefore(view);
                if (NextVideoTip.this.onNextListenerOut != null) {
                    NextVideoTip.this.onNextListenerOut.onClick(view);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public void attach(@NotNull ViewGroup viewGroup, @Nullable ViewGroup.LayoutParams layoutParams) {
        viewGroup.addView(this, layoutParams);
    }

    @Override
    public void detach() {
        // Removes itself only when it has a parent, so repeated detach calls do nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void hideFullScreenTips() {
        this.currentChannel = "";
        this.currentItem = null;
        // Skips the visibility change when already GONE.
        if (getVisibility() != 8) {
            setVisibility(8);
        }
    }

    @Override
    public void hideTips() {
        hideFullScreenTips();
    }

    @Override
    public boolean isAttach() {
        return getParent() != null;
    }

    @Override
    public void setClickListener(@NotNull View.OnClickListener onClickListener) {
        setFullScreenFourListener(onClickListener);
    }

    public void setFullScreenFourListener(View.OnClickListener onClickListener) {
        this.onNextListenerOut = onClickListener;
    }

    public void showFullScreenTips(Item item, String str) {
        PlayController videoPlayController = this.mVideoPlayController;
        // Shown only when no ad is playing (or there is no controller) and an item is given;
        // otherwise the tip is hidden and its state cleared, which also happens for an item with
        // an empty title.
        if ((videoPlayController == null || !videoPlayController.isPlayingAD()) && item != null) {
            if (TextUtils.isEmpty(item.getTitle())) {
                hideFullScreenTips();
                return;
            }
            this.currentItem = item;
            this.currentChannel = str;
            // bringToFront runs only on the hidden-to-visible change, placing the banner above
            // sibling player views; 0 is VISIBLE.
            if (getVisibility() != 0) {
                bringToFront();
                setVisibility(0);
            }
            TextView textView = this.mFullScreenNextTitle;
            if (textView != null) {
                textView.setText(getTitle(item));
            }
            if (this.mCoverView != null) {
                // The placeholder is a 68 by 38 dp bitmap shown until the cover URL loads.
                this.mCoverView.setUrl(PlayerItemUtils.getCoverUrl(item), ImageType.SMALL_IMAGE, ImageBitmaps.getScaledBitmap(ResIdsPrimary.cover_placeholder, DimenUtils.dp2px(68), DimenUtils.dp2px(38)));
                return;
            }
            return;
        }
        hideFullScreenTips();
    }

    @Override
    public void showTips(@Nullable Item item, @NotNull String str) {
        showFullScreenTips(item, str);
    }

    @Override
    public void updateLayoutParams(@NotNull ViewGroup.LayoutParams layoutParams) {
        setLayoutParams(layoutParams);
    }

    @Override
    public void onStatusChanged(int i) {
    }
}
