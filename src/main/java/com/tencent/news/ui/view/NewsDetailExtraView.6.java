package com.tencent.news.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.basic.ability.ShareParams;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.list.framework.GlobalRecycledViewPool;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.ListItemViewHolder;
import com.tencent.news.log.LogFacade;
import com.tencent.news.mine.AutoPlayVideoCallback;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.adapter.BottomCommentListAdapter;
import com.tencent.news.module.comment.commentlist.activity.EmptyCommentActivity;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.news.module.webdetails.CommentRecycledViewPool;
import com.tencent.news.module.webdetails.DetailCommentPresenter;
import com.tencent.news.module.webdetails.DetailRecycledViewPool;
import com.tencent.news.module.webdetails.WebCellViewTypes;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qna.detail.widget.VerticalScrollMetrics;
import com.tencent.news.qnrouter.ItemPageJumpService;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.ui.gameunion.GameUnionMarker;
import com.tencent.news.tad.business.ui.view.AdViewProvider;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tad.common.manager.AdGameUnionProvider;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.ui.adapter.MergeRecyclerAdapter;
import com.tencent.news.ui.adapter.NewsListItemAdapter;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.event.ToggleState;
import com.tencent.news.ui.listitem.type.NewsDetailArticleEndSpecialEntry;
import com.tencent.news.ui.listitem.type.h5cell.H5Cell;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.utils.NewsDetailHelper2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NewsDetailExtraView extends FrameLayout implements
        NestedHeaderScrollView.NestedListChild, VerticalScrollMetrics,
        ViewPoolable, GameUnionMarker, AdViewProvider.AdViewCallback.AdViewPayload,
        PlayerHost, AutoPlayVideoCallback, NewsDetailCommentView {

    private static final Object mLock4opicItemExposure;
    private String mChlid;//频道id
    @SuppressWarnings("FieldCanBeLocal")
    private boolean hasPreWebCell;

    public PullRefreshRecyclerView mRecyclerView;
    public NewsListItemAdapter mRelatedAdapter;
    public BottomCommentListAdapter mCommentListAdapter;
    public MergeRecyclerAdapter mMergeAdapter; // 2种Adapter合并显示

    Item mItem;
    public SimpleNewsDetail mNewsDetail;
    @Nullable
    private List<Item> mData;
    private Context mContext;

    private HashSet<String> mExposureRecord;
    private List<String> mTopicItemExposure;

    private DetailCommentPresenter mDetailBottomCommentListManager;

    private DetailRecycledViewPool mRelatedViewPool;
    private CommentRecycledViewPool mCommentViewPool;
    private String mSchemeFrom;
    private DetailContentManager mContentManager;
    private Subscription mJsItemOperateReceiver;
    private Subscription mCommentActivityBarQuit;
    private Subscription mCpViewpointPubSuccessReceiver;
    private NestedHeaderScrollView.ListDataObserver mListDataSetObserver;
    private boolean mHasRegisterDataSetObserver;

    private AdViewProvider.AdViewCallback mAdDetailMgr;

    private static void refreshAdManager(AdGameUnionProvider manager) {
        manager.refresh();
    }

    private void clearHeaderAndFooterViews() {
        mRecyclerView.removeAllHeaderView();
        mRecyclerView.removeAllFooterView();
    }

    private void bindAdCallback(AdGameUnionProvider manager) {
        manager.setCallback(this);
    }

    // 上报文末广告上方条目的曝光
    private static Unit reportAboveAdItemShow(Item item) {
        // A positive picShowType on the item overrides the classifier type. An item with
        // picShowType 0 or below keeps the derived value.
        int picShowType = ItemClassifier.getReportAboveAdType(item);
        if (item.getPicShowType() > 0) {
            picShowType = item.getPicShowType();
        }

        new BeaconEventBuilder("ad_dArticle_bottomBanner_show")
                .put("picShowType", picShowType)
                .report();
        return Unit.INSTANCE;
    }

    private Item lastPointAddSpaceItem(int footType, List<Item> items) {
        return lastPointAddSpaceItem(footType, CollectionUtils.getLast(items));
    }

    private boolean shouldAddTraceEntry() {
        return null != mNewsDetail
                && null != mNewsDetail.getRelateModule()
                && null != mNewsDetail.getRelateModule().getSpecialEntranceListItem()
                && mNewsDetail.getRelateModule().getSpecialEntranceListItem().getSpecialType() == 4;
    }

    /**
     * 打印缓存池状态
     */
    private void printViewPoolLog() {
        if (mRelatedViewPool != null) {
            mRelatedViewPool.printViewPoolLog();
        }
        if (mCommentViewPool != null) {
            mCommentViewPool.printViewPoolLog();
        }
    }

    private void preLoadWebCell(Item item) {
        if (mRelatedViewPool == null || item == null) {
            return;
        }

        if (hasPreWebCell) {
            return;
        }

        // The flag is set before the view type is checked, so an item with no web cell type (-1)
        // still uses up the single preload for this view.
        hasPreWebCell = true;

        int viewType = WebCellViewTypes.getCellViewType(item);
        if (viewType == -1) {
            return;
        }

        // The pool is checked first. Only on a miss is a holder built and put into the pool, and
        // it is then read back from the pool, so the same instance is the one later bound to the
        // list.
        RecyclerView.ViewHolder viewHolder = mRelatedViewPool.getCachedViewHolder(viewType);
        if (viewHolder == null) {
            preCreateWebCellHolder(viewType, item);
            viewHolder = mRelatedViewPool.getCachedViewHolder(viewType);
        }

        // Only a holder whose root view is tagged with an H5Cell gets the item data in advance.
        // Any other holder is left for normal binding.
        if (viewHolder != null && viewHolder.itemView != null
                && viewHolder.itemView.getTag() instanceof H5Cell) {
            ((H5Cell) viewHolder.itemView.getTag()).updateItemData(item, getChannel());
        }
    }

    private void preCreateCommentAdapter() {
        if (mCommentListAdapter == null) {
            mCommentListAdapter = createCommentListAdapter();
        }
    }

    private void preCreateWebCellHolder(int viewType, Item item) {
        ListItemViewHolder viewHolder = new GlobalRecycledViewPool.RecyclerAdapter2().prepareViewHolder(mContext, viewType);
        if (mRelatedViewPool != null && viewHolder != null) {
            // 预创建此类型的viewholder
            mRelatedViewPool.putItemViewHolder(viewHolder, item);
        }
    }

    private void onRelateAdapterItemClick(View v, int position) {
        final ListItemHolder holder = ListItemHolder.getItemFromView(v);

        // A click goes ahead when there is no holder or decoration, or when the decoration allows
        // clicks. A holder whose decoration disables clicks is ignored.
        if (null == holder || null == holder.getDecoration() || holder.getDecoration().isClickEnabled()) {
            RxBus.getDefault().post(new ToggleState(false));

            final Item realItem = NewsListItem.getItemOf(holder);
            final Item dataItem = mRelatedAdapter.getItemAt(position);

            final Item item;
            if (null != realItem) {
                // When the holder's item and the adapter item at this position differ, the
                // holder's item wins and the mismatch is only logged.
                if (!realItem.equals(dataItem)) {
                    LogFacade.error("NewsDetailExtraView",
                            StringUtil.formatSafe("相关新闻点击错位，dataPos：%d，DataHolder：%s，posItem：%s",
                                    position, holder, ItemStaticMethod.getDebugStr(dataItem)));
                }
                item = realItem;
            } else {
                item = dataItem;
            }

            // Stream items such as ads handle their own clicks, so no page jump starts from here.
            if (item instanceof IStreamItem) {
                return;
            }

            // The extra footer or comment entry does not open a page. It switches to the comment
            // tab and reports comment stats.
            if (NewsDetailHelper2.isExtraFooterOrComment(item)) {
                switchToCommentTab();
                NewsDetailHelper2.reportCommentStats(mNewsDetail);
                return;
            }

            Bundle bundle = prepareBundle(item);
            // Only special cells that are not NewsDetailItem get a bundle. Any other item jumps
            // with a null bundle and is not passed to clickHotListItem.
            if (bundle != null) {
                clickHotListItem(item, bundle);
            }
            ItemPageJumpService.requestForItemChannelType(mContext, item, mChlid, position).withBundle(bundle).start();
        }
    }

    @Nullable
    private Bundle prepareBundle(Item item) {
        if (ListItemUtils.isSpecialCell(item) && !(item instanceof NewsDetailItem)) {
            Bundle bundle = new Bundle();
            // Module item type 37 marks the bundle as coming from related news.
            if (item.getModuleItemType() == 37) {
                bundle.putBoolean("is_related_news", true);
            }
            return bundle;
        }

        return null;
    }

    private void releaseAdMgr() {
        if (mAdDetailMgr != null) {
            // The listener is set to this view before release, and the field is cleared
            // afterwards, so calling this a second time does nothing except refresh the game union
            // provider.
            mAdDetailMgr.setAdListener(this);
            mAdDetailMgr.release();
            mAdDetailMgr = null;
        }

        // The provider is refreshed even when no ad manager was held. callMayNull skips the call
        // if the service is absent.
        Services.callMayNull(AdGameUnionProvider.class, manager -> refreshAdManager(manager));
    }

    private void registerCommentActivityBarQuit() {
        // Each subscription is created only while its field is null, so registering again does not
        // add a second RxBus receiver.
        if (mCommentActivityBarQuit == null) {
            mCommentActivityBarQuit = RxBus.getDefault().toObservable(EmptyCommentActivity.class)
                    .subscribe(event -> onCommentActivityBarQuit(event));
        }
    }

    /**
     * 注册Hippy实时删除item事件
     */
    private void registerHippyCellDeleteEvent() {
        if (mJsItemOperateReceiver == null) {
            mJsItemOperateReceiver = RxBus.getDefault().toObservable(ShareParams.class)
                    .subscribe(shareParams -> onHippyCellDelete(shareParams));
        }
    }

    /**
     * 注册观点写回事件
     */
    private void registerViewpointWriteBackEvent() {
        if (null == mCpViewpointPubSuccessReceiver) {
            mCpViewpointPubSuccessReceiver = RxBus.getDefault().toObservable(PubWeiboItemEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> onViewpointWriteBack(event));
        }
    }

    private void tryReportCoverAd() {
        if (mData == null) {
            return;
        }

        // mData may be shorter than the bottom ad index, so getOrNull yields null instead of
        // throwing; that null ends the check with no report.
        IAdvert ad = (IStreamItem) CollectionUtils.getOrNull(mData, getBottomAdIndex());
        if (ad == null) {
            return;
        }

        // The "is_reported_cover_ad" mark is set by tryReportAboveAdItem on the item shown above
        // the bottom ad. If any item carries it, that item was seen while the ad itself was never
        // exposed, which is what this event records.
        boolean hasExposed = false;
        for (Item extra : mData) {
            if (extra.hasExposed("is_reported_cover_ad")) {
                hasExposed = true;
                break;
            }
        }

        // Both conditions must hold: an item above the ad was exposed and the ad was not. When
        // neither item was seen, nothing is reported.
        if (hasExposed && !ad.hasExposured()) {
            new BeaconEventBuilder("ad_dArticle_bottomAD_not_show").report();
        }
    }

    private void tryReportAboveAdItem(Item item) {
        if (item == null) {
            return;
        }

        // The report is keyed on the module item when one exists, so the exposure mark and the
        // report type come from that item rather than from the cell wrapping it.
        Item moduleItem = ItemClassifier.getModuleItem(item);
        if (moduleItem != null) {
            item = moduleItem;
        }

        // The report is skipped without a bottom ad, or when the item maps to a type of zero or
        // below. Such an item also never gets the mark that tryReportCoverAd looks for.
        if (!hasBottomAd() || ItemClassifier.getReportAboveAdType(item) <= 0) {
            return;
        }

        Item finalItem = item;
        final String property = "is_reported_cover_ad";
        // runIfNotExposed guards with the same property name that tryReportCoverAd scans for, so
        // each item reports at most once. Renaming it in one place breaks the other check.
        ItemClassifier.runIfNotExposed(item, property, () -> reportAboveAdItemShow(finalItem));
    }

    private void resetExposureMark() {
        mExposureRecord.clear();

        // The topic exposure list is cleared under the shared static lock. mExposureRecord is
        // cleared without that lock.
        synchronized (mLock4opicItemExposure) {
            if (mTopicItemExposure != null) {
                mTopicItemExposure.clear();
            }
        }
    }

    private void saveExposure(String itemUrl) {
        mExposureRecord.add(itemUrl);
    }

    private void showCommentNumBtn() {
        if (mDetailBottomCommentListManager != null) {
            mDetailBottomCommentListManager.setDrawerAllowed(true);
        }
    }

    private boolean tryAddSpecialEntry(List<Item> topItems) {
        // This assumes mNewsDetail and its relate module are non-null. Callers must check first,
        // for example the way shouldAddTraceEntry does.
        Item specialItem = mNewsDetail.getRelateModule().relate_push_special;
        // 检查Item
        if (NewsDetailArticleEndSpecialEntry.canOpenFromPush(specialItem, mSchemeFrom)) {
            NewsDetailItem specialEntryItem = new NewsDetailItem();
            specialEntryItem.setId(specialItem.getId());
            specialEntryItem.setTitle(specialItem.getTitle());
            specialEntryItem.setModuleItemType(ResourceIdBlockA.specialEntryLayoutId);
            specialEntryItem.mNewsExtraItem = specialItem;
            specialEntryItem.setPicShowType(191);
            specialEntryItem.setArticletype("120");
            ListContextInfoBinder.setContextType2("push_zhuanti", specialEntryItem);
            ListContextInfoBinder.setPageType2("detail", specialEntryItem);
            specialEntryItem.setChannel(mChlid);
            specialEntryItem.mNewsExtraSchemeFrom = mSchemeFrom;
            topItems.add(specialEntryItem);
            return true;
        }
        return false;
    }

    // 文末分割线
    private void tryAddArticleEndDivider(List<Item> topItems) {
        NewsDetailItem dividerItem = new NewsDetailItem();
        dividerItem.setId(mNewsDetail.id);
        dividerItem.setModuleItemType(DetailLayoutIds.detailLayoutId41);
        dividerItem.mNewsExtraItem = mItem;
        dividerItem.mSimpleNewsDetail = mNewsDetail;
        dividerItem.setChannel(mChlid);
        dividerItem.mNewsExtraSchemeFrom = mSchemeFrom;
        // The divider and entry rows set forceNotExposure to "1", so they stay out of exposure
        // reporting.
        dividerItem.setForceNotExposure("1");
        topItems.add(dividerItem);
    }

    // 文末赞、分享、反馈入口
    private void tryAddZanShareFeedbackEntry(List<Item> topItems, boolean isList) {
        NewsDetailItem dividerItem = new NewsDetailItem();
        dividerItem.setId(mNewsDetail.id);
        // The list form and the non-list form of the entry use different layout ids.
        dividerItem.setModuleItemType(isList ? ResourceIdBlockA.resIdC001 : ResourceIdBlockA.resIdA022);
        dividerItem.mNewsExtraItem = mItem;
        dividerItem.mSimpleNewsDetail = mNewsDetail;
        dividerItem.setChannel(mChlid);
        dividerItem.mNewsExtraSchemeFrom = mSchemeFrom;
        dividerItem.setForceNotExposure("1");
        topItems.add(dividerItem);
    }

    // 单独的点赞入口
    private void tryAddSingleZan(List<Item> topItems) {
        if (enableShowZanBtn()) {
            NewsDetailItem dividerItem = new NewsDetailItem();
            dividerItem.setId(mNewsDetail.id);
            dividerItem.setForceNotExposure("1");
            dividerItem.setModuleItemType(ResourceIdBlockA.resIdD007);
            // The action bar data is attached only when a content manager with a toolbar exists.
            // Otherwise the like row is added without it.
            if (mContentManager != null && mContentManager.getToolbar() != null) {
                dividerItem.mActionBarData = mContentManager.getToolbar().actionBarData;
            }
            dividerItem.mNewsExtraItem = mItem;
            dividerItem.setChannel(mChlid);
            dividerItem.mNewsExtraSchemeFrom = mSchemeFrom;
            topItems.add(dividerItem);
        }
    }

    /**
     * Filtering happens on a copy while iterating the original, which avoids a
     * ConcurrentModificationException. Null or empty input is returned as the same instance, not
     * as a copy.
     */
    private List<Item> removeHadReadItem(List<Item> items) {
        if (items == null || items.size() == 0) {
            return items;
        }
        List<Item> copyList = CollectionUtils.copyOf(items);
        for (Item item : items) {
            if (NewsReadStore.isItemRead(item)) {
                copyList.remove(item);
            }
        }
        return copyList;
    }

    private void removeListLastItem(List<Item> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        // remove(Object) drops the first element equal to the last item. If an equal item appears
        // earlier in the list, that earlier one is removed instead. A null last element is left in
        // place.
        Item lastItem = items.get(items.size() - 1);
        if (lastItem != null) {
            items.remove(lastItem);
        }
    }

    /**
     * 移除预加载的WebCell
     */
    private void removePreLoadWebCell() {
        if (null == mNewsDetail) {
            return;
        }
        List<Item> extraItems = mNewsDetail.getExtendItems();
        // 抽出第一个H5WebCell并移除
        if (extraItems != null && extraItems.size() > 0) {
            Item webCellItem = this.findWebCellItem(extraItems);
            if (webCellItem == null) {
                return;
            }
            int viewType = WebCellViewTypes.getCellViewType(webCellItem);
            // Only the first web cell found is reset in the pool. This relies on mRelatedViewPool
            // being non-null whenever the detail has extend items.
            mRelatedViewPool.resetRecycledViewType(viewType);
        }
    }

    private void releaseNestedScrollDataSetObserver() {
        if (null != mListDataSetObserver) {
            // The observer is removed from the adapter only if it was registered. The field and
            // the flag are reset either way, so a later registration starts clean.
            if (mHasRegisterDataSetObserver && null != mMergeAdapter) {
                mMergeAdapter.removeDataChangeObserver(mListDataSetObserver);
            }
            mListDataSetObserver = null;
            mHasRegisterDataSetObserver = false;
        }
    }
}
