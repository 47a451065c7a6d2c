/*
 * Renders one cell of a two-column vertical short-video grid: a cover half the usable screen width
 * at a 2:3 width-to-height ratio, a title, an author portrait that opens the author's page, a
 * play-count label, an optional reason tag, a left-bottom label and a follow-status marker. The
 * constructors install the image behavior and call init, which inflates the layout, sizes the
 * cover and mask, wires the portrait click and creates the play-count helper. setData then stores
 * an Item and channel and fills each part in turn. The list-attach callbacks let the owning list
 * load the cover as the list shows or hides. Every constructor and method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it and skips
 * its own body.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.ChannelTypeUtil;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.framework.FeatureGate;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.shortvideo.util.PlayCountHelper;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.SmallImageBehavior;
import com.tencent.news.user.cp.api.CpLauncher;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.ViewStyleHelper;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.api.VideoLayoutResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class VerticalVideoChannelItem extends RelativeLayout implements ListAttachListener {
    public String mChannel;
    public AsyncImageView mCoverImage;
    /**
     * Cover size in pixels, set by calculateCoverSizeAndSetToCover; init gives the mask the same
     * size so the two overlap exactly.
     */
    public int height;
    public Item mItem;
    /**
     * Play count last shown. setPlayNum resets it to 0 or to the parsed count, and updatePlayCount
     * adds to it, so the count can be bumped without rebinding.
     */
    private int lastPlayCount;
    private PortraitView mPortraitView;
    private TextView tagTV;
    private TextView mVideoHotTag;
    public int width;

    private IconFontView mIcon;
    private TextView mLikeNum;
    /**
     * Play-count helper over mLikeNum and mIcon, built in applyStyle; it stays null until init has
     * reached applyStyle.
     */
    private PlayCountHelper.PlayCountView mStyle;
    private TextView mFocusStatus;
    private TextView mVideoTitle;
    /**
     * Cover image binder, set to a SmallImageBehavior in each constructor before init runs;
     * setItemUrl binds through it and the list callbacks load images through it.
     */
    public ImageBindingBehavior<Item> mImageBehavior;
    private View mMask;

    public VerticalVideoChannelItem(Context context) {
        super(context);
        // Each constructor resets lastPlayCount and installs the image behavior before init; when
        // a redirector takes the call, nothing is inflated here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.lastPlayCount = 0;
        this.mImageBehavior = new SmallImageBehavior();
        init();
    }

    public VerticalVideoChannelItem(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.lastPlayCount = 0;
        this.mImageBehavior = new SmallImageBehavior();
        init();
    }

    public VerticalVideoChannelItem(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.lastPlayCount = 0;
        this.mImageBehavior = new SmallImageBehavior();
        init();
    }

    /**
     * Inflates the layout into this view and looks up its children. A subclass that overrides init
     * replaces all of this, because the constructors call init through dynamic dispatch.
     */
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(VideoResIds.verticalVideoChannelItemLayout, this);
        this.mCoverImage = (AsyncImageView) findViewById(ResIds.coverImage);
        this.mPortraitView = (PortraitView) findViewById(ResIds.portraitView);
        this.mLikeNum = (TextView) findViewById(ResIds.likeNum);
        this.mIcon = (IconFontView) findViewById(ResIds.icon);
        this.mVideoTitle = (TextView) findViewById(ResIds.videoTitle);
        this.mVideoHotTag = (TextView) findViewById(VideoResourceIds.hotTag);
        this.mMask = findViewById(ResIds.mask);
        this.mFocusStatus = (TextView) findViewById(VideoResourceIds.focusStatus);
        // Must run before the mask is sized, since the mask copies the width and height computed
        // here.
        calculateCoverSizeAndSetToCover();
        this.mMask.setLayoutParams(new RelativeLayout.LayoutParams(this.width, this.height));
        this.mPortraitView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(16863, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, VerticalVideoChannelItem.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16863, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // The click is reported to EventCollector before and after handling, even when no
                // page opens.
                EventCollector.getInstance().onViewClickedBefore(view);
                BaseItem baseItem = VerticalVideoChannelItem.this.mItem;
                // Opens the author's page only when an item is bound, it has a card, and the
                // card's chlid is non-empty; otherwise the click does nothing else.
                if (baseItem != null && baseItem.getCard() != null && !TextUtils.isEmpty(VerticalVideoChannelItem.this.mItem.getCard().chlid)) {
                    GuestInfo card = VerticalVideoChannelItem.this.mItem.getCard();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("RSS_MEDIA_ITEM", card);
                    bundle.putString("RSS_MEDIA_OPEN_FROM", "VerticalVideoDetail");
                    bundle.putString("com.tencent_news_detail_chlid", VerticalVideoChannelItem.this.getChannel());
                    // Services may return no CpLauncher, in which case nothing opens.
                    CpLauncher cpLauncher = Services.get(CpLauncher.class);
                    if (cpLauncher != null) {
                        cpLauncher.openCp(VerticalVideoChannelItem.this.getContext(), card, VerticalVideoChannelItem.this.getChannel(), ChannelTypeUtil.getVideoChannelType(), bundle);
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Runs last so the play-count helper wraps views already found above; the helper starts
        // hidden until setData supplies a count.
        applyStyle();
    }

    private void applyStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        this.mStyle = PlayCountHelper.create(this.mLikeNum, this.mIcon);
        this.mStyle.hide();
    }

    public void calculateCoverSizeAndSetToCover() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Half of the usable width minus the grid spacing, with the result truncated to int. For
        // example, a usable width of 1080 and a spacing of 20 give a width of 530 and a height of
        // 795 (530 × 1.5).
        int usableWidth = (int) ((float) ScreenUtils.getUsableWidth() - GridSpacingItemDecoration.defaultSpacing) / 2;
        this.width = usableWidth;
        this.height = (int) (usableWidth * 1.5f);
        ImageView imageView = this.mCoverImage;
        // The cover may be absent when this runs. In that case only its layout is skipped, and
        // width and height are still stored.
        if (imageView != null) {
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(this.width, this.height));
        }
    }

    /**
     * Order matters. mItem and mChannel are stored first because setItemUrl reads getChannel, and
     * setOmData and setFocusStatus read mItem. A null item returns at once and leaves the previous
     * binding in place.
     */
    public void setData(Item item, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item, str);
            return;
        }
        if (item == null) {
            return;
        }
        this.mItem = item;
        this.mChannel = str;
        setItemUrl(item);
        this.mVideoTitle.setText(item.getTitle());
        if (item.getCard() != null) {
            // setOmData only hides the mask when the card is null, so the empty string is not
            // used.
            setOmData(item.getCard().getHead_url());
        } else {
            setOmData("");
        }
        setPlayNum(item);
        setReasonInfo(item);
        setHotTag(item);
        setFocusStatus();
    }

    private void setPlayNum(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, item);
            return;
        }
        int i;
        // Reset first so a recycled cell never bumps a count left over from its previous item.
        this.lastPlayCount = 0;
        if (item.getPlayVideoInfo() != null) {
            if (item.getPlayVideoInfo() != null) {
                // A missing or unparseable count becomes 0. A count of zero or less hides both the
                // icon and the label. For "12345", lastPlayCount becomes 12345 and the formatted
                // count is shown.
                i = StringUtil.parseIntOrDefault(item.getPlayVideoInfo().getPlaycount(), 0);
            } else {
                i = 0;
            }
            if (i > 0) {
                this.lastPlayCount = i;
                this.mStyle.showPlayCount(StringUtil.formatCount("" + i));
            } else {
                ViewUtils.setVisibleOrGone(this.mIcon, false);
                this.mLikeNum.setVisibility(8);
            }
        } else {
            ViewUtils.setVisibleOrGone(this.mIcon, false);
            this.mLikeNum.setVisibility(8);
        }
    }

    /**
     * Writes into the same label the play-count helper uses, so it replaces the shown count. A
     * blank value or "0" hides the label instead. Unlike setPlayNum, it leaves the icon and
     * lastPlayCount unchanged.
     */
    public void updateLikeNum(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, str);
            return;
        }
        TextView textView = this.mLikeNum;
        if (textView != null) {
            if (!StringUtil.isBlank(str) && !str.equalsIgnoreCase("0")) {
                this.mLikeNum.setVisibility(0);
                this.mLikeNum.setText(StringUtil.formatWithUnit("" + str));
                return;
            }
            textView.setVisibility(8);
        }
    }

    /**
     * Adds one to the last shown count and shows it; for example, 12345 becomes 12346. After a
     * bind with no count, it starts from 0 and shows 1.
     */
    public void updatePlayCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        int i = this.lastPlayCount + 1;
        this.lastPlayCount = i;
        this.mStyle.showPlayCount(StringUtil.formatInt(i));
    }

    /**
     * The status is shown only when hasFocusBtn allows it, the bound item yields a GuestInfo, and
     * UserFocusCache reports that guest as followed; every other case hides it.
     */
    public void setFocusStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (this.mFocusStatus == null) {
            return;
        }
        if (!hasFocusBtn()) {
            this.mFocusStatus.setVisibility(8);
            return;
        }
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(this.mItem);
        if (guestInfo == null) {
            this.mFocusStatus.setVisibility(8);
        } else if (UserFocusCache.getInstance().isFocused(guestInfo)) {
            this.mFocusStatus.setVisibility(0);
        } else {
            this.mFocusStatus.setVisibility(8);
        }
    }

    /**
     * Subclasses override this to turn the follow status off; here it allows it.
     */
    public boolean hasFocusBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return true;
    }

    private void setReasonInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item);
            return;
        }
        String str;
        // The reason tag is used only while the feature gate is on. When the gate is off, no tag
        // view is created and an existing one is left as it was.
        if (FeatureGate.isEnabled()) {
            // Created once and added over the cell at full width, with white text, padding and a
            // 30 px top margin; later binds reuse the same view.
            if (this.tagTV == null) {
                this.tagTV = new TextView(getContext());
                SkinHelper.setViewBackgroundRes(this.tagTV, VideoLayoutResIds.webCellLayoutId);
                this.tagTV.setTextColor(-1);
                this.tagTV.setPadding(30, 15, 30, 15);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams.setMargins(0, 30, 0, 0);
                addView(this.tagTV, layoutParams);
            }
            // Cleared before each bind so a recycled cell never keeps the previous item's reason.
            this.tagTV.setVisibility(8);
            this.tagTV.setText("");
            if (item == null) {
                str = "";
            } else {
                str = item.getReasonInfo();
            }
            if (!TextUtils.isEmpty(str)) {
                this.tagTV.setText(str);
            }
            // Visible only when the new text is non-empty; a null item or an empty reason leaves
            // the tag gone.
            if (this.tagTV.getText() == null) {
                this.tagTV.setVisibility(8);
            } else if (this.tagTV.getText().toString().length() == 0) {
                this.tagTV.setVisibility(8);
            } else {
                this.tagTV.setVisibility(0);
            }
            ViewStyleHelper.instance.applyStyle(this.tagTV);
        }
    }

    private void setHotTag(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item);
            return;
        }
        // The label's content and visibility are decided entirely by ShortVideoLabelBinder from
        // the item.
        ShortVideoLabelBinder.getInstance().setLeftBottomLabel(item, this.mVideoHotTag);
    }

    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        // Falls back to a fixed short-video channel id when none was set, so image binding and the
        // author page always receive a channel. In debug mode with the production environment, an
        // empty channel throws instead.
        if (!StringUtil.isEmpty(this.mChannel)) {
            return this.mChannel;
        }
        if (AppUtil.isDebugMode() && AppEnv.isProduction()) {
            throw new RuntimeException("小视频列表没给频道！看一下 VerticalVideoChannelItem 里的 mChannel");
        }
        return "news_video_child_xiaoshipin";
    }

    public void setItemUrl(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, item);
            return;
        }
        // Goes through getChannel rather than mChannel, so the fallback channel applies when none
        // was set.
        this.mImageBehavior.bindImage(this.mCoverImage, item, getChannel());
    }

    public void setOmData(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, str);
            return;
        }
        // Reads the card from mItem rather than from the argument, so mItem must be bound first.
        // With no card, it only hides the mask.
        if (this.mItem.getCard() == null) {
            applyTheme(false);
            return;
        }
        this.mItem.getCard().debuggingPortrait();
        PortraitView portraitView = this.mPortraitView;
        if (portraitView != null) {
            // A non-empty head URL shows the portrait, built from the card's nickname and VIP
            // fields, with the default image centred inside and the loaded image center-cropped.
            // An empty URL hides the portrait.
            if (!StringUtil.isEmpty(str)) {
                this.mPortraitView.getPortrait().setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
                this.mPortraitView.getPortrait().setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.mPortraitView.setPortraitImageHolder(ResIdsPrimary.defaultPortrait);
                this.mPortraitView.setData(VipPortraitBuilder.create().setTag(str).setText(this.mItem.getCard().getNick()).setSizeConfig(PortraitSize.SMALL1).setVipResource(this.mItem.getCard().getVipTypeNew()).setVipFlag(this.mItem.getCard().vip_place).build());
                this.mPortraitView.setVisibility(0);
            } else {
                portraitView.setVisibility(8);
            }
        }
        // Both paths end with the mask hidden.
        applyTheme(false);
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, recyclerView, str);
            return;
        }
        // Called when the owning list shows; the behavior loads the cover for the bound item under
        // the given channel string.
        this.mImageBehavior.loadImage(recyclerView, str, this.mCoverImage, this.mItem);
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, recyclerView, str);
            return;
        }
        // On hide, the behavior's fallback load is used instead of the normal one.
        this.mImageBehavior.loadImageFallback(recyclerView, str, this.mCoverImage, this.mItem);
    }

    @Override
    public void onListDestroy(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 22);
        if (redirector != null) {
            // This and the remaining list callbacks do nothing unless a redirector takes them.
            redirector.redirect((short) 22, this, recyclerView, str);
        }
    }

    @Override
    public void onListHeaderHeightChange(RecyclerView recyclerView, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, new Object[]{this, recyclerView, str, Integer.valueOf(i)});
        }
    }

    @Override
    public void onListScrollStateChanged(RecyclerView recyclerView, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, new Object[]{this, recyclerView, str, Integer.valueOf(i)});
        }
    }

    @Override
    public void onListScrollStateIdle(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, recyclerView, str);
        }
    }

    @Override
    public void onListScrolled(RecyclerView recyclerView, String str, int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, recyclerView, str, Integer.valueOf(i), Integer.valueOf(i2));
        }
    }

    public void setChannel(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
            return;
        }
        // Changes only what getChannel returns; views already bound keep their state until setData
        // or setItemUrl runs again.
        this.mChannel = str;
    }

    public void applyTheme(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, z);
            return;
        }
        // true shows the mask over the cover and false hides it.
        if (z) {
            this.mMask.setVisibility(0);
        } else {
            this.mMask.setVisibility(8);
        }
    }

    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16864, (short) 27);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 27, this);
        }
        // Null until the first setData call with a non-null item.
        return this.mItem;
    }
}
