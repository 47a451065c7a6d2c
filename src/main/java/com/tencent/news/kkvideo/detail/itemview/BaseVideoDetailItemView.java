/*
 * Base FrameLayout for a video row in lists and detail pages. It holds the row's item, position,
 * adapter, channel, page type, landing type, scheme source and video view, which callers set
 * through setters and read back through getters. Network tips views are attached and detached
 * through the gallery holder view, and the row reports its bottom edge as its top margin plus the
 * holder's height while the holder is visible. Two title helpers turn an Item into display text.
 * setData, setDefaultImage, startPlay, setEnablePlayBtn and getExtraInfo have no local body, so
 * without a redirector they do nothing or return null. Every method with a redirector check hands
 * the call to it when one is returned.
 */
package com.tencent.news.kkvideo.detail.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.videotab.GalleryVideoHolderView;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.ui.adapter.NewsListAdapter;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.api.VideoListAdapter;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.list.cell.VideoListCell;
import com.tencent.news.video.view.BaseNetworkTipsView;
import com.tencent.news.video.view.TipsViewHost;

public class BaseVideoDetailItemView extends FrameLayout implements VideoTabPlayer, PlayControl, TipsViewHost {
    /**
     * Filled in every constructor from Resources.getDimension, which gives the size already scaled
     * to pixels.
     */
    public float TITLE_TEXT_SIZE_IN_SP;
    /**
     * The list adapter for this row; getScrollVideoHolderView gets a player from it only when it
     * also implements VideoListAdapter.
     */
    public NewsListAdapter mAdapter;
    public String mChannelId;
    /**
     * Holder that tips views attach to, and whose height counts toward the bottom margin while it
     * is visible; attach and detach return false when it is null.
     */
    public GalleryVideoHolderView mGalleryVideoHolderView;
    /**
     * Both getItem and getDataItem return this field; setData in this class does not assign it.
     */
    public Item mItem;
    public String mLandingPageType;
    public String mPageType;
    /**
     * Both getPosition and getIndexInList return this value.
     */
    public int mPosition;
    public String mSchemeFrom;
    public VideoItemActionListener mVideoClickListener;

    /**
     * Returned by getVideoView; may be null, so callers must check it.
     */
    @Nullable
    public TNVideoView mVideoView;
    /**
     * Returned as the play container by getPlayContainerView.
     */
    public RelativeLayout videoContent;

    /**
     * Set by setVideoItemOperatorHandler; may be null.
     */
    @Nullable
    public VideoListCell videoItemOperatorHandler;

    @Override
    public boolean attachTipsView(BaseNetworkTipsView baseNetworkTipsView) {
        // The attach succeeds only if the holder exists and accepts the view itself; with no
        // holder the result is false and no call is made.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 17);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 17, (Object) this, (Object) baseNetworkTipsView)).booleanValue();
        }
        return this.mGalleryVideoHolderView != null && this.mGalleryVideoHolderView.attachTipsView(baseNetworkTipsView);
    }

    @Override
    public boolean detachTipsView(BaseNetworkTipsView baseNetworkTipsView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 18);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 18, (Object) this, (Object) baseNetworkTipsView)).booleanValue();
        }
        // Same rule as attachTipsView: false when there is no holder, otherwise whatever the
        // holder returns.
        return this.mGalleryVideoHolderView != null && this.mGalleryVideoHolderView.detachTipsView(baseNetworkTipsView);
    }

    public Item getDataItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 13);
        return iPatchRedirector != null ? (Item) iPatchRedirector.redirect((short) 13, (Object) this) : this.mItem;
    }

    public int getIndexInList() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 14);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 14, (Object) this)).intValue() : this.mPosition;
    }

    @Override
    public Item getItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 21);
        return iPatchRedirector != null ? (Item) iPatchRedirector.redirect((short) 21, (Object) this) : this.mItem;
    }

    public String getPageType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 10);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 10, (Object) this) : this.mPageType;
    }

    public View getPlayContainerView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 8);
        return iPatchRedirector != null ? (View) iPatchRedirector.redirect((short) 8, (Object) this) : this.videoContent;
    }

    public int getPosition() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 27);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 27, (Object) this)).intValue() : this.mPosition;
    }

    @Override
    public int getRelativeBottomMargin() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 20);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 20, (Object) this)).intValue();
        }
        // The bottom edge is the top margin plus the holder height, counted only while the holder
        // is visible. For example, a top margin of 0 and a visible holder 240 px tall give 240,
        // while a hidden holder gives just the top margin.
        return getRelativeTopMargin() + (ViewUtils.isVisible(this.mGalleryVideoHolderView) ? this.mGalleryVideoHolderView.getHeight() : 0);
    }

    public VideoPlayer getScrollVideoHolderView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 28);
        if (iPatchRedirector != null) {
            return (VideoPlayer) iPatchRedirector.redirect((short) 28, (Object) this);
        }
        NewsListAdapter newsListAdapter = this.mAdapter;
        // Only adapters that also implement VideoListAdapter give a player; any other adapter,
        // or none, gives null.
        if (newsListAdapter instanceof VideoListAdapter) {
            // The player comes from the adapter's player config; the row itself creates none.
            return ((VideoListAdapter) newsListAdapter).getPlayerConfig();
        }
        return null;
    }

    @Override
    public TNVideoView getVideoView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 23);
        return iPatchRedirector != null ? (TNVideoView) iPatchRedirector.redirect((short) 23, (Object) this) : this.mVideoView;
    }

    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayerUtils.isFullscreen(this);
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayerUtils.isPaused(this);
    }

    public CharSequence selectAlbumTitle(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 26);
        // Album titles use ListItemUtils' display title, while selectTitle reads the item's own
        // title field.
        return iPatchRedirector != null ? (CharSequence) iPatchRedirector.redirect((short) 26, (Object) this, (Object) item) : ListItemUtils.getDisplayTitle(item);
    }

    public CharSequence selectTitle(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 25);
        if (iPatchRedirector != null) {
            return (CharSequence) iPatchRedirector.redirect((short) 25, (Object) this, (Object) item);
        }
        // A null item gives an empty string rather than null.
        if (item == null) {
            return "";
        }
        // Line breaks become spaces and the ends are trimmed. For example, "  A\nB " becomes "A
        // B". A title that StringUtil.isEmpty counts as empty also gives "".
        return !StringUtil.isEmpty(item.getTitle()) ? item.getTitle().replace("\n", " ").trim() : "";
    }

    public void setAdapter(NewsListAdapter newsListAdapter) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) newsListAdapter);
        } else {
            this.mAdapter = newsListAdapter;
        }
    }

    public void setChannel(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) str);
        } else {
            this.mChannelId = str;
        }
    }

    @Override
    public void setEnablePlayBtn(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 22);
        if (iPatchRedirector != null) {
            // Without a redirector the flag is dropped; this class keeps no play button state.
            iPatchRedirector.redirect((short) 22, this, Boolean.valueOf(z));
        }
    }

    public void setPageType(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this, (Object) str);
        } else {
            this.mPageType = str;
        }
    }

    public void setVideoItemOperatorHandler(VideoListCell videoListCell) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) videoListCell);
        } else {
            this.videoItemOperatorHandler = videoListCell;
        }
    }

    public BaseVideoDetailItemView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        } else {
            // Each constructor reads the size from the global application's resources, not from
            // the context passed in.
            this.TITLE_TEXT_SIZE_IN_SP = AppUtil.getGlobalApplication().getResources().getDimension(DrawableResIds.titleTextSize);
        }
    }

    public BaseVideoDetailItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        } else {
            this.TITLE_TEXT_SIZE_IN_SP = AppUtil.getGlobalApplication().getResources().getDimension(DrawableResIds.titleTextSize);
        }
    }

    public BaseVideoDetailItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        } else {
            this.TITLE_TEXT_SIZE_IN_SP = AppUtil.getGlobalApplication().getResources().getDimension(DrawableResIds.titleTextSize);
        }
    }

    @Override
    public Object getExtraInfo(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 24);
        // Without a redirector every key gives null.
        return iPatchRedirector != null ? iPatchRedirector.redirect((short) 24, this, str) : null;
    }

    @Override
    public int getRelativeTopMargin() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 19);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 19, (Object) this)).intValue();
        }
        // The base row reports no top margin, and getRelativeBottomMargin adds the holder height
        // to this value.
        return 0;
    }

    public void setData(Item item, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 6);
        if (iPatchRedirector != null) {
            // Without a redirector nothing is stored, so mItem and mPosition keep their earlier
            // values.
            iPatchRedirector.redirect((short) 6, this, item, Integer.valueOf(i));
        }
    }

    public void setDefaultImage() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 15);
        if (iPatchRedirector != null) {
            // Without a redirector no image is set.
            iPatchRedirector.redirect((short) 15, (Object) this);
        }
    }

    public void setLandingPageType(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this, (Object) str);
        } else {
            this.mLandingPageType = str;
        }
    }

    public void setSchemeFrom(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this, (Object) str);
        } else {
            this.mSchemeFrom = str;
        }
    }

    @Override
    public void startPlay(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12541, (short) 16);
        if (iPatchRedirector != null) {
            // Without a redirector this does not start playback.
            iPatchRedirector.redirect((short) 16, (Object) this, z);
        }
    }

    @Override
    public int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }
}
