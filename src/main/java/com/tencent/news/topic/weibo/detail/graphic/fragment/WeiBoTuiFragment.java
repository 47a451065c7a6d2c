/*
 * Shows the users who hot-pushed the current item, loaded through a diffusion cache that is
 * created anew on each findItemCache call. On view init it sets the list's bottom margin to the
 * host's comment-writing bar height. In initViews it listens, until destroy, for write-back events
 * with code 19 keyed by this item's comment-or-item id. A selected event rebuilds the list from a
 * copy of the adapter's items, with the logged-in user and footer tallies added. Any matching
 * event also updates the item's own hot-push info. Empty results and theme changes draw a hot-push
 * empty view with placeholder images from remote config.
 */
package com.tencent.news.topic.weibo.detail.graphic.fragment;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tencent.news.LayoutResIds;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.biz.weibo.api.RelateNewsHost;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.topic.weibo.CommonListFragment;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.weibo.detail.graphic.fragment.WeiBoDiffusionCache;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class WeiBoTuiFragment extends CommonListFragment {
    @Override
    public AbsNewItemCache findItemCache(IChannelModel iChannelModel) {
        // No reference is kept, so every call returns a new cache.
        return new WeiBoDiffusionCache(iChannelModel, this.item);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        FragmentActivity activity = getActivity();
        // Activities that are not a RelateNewsHost keep the default bottom margin.
        if (activity instanceof RelateNewsHost) {
            ViewUtils.setBottomMargin(this.recyclerFrame, ((RelateNewsHost) activity).getCommentWritingBarHeight());
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Refresh the hot-push list when a hot-push write-back for this item arrives
        RxBus.getDefault().toObservable(ListWriteBackEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1<ListWriteBackEvent>() {
            @Override
            public void call(ListWriteBackEvent listWriteBackEvent) {
                // Requires code 19, a non-empty key equal to this item's comment-or-item id, and a
                // non-null Item value; any other event is ignored.
                if (listWriteBackEvent.getCode() == 19 && StringUtil.isEqualNonEmpty(ListItemUtils.getCommentOrItemId(WeiBoTuiFragment.this.item), listWriteBackEvent.getKey()) && listWriteBackEvent.getValue() != null && (listWriteBackEvent.getValue() instanceof Item)) {
                    Item item = (Item) listWriteBackEvent.getValue();
                    if (listWriteBackEvent.isSelected()) {
                        // Edits a copy and replaces the adapter list only afterwards; wasEmpty is
                        // read before addHotPushFooter, which can make the list non-empty.
                        List<Item> list = WeiBoTuiFragment.this.adapter.copyItems();
                        boolean wasEmpty = CollectionUtils.isEmpty(list);
                        WeiBoTuiFragment.this.addHotPushFooter(list, item);
                        WeiBoTuiFragment.this.recyclerFrame.showState(0);
                        if (wasEmpty) {
                            WeiBoTuiFragment.this.recyclerView.setFootViewAddMore(false, false, false);
                        }
                        WeiBoTuiFragment.this.adapter.addListAndPrepare(list).notifyDataSetChanged(-1);
                    }
                    // Runs for selected and unselected events alike, so the item's hot-push info
                    // follows every matching write-back.
                    if (WeiBoTuiFragment.this.item != null) {
                        WeiBoTuiFragment.this.item.updateHotPushInfo(item);
                    }
                }
            }
        });
    }

    @Override
    public void applyTheme() {
        PullRefreshRecyclerView pullRefreshRecyclerView = this.recyclerView;
        if (pullRefreshRecyclerView != null) {
            pullRefreshRecyclerView.setDefaultBgRes(SkinBackgroundHelper.getDefaultBgColor());
        }
        super.applyTheme();
        // When the frame reports show state 1 after the theme pass, the hot-push empty view is
        // drawn again with the same arguments as showEmpty.
        if (this.recyclerFrame.getShowState() == 1) {
            this.recyclerFrame.showState(4, ResourceIdBlockB.hotPushEmptyTip, LayoutResIds.hotPushEmptyLayout, RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().push_day, RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().push_night, "hotpush");
        }
    }

    @Override
    public void showEmpty() {
        // The day and night image addresses come from the remote config's non-null placeholder
        // object; the tag "hotpush" is passed along with them.
        this.recyclerFrame.showState(4, ResourceIdBlockB.hotPushEmptyTip, LayoutResIds.hotPushEmptyLayout, RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().push_day, RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().push_night, "hotpush");
        this.recyclerFrame.setEmptyWrapperMarginTop(ResourceIds.emptyMarginTop);
    }

    @Override
    public void onParseIntentData(Intent intent) {
        super.onParseIntentData(intent);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    // Puts the logged-in user at the top (unless already listed) and updates or appends the footer counts
    public final void addHotPushFooter(List<Item> list, Item item) {
        if (list != null) {
            // When logged in, missing guest info or a user already in the list returns early,
            // leaving the footer counts untouched; otherwise the user's item, with pic show type
            // 65, goes to index 0.
            if (UserInfoManager.getUserInfo().isMainAvailable()) {
                final GuestInfo guestInfo = UserInfoManager.getGuestInfo();
                if (guestInfo == null || ListItemUtils.anyMatch(list, new Func1<Item, Boolean>() {
                    @Override
                    public Boolean call(Item item3) {
                        return GuestInfoUtils.isSameUser(ItemHelper.Helper.getGuestInfo(item3), guestInfo);
                    }
                })) {
                    return;
                }
                guestInfo.setPicShowType(65);
                list.add(0, MediaModelConverter.updateItemFromGuestInfo(guestInfo));
            }
            // If several items are flagged as the hot-push user footer, the last one is kept; with
            // none, a new footer with id "id_add_footer", article type "0" and pic show type 1003
            // is made and appended at the end.
            Item item3 = null;
            boolean z = true;
            for (Item item4 : list) {
                if (item4.isHotPushUserFooter()) {
                    item3 = item4;
                }
            }
            if (item3 == null) {
                item3 = new Item();
                item3.setId("id_add_footer");
                item3.setArticletype("0");
                item3.setPicShowType(1003);
            } else {
                z = false;
            }
            // The hot-push total is replaced by the event item's diffusion count, while the user
            // count is incremented: a footer with 7 users shows 8. When not logged in, the
            // not-logged-in count also rises, for example from 2 to 3.
            ItemHelper.DividerData dividerData = item3.getDividerData();
            dividerData.totalHotPushCount = ListItemUtils.getDiffusionCountValue(item);
            dividerData.totalHotPushUserCount++;
            if (!UserInfoManager.getUserInfo().isMainAvailable()) {
                dividerData.unLoginedHotPushUserCount++;
            }
            if (z) {
                list.add(item3);
            }
        }
    }
}
