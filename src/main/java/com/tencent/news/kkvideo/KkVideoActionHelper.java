/*
 * Static helpers for video list items: liking an item, opening it, exposure reporting, read marks
 * and like info. handleItemAction picks one of two paths from ListItemUtils.isHotEventCached,
 * updates the local like record and vote store, and sends a praise request. On the second path,
 * callbacks re-add the like record when the server returns -3. reportExposure builds a
 * KkVideoExposureReport, whose execute passes the non-empty area parameters to the growth click
 * handler.
 */
package com.tencent.news.kkvideo;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.TextView;

import com.tencent.news.boss.PraiseRequestBuilder;
import com.tencent.news.command.HttpTagDispatch.HttpTag;
import com.tencent.news.command.NewsCommandCallback;
import com.tencent.news.comment.api.CommentOperationApi;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.kkvideo.utils.VideoItemUtils;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ReportInterestResult;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentLikeAnimations;
import com.tencent.news.news.list.api.ItemActionBuilder;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.router.RouteParamKey;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.VoteStorage;
import com.tencent.news.usergrowth.api.interfaces.GrowthItemClickHandler;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class KkVideoActionHelper {

    /**
     * 处理赞/踩
     */
    public static void handleItemAction(Context context, Item mItem, String mChannelKey, HashMap<String, String> optional) {
        // A null item makes the call do nothing, so no record, vote or request is touched.
        if (mItem == null) return;

        // Comment-weibo and answer items skip the vote store on this path and only get the like
        // record and praise request below.
        if (ListItemUtils.isHotEventCached(mItem)) {
            if (!mItem.isCommentWeiBo() && !mItem.isAnswer()) {
                // Video, weibo and plain news items keep their vote locally under the VoteStorage
                // key. Any other type sends a setExprForNews network command instead, with no
                // callback.
                if (ListItemUtils.isVideoTypeItem(mItem) || mItem.isWeiBo() || mItem.isNormalNewsItem()) {
                    VoteSpHelper.removeVoteByKey(VoteStorage.buildItemKey(mItem));
                } else { // 不是视频、微博和新闻
                    NetworkCommandHelper.executeCommand(CommentRequestFactory.setExprForNews(mItem.getId(), "10001"), null);
                }
            }
            // The like record is added before the praise request goes out, and that request has no
            // callback and shows no dialog.
            ListItemUtils.addLikeRecord(mItem);
            new PraiseRequestBuilder(mItem, mChannelKey).setExtraParams(optional).setContext(context).setNoDialog(true).recordPraise().send(null);
        } else { // 要赞
            // The record is cleared first; only the ret -3 handlers below put it back, so any
            // other result leaves it cleared.
            ListItemUtils.removeLikeRecord(mItem);
            if (mItem.isCommentWeiBo()) { // 评论赞/踩
                // A comment-weibo item sends its thumb request for its first comment, and an
                // answer item (next branch) for its answer comment.
                CommentActionHelper.sendThumbRequest(mItem.getFirstComment(), true, new CommentOperationApi.CommentOperationCallback() {
                    @Override
                    public void onResult(TNBaseModel model) {
                        if (model != null && model.ret == -3) {
                            // 重复点赞需要缓存被点赞状态
                            ListItemUtils.addLikeRecord(mItem);
                            ListItemUtils.dispatchTitleEvent(mItem);
                        }
                    }
                });
            } else if (mItem.isAnswer()) {
                CommentActionHelper.sendThumbRequest(mItem.getAnswerComment(), true, new CommentOperationApi.CommentOperationCallback() {
                    @Override
                    public void onResult(TNBaseModel model) {
                        if (model != null && model.ret == -3) {
                            // 重复点赞需要缓存被点赞状态
                            ListItemUtils.addLikeRecord(mItem);
                            ListItemUtils.dispatchTitleEvent(mItem);
                        }
                    }
                });
            } else {
                if (ListItemUtils.isVideoTypeItem(mItem) || mItem.isWeiBo() || mItem.isNormalNewsItem()) { // 视频、微博、普通新闻
                    // Stores "1" under the same key that the first branch removes with
                    // removeVoteByKey.
                    VoteSpHelper.putVote(VoteStorage.buildItemKey(mItem), "1");
                } else { // 不是视频、微博和新闻
                    NetworkCommandHelper.executeCommand(CommentRequestFactory.setExprForNews(mItem.getId(), "10001"), null);
                }
            }
            // Runs on every successful response. It first triggers the integral task with the
            // author's uin, or "" when there is no guest info. The interest-report handling runs
            // only when the request body equals the REPORT_INTEREST tag.
            NewsCommandCallback callback = new NewsCommandCallback() {
                @Override
                public void onHttpRecvOK(CacheHttpRequest request, Object obj) {
                    GuestInfo author = GuestInfoUtils.getGuestInfo(mItem);
                    String guestUin = author == null ? "" : author.getUin();
                    Services.call(IntegralTaskApi.class).runWithIdAndItem(null, guestUin, mItem);
                    // 处理兴趣上报的返回值
                    if (request != null && HttpTag.REPORT_INTEREST.equals(request.getBody())) {
                        if (obj != null && obj instanceof ReportInterestResult) {
                            ReportInterestResult result = (ReportInterestResult) obj;
                            int ret = result.getRet();
                            // 出现错误码的时候弹出提示
                            if (ret != 0) {
                                // Any nonzero ret shows the server's info text. For -3 the toast
                                // still shows, then the record is restored and the agree count is
                                // decremented.
                                ToastHelper2.getInstance().showWithDuration(result.getInfo(), 0);
                            }
                            if (-3 == ret) {
                                // 重复点赞需要缓存被点赞状态
                                ListItemUtils.addLikeRecord(mItem);
                                CommentLikeAnimations.decrementAgreeCount(mItem);
                                ListItemUtils.dispatchTitleEvent(mItem);
                            }
                        }
                    }
                }
            };
            // Unlike the first branch, this request may show a dialog and carries the callback
            // above.
            new PraiseRequestBuilder(mItem, mChannelKey).setContext(context).setNoDialog(false).setExtraParams(optional).recordPraise().send(callback);
        }
    }

    /**
     * Opens the item in its channel; the list position and the event key travel with the request.
     */
    public static void onItemClick(Context context, Item item, String channel, int position, String eventKey) {
        // A null context or item does nothing, so no route is built.
        if (context == null || item == null) return;
        RouterFacade.build(context, item, channel)
                .putInt("position", position)
                .putString(RouteParamKey.ENTER_DETAIL_PAGE_FROM, eventKey)
                .go();
    }

    /**
     * The channel key becomes the report's moduleId and alginfo its channel field. The area fields
     * stay empty, so execute sends an empty parameter map.
     */
    public static void reportExposure(Context context, Item mItem, String mChannelKey, int channelInnerType, String alginfo) {
        new KkVideoExposureReport(context, mItem, mChannelKey, channelInnerType, alginfo).execute();
    }

    /**
     * 清空缓存的文本视图和动画
     */
    public static void clearCaches() {
        // The caches are public and non-final, so they can be reassigned to null; the checks keep
        // clearCaches from throwing in that case.
        if (textViewCache != null) {
            textViewCache.clear();
        }
        if (animationCache != null) {
            animationCache.clear();
        }
    }

    /**
     * Returns the play-count label from VideoItemUtils as the key.
     */
    public static String getVideoKey(Item item) {
        return VideoItemUtils.getPlayCountLabel(item);
    }

    public static void cacheItemId(Item mItem) {
        if (mItem == null) return;
        String id = mItem.getId();
        // Article type "100" with a non-empty alg version gets a combined key: id "a1" with
        // version "v2" is marked as "a1v2".
        if ("100".equals(mItem.getArticletype()) && !StringUtil.isEmpty(mItem.getAlg_version())) {
            id = id + mItem.getAlg_version();
        }
        NewsReadStore.markKeyRead(id);
    }

    @Deprecated
    public static int getItemStatusFor(Item mItem, String currChannelId) {
        return getItemStatus(mItem);
    }

    @Deprecated
    public static int getItemStatus(Item item) {
        return ListItemUtils.getLikeCount(item);

    }

    public static void setLikeInfo(Item mItem, String likeInfo) {
        // A null item is ignored.
        if (mItem == null) return;
        mItem.setLikeInfo(likeInfo);
    }

    /**
     * Static maps shared by all callers and emptied by clearCaches.
     */
    public static Map<String, TextView> textViewCache = new HashMap<>();
    public static Map<String, Animation> animationCache = new HashMap<>();

    /**
     * 曝光上报
     */
    public static class KkVideoExposureReport implements ItemActionBuilder {
        public Item item;
        public Context context;
        public String channel;
        public String moduleId;
        /**
         * Empty defaults mean execute leaves these keys out until a setter fills them.
         */
        public String pageArea = "";
        public String detailArea = "";
        public String expType = "";

        /**
         * The constructor's moduleId and alginfo arguments land in the moduleId and channel
         * fields.
         */
        public KkVideoExposureReport(Context context, Item item, String moduleId, int channelInnerType, String alginfo) {
            this.item = item;
            this.moduleId = moduleId;
            this.context = context;
            this.channel = alginfo;
        }

        @Override
        public void execute() {
            Map<String, String> params = new HashMap<>();
            // Only non-empty values are put, so the handler never receives empty entries.
            if (!StringUtil.isEmpty(detailArea)) {
                params.put("detailArea", detailArea);
            }
            if (!StringUtil.isEmpty(expType)) {
                params.put("expType", expType);
            }
            if (!StringUtil.isEmpty(pageArea)) {
                params.put("pageArea", pageArea);
            }
            // The report is delivered through the GrowthItemClickHandler service obtained by
            // callMayNull.
            Services.callMayNull(GrowthItemClickHandler.class, handler -> reportToGrowth(params, handler));
        }

        private void reportToGrowth(Map<String, String> params, GrowthItemClickHandler handler) {
            handler.onItemClick(context, item, moduleId, params, channel);
        }

        @Override
        public ItemActionBuilder withSource(String source) {
            // The source is stored as detailArea, and the report itself is returned for chaining.
            return setDetailArea(source);
        }

        @Override
        public ItemActionBuilder withChannel(String channel) {
            // The channel argument fills pageArea, not the channel field.
            return setPageArea(channel);
        }

        public KkVideoExposureReport setPageArea(String pageArea) {
            this.pageArea = pageArea;
            return this;
        }

        public KkVideoExposureReport setDetailArea(String detailArea) {
            this.detailArea = detailArea;
            return this;
        }
    }
}
