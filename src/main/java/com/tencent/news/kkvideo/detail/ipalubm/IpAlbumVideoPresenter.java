/*
 * Loads and shows a list of album videos: it links an IpAlbumView to an IpAlbumDetailController,
 * requests the list over HTTP and feeds the response back into the view. loadAlbumData builds the
 * request from the current item and channel id and passes this object as the receive listener, so
 * onHttpRecvOK and onHttpRecvError are where the list, empty and error states are set. The first
 * successful response with a view also inflates a guest-card header and adds it to the view,
 * hidden until updateHeader (run from selectItem) finds a card on the chosen item. resetWithItem
 * swaps the item, resets the position and reloads. Each method first asks PatchRedirectCenter for
 * a redirector under its own index and, when one is returned, forwards the call to it instead of
 * running its own body.
 */
package com.tencent.news.kkvideo.detail.ipalubm;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.VideoCommandBuilder;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.framework.list.model.plain.IndexedNewsModel;
import com.tencent.news.framework.list.view.GuestCardViewHolder;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.kkvideo.detail.controller.IpAlbumDetailController;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.ArrayList;
import java.util.List;

public class IpAlbumVideoPresenter implements HttpRecvListener, IpAlbumController {
    /**
     * Channel id handed to the list request in loadAlbumData.
     */
    public String channelId;
    @NonNull
    public IpAlbumDetailController controller;
    /**
     * Stays null until the first successful response creates the header, so updateHeader does
     * nothing before then.
     */
    @Nullable
    public GuestCardViewHolder headerHolder;
    public View headerView;
    /**
     * Video count from the last successful response; updateHeader sets it as the index of the
     * header model.
     */
    public int ipAlbumVideoNum;

    @Nullable
    public Item item;

    @Nullable
    public IpAlbumView view;

    /**
     * The view is used without a null check here, so it must be non-null when constructed even
     * though later methods allow a null view. It is linked to this object before applyTheme runs.
     */
    public IpAlbumVideoPresenter(@NonNull IpAlbumDetailController ipAlbumDetailController, @Nullable Item item, String str, IpAlbumView ipAlbumView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, ipAlbumDetailController, item, str, ipAlbumView);
            return;
        }
        this.controller = ipAlbumDetailController;
        this.item = item;
        this.channelId = str;
        this.view = ipAlbumView;
        ipAlbumView.setController(this);
        applyTheme();
    }

    @Override
    public void playNext(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, z);
            return;
        }
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            ipAlbumView.playNext(z);
        }
    }

    @Override
    public void onClose() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        }
    }

    @Override
    public void setOnItemClickListener(IpAlbumAdapter.ItemClickHandler itemClickHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, itemClickHandler);
            return;
        }
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            ipAlbumView.setOnItemClickListener(itemClickHandler);
        }
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            ipAlbumView.applyTheme();
        }
        applyHeaderTheme();
    }

    public final void applyHeaderTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        }
    }

    @Override
    public void selectItem(Item item, int i, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, Integer.valueOf(i), Boolean.valueOf(z)});
            return;
        }
        if (item == null) {
            return;
        }
        this.controller.playVideo(item, i, z);
        updateHeader(item);
    }

    @Override
    public void loadAlbumData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            ipAlbumView.isLoading();
        }
        // Reads the current item, so resetWithItem must store the new item before calling this.
        CacheHttpRequest specialVideoListCommand = VideoCommandBuilder.getSpecialVideoListCommand(getItem(), this.channelId, "112");
        // Tags the request with the "second_timeline" page type before it is sent.
        ListContextInfoBinder.putPageType(specialVideoListCommand, "second_timeline");
        NetworkCommandHelper.executeCommand(specialVideoListCommand, this);
    }

    @Override
    public void resetWithItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        this.item = item;
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            ipAlbumView.resetCurrentPosition();
        }
        loadAlbumData();
    }

    public void refreshList(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, list);
            return;
        }
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            ipAlbumView.refresh(list);
        }
    }

    /**
     * Requires a non-null item, because getCard is called on it; selectItem filters out null
     * before calling.
     */
    public final void updateHeader(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
            return;
        }
        // Nothing to update until onHttpRecvOK has inflated the header view and holder.
        if (this.headerHolder == null || this.headerView == null) {
            return;
        }
        // With a card, the card is turned into an Item and wrapped in an IndexedNewsModel whose
        // index is the album video count. It is then bound, its follow state is refreshed and the
        // header is shown. Without a card, the header is set to GONE.
        if (item.getCard() != null) {
            Item updateItemFromGuestInfo = MediaModelConverter.updateItemFromGuestInfo(item.getCard());
            IndexedNewsModel pOJOIndexModel = new IndexedNewsModel(updateItemFromGuestInfo);
            pOJOIndexModel.setIndex(this.ipAlbumVideoNum);
            this.headerHolder.bindItem(pOJOIndexModel);
            this.headerHolder.refreshFollowState(item);
            this.headerView.setVisibility(0);
            applyHeaderTheme();
            return;
        }
        this.headerView.setVisibility(8);
    }

    public void showEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            ipAlbumView.showEmptyPage();
        }
    }

    @Override
    @Nullable
    public IpAlbumDetailController getController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 12);
        if (redirector != null) {
            return (IpAlbumDetailController) redirector.redirect((short) 12, this);
        }
        return this.controller;
    }

    @Override
    @Nullable
    public IpAlbumView getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 11);
        if (redirector != null) {
            return (IpAlbumView) redirector.redirect((short) 11, this);
        }
        return this.view;
    }

    @Override
    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 14);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 14, this);
        }
        return this.item;
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, cacheHttpRequest);
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, cacheHttpRequest, httpCode, str);
            return;
        }
        IpAlbumView ipAlbumView = this.view;
        if (ipAlbumView != null) {
            ipAlbumView.showErrorPage();
        }
        LogFacade.e("IpAlbumVideoPresenter", "pull video data error --> onHttpRecvError " + (cacheHttpRequest == null ? "" : cacheHttpRequest.getUrl()) + "  code=" + (httpCode == null ? "" : Integer.valueOf(httpCode.getNativeInt())) + "  error msg:=" + str);
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10944, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, cacheHttpRequest, obj);
            return;
        }
        KkVideoDetailItemModel kkVideoDetailItemModel;
        ArrayList<Item> newslist;
        if (!(obj instanceof KkVideoDetailItemModel)) {
            return;
        }
        kkVideoDetailItemModel = (KkVideoDetailItemModel) obj;
        // Only a null list shows the empty page. An empty, non-null list still goes to refresh and
        // only skips the scroll at the end.
        if (kkVideoDetailItemModel.getNewslist() == null) {
            showEmpty();
            return;
        }
        // The count is stored before any header binding, so a later updateHeader uses the count
        // from this response.
        this.ipAlbumVideoNum = kkVideoDetailItemModel.getIpAlbumVideoNum();
        newslist = kkVideoDetailItemModel.getNewslist();
        List<Item> arrayList = new ArrayList<>();
        for (int i = 0; i < newslist.size(); i++) {
            Item item2 = newslist.get(i);
            // The wording is changed only on module items that have a non-empty module list and
            // one of the two phase flags. Both flags set the same text.
            if (ListModuleHelper.isModuleNews(item2) && !CollectionUtils.isEmpty(item2.getModuleItemList())) {
                if (item2.isVideoAllPhase()) {
                    item2.getNewsModule().setWording("全部视频");
                }
                if (item2.isVideoPhase()) {
                    item2.getNewsModule().setWording("全部视频");
                }
            }
        }
        // The header is created once, on the first response that finds a view. It is inflated from
        // the host activity when the controller gives one, and from the application context
        // otherwise.
        if (this.view != null && this.headerView == null) {
            ContextWrapper hostActivity = getController() != null ? getController().getHostActivity() : null;
            Context globalApplication = hostActivity == null ? AppUtil.getContext() : hostActivity;
            int i2 = CommentListStrings.indexedNewsViewType;
            View inflate = LayoutInflater.from(globalApplication).inflate(i2, (ViewGroup) null);
            this.headerView = inflate;
            this.headerHolder = new GuestCardViewHolder(inflate);
            this.view.addHeadView(this.headerView);
            // Kept hidden until updateHeader finds an item with a card.
            this.headerView.setVisibility(8);
        }
        // The view gets a new list holding the response items, not the response's own list object.
        arrayList.addAll(newslist);
        refreshList(arrayList);
        IpAlbumView ipAlbumView = this.view;
        // Scrolls to the top only when there is a view and at least one item.
        if (ipAlbumView == null || CollectionUtils.isEmpty(arrayList)) {
            return;
        }
        this.view.scrollToPosition(0);
    }
}
