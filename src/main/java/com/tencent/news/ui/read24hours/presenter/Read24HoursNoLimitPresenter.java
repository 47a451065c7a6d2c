/*
 * Presents the 24-hour hot-news list. The constructor builds a fixed channel model and obtains a
 * Read24HoursChannel cache for it. onCreate registers the presenter with that cache and starts
 * ads. onVisibilityChanged issues a query, and onResult turns each query result into adapter data,
 * header, footer, empty or error states on the view. isFirstLoad, cachedItems, newsCache and
 * adController are shared across these callbacks. Every method with a redirector lookup hands the
 * call to a registered patch redirector instead of running its body.
 */
package com.tencent.news.ui.read24hours.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.arch.CacheItemUtils;
import com.tencent.news.cache.item.CacheCallback;
import com.tencent.news.cache.item.CacheCallbackDispatchKt;
import com.tencent.news.cache.item.CacheNotifier;
import com.tencent.news.cache.item.QueryResponse;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.model.BaseChannelModel;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.model.pojo.read24hours.Read24HoursNetData;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnchannel.api.ChannelModelHelperKt;
import com.tencent.news.tad.business.manager.ChannelAdViews;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.ChannelAdController;
import com.tencent.news.ui.read24hours.Read24HoursChannel;
import com.tencent.news.ui.read24hours.Read24HoursPresenter;
import com.tencent.news.ui.read24hours.Read24HoursView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.ArrayList;
import java.util.List;

public class Read24HoursNoLimitPresenter implements Read24HoursPresenter, CacheCallback<Object, Object> {

 /**
  * Stays true until onResult first shows a non-empty list; it chooses between the loading view and
  * later states, and between onRefreshComplete and showLily.
  */
 public boolean isFirstLoad;
 public Read24HoursChannel newsCache;
 /**
  * Full data list from the latest queryType 2 result, and null before any such result; onRefresh
  * reads its head.
  */
 public List<Item> cachedItems;
 public Read24HoursView view;

 /**
  * May be null when ChannelAdViews supplies no controller, so every use is null-checked.
  */
 public ChannelAdController adController;

 /**
  * Channel names and keys are fixed here, except the news channel, which is read from the view on
  * each call. The cast assumes CacheItemUtils returns a Read24HoursChannel for this model; any
  * other type throws ClassCastException here.
  */
 public Read24HoursNoLimitPresenter(Read24HoursView view, Item detailItem) {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 1);
  if (redirector != null) {
   redirector.redirect((short) 1, this, view, detailItem);
   return;
  }
  this.isFirstLoad = true;
  this.cachedItems = null;
  this.view = view;

  BaseChannelModel channelModel = new BaseChannelModel() {
   {
    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9586, (short) 1);
    if (redirector1 != null) {
     redirector1.redirect((short) 1, this, Read24HoursNoLimitPresenter.this);
    }
   }

   @Override
   public String getNewsChannel() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9586, (short) 2);
    if (redirector != null) {
     return (String) redirector.redirect((short) 2, this);
    }
    return Read24HoursNoLimitPresenter.this.view.getChannel();
   }

   @Override
   @NonNull
   public String getChannelKey() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9586, (short) 3);
    if (redirector != null) {
     return (String) redirector.redirect((short) 3, this);
    }
    return "Read24HoursChannelKey";
   }

   @Override
   public String getChannelPageKey() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9586, (short) 4);
    if (redirector != null) {
     return (String) redirector.redirect((short) 4, this);
    }
    return "Read24HoursPageKey";
   }

   @Override
   public String getChannelName() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9586, (short) 5);
    if (redirector != null) {
     return (String) redirector.redirect((short) 5, this);
    }
    return "热点精选";
   }

   @Override
   public int getChannelShowType() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9586, (short) 6);
    if (redirector != null) {
     return (Integer) redirector.redirect((short) 6, this);
    }
    return -1;
   }
  };
  ChannelModelExtras.setDetailItem(channelModel, detailItem);

  this.newsCache = (Read24HoursChannel) CacheItemUtils.getCacheItem(channelModel, 60);
 }

 @Override
 public void onCreate() {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 2);
  if (redirector != null) {
   redirector.redirect((short) 2, this);
   return;
  }
  // Registers this presenter with the cache before any query. getChannel and getPageKey below read
  // the model through newsCache, so the constructor must already have set it.
  newsCache.setItemCache(this);
  this.adController = ChannelAdViews.getChannelAdView(getContext());
  if (this.adController != null) {
   this.adController.onAdRequest(getChannel(), getPageKey(), newsCache.getLoadHolder());
   this.adController.bindAdapter(this.view.getAdapter());
  }
 }


 @Override
 public void onCacheHit(RequestBehavior requestBehavior, int i) {
  CacheCallbackDispatchKt.dispatchCacheMiss(this, requestBehavior, i);
 }

 @Override
 public void onCacheMiss(RequestBehavior requestBehavior, int i) {
  CacheCallbackDispatchKt.dispatchCacheHit(this, requestBehavior, i);
 }

 @Override
 public void onDataLoaded(int mode, String msg, List data, int hasMore, int queryType, List newData, Object tag, String id, boolean isCacheData, boolean isLocalHistoryGetData, long mNextFreshDownloadInterval) {
  CacheNotifier.notifyResult(this, mode, msg, data, hasMore, queryType, newData, tag, id, isCacheData, isLocalHistoryGetData, mNextFreshDownloadInterval);
 }

 @Override
 public void onDestory() {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 10);
  if (redirector != null) {
   redirector.redirect((short) 10, this);
   return;
  }
  if (newsCache != null) {
   newsCache.setListCache(this);
  }
  if (this.adController != null) {
   this.adController.onAdDetach();
  }
 }

 @Override
 public void onFailed(int i, String str) {
  CacheNotifier.notifyFailure(this, i, str);
 }

 public final String getChannel() {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 5);
  if (redirector != null) {
   return (String) redirector.redirect((short) 5, this);
  }
  return getChannelModel().getNewsChannel();
 }

 @Override
 public void onStatus(int i, String responseMsg, String id) {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 15);
  if (redirector != null) {
   redirector.redirect((short) 15, new Object[]{this, Integer.valueOf(i), responseMsg, id});
   return;
  }
  // Status 2 shows the error page; every other status keeps the current content and shows the
  // manual-refresh message plus a network toast.
  if (i == 2) {
   this.view.showError(true);
  } else {
   this.view.showManualMessage();
   this.view.toastNetError();
  }
 }

 @Override
 public void onRefresh() {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 9);
  if (redirector != null) {
   redirector.redirect((short) 9, this);
   return;
  }
  // Takes at most the first N cached items, with N from remote config. Each item's label strategy
  // picks what is written back. Strategy 1 gives a type 6 event with the comment count keyed by
  // comment id, strategy 2 gives a type 7 event with the read count keyed by the versionless id,
  // and any other strategy is skipped. For example, three items with strategies 1, 2 and 0 produce
  // two sub-events posted as one composite event.
  List<Item> validCachedItems = CollectionUtils.head(cachedItems, RemoteValueConfig.getChoiceModuleListWriteBackSize());
  List<ListWriteBackEvent> events = new ArrayList<>();
  if (!CollectionUtils.isEmpty(validCachedItems)) {
   for (Item item : validCachedItems) {
    if (item.getLabelNumStrategy() == 1) {
     events.add(ListWriteBackEvent.create(6).putLong(ItemHelper.Helper.safeGetCommentId(item), ListItemUtils.getCommentCount(item)));
    } else if (item.getLabelNumStrategy() == 2) {
     events.add(ListWriteBackEvent.create(7).putLong(ItemStaticMethod.getIdWithoutVer(item), ListItemUtils.getReadCountValue(item)));
    }
   }
  }
  // Nothing is posted when no item qualified.
  if (!CollectionUtils.isEmpty(events)) {
   ListWriteBackEvent.createWithSubEvents(events).post();
  }
 }

 @Override
 public void onInsertContentId(String insertContentId) {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 11);
  if (redirector != null) {
   redirector.redirect((short) 11, this, insertContentId);
   return;
  }
  newsCache.setInsertContentId(insertContentId);
 }

 @Override
 public void onNetworkError(RequestBehavior requestBehavior, int position) {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 13);
  if (redirector != null) {
   redirector.redirect((short) 13, this, requestBehavior, position);
   return;
  }
  if (this.adController != null) {
   this.adController.onAdPosition(position);
  }
 }

 @Override
 public void onResult(QueryResponse queryResponse) {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 14);
  if (redirector != null) {
   redirector.redirect((short) 14, this, queryResponse);
   return;
  }
  if (queryResponse == null) {
   return;
  }

  int queryType = queryResponse.getQueryType();

  // The ad controller sees every result, whatever its query type, before the list is updated.
  if (this.adController != null) {
   this.adController.onAdDataChanged(queryType, queryResponse.getAllDataList(), queryResponse.getNewDataList(), queryResponse.getNewSize());
  }

  // For queryType 2 the list is shown only when the cache's last raw data is an ItemsByLoadMore;
  // any other last data shows the error page even though cachedItems was already replaced.
  if (queryType == 2) {
   cachedItems = queryResponse.getAllDataList();
   if (newsCache.getLastData() instanceof ItemsByLoadMore) {
    ItemsByLoadMore lastData = (ItemsByLoadMore) newsCache.getLastData();

    // The header accepts a Read24HoursNetData, so only hotSpot24HourInfo is carried over from the
    // load-more data.
    Read24HoursNetData itemsByLoadMore = new Read24HoursNetData();
    itemsByLoadMore.hotSpot24HourInfo = lastData.hotSpot24HourInfo;
    this.view.updateHeader(itemsByLoadMore);

    List<Item> dataList = queryResponse.getAllDataList();
    if (!CollectionUtils.isEmpty(dataList)) {
     view.setAdapterData(dataList);
     view.showList();
     if (isFirstLoad) {
      view.onRefreshComplete();
     } else {
      view.showLily();
     }
     // Cleared only after a non-empty list, so an empty first result keeps the loading view for
     // the next visibility change.
     isFirstLoad = false;
     view.setFooterHaveMore();
     // The video logic is initialised after the adapter has its data, and only when the view
     // provides one.
     PlayLogicHost videoLogic = view.getVideoLogic();
     if (videoLogic != null) {
      videoLogic.initView();
     }
    }else {
     view.showEmpty();
    }

   } else {

    view.showError(true);
   }
  } else if (this.newsCache.isLoading()) { // true while more pages remain (hasMore)

   // The adapter receives the full list, not just the new page.
   view.setAdapterData(queryResponse.getAllDataList());
   view.setFooterHaveMore();

  } else {

   // The footer changes to no-more and the adapter data stays as it was.
   view.setFooterNoMore();

  }
 }

 @Override
 public void onItemUrl(@NonNull String str) {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 8);
  if (redirector != null) {
   redirector.redirect((short) 8, this, str);
   return;
  }
  // Queries the next batch and sets the footer to have-more at once, before any result arrives.
  this.newsCache.queryNext(3, 1, false);
  this.view.setFooterHaveMore();
 }

 public final String getPageKey() {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 6);
  if (redirector != null) {
   return (String) redirector.redirect((short) 6, this);
  }
  return ChannelModelHelperKt.buildPageKey(getChannelModel());
 }

 @Override
 public void onCountChanged(int i) {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 16);
  if (redirector != null) {
   redirector.redirect((short) 16, this, i);
   return;
  }
  this.view.showEmpty();
 }

 @Override
 public void onServerData(int responseCode, String msg, List items, List cacheAttaches) {
  CacheCallbackDispatchKt.dispatchServerData(this, responseCode, msg, items, cacheAttaches);
 }

 @Override
 public void onServerError(int responseCode, TNRequest request, CommandResult result) {
  CacheCallbackDispatchKt.dispatchServerError(this, responseCode, request, result);
 }

 @Override
 public void onVisibilityChanged(boolean z) {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 7);
  if (redirector != null) {
   redirector.redirect((short) 7, this, z);
   return;
  }
  if (isFirstLoad) {
   // The loading view appears only before the first non-empty list, but a query is issued on every
   // visibility change.
   this.view.showLoading();
  }
  this.newsCache.queryNext(9, 2, true);
 }

 @Override
 public void onItemExposed(Item item) {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 12);
  if (redirector != null) {
   redirector.redirect((short) 12, this, item);
   return;
  }
  // Exposed adverts go to the ad controller and all other items are dropped from the cache; either
  // way the item is also removed from the adapter, which then refreshes from position -1.
  if (item.isAdvert() && this.adController != null) {
   this.adController.onAdItemClick(item);
  } else {
   this.newsCache.removeItem(item, "");
  }

  ListDebugAdapter adapter = this.view.getAdapter();
  // The containment check keeps a second exposure of an item already removed from reaching
  // removeItem2.
  if (adapter.containsItem(item)) {
   adapter.removeItem2(item).refreshFrom(-1);
  }
 }

 public final IChannelModel getChannelModel() {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 3);
  if (redirector != null) {
   return (IChannelModel) redirector.redirect((short) 3, this);
  }
  // Read through the cache rather than from a field, so every caller sees the model the cache
  // holds.
  return this.newsCache.getChannelModel();
 }

 public final Context getContext() {
  IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9587, (short) 4);
  if (redirector != null) {
   return (Context) redirector.redirect((short) 4, this);
  }
  // The view's activity; onCreate uses it to obtain the ad controller.
  return this.view.getActivity();
 }
}
