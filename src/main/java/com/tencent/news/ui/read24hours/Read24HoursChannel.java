/*
 * Builds the paged list request for the hotspot channel, parses its response, and inserts a
 * skip-notice item into the returned list. The instance method buildNewsRequest passes the cache's
 * paging state to the static buildRequest, then adds insert_content_id on refresh type 2 and
 * hotspot_show_tab when the channel flag is set. buildRequest picks either the Reader-based parser
 * or the JSON-string parser; both run ItemsProcessor.processLoadMore on the parsed model.
 * insertContentId is shared state: setInsertContentId writes it and type-2 requests read it.
 * notifyHttpStart first runs the superclass handling and then insertHotspotTip on the command
 * result.
 */
package com.tencent.news.ui.read24hours;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.api.ItemsProcessor;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.api.NewsListRequestUrl;
import com.tencent.news.arch.IntegrationTestHelper;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.hot.model.Read24HoursResponse;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.utils.AppFeatureFlags;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.utils.NetSwitches;
import com.tencent.renews.network.utils.StringUtils;

import java.io.Reader;
import java.util.List;

public class Read24HoursChannel extends ChannelListCache {
    /**
     * Read from remote config with a fallback default; if the remote value is empty,
     * insertHotspotTip inserts nothing.
     */
    public static final String ignoredReadTipText = RDConfig.getString("hotspot_ignore_read_tip_text",
            "已跳过看过的内容");

    /**
     * Nothing here clears it, so once set it is sent on every later type-2 request until it is
     * replaced.
     */
    public String insertContentId;

    public Read24HoursChannel(IChannelModel channelModel, String channelKey, String scene) {
        super(channelModel, channelKey, scene);
    }

    @NonNull
    @Override
    public RequestBehavior buildNewsRequest(int refreshType, String refreshId, String pageTag) {
        // Paging state (pageIndex, lastUpdateTime, lastItemId) comes from the cache fields, so the
        // same call serves both first pages and load-more.
        RequestBehavior request = buildRequest(refreshType, legacyChannelKey, pageIndex,
                lastUpdateTime, lastItemId, refreshId, pageTag,
                cacheTag, getPageType(), getChannelTopItem(), getUnreadListKey(),
                getChannelModel(), getModelHolder().getListTransParam());
        // An explicitly set insertContentId wins; only when it is null or empty does the channel
        // model's extra supply the id.
        if (refreshType == 2) {
            String insertId = insertContentId;
            if (TextUtils.isEmpty(insertId)) {
                insertId = ChannelModelExtras.getString151(getChannelModel());
            }
            request.addUrlParams("insert_content_id", insertId);
        }
        if (ChannelModelExtras.isFlag187Set(getChannelModel())) {
            request.addUrlParams("hotspot_show_tab", "1");
        }
        return request;
    }

    /**
     * Static, so a request can be built without a channel instance; savedValues sits in the slot
     * the instance fills with lastUpdateTime.
     */
    public static TNRequestBuilder<?> buildRequest(int refreshType,
                                                   String legacyChannelKey, int pageIndex,
                                                   long savedValues, String lastItemId,
                                                   String refreshId, String pageTag,
                                                   String cacheTag,
                                                   String pageType, Item topItem,
                                                   @NewsListRequestUrl String unreadListKey,
                                                   @Nullable IChannelModel channelModel, String cacheKey) {
        TNRequestBuilder request = NewsListRequestFactory.createRequest(unreadListKey,
                legacyChannelKey, topItem, pageType, "")
                .responseOnMain(false);
        // With either switch on, the stream parser is used, which skips the integration-test file
        // substitution and ad-list step of the JSON path.
        if (NetSwitches.isSslMaskEnabled() || ClientExpHelper.isApiDataReadParseParallelEnabled()) {
            request.streamParser(Read24HoursChannel::parseStreamResponse);
        } else {
            // The lambda captures refreshType and the channel key because the JSON path needs them
            // to look up the integration-test file.
            request.jsonParser((json) -> parseResponse(refreshType, legacyChannelKey, json));
        }

        NewsListRequestFactory.addCommonParams(request, refreshType,
                legacyChannelKey, pageIndex, savedValues, lastItemId,
                refreshId, pageTag, cacheTag, channelModel, cacheKey);
        return request;
    }

    /**
     * Declares Exception but only delegates to parseJsonResponse.
     */
    public static Read24HoursResponse parseResponse(int refreshType, String channelKey, String json) throws Exception {
        return parseJsonResponse(refreshType, channelKey, json);
    }

    /**
     * The substitution needs all three conditions: debug mode, integration-test mode, and refresh
     * type 2; a missing or empty test file keeps the network JSON.
     */
    public static Read24HoursResponse parseJsonResponse(int refreshType, String channelKey, String json) {
        // 调试且集成测试模式下，优先使用测试文件中的数据
        if (AppUtil.isDebugMode()
                && (refreshType == 2 && AppFeatureFlags.isIntegrationTestMode())) {
            final String fileJson = IntegrationTestHelper.getIntegrationTestFile("hot_module_list", channelKey);
            if (!StringUtils.isEmpty(fileJson)) {
                json = fileJson;
            }
        }
        final Read24HoursResponse model = GsonProvider.getGsonInstance().fromJson(json, Read24HoursResponse.class);
        // Receives the raw JSON string alongside the parsed model, which the Reader path never
        // has.
        IntegrationTestHelper.applyAdListFromJson(model, json);
        ItemsProcessor.processLoadMore(model);
        return model;
    }

    public static Read24HoursResponse parseStreamResponse(Reader reader) {
        Read24HoursResponse model = GsonProvider.getGsonInstance().fromJson(reader, Read24HoursResponse.class);
        ItemsProcessor.processLoadMore(model);
        return model;
    }

    @Override
    public int getDefaultPage() {
        return 51;
    }

    @Override
    public void notifyHttpStart(TNRequest request, CommandResult commandResult) {
        super.notifyHttpStart(request, commandResult);
        // Runs after super, so the tip is inserted into the data the superclass has already
        // handled.
        insertHotspotTip(commandResult);
    }

    /**
     * 条件：
     * 1. 开关开启
     * 2. 刷新类型为 2
     * 修改策略：
     *  在Item列表中指定的位置插入一条跳过提示
     */
    public final void insertHotspotTip(CommandResult commandResult) {
        // 仅在刷新类型为 2 时插入
        if (queryState != 2) {
            return;
        }
        // 是否开启跳过提示
        if (!ChannelModelExtras.isHotspotJumpTipEnabled(getChannelModel())) {
            return;
        }

        // The index must be positive and smaller than the list size, so the tip is never placed
        // first or past the end; with 5 items and index 3 insertion is requested at position 3,
        // and with 3 items it is skipped.
        final int hotspotIndex = ChannelModelExtras.getInt157(getChannelModel());
        if (hotspotIndex <= 0) {
            return;
        }

        // 尝试插入，返回的必须是IListRefreshDataProvider类型
        final Object commandData = commandResult.getData();
        // Any other data type, including null, leaves the result untouched.
        if (!(commandData instanceof IListRefreshDataProvider)) {
            return;
        }

        final IListRefreshDataProvider provider = (IListRefreshDataProvider) commandData;
        final List<Item> models = provider.getNewsList();
        if (models == null || models.size() <= hotspotIndex || TextUtils.isEmpty(ignoredReadTipText)) {
            return;
        }

        final Item jumpNotice = new Item();
        jumpNotice.setTitle(ignoredReadTipText);
        // The current time in milliseconds is appended to the channel key, so tips from successive
        // refreshes get different ids.
        jumpNotice.setId("HOTSPOTJUMPTIP_" + getChannelKey() + System.currentTimeMillis());
        jumpNotice.setPicShowType(2100);
        jumpNotice.setArticletype("3000");
        // Marked so the synthetic tip is flagged as not to be cached with the real items.
        jumpNotice.setForceNotCached("1");

        CollectionUtils.insertAt(models, jumpNotice, hotspotIndex, true);
    }

    @Override
    public String getUnreadListKey() {
        // The same key is passed to NewsListRequestFactory.createRequest as the list URL selector.
        return "news_feed/hot_module_list";
    }

    public void setInsertContentId(String insertContentId){
        this.insertContentId = insertContentId;
    }
}
