/*
 * Static factories that build, but do not send, network requests for audio albums and radio lists.
 * Each one starts from a NewsListRequestFactory builder, attaches a parser and adds parameters.
 * The id and rank requests parse JSON with Gson into AlbumIdResponse or AlbumListResponseWithData.
 * The album and radio item lists reuse one radio-list base request and set a load-more parser on
 * it.
 */
package com.tencent.news.audio.list.api;

import com.tencent.news.api.ItemsProcessor;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequestBuilder;

public class AudioAlbumRequests {
    public static TNRequestBuilder<AlbumIdResponse> fetchMyAlbumIds() {
        // Fixes type to "my_album", sends an empty id and reuses the generic id-list request.
        return fetchRadioIdList("my_album", "");
    }

    /**
     * type and id travel in the request body, and the returned ids are read through the
     * AlbumIdResponse getters.
     */
    public static TNRequestBuilder<AlbumIdResponse> fetchRadioIdList(String type, String id) {
        return NewsListRequestFactory
                .<AlbumIdResponse>createBaseRequest("getRadioIdList")
                .jsonParser(new StringParser<AlbumIdResponse>() {
                    @Override
                    public AlbumIdResponse parse(String responseString) {
                        return GsonProvider.getGsonInstance().fromJson(responseString, AlbumIdResponse.class);
                    }
                })
                .addBodyParams("type", type)
                .addBodyParams("id", id);
    }

    /**
     * Unlike the id request, this one puts rank type and paging cursor in the URL. To continue,
     * pass the previous page's getOffsetInfo value, which is empty when that reply had no payload.
     */
    public static TNRequestBuilder<AlbumListResponseWithData> fetchAlbumRankList(String rankType, String offsetInfo) {
        return NewsListRequestFactory
                .<AlbumListResponseWithData>createBaseRequest("radio/getAlbumRankList")
                .jsonParser(new StringParser<AlbumListResponseWithData>() {
                    @Override
                    public AlbumListResponseWithData parse(String responseString) {
                        return GsonProvider.getGsonInstance().fromJson(responseString, AlbumListResponseWithData.class);
                    }
                })
                .addUrlParams("rank_type", rankType)
                .addUrlParams("offset_info", offsetInfo);
    }

    public static TNRequestBuilder fetchRadioList(Item channelInfo){
        // Shared base for the album and radio item lists. responseOnMain(true) asks for the
        // response on the main thread, and the raw builder lets callers chain more body parameters
        // and a parser.
        return NewsListRequestFactory.createRequest("radio/getRadioList", "news_album_audio",
                channelInfo, "second_timeline", "album_audio").responseOnMain(true);
    }

    public static TNRequestBuilder fetchAlbumList(Item channelInfo, String albumId, int start, int end, String sort){
        // Adds the album and an item range to the base request. The ints are sent as decimal
        // strings, so start 0 and end 20 send "0" and "20".
        return fetchRadioList(channelInfo)
                .addBodyParams("album_id", albumId)
                .addBodyParams("start", String.valueOf(start))
                .addBodyParams("end", String.valueOf(end))
                .addBodyParams("sort", sort)
                .jsonParser(new StringParser<ItemsByLoadMore>() {
                    @Override
                    public ItemsByLoadMore parse(String responseString) throws Exception {
                        return ItemsProcessor.parseLoadMoreJson(responseString, "news_album_audio");
                    }
                });
    }

    public static TNRequestBuilder fetchRadioAlbumList(Item channelInfo, String albumId, String radioId, String sort){
        // Like the ranged album request, but narrows by radio id instead of a start and end range.
        return fetchRadioList(channelInfo)
                .addBodyParams("album_id", albumId)
                .addBodyParams("radio_id", radioId)
                .addBodyParams("sort", sort)
                .jsonParser(new StringParser<ItemsByLoadMore>() {
                    @Override
                    public ItemsByLoadMore parse(String responseString) throws Exception {
                        return ItemsProcessor.parseLoadMoreJson(responseString, "news_album_audio");
                    }
                });
    }

    /**
     * @param id album id
     * @param isClickLike true sends action_type "1", false sends "2"
     * @return builder
     */
    public static TNRequestBuilder<TNBaseModel> doRadioAlbumAction(String id, boolean isClickLike) {
        // Built with createBackupRequest rather than createBaseRequest, and the reply is parsed
        // into a bare TNBaseModel, so only its base fields are read.
        return NewsListRequestFactory.<TNBaseModel>createBackupRequest("radioAlbumAction")
                .jsonParser(new StringParser<TNBaseModel>() {
                    @Override
                    public TNBaseModel parse(String responseString) {
                        return GsonProvider.getGsonInstance().fromJson(responseString, TNBaseModel.class);
                    }
                })
                .addBodyParams("id", id)
                .addBodyParams("action_type", isClickLike ? "1" : "2");
    }

}
