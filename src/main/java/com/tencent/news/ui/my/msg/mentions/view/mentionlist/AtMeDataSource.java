/*
 * Builds the paged request for the @-mention message list and keeps the server's paging cursor
 * between requests. notifyHttpStart may store offset_info from each result, and the next request
 * built by buildNewsRequest sends it back with a fixed page size of 10.
 */
package com.tencent.news.ui.my.msg.mentions.view.mentionlist;

import androidx.annotation.NonNull;

import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.my.msg.mentions.view.mentionlist.model.AtMeData;
import com.tencent.news.ui.my.msg.mentions.view.mentionlist.model.AtMeResponseData;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

/**
 * 评论@用户列表，数据源处理类
 */
public class AtMeDataSource extends ChannelListCache {

    /**
     * Paging cursor from the last successful response; null until one arrives, and left unchanged
     * when a response fails or carries no data.
     */
    public String offsetInfo;
    /**
     * Passed to the request factory with every request; the fragment sets it right after
     * construction.
     */
    public Item targetItem;   //从Intent传入的item


    public AtMeDataSource(IChannelModel iSubType, String channelType, String channelKey) {
        super(iSubType, channelType, channelKey);
    }

    @Override
    public void notifyHttpStart(TNRequest request, CommandResult result) {
        AtMeResponseData data = (AtMeResponseData)result.getData();
        // Only ret 0 with a non-null payload updates the cursor, so an error response leaves the
        // previous offset to be sent again.
        if(data != null && data.ret == 0){
            AtMeData atMeData = data.data;
            if (atMeData != null) {
                //缓存offset_info
                offsetInfo = atMeData.offset_info;
            }
        }
        super.notifyHttpStart(request, result);
    }

    @NonNull
    @Override
    public RequestBehavior buildNewsRequest(int mode, String loadId, String articleId) {
        // offsetInfo is read when the request is built and passed through StringUtil.nullToEmpty;
        // the response body is parsed with the shared Gson instance straight into
        // AtMeResponseData.
        return NewsListRequestFactory.<AtMeResponseData>createRequest("gw/msg/at_list", getChannelModel().getChannelKey(), targetItem, "second_timeline","")
                .addBodyParams("offset_info", StringUtil.nullToEmpty(offsetInfo))
                .addBodyParams("page_size", String.valueOf(10))
                .responseOnMain(true)
                .jsonParser(new StringParser<AtMeResponseData>() {
                    @Override
                    public AtMeResponseData parse(String responseString) throws Exception {
                        return GsonProvider.getGsonInstance().fromJson(responseString, AtMeResponseData.class);
                    }
                });
    }

    @Override
    public boolean isTimelineCacheEnabled() {
        return false;
    }
}
