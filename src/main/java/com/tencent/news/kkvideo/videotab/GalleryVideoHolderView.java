/*
 * Builds one video card for a gallery-style list as a FrameLayout. It inflates a cover image,
 * bottom mask, play button, progress bar, duration label and publish-location view, then fills
 * them from an Item and a VideoInfo. Callers construct it, optionally with a VideoTabPlayer and a
 * VideoItemActionListener, and call setCoverContent to bind data. After that they may change the
 * aspect ratio, scale type or GIF playback. A tap on the play button checks connectivity and the
 * network-tips flow before startPlay hands the player, item and position to the listener. Every
 * method first asks PatchRedirectCenter for a redirector and, when one is returned, passes the
 * call to it instead of running the body below.
 */
package com.tencent.news.kkvideo.videotab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.kkvideo.utils.VideoItemUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.newslist.entry.ListPageDelegateHolder;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.GifImageBehavior;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.ViewStyleHelper;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.api.VideoViewResIds;
import com.tencent.news.video.view.BaseNetworkTipsView;
import com.tencent.news.video.view.NetworkTipsConfig;
import com.tencent.news.video.view.PlayButtonView;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class GalleryVideoHolderView extends FrameLayout implements PlayControl, TipsViewHost, VideoCoverRenderer {
    public RoundedAsyncImageView mCoverImage;
    /**
     * Player handed to the listener in startPlay; null after the constructors that take no player,
     * until setCommunicator is called.
     */
    public VideoTabPlayer mCommunicator;
    public Context mContext;
    /**
     * Points at this view itself; initView assigns it after inflation.
     */
    public FrameLayout mGuideLayout;
    public String mImageUrl;
    /**
     * Item bound by setCoverContent; null means the card is empty (see isEmpty), and GIF binding,
     * checkAgain and startPlay all read it.
     */
    public Item mItem;
    public FrameLayout mMaskBottom;
    public PlayButtonView mPlay;
    public ProgressBar mProgressBar;
    public VideoPubLocationView mPubLocation;
    /**
     * List position of the bound item, stored by setCoverContent and passed to the listener in
     * startPlay.
     */
    public int position;
    public TextView videoDuration;
    @Nullable
    public VideoItemActionListener mClickListener;
    /**
     * Set from the five-argument constructor and zeroed by updateMarginByConfig.
     */
    public int LIST_VIDEO_HORIZONTAL_MARGIN_LEFT;
    public int LIST_VIDEO_HORIZONTAL_MARGIN_RIGHT;
    /**
     * GIF-capable image binder; setCover uses the GIF binding only while this is a
     * GifImageBehavior.
     */
    public ImageBindingBehavior<Item> mImageBehavior;
    /**
     * Raised by playGif and cleared by stopGif; setCover passes it to bindGifImage so a rebind
     * keeps the current GIF state.
     */
    public boolean canAutoPlay;
    /**
     * When null, setCoverContent disables the play button and skips all cover binding.
     */
    public VideoInfo mVideoInfo;

    public void setCommunicator(VideoTabPlayer communicator) {
        // When a redirector is returned, the call goes to it and the field is left unchanged.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, communicator);
            return;
        }
        this.mCommunicator = communicator;
    }

    public void setClickListener(VideoItemActionListener clickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, clickListener);
            return;
        }
        this.mClickListener = clickListener;
    }

    /**
     * Plain constructors leave mCommunicator and mClickListener null. Defaults are set before init
     * because init inflates the children and wires the play-button click that later reads these
     * fields.
     */
    public GalleryVideoHolderView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            // Returning here skips the defaults and init, so no children are inflated and the view
            // fields stay null.
            return;
        }
        this.LIST_VIDEO_HORIZONTAL_MARGIN_LEFT = 0;
        this.LIST_VIDEO_HORIZONTAL_MARGIN_RIGHT = 0;
        this.mImageBehavior = new GifImageBehavior();
        this.canAutoPlay = false;
        init(context);
    }

    public GalleryVideoHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        this.LIST_VIDEO_HORIZONTAL_MARGIN_LEFT = 0;
        this.LIST_VIDEO_HORIZONTAL_MARGIN_RIGHT = 0;
        this.mImageBehavior = new GifImageBehavior();
        this.canAutoPlay = false;
        init(context);
    }

    public GalleryVideoHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.LIST_VIDEO_HORIZONTAL_MARGIN_LEFT = 0;
        this.LIST_VIDEO_HORIZONTAL_MARGIN_RIGHT = 0;
        this.mImageBehavior = new GifImageBehavior();
        this.canAutoPlay = false;
        init(context);
    }

    public GalleryVideoHolderView(Context context, VideoTabPlayer communicator, VideoItemActionListener clicker) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, communicator, clicker);
            return;
        }
        this.LIST_VIDEO_HORIZONTAL_MARGIN_LEFT = 0;
        this.LIST_VIDEO_HORIZONTAL_MARGIN_RIGHT = 0;
        this.mImageBehavior = new GifImageBehavior();
        this.canAutoPlay = false;
        this.mCommunicator = communicator;
        this.mClickListener = clicker;
        init(context);
    }

    /**
     * Margins overwrite the zero defaults before init runs; updateMarginByConfig can zero them
     * again later.
     */
    public GalleryVideoHolderView(Context context, VideoTabPlayer communicator, VideoItemActionListener clicker, int leftMargin, int rightMargin) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, communicator, clicker, Integer.valueOf(leftMargin),
                    Integer.valueOf(rightMargin));
            return;
        }
        this.LIST_VIDEO_HORIZONTAL_MARGIN_LEFT = 0;
        this.LIST_VIDEO_HORIZONTAL_MARGIN_RIGHT = 0;
        this.mImageBehavior = new GifImageBehavior();
        this.canAutoPlay = false;
        this.mCommunicator = communicator;
        this.mClickListener = clicker;
        this.LIST_VIDEO_HORIZONTAL_MARGIN_LEFT = leftMargin;
        this.LIST_VIDEO_HORIZONTAL_MARGIN_RIGHT = rightMargin;
        init(context);
    }

    /**
     * mContext must be set before initView, which inflates with it, and initListener must follow
     * initView because it needs mPlay.
     */
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, context);
            return;
        }
        this.mContext = context;
        initView();
        initListener();
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Inflates whatever getLayoutResId returns and attaches it to this view. That layout must
        // contain every id looked up below, because mPlay is dereferenced right away.
        LayoutInflater.from(this.mContext).inflate(getLayoutResId(), this, true);
        this.mGuideLayout = this;
        this.mCoverImage = (RoundedAsyncImageView) findViewById(ResIds.videoCoverImage);
        this.mMaskBottom = (FrameLayout) findViewById(ResIds.videoMaskBottom);
        this.mPlay = (PlayButtonView) findViewById(ResIds.videoPlayButton);
        // Whether the button can be clicked is settled later by setCoverContent from VideoInfo and
        // isEnablePlayBtn.
        this.mPlay.setClickable(false);
        this.mProgressBar = (ProgressBar) findViewById(ResIds.videoProgressBar);
        this.videoDuration = (TextView) findViewById(ResIds.videoDuration);
        this.mPubLocation = (VideoPubLocationView) findViewById(ResIds.videoPubLocation);
    }

    /**
     * Overridable layout hook called while the view is being built, so an override must not depend
     * on subclass fields.
     */
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return VideoResIds.videoResId104;
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // The play button's tap runs startPlayClickAction, wrapped in EventCollector before and
        // after calls so the click is reported around the action.
        this.mPlay.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(16944, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, GalleryVideoHolderView.this);
                }
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16944, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                GalleryVideoHolderView.this.startPlayClickAction();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Derives the play count by parsing getPlayCountLabel as an int, with 0 when it is not
     * numeric. A label of "1234" gives 1234; "abc" gives 0, so only the duration is shown. GIF
     * binding reads the stored mItem, so setCoverContent must store the item before calling here.
     * It finishes with reset, which returns the card to its idle look.
     */
    public void setCover(Item item, String duration, float corner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, new Object[]{this, item, duration, Float.valueOf(corner)});
            return;
        }
        this.mImageUrl = ListItemUtils.getCoverImageUrl(item);
        setVideoPlayNumAndDuration(StringUtil.parseIntOrDefault(VideoItemUtils.getPlayCountLabel(item), 0), duration);
        ImageBindingBehavior<Item> imageBindingBehavior = this.mImageBehavior;
        if (imageBindingBehavior instanceof GifImageBehavior) {
            ((GifImageBehavior) imageBindingBehavior).bindGifImage(this.mCoverImage, this.mItem, "news_video_top", this.canAutoPlay);
        }
        // A positive corner rounds the cover and clears its background colour so nothing shows
        // past the rounded edges.
        if (this.mCoverImage != null && corner > 0.0f) {
            this.mCoverImage.setCornerRadius(corner);
            this.mCoverImage.setBackgroundColor(0);
        }
        setCoverForMaskBottom(corner);
        reset();
    }

    /**
     * Rounded covers hide the bottom mask and square ones show it: 8 is View.GONE and 0 is
     * View.VISIBLE. For example, corner 8f hides the mask and 0f shows it.
     */
    public void setCoverForMaskBottom(float corner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, new Object[]{this, Float.valueOf(corner)});
            return;
        }
        if (corner > 0.0f) {
            ViewUtils.setVisibilityValue(this.mMaskBottom, 8);
        } else {
            ViewUtils.setVisibilityValue(this.mMaskBottom, 0);
        }
    }

    /**
     * Idle state: play button and cover shown, progress bar hidden (8 is View.GONE).
     */
    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        this.mPlay.setVisibility(0);
        ViewUtils.setVisibleOrGone(this.mCoverImage, true);
        this.mProgressBar.setVisibility(8);
    }

    /**
     * A 1.0 ratio makes the cover square; requestLayout makes the new ratio take effect on the
     * next measure.
     */
    @Override
    public void applySquareLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        AsyncImageView asyncImageView = this.mCoverImage;
        if (asyncImageView != null) {
            asyncImageView.setAspectRatio(1.0f);
        }
        requestLayout();
    }

    /**
     * Restores the wider 1.777 ratio, then requests layout so it is measured again.
     */
    @Override
    public void setLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        AsyncImageView asyncImageView = this.mCoverImage;
        if (asyncImageView != null) {
            asyncImageView.setAspectRatio(1.777f);
        }
        requestLayout();
    }

    /**
     * Zeroes both margins, overwriting any values given to the five-argument constructor.
     */
    public void updateMarginByConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        this.LIST_VIDEO_HORIZONTAL_MARGIN_LEFT = 0;
        this.LIST_VIDEO_HORIZONTAL_MARGIN_RIGHT = 0;
    }

    /**
     * True only marks the button clickable. False swaps its listener for one that calls
     * performClick on this holder, so taps reach the holder's own click handling instead of
     * startPlayClickAction.
     */
    public void setEnablePlayBtn(boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, flag);
            return;
        }
        if (flag) {
            this.mPlay.setClickable(flag);
        } else {
            this.mPlay.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(16945, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, GalleryVideoHolderView.this);
                    }
                }

                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16945, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(v);
                    GalleryVideoHolderView.this.performClick();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    /**
     * Builds the label from the play count and duration. For playNum 12000 and "03:20", the text
     * is StringUtil.formatInt(12000) + " 丨 " + "03:20" with the count icon attached. For playNum 0
     * and a null duration, the label is empty.
     */
    public void setVideoPlayNumAndDuration(int playNum, String duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, playNum, duration);
            return;
        }
        String durationStr;
        if (playNum > 0) {
            durationStr = "" + StringUtil.formatInt(playNum);
            // The icon is attached only when a count is shown; the empty-label branch below
            // removes it again.
            ThemeViewSet.setDrawablesSimple(this.videoDuration, NewsListLayouts.LAYOUT_37, 4096, 4);
            if (!TextUtils.isEmpty(duration)) {
                durationStr = durationStr + " 丨 " + duration;
            }
        } else {
            // With no play count, a null duration becomes an empty label.
            durationStr = StringUtil.nullToEmpty(duration);
        }
        // An empty label also loses its drawable and background, so no blank badge is drawn; the
        // style is applied in both cases.
        if (TextUtils.isEmpty(durationStr)) {
            ViewUtils.setTextValue(this.videoDuration, durationStr);
            ThemeViewSet.setDrawablesSimple(this.videoDuration, 0, 4096, 4);
            SkinHelper.setViewBackgroundRes(this.videoDuration, 0);
        } else {
            ViewUtils.setTextValue(this.videoDuration, durationStr);
        }
        ViewStyleHelper.instance.applyStyle(this.videoDuration);
    }

    /**
     * The manual flag is not read. The listener receives the player, item and position, and
     * nothing happens if no listener is set.
     */
    @Override
    public void startPlay(boolean manual) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, manual);
            return;
        }
        if (this.mClickListener != null) {
            this.mClickListener.onItemAction(this.mCommunicator, this.mItem, this.position, false, false, false);
        }
    }

    /**
     * Has no local body, so it only acts through a redirector; setCoverContent calls it before the
     * VideoInfo check.
     */
    public void setVideoTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, item);
        }
    }

    /**
     * Shows the network-tips flow with show type 1 and this view as both player listener and
     * callback. Its text is the item's video vid, or "" when the item, channel or video is
     * missing. The method returns whatever show() returns, and startPlayClickAction plays when
     * that is true.
     */
    private boolean checkAgain() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        return new NetworkTipsConfig.NetworkTipsBuilder(this.mContext).setShowType(1).setPlayerListener(this).setCallback(this).setText((this.mItem == null || this.mItem.getVideo_channel() == null || this.mItem.getVideo_channel().getVideo() == null) ? "" : this.mItem.getVideo_channel().getVideo().vid).show();
    }

    /**
     * With no connection, shows a toast and stops. Otherwise it plays when
     * NetworkTipsConfig.isNetworkDisconnected() is true, or else when checkAgain returns true.
     */
    public void startPlayClickAction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showTip(this.mContext.getResources().getString(ResourceIdTable.resId2131756452));
            return;
        }
        boolean isPlay = false;
        // Short-circuit: checkAgain, which shows the tips, runs only when the first check is
        // false.
        if (NetworkTipsConfig.isNetworkDisconnected() || checkAgain()) {
            isPlay = true;
        }
        if (isPlay) {
            startPlay(false);
        }
    }

    /**
     * No local body; only a redirector gives it behaviour.
     */
    public void setCornerLabelVisibility(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, visible);
        }
    }

    /**
     * Default corner of 0 means the four-argument setCoverContent gives square corners and a
     * visible bottom mask; subclasses may return another radius.
     */
    public float getCoverImageCorner() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 38);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 38, this);
        }
        return 0.0f;
    }

    @Override
    public void setCoverBackground(Drawable drawable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, drawable);
            return;
        }
        // Null-checked because the cover id may be absent from an overriding layout.
        AsyncImageView asyncImageView = this.mCoverImage;
        if (asyncImageView != null) {
            asyncImageView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Hides the play button through ViewUtils.setVisibleOrGone; reset makes it visible again on
     * the next setCover.
     */
    public void setPlayBtnVisible(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, visible);
            return;
        }
        ViewUtils.setVisibleOrGone(this.mPlay, visible);
    }

    @Override
    public void setImageScale(ScalingUtils.ScaleType scale) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, scale);
            return;
        }
        // Null-guarded like the other cover setters.
        AsyncImageView asyncImageView = this.mCoverImage;
        if (asyncImageView != null) {
            asyncImageView.setActualScaleType(scale);
        }
    }

    /**
     * True until setCoverContent stores a non-null item.
     */
    public boolean isEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this);
        }
        return this.mItem == null;
    }

    /**
     * Uses getCoverImageCorner for the radius, so subclasses change corners by overriding that
     * method alone.
     */
    @Override
    public void setCoverContent(Item item, VideoInfo videoInfo, int position, boolean isEnablePlayBtn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, item, videoInfo, Integer.valueOf(position), Boolean.valueOf(isEnablePlayBtn));
            return;
        }
        setCoverContent(item, videoInfo, position, isEnablePlayBtn, getCoverImageCorner());
    }

    /**
     * Item, position and VideoInfo are stored first because setCover and the GIF binding read the
     * fields. A null VideoInfo returns early, leaving the cover, label and location from any
     * earlier binding in place.
     */
    public void setCoverContent(Item item, VideoInfo videoInfo, int position, boolean isEnablePlayBtn, float corner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, item, videoInfo, Integer.valueOf(position), Boolean.valueOf(isEnablePlayBtn),
                    Float.valueOf(corner));
            return;
        }
        this.mItem = item;
        this.position = position;
        this.mVideoInfo = videoInfo;
        setVideoTitle(item);
        if (this.mVideoInfo == null) {
            this.mPlay.setClickable(false);
            return;
        }
        // Clickability follows the caller's flag only when a VideoInfo is present.
        this.mPlay.setClickable(isEnablePlayBtn);
        setCover(item, this.mVideoInfo.getDuration(), corner);
        setPubLocationInfo(item);
    }

    public void setPubLocationInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, item);
            return;
        }
        // The location view is optional in the layout, so binding is skipped when it is absent.
        if (this.mPubLocation != null) {
            this.mPubLocation.setData(item, true);
        }
    }

    /**
     * Adds the tips view only if it has no parent yet. Any earlier child with videoContainerId is
     * removed first and the new view takes that id, so at most one such child remains. Both paths
     * return false.
     */
    @Override
    public boolean attachTipsView(BaseNetworkTipsView netTipsView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this, netTipsView);
        }
        if (netTipsView != null && netTipsView.getParent() == null) {
            int viewId = VideoViewResIds.videoContainerId;
            BaseNetworkTipsView oldView = (BaseNetworkTipsView) findViewById(viewId);
            if (oldView != null) {
                removeView(oldView);
            }
            netTipsView.setId(viewId);
            addView(netTipsView);
            return false;
        }
        return false;
    }

    /**
     * Removes the view only when it is a direct child and reports true; otherwise it returns false
     * and changes nothing.
     */
    @Override
    public boolean detachTipsView(BaseNetworkTipsView netTipsView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this, netTipsView);
        }
        if (netTipsView != null && indexOfChild(netTipsView) >= 0) {
            removeView(netTipsView);
            return true;
        }
        return false;
    }

    /**
     * Returns null inside the layout editor preview (isInEditMode) and the shared
     * ThemeSettingsHelper instance otherwise.
     */
    @Nullable
    public ThemeSettingsHelper getThemeSettingsHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 28);
        if (redirector != null) {
            return (ThemeSettingsHelper) redirector.redirect((short) 28, this);
        }
        if (isInEditMode()) {
            return null;
        }
        return ThemeSettingsHelper.getInstance();
    }

    /**
     * No local body; only a redirector gives it behaviour.
     */
    public void setDefaultImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this);
        }
    }

    /**
     * True only when an item is bound, has a non-empty big GIF URL, and the list delegate allows
     * autoplay for "news_video_top".
     */
    public boolean isGif() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 34);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 34, this);
        } else if (this.mItem == null) {
            return false;
        } else {
            return !StringUtil.isEmpty(this.mItem.getBigGifUrl()) && ListPageDelegateHolder.getDelegate().canAutoPlay(this.mItem, "news_video_top");
        }
    }

    public void playGif(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, recyclerView, channel);
            return;
        }
        // The flag is set before loading so a later setCover rebind keeps the GIF playing.
        this.canAutoPlay = true;
        this.mImageBehavior.loadImage(recyclerView, channel, this.mCoverImage, this.mItem);
    }

    public void stopGif(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16946, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, recyclerView, channel);
            return;
        }
        // Clearing the flag first means later setCover calls bind the still image;
        // loadImageFallback swaps the cover now.
        this.canAutoPlay = false;
        this.mImageBehavior.loadImageFallback(recyclerView, channel, this.mCoverImage, this.mItem);
    }
}
