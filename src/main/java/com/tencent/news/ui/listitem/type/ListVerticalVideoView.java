/*
 * A list card for a vertical video item: the constructors inflate the layout and find the child
 * views, then setData binds an Item for a channel and onListShow / onListHide reload the cover as
 * the card enters or leaves the screen. Whether the channel is a video channel picks full-width
 * mode, and that one check decides several things: the image behavior, the description format, the
 * corner radius, the title padding and whether the author row shows. setData must run before the
 * show and hide calls, because they use the channel, the item and the behavior chosen there.
 * Subclasses change the layout, description text, description style and author-row clicks through
 * the public hook methods.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.CommonResIds;
import com.tencent.news.DrawableResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.auto.ListExposureReporter;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.GifOrMiddleImageBehavior;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.SmallImageBehavior;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;

import kotlin.jvm.functions.Function2;

public class ListVerticalVideoView extends RoundedRelativeLayout {
    private String mChannel;
    private Item mItem;

    private ImageView mPlayBtn;
    private TextView mTitle;
    private TextView mDesc;
    private View      mTitleWrapper;
    private RoundedAsyncImageView mImage;
    /**
     * Starts as a small-image behavior so onListShow or onListHide called before any setData still
     * has a behavior; initImageBehavior replaces it on each bind.
     */
    private ImageBindingBehavior<Item> mImageBehavior = new SmallImageBehavior();

    private View mOmLayout;
    private PortraitView mPortraitView;
    private TextView mOmNick;
    private View mDislikeView;

    // 播放gif的开关，仅在View展示的时候才能播放
    private boolean canPlayGif = false;

    public ListVerticalVideoView(Context context) {
        super(context);
        init();
    }

    public ListVerticalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListVerticalVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called from init while the superclass constructor runs, so an override must not depend on
     * fields of its own subclass, which are not yet initialized.
     */
    public int getView() {
        return LayoutResIds.listVerticalVideoView;
    }

    public RoundedAsyncImageView getImageView() {
        return mImage;
    }

    private void init() {
        // Attaches the inflated layout directly to this view, so the findViewById calls below
        // search that layout.
        LayoutInflater.from(getContext()).inflate(getView(), this, true);
        mImage = (RoundedAsyncImageView) findViewById(CommonResIds.verticalVideoImage);
        mPlayBtn = (ImageView) findViewById(CommonResIds.verticalVideoPlayBtn);
        mTitle = (TextView) findViewById(CommonResIds.verticalVideoTitle);
        mDesc = (TextView) findViewById(CommonResIds.verticalVideoDesc);
        mTitleWrapper = findViewById(CommonResIds.verticalVideoTitleWrapper);
        mOmLayout = findViewById(CommonResIds.omLayout);
        mPortraitView = (PortraitView) findViewById(ResIds.portraitId);
        mOmNick = (TextView) findViewById(ResIds.omNickId);
        mDislikeView = findViewById(ResIds.dislikeId);
        // The callback and item are read at click time, so setOnDislike may be called after
        // construction and the click always reports the most recently bound item.
        ViewUtils.setClickListenerSafe(mDislikeView, view -> {
            if (onDislike != null ) {
                onDislike.invoke(mDislikeView, mItem);
            }
        });
    }

    /**
     * Depends on mChannel, so it must run after setData stores the channel.
     */
    private void initImageBehavior() {
        if (isFullWidth()) {
            mImageBehavior = new GifOrMiddleImageBehavior();
        } else {
            mImageBehavior = new SmallImageBehavior();
        }
    }

    private boolean isFullWidth() {
        return ChannelInfo.isVideoChannel(mChannel);
    }

    /**
     * Outside full-width mode this is always true; in full-width mode it is true only between
     * onListShow and onListHide.
     */
    private boolean autoPlayGif() {
        return canPlayGif || !isFullWidth();
    }

    /**
     * Hook used only in full-width mode; the base version ignores the raw count and returns the
     * already formatted play-count text, which is empty when the count is zero.
     */
    public String getDesc(int playCount, String playCountText) {
        return playCountText;
    }

    /**
     * A null item returns after the fields are stored, so the views keep whatever the previous
     * bind left in them. The steps run in order: behavior, cover, title, play button, description,
     * layout tweaks, author row, then reporting.
     */
    public void setData(String channelId, Item item, int position) {
        mChannel = channelId;
        mItem = item;

        if (mItem == null) {
            return;
        }

        initImageBehavior();
        setCoverImage(mImage, item);
        ViewUtils.setTextValue(mTitle, item.getTitle());
        ViewUtils.setVisibilityValue(mPlayBtn, ListItemUtils.isVideoTypeItem(item) ? View.VISIBLE : View.GONE);
        // The play button icon comes from the auto-play policy's placeholder resource on every
        // bind, even when the button is hidden.
        SkinHelper.setImageViewRes(mPlayBtn, VideoAutoPlayPolicy.getVideoPlaceholderRes());
        setDesc(item);
        setCornerRadius();
        setTitlePadding();
        setOmData();
        setReportData();
        new ElementReporter.ElementReporterBuilder().setElementWithId(mDislikeView, "em_dislike")
                .putParams(ItemReportParams.getItemReportMap(mItem)).report();
    }

    private void setCoverImage(AsyncImageView imageView, Item item) {
        // Only the full-width behavior can play GIFs, so only that branch passes the autoplay
        // flag.
        if (mImageBehavior instanceof GifOrMiddleImageBehavior) {
            ((GifOrMiddleImageBehavior) mImageBehavior).bindImageMaybeGif(imageView, item, mChannel, autoPlayGif());
        } else {
            mImageBehavior.bindImage(imageView, item, mChannel);
        }
    }

    private void setDesc(Item item) {
        String playCountText = "";
        int playCount = ListItemUtils.getVideoPlayCount(item);
        // Counts of zero or below leave the text empty, so no play count with a suffix is shown.
        if (playCount > 0) {
            playCountText = StringUtil.formatInt(playCount) + "次播放";
        }

        String commentText = "";
        int commentCount = ListItemUtils.getCommentCount(item);
        if (commentCount > 0) {
            commentText = StringUtil.formatInt(commentCount) + "评";
        }

        String descText;
        // Full-width cards show only what getDesc returns. For example, with zero plays and five
        // comments the description is empty and hidden, while a non-full-width card would still
        // show the comment text.
        if (isFullWidth()) {
            descText = getDesc(playCount, playCountText);
        } else {
            // Non-full-width cards join the play and comment texts with a middle-dot separator.
            descText = StringUtil.joinStrings(" · ", false, playCountText, commentText);
        }

        // An empty result hides the description view instead of leaving a blank line.
        ViewUtils.setVisibilityValue(mDesc, StringUtil.isEmpty(descText) ? View.GONE : View.VISIBLE);
        ViewUtils.setTextValue(mDesc, descText);
        setDescStyle(mDesc);
    }

    public void setDescStyle(TextView desc) {
        if (desc == null) {
            return;
        }

        Typeface typeface = Typeface.DEFAULT;
        desc.setTypeface(typeface);
        desc.setIncludeFontPadding(false);
    }

    /**
     * Full-width cards get square corners, and other cards get the corner radius dimension.
     */
    private void setCornerRadius() {
        if (isFullWidth()) {
            setCornerRadius(0.0F);
            setCornerRadius(0.0F);
        } else {
            int corner = DimenUtils.getDimensionPixelSize(ResourceIds.cornerRadius);
            setCornerRadius(corner);
            setCornerRadius(corner);
        }
    }

    /**
     * Both branches apply the same padding flags to the title wrapper; only the padding dimension
     * differs by mode.
     */
    private void setTitlePadding() {
        if (isFullWidth()) {
            ViewUtils.setPaddingByFlags(mTitleWrapper, 0x1010,
                    DimenUtils.getDimensionPixelSize(ResourceIds.fullWidthTitlePadding));
        } else {
            ViewUtils.setPaddingByFlags(mTitleWrapper, 0x1010,
                    DimenUtils.getDimensionPixelSize(ResourceIds.titlePadding));
        }
    }

    /**
     * The author row is filled and made clickable only when the item has guest info. Its final
     * visibility is set at the end, after the height.
     */
    private void setOmData() {
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(mItem);

        if (guestInfo != null) {
            ViewUtils.setVisibilityValue(mOmLayout, View.VISIBLE);

            setOmLogo(mPortraitView, mItem);
            setOmName(mOmNick, mItem);

            // The listener reads mItem when clicked, not when it is created.
            View.OnClickListener omClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    processOmClick(mItem);
                }
            };
            setOmClickListener(mOmLayout, mPortraitView, mOmNick, omClickListener);
        } else {
            ViewUtils.setVisibilityValue(mOmLayout, View.GONE);
        }

        // A remote switch picks the compressed or normal row height on every bind, whether or not
        // the row is visible.
        if (RemoteValues.shouldCompressVideoBottombar()) {
            ViewUtils.setHeightFromDimen(mOmLayout, ResDrawables.compressedOmLayoutHeight);
        }else {
            ViewUtils.setHeightFromDimen(mOmLayout, ResDrawables.omLayoutHeight);
        }
        // Final visibility depends on the channel, and the row is shown only when guestInfo is
        // present.
        ViewUtils.setVisibilityValue(mOmLayout, isFullWidth() && guestInfo != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on every setData, so each rebind reports exposure again and re-registers the portrait
     * and nickname elements.
     */
    private void setReportData(){
        new ListExposureReporter().reportExposure(this, mItem);
        new ElementReporter.ElementReporterBuilder().setElementWithId(mPortraitView, "em_user_head").report();
        new ElementReporter.ElementReporterBuilder().setElementWithId(mOmNick, "em_user_nick").report();
    }

    /**
     * Returns without changes when there is no view, no item or no guest info.
     */
    private void setOmLogo(PortraitView portraitView, Item item) {
        if (portraitView == null || item == null) {
            return;
        }
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
        if (guestInfo == null) {
            return;
        }
        guestInfo.debuggingPortrait();
        portraitView.setPortraitImageHolder(ResDrawables.portraitPlaceholder);
        portraitView.getPortrait().setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        portraitView.getPortrait().setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The portrait is built from the guest's head URL, nickname, VIP type and VIP placement at
        // the small size.
        mPortraitView.setData(VipPortraitBuilder.create()
                .setTag(guestInfo.getHead_url())
                .setText(guestInfo.getNick())
                .setVipResource(guestInfo.getVipTypeNew())
                .setVipFlag(guestInfo.vip_place)
                .setSizeConfig(PortraitSize.SMALL2)
                .build());
    }

    private void setOmName(TextView textView, Item item) {
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
        if (guestInfo != null) {
            ViewUtils.setTextValue(textView, guestInfo.getNick());
        }
    }

    /**
     * Hook that attaches one shared listener to the portrait, the nickname and the whole row.
     */
    public void setOmClickListener(View omLayout, PortraitView portraitView, TextView nick,
                                   View.OnClickListener clickListener) {
        ViewUtils.setClickListenerSafe(portraitView, clickListener);
        ViewUtils.setClickListenerSafe(nick, clickListener);
        ViewUtils.setClickListenerSafe(omLayout, clickListener);
    }

    /**
     * Sets the GIF flag before loading so that any autoplay check made during the load sees the
     * card as visible.
     */
    public void onListShow(RecyclerView listView) {
        canPlayGif = true;
        mImageBehavior.loadImage(listView, mChannel, mImage, mItem);
    }

    /**
     * Clears the GIF flag, then loads the fallback image through the same behavior.
     */
    public void onListHide(RecyclerView listView) {
        canPlayGif = false;
        mImageBehavior.loadImageFallback(listView, mChannel, mImage, mItem);
    }

    /**
     * Opens the author's space only when both the item and its guest info exist. The bundle
     * carries the channel id and an open-source tag for the detail page.
     */
    private void processOmClick(Item item) {
        if (item == null) {
            return;
        }
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
        if (guestInfo == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("com.tencent_news_detail_chlid", mChannel);
        bundle.putString("RSS_MEDIA_OPEN_FROM", "VerticalVideoDetail");
        // Passes the context, the guest info, the channel and a "video" type to the
        // UserMediaHelper service along with the bundle.
        Services.callMayNull(UserMediaHelper.class,
                helper -> helper.openGuestSpaceAlt(getContext(), guestInfo, mChannel, "video", bundle));
    }

    /**
     * Optional dislike callback invoked with the dislike view and the bound item; when unset,
     * clicks do nothing.
     */
    private Function2<View, Item, Void> onDislike;

    public void setOnDislike(Function2<View, Item, Void> onDislike){
        this.onDislike = onDislike;
    }
}
