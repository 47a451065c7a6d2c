/*
 * Drives the all-album panel by loading one page of album items per header tab from the news list
 * service and pushing the results into the album view. The constructor registers itself as the
 * view's controller and installs an item-click handler through the view. loadPage turns a tab
 * index into a comma-joined id list and sends the request with this presenter as the callback.
 * onSuccess then refreshes the list, while onError shows the empty page. Playback, album switching
 * and panel closing are delegated to the detail controller.
 */
package com.tencent.news.kkvideo.detail.ipalubm.allalbum;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.kkvideo.detail.controller.IpAlbumDetailController;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumController;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.model.IpVideoIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.res.ResStrings;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.RequestExecutor;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

public class IpAllAlbumPresenter implements ResponseCallback, IpAlbumController {

    @NonNull
    public IpAlbumDetailController detailController;
    public IpAlbumView view;

    /**
     * Supplies the header tabs' id groups and the value of getItem. loadPage sends no request when
     * it is null.
     */
    public Item focusItem;
    public String channel;
    /**
     * Holds the last non-empty page received and is replaced on each successful load.
     */
    public List<Item> listItems;
    /**
     * Supplies the request's album item and its spid; when it is null the spid is sent as an empty
     * string.
     */
    public Item albumItem;

    public IpAllAlbumPresenter(String channel, @NonNull IpAlbumDetailController detailController, Item ipAlbumInfo, @NonNull Item focusItem, IpAlbumView ipAlbumView) {
        this.channel = channel;
        this.detailController = detailController;
        this.albumItem = ipAlbumInfo;
        this.focusItem = focusItem;
        this.view = ipAlbumView;
        // The view passes this presenter on to its list; the layout's own presenter field is set
        // separately through setPresenter.
        ipAlbumView.setController(this);

        bindItemClick();
    }

    @Override
    public void applyTheme() {
        if (view != null) {
            view.applyTheme();
        }
    }

    @Override
    public void playNext(boolean isCanClick) {
        if (view != null) {
            view.playNext(isCanClick);
        }
    }

    @Override
    public void setOnItemClickListener(IpAlbumAdapter.ItemClickHandler clickHandler) {
        if (view != null) {
            view.setOnItemClickListener(clickHandler);
        }
    }

    @Override
    public IpAlbumView getView() {
        return view;
    }

    @Override
    public void selectItem(Item item, int position, boolean externalTrigger) {
        detailController.playVideo(item, position, externalTrigger);
    }

    @Override
    public Item getItem() {
        return focusItem;
    }

    @Override
    public void loadAlbumData() {
        // The first tab's ids, at index 0, form the initial request.
        loadPage(0);
    }


    public void loadPage(int index) {
        if (view != null) {
            view.isLoading();
        }
        // The loading state is already shown even when no request follows.
        if (focusItem == null) {
            return;
        }
        // For example, a tab whose ids are a, b and c yields "a,b,c". An index past the last tab
        // yields an empty string, and the request is still sent.
        String moduleIds = getModuleIds(focusItem, index);
        RequestBehavior param = NewsListRequestFactory.createItemRequest(albumItem, getChannel(), moduleIds);
        ListContextInfoBinder.putContextType(param, "second_timeline");
        // An empty spid is sent when no album item is held.
        param.addBodyParams("spid", this.albumItem == null ? "" : this.albumItem.getSpid());
        // The outcome comes back to onSuccess, onError or onCanceled on this presenter.
        RequestExecutor.execute(param, this);
    }


    public final String getChannel() {
        return channel;
    }


    @Override
    public void onCanceled(TNRequest request, CommandResult abstractHttpData) {

    }


    @Override
    public void onError(TNRequest request, CommandResult abstractHttpData) {
        // Shows a load-error toast, then switches the list to the empty page.
        ToastHelper2.getInstance().showTip(AppUtil.getContext().getResources().getString(ResStrings.load_error));

        showEmpty();
    }

    @Override
    public void onSuccess(TNRequest request, CommandResult result) {
        TNRequestBuilder config = request.getConfig();

        Object obj = result.getData();

        // Only responses tagged getQQNewsListItems that carry an ItemsByLoadMore are handled; any
        // other response is ignored.
        if (config.matchExtraTag("news_list_request_tag", "getQQNewsListItems") && obj != null && obj instanceof ItemsByLoadMore) {
            final ItemsByLoadMore data = (ItemsByLoadMore) obj;
            // An empty or missing newslist leaves listItems and the view unchanged, so the view
            // stays in whatever state loadPage left it.
            if (!CollectionUtils.isEmpty(data.newslist)) {
                listItems = data.newslist;
                // The focus topic is marked within the new list before the view is refreshed with
                // it.
                ListContextInfoBinder.markFocusTopic(focusItem, listItems);
                showList(listItems);
            }
        }
    }

    /**
     * Returns an empty string when the item has no module tabs or when position is at or past the
     * tab count.
     */
    public final String getModuleIds(Item item, int position) {
        if (item == null || item.getNewsModule() == null || CollectionUtils.isEmpty(item.getNewsModule().getModuleIdx())) {
            return "";
        }
        List<IpVideoIds> list = item.getNewsModule().getModuleIdx();
        if (position >= list.size()) {
            return "";
        }
        return StringUtil.join(",", list.get(position).getIds());
    }

    public void bindItemClick() {
        setOnItemClickListener(new IpAlbumAdapter.ItemClickHandler() {
            @Override
            public boolean onItemClick(Item item, BaseViewHolder baseViewHolder, ListItemHolder holder) {
                // A clicked item switches the album through the detail controller. True is
                // returned for every click, null items included.
                if (item != null) {
                    detailController.refreshAlbum(item);
                }
                return true;
            }
        });
    }


    public void showList(List<Item> listItems) {
        if (view != null) {
            view.refresh(listItems);
        }
    }


    public void showEmpty() {
        if (view != null) {
            view.showEmptyPage();
        }
    }

    @Override
    public void resetWithItem(Item item) {

    }

    @Nullable
    @Override
    public IpAlbumDetailController getController() {
        return detailController;
    }

    @Override
    public void onClose() {
        // Passes true to the detail controller's all-album panel toggle.
        detailController.toggleAllAlbumPanel(true);
    }
}
