/*
 * An abstract RelativeLayout base for video-channel list rows that acts as a VideoTabPlayer,
 * PlayControl and TipsViewHost. Setters inject the adapter, the recycler holder and the channel
 * id. getDataPosition combines the holder's adapter position with the adapter's header count, and
 * getScrollVideoHolderView takes a player from the adapter. Network tips are passed to
 * mGalleryVideoHolderView when it is set, and several playback queries go through
 * VideoTabPlayerUtils with this view. Hooks such as setData, startPlay and setDefaultImage have no
 * local body, so they do nothing unless a redirector or subclass supplies one.
 */
package com.tencent.news.kkvideo.videotab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.player.VideoDetailNavigator;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.ui.adapter.NewsListAdapter;
import com.tencent.news.ui.listitem.ChannelListView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.api.VideoListAdapter;
import com.tencent.news.video.view.BaseNetworkTipsView;
import com.tencent.news.video.view.TipsViewHost;

public abstract class VideoChannelBaseItemView extends RelativeLayout implements VideoTabPlayer, PlayControl, TipsViewHost {
    /**
     * Read in each constructor through getDimension from the application context's resources, not
     * from the view's own context.
     */
    public float TITLE_TEXT_SIZE_IN_SP;
    /**
     * Set by setHolder. getDataPosition returns something other than 0 only when both this field
     * and mAdapter are set.
     */
    public RecyclerViewHolderEx holderEx;
    public NewsListAdapter mAdapter;
    public String mChannelId;

    @Nullable
    public VideoDetailNavigator mDetailPageCallback;
    /**
     * May be null; attachTipsView and detachTipsView then both report false.
     */
    public GalleryVideoHolderView mGalleryVideoHolderView;
    public Item mItem;

    @Nullable
    public ChannelAware mItemViewOnClickListener;

    @Nullable
    public VideoItemActionListener mVideoClickListener;
    public TNVideoView mVideoView;
    public RelativeLayout videoContent;

    @Nullable
    public ChannelListView videoItemOperatorHandler;

    public VideoChannelBaseItemView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        } else {
            this.TITLE_TEXT_SIZE_IN_SP = AppUtil.getAppContext().getResources().getDimension(DrawableResIds.titleTextSize);
        }
    }

    @Override
    public boolean attachTipsView(BaseNetworkTipsView baseNetworkTipsView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 14);
        // With no gallery holder, nothing is attached and false is returned; otherwise the
        // holder's own result is passed back.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 14, (Object) this, (Object) baseNetworkTipsView)).booleanValue() : this.mGalleryVideoHolderView != null && this.mGalleryVideoHolderView.attachTipsView(baseNetworkTipsView);
    }

    @Override
    public boolean detachTipsView(BaseNetworkTipsView baseNetworkTipsView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 15);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 15, (Object) this, (Object) baseNetworkTipsView)).booleanValue() : this.mGalleryVideoHolderView != null && this.mGalleryVideoHolderView.detachTipsView(baseNetworkTipsView);
    }

    public Item getDataItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 10);
        return iPatchRedirector != null ? (Item) iPatchRedirector.redirect((short) 10, (Object) this) : this.mItem;
    }

    /**
     * Position within the adapter's data, not counting header views. For example, adapter position
     * 3 with one header gives 2. Returns 0 when either the holder or the adapter is missing, which
     * looks the same as the first data item.
     */
    public int getDataPosition() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 23);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 23, (Object) this)).intValue();
        }
        RecyclerViewHolderEx recyclerViewHolderEx = this.holderEx;
        if (recyclerViewHolderEx == null || this.mAdapter == null) {
            return 0;
        }
        return recyclerViewHolderEx.getAdapterPosition() - this.mAdapter.getHeaderViewsCount();
    }

    public int getIndexInList() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 11);
        // Gives the same value as getDataPosition.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 11, (Object) this)).intValue() : getDataPosition();
    }

    @Override
    public Item getItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 19);
        return iPatchRedirector != null ? (Item) iPatchRedirector.redirect((short) 19, (Object) this) : this.mItem;
    }

    public View getPlayContainerView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 9);
        return iPatchRedirector != null ? (View) iPatchRedirector.redirect((short) 9, (Object) this) : this.videoContent;
    }

    @Override
    public int getRelativeBottomMargin() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 17);
        // Returns the view's current height, which is 0 before the first layout. Together with
        // getRelativeTopMargin returning 0, the pair spans the whole view.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 17, (Object) this)).intValue() : getHeight();
    }

    public VideoPlayer getScrollVideoHolderView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 25);
        if (iPatchRedirector != null) {
            return (VideoPlayer) iPatchRedirector.redirect((short) 25, (Object) this);
        }
        // Only adapters that also implement VideoListAdapter give a player; for any other
        // adapter this returns null.
        if (this.mAdapter instanceof VideoListAdapter) {
            return ((VideoListAdapter) this.mAdapter).getPlayerConfig();
        }
        return null;
    }

    @Override
    public TNVideoView getVideoView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 20);
        return iPatchRedirector != null ? (TNVideoView) iPatchRedirector.redirect((short) 20, (Object) this) : this.mVideoView;
    }

    public void hideDivider() {
        // There is no local body: without a redirector or subclass override, nothing is hidden.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this);
        }
    }

    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayerUtils.isFullscreen(this);
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayerUtils.isPaused(this);
    }

    public void refreshTextSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 26);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 26, (Object) this);
        }
    }

    public CharSequence selectTitle(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 22);
        // Returns "" for a null item or an empty title. Otherwise each newline becomes a space and
        // both ends are trimmed, so "Hello\nWorld \n" becomes "Hello World".
        return iPatchRedirector != null ? (CharSequence) iPatchRedirector.redirect((short) 22, (Object) this, (Object) item) : (item == null || StringUtil.isEmpty(item.getTitle())) ? "" : item.getTitle().replace("\n", " ").trim();
    }

    public void setAdapter(NewsListAdapter newsListAdapter) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) newsListAdapter);
        } else {
            // getDataPosition reads the header count from this adapter, and
            // getScrollVideoHolderView reads the player from it.
            this.mAdapter = newsListAdapter;
        }
    }

    public void setChannel(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) str);
        } else {
            this.mChannelId = str;
        }
    }

    public void setData(Item item, int i) {
        // Does nothing locally, so no item is stored here unless the method is overridden or
        // redirected.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, item, i);
        }
    }

    public void setDefaultImage() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this);
        }
    }

    @Override
    public void setEnablePlayBtn(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, this, z);
        }
    }

    public void setHolder(RecyclerViewHolderEx recyclerViewHolderEx) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 24);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 24, (Object) this, (Object) recyclerViewHolderEx);
        } else {
            this.holderEx = recyclerViewHolderEx;
        }
    }

    public void setItemOperatorHandler(@Nullable CanInterceptListener canInterceptListener) {
        // The listener is ignored locally, and videoItemOperatorHandler is not assigned here.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) canInterceptListener);
        }
    }

    @Override
    public void startPlay(boolean z) {
        // Does nothing locally; playback starts only through an override or redirector.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this, z);
        }
    }

    @Override
    public int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }

    public VideoChannelBaseItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        } else {
            this.TITLE_TEXT_SIZE_IN_SP = AppUtil.getAppContext().getResources().getDimension(DrawableResIds.titleTextSize);
        }
    }

    public VideoChannelBaseItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        } else {
            this.TITLE_TEXT_SIZE_IN_SP = AppUtil.getAppContext().getResources().getDimension(DrawableResIds.titleTextSize);
        }
    }

    @Override
    public Object getExtraInfo(String str) {
        // Returns null for every key unless a redirector answers.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 21);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 21, (Object) this, (Object) str);
        }
        return null;
    }

    @Override
    public int getRelativeTopMargin() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12570, (short) 16);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 16, (Object) this)).intValue() : 0;
    }
}
