/*
 * Channel list cache for the recommended attention feed. buildNewsRequest chooses the forward
 * value and page for the getRecommendSubList call. buildSubListRequest assembles the request body
 * and a parser that turns the JSON into Response4RecommendSubList. notifyHttpStart copies each
 * valid response into the page, offsetInfo, transParam and noUpdatesButRecommended fields that the
 * next request sends back. Between parsing and the superclass handling, handleRecommendList sets
 * newStyleAd and applyAdStyle rewrites the ad JSON; cacheKey holds the current user id and is
 * refreshed before every request.
 */
package com.tencent.news.recommendtab.ui.fragment.attention;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.boss.BottomTipFilter;
import com.tencent.news.boss.ReuseExposureCache;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.recommendtab.data.model.Response4RecommendSubList;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData;
import com.tencent.news.ui.my.focusfans.focus.utils.FocusLog;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.usergrowth.api.interfaces.GrowthWidgetHost;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.module.comment.utils.CommentMockJsonPaths;
import com.tencent.news.topic.recommend.helper.FocusChannelModuleHelper;
import com.tencent.news.topic.recommend.ui.fragment.attention.AttentionUserHelper;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐关注频道
 */
public class AttentionRecommendList extends ChannelListCache {
  /**
   * Copied from the last valid response in notifyHttpStart and sent as list_transparam in every
   * request; offsetInfo below is handled the same way as offset_info.
   */
  public String transParam;
  public String offsetInfo;
  /**
   * Page token from the last valid response, sent only when forward is 1 outside the no-limit
   * style.
   */
  public String page;
  /**
   * Set from the latest valid response; buildNewsRequest copies it into
   * lastNoUpdatesButRecommended before building, and isPreloadQuery reads that copy.
   */
  public boolean noUpdatesButRecommended;
  public boolean lastNoUpdatesButRecommended;
  /**
   * Recomputed by handleRecommendList and forced back to false whenever isAdStyleEnabled returns
   * false; applyAdStyle only rewrites ads while it is true.
   */
  public boolean newStyleAd = false;
  /**
   * Current user id from AttentionUserHelper, returned by getRawItem for key 11001.
   */
  public String cacheKey;

  public AttentionRecommendList(IChannelModel channelModel, String pk_news, String ext_str) {
    // The cache key is set here and again in every buildNewsRequest, so it reflects the user
    // current at each request.
    super(channelModel, pk_news, ext_str);
    initCacheKey();
  }

  @Override
  public boolean isPlainChannelCache() {
    return true;
  }

  @Override
  public boolean isPreloadQuery(int queryState) {
    // With history cleaning allowed, states 0 and 2 count as preload. With it forbidden, the
    // no-limit style accepts every state after a no-updates-but-recommended response and otherwise
    // only 2, while the other style again accepts 0 and 2. buildSubListRequest also calls this
    // with its forward value to decide whether needMergeDocIds is filled.
    boolean canCleanHistory = !RemoteConfigValues.isCleanHistoryForbidden();

    if (canCleanHistory) {
      return queryState == 2 || queryState == 0;
    } else {
      if (ClientExpHelper.isAttentionNoLimitStyle()) {
        if (lastNoUpdatesButRecommended) {
          return true;
        } else {
          return queryState == 2;
        }
      }
      return queryState == 0 || 2 == queryState;
    }
  }

  @Override
  public void notifyHttpStart(final TNRequest ntnRequest, final CommandResult commandResult) {
    final Response4RecommendSubList result = (Response4RecommendSubList) commandResult.getData();
    // A missing or invalid response skips every state update below but still reaches
    // super.notifyHttpStart.
    if (result != null && result.isDataRight()) {
      // 对http请求的数据进行处理
      handleRecommendList(result);
      // The refresh time is saved for queryState 2, or for 0 outside the no-limit style;
      // buildNewsRequest later sends it as the page when forward is not 1.
      if (queryState == 2 || (queryState == 0 && !ClientExpHelper.isAttentionNoLimitStyle())) {
        // 保存关注列表的刷新时间
        PrefsHelper.saveAttentionCheckTime(result.getRefreshTimestamp());
      }
      page = result.getPage();
      offsetInfo = result.offsetInfo;
      transParam = result.list_transparam;
      noUpdatesButRecommended = result.isNoUpdatesButRecommended();
    }
    super.notifyHttpStart(ntnRequest, commandResult);
  }

  @Override
  public void handleEmptyQuery(int queryState) {
    handleQueryEmpty(queryState);
  }

  @Nullable
  @Override
  public Object getRawItem(int key) {
    if (11001 == key) {
      return cacheKey;
    }

    return super.getRawItem(key);
  }

  @Nullable
  @Override
  public BottomTipFilter getBottomTipFilter() {
    return ItemClassifier::isNotSubCpDoc;
  }

  @NonNull
  @Override
  public RequestBehavior buildNewsRequest(int forward, final String key, final String channelKey) {
    initCacheKey();
    // The snapshot is taken before branching, so it keeps the flag from the response that preceded
    // this request even after the new response updates noUpdatesButRecommended.
    lastNoUpdatesButRecommended = noUpdatesButRecommended;
    if (ClientExpHelper.isAttentionNoLimitStyle()) {
      if (lastNoUpdatesButRecommended) {
        // 上一次返回没有关注更新但有推荐时，从第 0 页按 forward=2 重新请求
        forward = 2;
        pageIndex = 0;
        return buildSubListRequest(getChannelModel(), forward, pageIndex + "", offsetInfo, "1");
      }
      // Both no-limit branches send pageIndex with attention_refresh_type "1"; the branch above
      // differs only by forcing forward 2 and page "0".
      return buildSubListRequest(getChannelModel(), forward, pageIndex + "", offsetInfo, "1");
    } else {
      // Outside the no-limit style, forward 1 sends the stored page token. Any other forward is
      // sent as 2 with the saved attention check time as page, and both use refresh type "0".
      return forward == 1
          ? buildSubListRequest(getChannelModel(), 1, page, offsetInfo, "0")
          : buildSubListRequest(getChannelModel(), 2, String.valueOf(PrefsHelper.getAttentionCheckTime()), offsetInfo, "0");
    }
  }

  /**
   * 是否启用配置的广促样式
   */
  public final boolean isAdStyleEnabled() {
    // Enabled only when enable_change_ad_style is 1 (the default value passed) and the
    // dynamic-follow remote value is non-zero. The false path also clears newStyleAd, so a stale
    // flag cannot restyle later ads.
    int enableChangeAdStyle = RemoteValueConfig.getRemoteInt("enable_change_ad_style", 1);
    if (enableChangeAdStyle == 1 && RemoteValues.getNavChannelNewsDynamicFollowTwitter() != 0) {
      return true;
    }
    newStyleAd = false;
    return false;
  }

  public final void handleRecommendList(Response4RecommendSubList result) {
    if (!isAdStyleEnabled()) {
      return;
    }
    // newStyleAd is recomputed only for state 0 or 2 with a non-null first item. Other pages keep
    // the flag from the last such response, so they are styled the same way.
    if ((queryState == 2 || queryState == 0) && result.getNewsList() != null && result.getNewsList().size() > 0 && result.getNewsList().get(0) != null) {
      newStyleAd = TextUtils.equals("604", result.getNewsList().get(0).getArticletype());
    }
    applyAdStyle(result);
  }

  public final RequestBehavior buildSubListRequest(IChannelModel channelModel, int offset, final String page, final String offsetInfo, final String attentionRefreshType) {
    MyFocusData myFocusData;
    String paramString = "";
    // subscribe_list carries the locally cached focus data only for users not logged in with the
    // main account; otherwise it is sent empty.
    if (!UserInfoManager.getUserInfo().isMainLogin() && (myFocusData = MyFocusCache.getInstance().getCacheData()) != null) {
      paramString = myFocusData.convertToApiJson();
    }
    FocusLog.logWarning("ATTENTION_NO_LIMIT_CACHE", "getRecommendSubList:" + StringUtil.nullToEmpty(paramString));
    // Unexposed doc ids are attached only when isPreloadQuery accepts the forward value passed in
    // as offset.
    final String mergeDocIds = isPreloadQuery(offset) ? getMergeDocIds(channelModel) : "";
    final TNRequestBuilder builder =
        NewsListRequestFactory.createRequest("getRecommendSubList", channelModel.getChannelKey(), null, "timeline", "")
            .addBodyParams("forward", String.valueOf(offset))
            .addBodyParams("page", page)
            .addBodyParams("offset_info", StringUtil.nullToEmpty(offsetInfo))
            .addBodyParams("list_transparam", StringUtil.nullToEmpty(transParam))
            .addBodyParams("subscribe_list", StringUtil.nullToEmpty(paramString))
            .addBodyParams("attention_refresh_type", attentionRefreshType)
            .addBodyParams("needMergeDocIds", mergeDocIds);
    // Growth widget tab parameters are added through Services.callMayNull with the
    // GrowthWidgetHost service.
    Services.callMayNull(GrowthWidgetHost.class, host -> addTabParams(builder, host));
    return builder.responseOnMain(true)
        .jsonParser(new StringParser() {
          @Override
          public Object parse(String s) throws Exception {
            return parseResponse(s);
          }

          public Response4RecommendSubList parseResponse(String strResponse) {
            String json = strResponse;
            if (AppUtil.isDebugMode()) {
              String mockPath = CommentMockJsonPaths.getRecommendSubListJsonPath();
              if (!TextUtils.isEmpty(mockPath)) {
                json = mockPath;
              }
            }

            // If Gson yields null, the post-processing below is skipped and null is returned to
            // the request layer.
            Response4RecommendSubList response4RecommendSubList = GsonProvider.getGsonInstance().fromJson(json, Response4RecommendSubList.class);
            if (response4RecommendSubList != null) {
              FocusChannelModuleHelper.insertTestItem(response4RecommendSubList);
              FocusChannelModuleHelper.addFocusChannelModuleItemFlag(response4RecommendSubList.getNewsList());
              ListItemUtils.processWeiboDividers(response4RecommendSubList.getNewsList(), true);
              FocusLog.logWarning("ATTENTION_NO_LIMIT_CACHE", "getRecommendSubList: http response]" + " size:" + CollectionUtils.countOf(response4RecommendSubList.getNewsList()));
            }

            return response4RecommendSubList;
          }
        });
  }

  public final String getMergeDocIds(IChannelModel channelModel) {
    // Joins the channel's unexposed ids with commas; ids a and b become "a,b".
    return StringUtil.joinList(ReuseExposureCache.takeUnexposedIds(channelModel.getChannelKey()), ",");
  }

  /**
   * 为关注页面配置广告样式
   */
  public final void applyAdStyle(final Response4RecommendSubList result) {
    // Every object in the ad JSON's order array gets newStyle set to 7, and the serialized JSON
    // replaces adList. On a JSONException the error is logged and adList stays as it was.
    if (newStyleAd && !StringUtil.isEmpty(result.getAdList())) {
      try {
        JSONObject adJson = new JSONObject(result.getAdList());
        JSONArray orderList = adJson.optJSONArray("order");
        if (orderList != null && orderList.length() > 0) {
          for (int i = 0; i < orderList.length(); i++) {
            JSONObject order = orderList.optJSONObject(i);
            if (order != null) {
              order.put("newStyle", 7);
            }
          }
        }
        result.setAdList(adJson.toString());
      } catch (JSONException e) {
        FocusLog.logInfo("ATTENTION_NO_LIMIT_CACHE", "error:" + e.getMessage());
      }
    }
  }

  public final void initCacheKey() {
    cacheKey = AttentionUserHelper.getCurrentUserId();
  }

  public static void addTabParams(TNRequestBuilder request, GrowthWidgetHost growthWidgetHost) {
    request.addBodyParams("tab_suid", growthWidgetHost.getSuid());
    // tab_suid is always sent, but tab_status only for a non-zero style.
    if (growthWidgetHost.getStyle() != 0) {
      request.addBodyParams("tab_status", String.valueOf(growthWidgetHost.getStyle()));
    }
    // The widget is hidden and shown again after its parameters have been read.
    growthWidgetHost.hide();
    growthWidgetHost.show();
  }
}
