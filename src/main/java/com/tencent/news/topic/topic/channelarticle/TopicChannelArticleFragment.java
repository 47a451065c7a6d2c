/*
 * Shows a topic channel's article list with ChannelArticleLoader as its presenter, and keeps a
 * video player's play list in step with what the list holds. Each setAdapterData or addAdapterData
 * lets the superclass update the adapter first, then syncPlayListItems rebuilds the play list from
 * the adapter's news items. initVideoPlayer builds this page's own play logic only when the remote
 * switch is 1, and registers the fragment as its listener. Next-video tip events are forwarded to
 * nextVideoTipListener when it is set; tab id and context type prefer tabContextType when it is
 * non-empty.
 */
package com.tencent.news.topic.topic.channelarticle;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.topic.article.TopicArticleFragment;
import com.tencent.news.topic.topic.article.TopicArticlePresenter;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicListenerHolder;
import com.tencent.news.video.playlogic.PlayLogicPlayer;
import com.tencent.news.video.videointerface.NextVideoTipListener;

import java.util.ArrayList;
import java.util.List;

public class TopicChannelArticleFragment extends TopicArticleFragment implements NextVideoTipListener {

    /**
     * Receives the tip events this fragment gets from the play logic; when it is null those events
     * are dropped.
     */
    public NextVideoTipListener nextVideoTipListener;

    public TopicChannelArticleFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    // Hands the news items currently in the list to the player as its play list.
    public final void syncPlayListItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Only a PlayLogicPlayer takes a play list; with any other play logic, or none, nothing
        // happens. Holders that are not NewsListItem, such as headers, are skipped, and the play
        // list is rebuilt in full each time rather than appended.
        if (this.videoPlayLogic instanceof PlayLogicPlayer) {
            List<ListItemHolder> listItemHolders = this.listAdapter.cloneListData();
            List<Item> arrayList = new ArrayList<>();
            for (ListItemHolder listItemHolder : listItemHolders) {
                if (listItemHolder instanceof NewsListItem) {
                    arrayList.add(((NewsListItem) listItemHolder).getItem());
                }
            }
            ((PlayLogicPlayer) this.videoPlayLogic).setPlayList(arrayList, getChannel());
        }
    }

    @Override
    public void addAdapterData(List<ListItemHolder> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, list);
            return;
        }
        // The superclass must update the adapter first so cloneListData sees the added holders.
        super.addAdapterData(list);
        syncPlayListItems();
    }

    @Override
    public TopicArticlePresenter createArticlePresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 2);
        if (redirector != null) {
            return (TopicArticlePresenter) redirector.redirect((short) 2, this);
        }
        // Each call builds a fresh loader with empty cursors and an empty item list.
        return new ChannelArticleLoader();
    }

    @Override
    public String getContextType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Uses tabContextType when it is non-empty, otherwise the superclass tab id; getTabId
        // below makes the same choice.
        return !TextUtils.isEmpty(this.tabContextType) ? this.tabContextType : super.getTabId();
    }

    @Override
    public String getPageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        // Unlike the two methods around it, this has no fallback, so it can be empty or null when
        // tabContextType is.
        return this.tabContextType;
    }

    @Override
    public String getTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return !TextUtils.isEmpty(this.tabContextType) ? this.tabContextType : super.getTabId();
    }

    @Override
    public void hideNextVideoTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        NextVideoTipListener nextVideoTipListener = this.nextVideoTipListener;
        if (nextVideoTipListener != null) {
            nextVideoTipListener.hideNextVideoTip();
        }
    }

    @Override
    public void initRootView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view);
            return;
        }
        super.initRootView(view);
        // The header flag is set after the superclass has built the root view.
        applyHeader();
    }

    @Override
    public void initVideoPlayer(VideoPage videoPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, videoPage);
            return;
        }
        // Remote switch: only when it is 1 does this page use its own auto-play-next logic.
        if (RemoteValueConfig.getInt("android_v8_auto_play_next", 1) != 1) {
            super.initVideoPlayer(videoPage);
            return;
        }
        // The play logic is built once; later calls keep the existing one. Its channel is
        // getPageId, i.e. tabContextType without fallback.
        if (this.videoPlayLogic == null) {
            PlayLogicHost createPlayLogic = Services.call(PlayLogicFactory.class).createPlayLogic(14, this, videoPage);
            this.videoPlayLogic = createPlayLogic;
            createPlayLogic.setChannel(getPageId());
            PlayLogicHost playLogicHost = this.videoPlayLogic;
            // Only a PlayLogicListenerHolder can register the fragment, so only then do tip events
            // reach it.
            if (playLogicHost instanceof PlayLogicListenerHolder) {
                ((PlayLogicListenerHolder) playLogicHost).addListener(this);
            }
        }
    }

    public void applyHeader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        this.recyclerView.setHasHeader(true);
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onShow();
    }

    @Override
    public void setAdapterData(List<ListItemHolder> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, list);
            return;
        }
        // Same order as addAdapterData: replace the adapter data first, then rebuild the play list
        // from it.
        super.setAdapterData(list);
        syncPlayListItems();
    }

    @Override
    public void showNextVideoTip(@Nullable Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8874, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item);
            return;
        }
        NextVideoTipListener nextVideoTipListener = this.nextVideoTipListener;
        if (nextVideoTipListener != null) {
            nextVideoTipListener.showNextVideoTip(null);
        }
    }
}
