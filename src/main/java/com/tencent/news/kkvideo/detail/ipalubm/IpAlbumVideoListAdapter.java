/*
 * Drives a video album list: it wraps each Item in a display holder and sorts items with
 * getPlayType as unplayable (0), a module with its own nested IpAlbumAdapter (1), or a single
 * playable video (2). It moves currentPosition through filteredList to choose and play the next
 * video. findNextIndex feeds hasNext, getNext and playNext, while playAt and setItemPlaying keep
 * one entry flagged as playing and report the choice to the IpAlbumController. Each method first
 * asks PatchRedirectCenter for a redirector under its own id; when one is returned, the call goes
 * to it and the body is skipped.
 */
package com.tencent.news.kkvideo.detail.ipalubm;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.adapter.NewsListAdapter;
import com.tencent.news.framework.list.model.HotVideoModel;
import com.tencent.news.framework.list.model.BasicNewsModel;
import com.tencent.news.framework.list.model.PlainNewsModel;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.model.news.NewsItemWithTitleStyleExtended;
import com.tencent.news.framework.list.view.IpAlbumViewHolder;
import com.tencent.news.kkvideo.detail.ipalubm.hotvideo.HotVideoPresenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.GlobalDataHolderCreator;
import com.tencent.news.list.framework.ChannelListManager;
import com.tencent.news.list.protocol.IModuleArticles;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PlayStatus;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.listitem.type.VideoAlbumItemView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import rx.functions.Action2;

public class IpAlbumVideoListAdapter extends NewsListAdapter implements IpAlbumAdapter {
    public IpAlbumAdapter.ItemClickHandler onItemClickListener;
    public IpAlbumController controller;
    /**
     * Index into filteredList of the selected entry, or -1 when nothing is selected. playAt sets
     * it, resetCurrentPosition clears it, and createItemFromCache claims it for the first module
     * built while autoPlay is on.
     */
    public int currentPosition;
    /**
     * When true and nothing is selected, building holders expands or starts the first playable
     * entry, and findNextIndex returns 0 for any non-empty list.
     */
    public boolean autoPlay;

    public IpAlbumVideoListAdapter(String str, @NonNull BaseListAdapter handler) {
        super(str, handler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str, handler);
            return;
        }
        // -1 means no selection, so findNextIndex starts scanning from index 0.
        this.currentPosition = -1;
        setItemClickAction(new Action2() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(10941, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, IpAlbumVideoListAdapter.this);
                }
            }

            @Override
            public void call(Object viewHolder, Object dataHolder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10941, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, viewHolder, dataHolder);
                    return;
                }
                // Casts the untyped Action2 arguments; holders of any other type throw
                // ClassCastException.
                onItemClick((BaseViewHolder) viewHolder, (ListItemHolder) dataHolder);
            }

            // Clicks are handled in a fixed order. Null holders, PlainNewsModel rows and anything
            // other than a NewsListItem are ignored. Next, the registered handler may consume the
            // click. Then items under parent type "541" go to refreshAlbum, and an item already
            // playing is left alone. A single playable video plays in place, and everything else
            // is opened through RouterFacade.
            public void onItemClick(BaseViewHolder viewHolder, ListItemHolder dataHolder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10941, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, viewHolder, dataHolder);
                    return;
                }
                if (dataHolder == null) {
                    return;
                }
                // createItemFromCache uses PlainNewsModel for module head items, so clicking a
                // head does nothing.
                if (dataHolder instanceof PlainNewsModel) {
                    return;
                }
                if (dataHolder instanceof NewsListItem) {
                    NewsListItem newsItem = (NewsListItem) dataHolder;
                    Item item = newsItem.getItem();
                    if (item == null) {
                        return;
                    }
                    // A listener that returns true consumes the click, and none of the default
                    // handling below runs.
                    if (IpAlbumVideoListAdapter.accessOnItemClickListener(IpAlbumVideoListAdapter.this) != null
                            && IpAlbumVideoListAdapter.accessOnItemClickListener(IpAlbumVideoListAdapter.this).onItemClick(item, viewHolder, dataHolder)) {
                        return;
                    }
                    // Items under a parent article of type "541" are played by the detail controller
                    if ("541".equalsIgnoreCase(item.getContextInfo().getParentArticleType())
                            && IpAlbumVideoListAdapter.accessController(IpAlbumVideoListAdapter.this) != null
                            && IpAlbumVideoListAdapter.accessController(IpAlbumVideoListAdapter.this).getController() != null) {
                        IpAlbumVideoListAdapter.accessController(IpAlbumVideoListAdapter.this).getController().refreshAlbum(item);
                        return;
                    }
                    // Clicking the video that is already playing does not restart it.
                    if (IpAlbumVideoListAdapter.this.isItemPlaying(item)) {
                        return;
                    }
                    // Only play type 2 plays inside the list, at the holder's own position, with
                    // false forwarded to the controller's selectItem.
                    if (IpAlbumVideoListAdapter.getPlayType(item) == 2) {
                        IpAlbumVideoListAdapter.accessPlayAt(IpAlbumVideoListAdapter.this, newsItem.getPosition(), false);
                        return;
                    }
                    // Play types 0 and 1, which include modules, fall through to navigation with
                    // the item, its title and its position.
                    RouterFacade.build(IpAlbumVideoListAdapter.this.getContext(), newsItem.getItem(), newsItem.getTitle(), newsItem.getPosition()).navigate();
                }
            }
        });
    }

    /**
     * These static accessors let the anonymous click handler reach the listener, the controller
     * and playAt through their own redirector ids. Without a redirector, each one reads or calls
     * the adapter member directly.
     */
    public static IpAlbumAdapter.ItemClickHandler accessOnItemClickListener(IpAlbumVideoListAdapter ipAlbumVideoListAdapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 30);
        if (redirector != null) {
            return (IpAlbumAdapter.ItemClickHandler) redirector.redirect((short) 30, ipAlbumVideoListAdapter);
        }
        return ipAlbumVideoListAdapter.onItemClickListener;
    }

    public static IpAlbumController accessController(IpAlbumVideoListAdapter ipAlbumVideoListAdapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 31);
        if (redirector != null) {
            return (IpAlbumController) redirector.redirect((short) 31, ipAlbumVideoListAdapter);
        }
        return ipAlbumVideoListAdapter.controller;
    }

    public static void accessPlayAt(IpAlbumVideoListAdapter ipAlbumVideoListAdapter, int i, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, new Object[]{ipAlbumVideoListAdapter, Integer.valueOf(i), Boolean.valueOf(z)});
            return;
        }
        ipAlbumVideoListAdapter.playAt(i, z);
    }

    /**
     * Checks in order: a video phase module gives 1, so a module is never treated as a single
     * video. A video item with a PlayStatus whose canPlay is true gives 2. Anything else gives 0.
     * A video's PlayStatus is set by updatePlayStatus when its holder is built, so before that it
     * gives 0 unless it already has a status.
     */
    public static int getPlayType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, item);
        }
        if (ListModuleHelper.isVideoPhaseModule(item)) {
            return 1;
        }
        if (ItemClassifier.isVideoItem(item) && item.getPlayStatus() != null && item.getPlayStatus().canPlay()) {
            return 2;
        }
        return 0;
    }

    @Override // com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter
    public int getCurrentPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this);
        }
        return this.currentPosition;
    }

    @Override // com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter
    @Nullable
    public Item getNext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 14);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 14, this);
        }
        // Returns the item at the next index when that item is a playable video. When the index
        // holds a module, it returns the nested adapter's next item.
        return findPlayableItem(findNextIndex());
    }

    @Override // com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter
    public boolean hasNext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // With autoPlay on and no selection, this is true for any non-empty list, even one where
        // nothing can play.
        return findNextIndex() >= 0;
    }

    @Override
    public RecyclerViewHolderEx onCreateNormalViewHolder(ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 29);
        if (redirector != null) {
            return (RecyclerViewHolderEx) redirector.redirect((short) 29, this, viewGroup, i);
        }
        return createListViewHolder(viewGroup, i);
    }

    @Override // com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter
    public void playNext(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, z);
            return;
        }
        // When the current entry is a module with more videos, findNextIndex returns the current
        // index and the call goes into that module. Example: with currentPosition 2, item 3
        // unplayable and item 4 a single video, playAt(4, z) runs.
        int findNextIndex = findNextIndex();
        if (findNextIndex < 0) {
            return;
        }
        Item item = getListItem(findNextIndex);
        int playType = getPlayType(item);
        // Only the autoplay shortcut in findNextIndex can return an unplayable index, and such an
        // index is ignored here.
        if (playType == 0) {
            return;
        }
        if (playType == 1) {
            IpAlbumAdapter findModuleAdapter = findModuleAdapter(item, findNextIndex);
            if (findModuleAdapter != null) {
                findModuleAdapter.playNext(z);
                return;
            }
            // If the module's nested adapter can't be reached, the call ends without moving this
            // adapter's currentPosition.
            return;
        }
        if (playType == 2) {
            playAt(findNextIndex, z);
        }
    }

    @Override // com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
        } else {
            // Rebuilds the item list from a fresh copy of the original items before calling
            // refreshFrom(-1), the same call resetAndGet makes.
            setItems(new ArrayList<>(getOriginalItems()));
            super.refreshFrom(-1);
        }
    }

    @Override // com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter
    public void resetCurrentPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
        } else {
            // Only the selection is cleared; items already flagged as playing keep their
            // PlayStatus.
            this.currentPosition = -1;
        }
    }

    @Override // com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter
    public void setController(IpAlbumController ipAlbumController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, ipAlbumController);
        } else {
            // playAt does nothing without a controller, and each HotVideoModel built afterwards
            // receives this controller.
            this.controller = ipAlbumController;
        }
    }

    @Override // com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter
    public void setOnItemClickListener(IpAlbumAdapter.ItemClickHandler itemClickHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, itemClickHandler);
        } else {
            this.onItemClickListener = itemClickHandler;
        }
    }

    @Override // com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter
    public void loadAlbum(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, str);
        } else {
            setChannel(str);
        }
    }

    @Override
    public BaseViewHolder createListViewHolder(ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 12);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 12, this, viewGroup, i);
        }
        // The album video row type gets a VideoAlbumItemView. Its root view is tagged with the
        // view object, so it can be recovered through getTag. Every other type uses the parent's
        // holders.
        if (i == NewsListResourceIds.IP_ALBUM_VIDEO_ITEM) {
            VideoAlbumItemView albumItemView = new VideoAlbumItemView(viewGroup.getContext());
            if (albumItemView.getItemView() != null) {
                albumItemView.getItemView().setTag(albumItemView);
            }
            return new IpAlbumViewHolder(albumItemView);
        }
        return super.createListViewHolder(viewGroup, i);
    }

    @Override
    public ListItemHolder createDisplayItem(int i, IModuleArticles listItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 27);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 27, this, i, listItem);
        }
        // Casts to Item, so any other IModuleArticles implementation throws ClassCastException.
        return createItemFromCache(i, (Item) listItem);
    }

    @Override
    public ChannelListManager refresh2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 28);
        if (redirector != null) {
            return (ChannelListManager) redirector.redirect((short) 28, this);
        }
        // This path skips refresh's rebuild from the original items; it only calls refreshFrom(-1)
        // through resetAndGet.
        return resetAndGet();
    }

    @Override
    public ListItemHolder createItemFromCache(int i, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 10);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 10, this, i, item);
        }
        // The holder type is chosen by first match: module head, module divider, topic
        // placeholder, video phase module, then any video item. Everything else goes to the parent
        // adapter.
        if (item == null) {
            return null;
        }
        if (item.isVideoAlbumModuleItemHead()) {
            return new PlainNewsModel(item);
        }
        if (item.isVideoAlbumModuleItemDiv()) {
            return new BasicNewsModel(item);
        }
        if (item.isTopicModulePlaceholderItem()) {
            return GlobalDataHolderCreator.create(item);
        }
        // z holds while autoplay is on and nothing is selected, so the first module or playable
        // video built then becomes the selection.
        boolean z = false;
        if (this.autoPlay && this.currentPosition < 0) {
            z = true;
        }
        if (ListModuleHelper.isVideoPhaseModule(item)) {
            // Example: with autoPlay on and currentPosition -1, a module built at index 3 is
            // expanded and currentPosition becomes 3. Later holders see z as false.
            HotVideoModel hotVideoModel = new HotVideoModel(this.controller, item);
            if (z) {
                hotVideoModel.setExpanded(true);
                this.currentPosition = i;
            }
            return hotVideoModel;
        }
        // updatePlayStatus runs before getPlayType, so the fresh status decides playability. If
        // playAt has no controller, currentPosition stays -1 and the next playable video built
        // tries again.
        if (updatePlayStatus(item)) {
            if (z && getPlayType(item) == 2) {
                playAt(i, this.autoPlay);
            }
            return new NewsItemWithTitleStyleExtended(item);
        }
        return super.createItemFromCache(i, item);
    }

    public final boolean isValidIndex(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this, i);
        }
        // Bounds are checked against filteredList. findModuleAdapter and setItemPlaying separately
        // check displayList before reading it at the same index.
        return i >= 0 && i < this.filteredList.size();
    }

    @Nullable
    public final IpAlbumAdapter getModuleAdapter(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 18);
        if (redirector != null) {
            return (IpAlbumAdapter) redirector.redirect((short) 18, this, i);
        }
        if (!isValidIndex(i)) {
            return null;
        }
        if (getPlayType(getListItem(i)) == 1) {
            return findModuleAdapter(getListItem(i), i);
        }
        return null;
    }

    @Nullable
    public final IpAlbumAdapter findModuleAdapter(Item item, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 16);
        if (redirector != null) {
            return (IpAlbumAdapter) redirector.redirect((short) 16, this, item, i);
        }
        // The nested adapter is reached through the HotVideoModel at the same index in displayList
        // and then its presenter's view. Null is returned if any link is missing.
        if (ListModuleHelper.isVideoPhaseModule(item) && i >= 0 && i < this.displayList.size()) {
            ListItemHolder dataHolder = (ListItemHolder) this.displayList.get(i);
            if (dataHolder != null && (dataHolder instanceof HotVideoModel)) {
                HotVideoPresenter hotVideoController = ((HotVideoModel) dataHolder).getHotVideoController();
                if (hotVideoController != null && hotVideoController.getView() != null) {
                    return hotVideoController.getView().getAdapter();
                }
            }
        }
        return null;
    }

    public Item findPlayableItem(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 15);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 15, this, i);
        }
        // An out-of-range index, such as -1 from findNextIndex, yields a null item here.
        Item item = getListItem(i);
        int playType = getPlayType(item);
        if (playType == 2) {
            return item;
        }
        // For a module, the answer is its nested adapter's getNext, so the search goes down one
        // level into the module.
        if (playType != 1) {
            return null;
        }
        IpAlbumAdapter findModuleAdapter = findModuleAdapter(item, i);
        if (findModuleAdapter != null) {
            return findModuleAdapter.getNext();
        }
        return null;
    }

    public int findNextIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        // With autoplay on and nothing selected, index 0 is returned, regardless of the
        // items' play types.
        if (!isValidIndex(this.currentPosition) && this.autoPlay && !this.filteredList.isEmpty()) {
            return 0;
        }
        // If the current entry is a module that still has videos, the search stays on it so that
        // playNext delegates into the module.
        IpAlbumAdapter moduleAdapter = getModuleAdapter(this.currentPosition);
        if (moduleAdapter != null && moduleAdapter.hasNext()) {
            return this.currentPosition;
        }
        // Otherwise the scan moves forward to the first entry whose play type is not 0. Example:
        // with types [2,2,0,0,1] and currentPosition 1, it returns 4. With currentPosition 4, i
        // becomes 5, which is invalid, so it returns -1.
        int i = this.currentPosition + 1;
        if (!isValidIndex(i)) {
            return -1;
        }
        for (; i < this.filteredList.size(); i++) {
            if (getPlayType(getListItem(i)) != 0) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    public Item getListItem(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 13);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 13, this, i);
        }
        // Out-of-range indexes return null instead of throwing.
        if (!isValidIndex(i)) {
            return null;
        }
        return (Item) this.filteredList.get(i);
    }

    public boolean isItemPlaying(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, item);
        }
        return (item == null || item.getPlayStatus() == null || !item.getPlayStatus().isPlaying()) ? false : true;
    }

    public final void playAt(int i, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(i), Boolean.valueOf(z)});
            return;
        }
        // With no controller or a negative index, nothing changes, currentPosition included.
        // Otherwise the controller gets the selection, and setItemPlaying is called for every
        // index, true only at i.
        if (this.controller != null && i >= 0) {
            for (int i2 = 0; i2 < this.filteredList.size(); i2++) {
                Item item = getListItem(i);
                if (item != null) {
                    if (i2 == i) {
                        this.currentPosition = i;
                        this.controller.selectItem(item, i, z);
                    }
                    setItemPlaying(i2, i2 == i);
                }
            }
        }
    }

    public IpAlbumVideoListAdapter resetAndGet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 9);
        if (redirector != null) {
            return (IpAlbumVideoListAdapter) redirector.redirect((short) 9, this);
        }
        // Calls the parent's refreshFrom(-1) without rebuilding from the original items, and
        // returns this adapter.
        super.refreshFrom(-1);
        return this;
    }

    public void setAutoPlay(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, z);
        } else {
            // Affects holders built after this call and later findNextIndex calls.
            this.autoPlay = z;
        }
    }

    public final boolean updatePlayStatus(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, item);
        }
        // A new PlayStatus replaces the old one, but isItemPlaying reads the old status first, so
        // the playing flag survives the rebuild. Example: a video with a non-empty vid under a
        // parent type other than "541" gets canPlay true, and featureMovie 1 sets fullVersion.
        // Only video items return true.
        if (ItemClassifier.isVideoItem(item)) {
            PlayStatus playStatus = new PlayStatus();
            playStatus.setPlaying(isItemPlaying(item));
            // A false canPlay keeps getPlayType at 0 for these items, so they never play in place.
            if (item.getContextInfo().getParentArticleType().equalsIgnoreCase("541")) {
                playStatus.setCanPlay(false);
            } else {
                playStatus.setCanPlay(!TextUtils.isEmpty(item.getVideoVid()));
            }
            playStatus.setFullVersion(item.getFeatureMovie() == 1);
            item.setPlayStatus(playStatus);
            return true;
        }
        return false;
    }

    @Override // com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter
    public void setItemPlaying(int i, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10943, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(i), Boolean.valueOf(z)});
            return;
        }
        // Invalid indexes and null items are ignored, so passing -1 is harmless.
        if (!isValidIndex(i)) {
            return;
        }
        Item item = (Item) this.filteredList.get(i);
        if (item == null) {
            return;
        }
        int playType = getPlayType(item);
        // For a module the flag and refresh go to the nested adapter, using its own current position.
        if (playType == 1) {
            // Example: if the nested adapter's current position is 2, that inner row gets the flag
            // and notifyItemChanged(2) is called. At -1, no inner change is notified.
            if (i >= 0 && i < this.displayList.size()) {
                ListItemHolder dataHolder = (ListItemHolder) this.displayList.get(i);
                if (dataHolder instanceof HotVideoModel) {
                    HotVideoPresenter hotVideoController = ((HotVideoModel) dataHolder).getHotVideoController();
                    if (hotVideoController != null && hotVideoController.getView() != null && hotVideoController.getView().getAdapter() != null) {
                        IpAlbumAdapter adapter = hotVideoController.getView().getAdapter();
                        int innerPosition = adapter.getCurrentPosition();
                        adapter.setItemPlaying(innerPosition, z);
                        if (innerPosition >= 0) {
                            adapter.notifyItemChanged(innerPosition);
                        }
                    }
                }
            }
        } else if (playType == 2 && item.getPlayStatus() != null && item.getPlayStatus().canPlay()) {
            item.getPlayStatus().setPlaying(z);
            notifyItemChanged(i);
        }
    }

    /**
     * Source-only constants that name the values getPlayType returns.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayItemType {
        public static final int CAN_NOT_PLAY = 0;
        public static final int MODULE = 1;
        public static final int SINGLE_ITEM = 2;
    }
}
