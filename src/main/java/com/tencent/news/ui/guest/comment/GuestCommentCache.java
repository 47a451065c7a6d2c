/*
 * Builds and parses the paged requests for the comments a guest profile has posted, and turns each
 * comment thread into one list Item for the channel list cache. buildNewsRequest hands off to
 * buildCommentRequest. Its parser runs the response through CommentJsonParser and then
 * convertCommentList. parseResponse restores comment up/down state before the ChannelListCache
 * base handles the page. The replyId field is the paging cursor shared by these steps:
 * convertCommentList leaves it at the last kept thread's reply_id, the next request sends it, and
 * a channelWhere of 2 clears it first. Each method first asks PatchRedirectCenter for a redirector
 * under this class's id and a method index; when one is found the call goes to it, and in most
 * methods the local body is then skipped.
 */
package com.tencent.news.ui.guest.comment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentList;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.GuestConstants;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.command.StringParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends ChannelListCache so the guest comment tab loads through the same list cache flow; the
 * three boolean overrides at the end set its caching policy.
 */
public class GuestCommentCache extends ChannelListCache {

    /**
     * Counter shared by every instance, used for ids given to items whose reply_id is empty; it
     * only grows, so two such items yield "[DEL-1" and then "[DEL-2".
     */
    public static int delIdSeq;

    static {
        // Without a redirector the counter starts at 0; with one, its initial value is left to the
        // redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4415, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14);
        } else {
            delIdSeq = 0;
        }
    }

    /**
     * reply_id of the last converted comment, sent as reply_id on the next request; when it is
     * null or empty no reply_id parameter is added.
     */
    public String replyId;
    /**
     * Profile whose comments are listed; buildCommentRequest reads its fields without a null
     * check, so it must be set before a request is built.
     */
    public GuestInfo guestInfo;

    public GuestCommentCache(IChannelModel channelModel, GuestInfo guestInfo) {
        super(channelModel, channelModel.getNewsChannel(), channelModel.getNewsChannel());
        // When a redirector takes the constructor it returns before guestInfo is assigned below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4415, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channelModel, guestInfo);
            return;
        }
        this.guestInfo = guestInfo;
    }

    /**
     * Forwards the empty-query case, with its target state, to the base handleQueryEmpty.
     */
    @Override
    public void handleEmptyQuery(int targetState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4415, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, targetState);
            return;
        }
        handleQueryEmpty(targetState);
    }

    @Override
    public int parseResponse(RequestBehavior request, Object response,
                                final List<Item> out_news,
                                List<Item> out_item_in_need_of_bitmap) throws AbsNewsCache.CacheProcessException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4415, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this, request, response, out_news, out_item_in_need_of_bitmap);
        }
        // Only ItemsByLoadMore responses carry a news list to restore; any other response goes to
        // the base parser unchanged.
        if (response != null && response instanceof ItemsByLoadMore) {
            ListItemUtils.restoreCommentUpDownState(((ItemsByLoadMore) response).getNewsList());
        }
        return super.parseResponse(request, response, out_news, out_item_in_need_of_bitmap);
    }

    @Override
    @NonNull
    public RequestBehavior buildNewsRequest(int channelWhere, String channelKey, String loadIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4415, (short) 2);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(channelWhere), channelKey, loadIndex});
        }
        // channelKey and loadIndex are not used here; paging relies on replyId instead.
        return this.buildCommentRequest(channelWhere);
    }

    public final RequestBehavior buildCommentRequest(int channelWhere) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4415, (short) 3);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 3, this, channelWhere);
        }
        // A channelWhere of 2 clears the cursor, so this request goes out without reply_id; e.g.
        // if the last page left replyId at "r9", a call with 2 drops it.
        if (2 == channelWhere) {
            replyId = "";
        }

        // getMyComments request built on the legacy channel key, with an item derived from
        // guestInfo.
        final TNRequestBuilder<Object> request =
                NewsListRequestFactory.createRequest("getMyComments"
                        , this.legacyChannelKey
                        , MediaModelConverter.updateItemFromGuestInfo(guestInfo)
                        , "second_timeline"
                        , this.legacyChannelKey);

        // user_type is "om" or "personal" from getUserType and is never null because of
        // nullToEmpty; chlid, coral_uid and coral_uin are copied from guestInfo.
        request.addUrlParams( "user_type", StringUtil.nullToEmpty(getUserType()))
                .addUrlParams( "visit_type", "guest")
                .addUrlParams("chlid", guestInfo.getMediaid())
                .addUrlParams("coral_uid", guestInfo.coral_uid)
                .addUrlParams("coral_uin", guestInfo.uin);

        // The guest suid parameter is sent only when the profile is not the current user's own.
        if (!GuestInfoUtils.isCurrentUser(guestInfo)) {
            request.addUrlParams(GuestConstants.guestSuidKey, guestInfo.suid);
        }
        if (!TextUtils.isEmpty(replyId)) {
            request.addUrlParams("reply_id", replyId);
        }
        // The parser captures request and passes it to CommentJsonParser, then converts the result
        // with isMine taken from GuestInfoUtils.isMaster; the anonymous class has its own
        // redirector id (4414), separate from the cache's.
        request.jsonParser(new StringParser<Object>() {
            {
                IPatchRedirector parserRedirector = PatchRedirectCenter.getRedirector(4414, (short) 1);
                if (parserRedirector != null) {
                    parserRedirector.redirect((short) 1, this, GuestCommentCache.this, request);
                }
            }

            @Override
            public Object parse(String response) throws Exception {
                IPatchRedirector parserRedirector = PatchRedirectCenter.getRedirector(4414, (short) 3);
                if (parserRedirector != null) {
                    return parserRedirector.redirect((short) 3, this, response);
                }
                return parseCommentsResponse(response);
            }

            public ItemsByLoadMore parseCommentsResponse(String response) throws Exception {
                IPatchRedirector parserRedirector = PatchRedirectCenter.getRedirector(4414, (short) 2);
                if (parserRedirector != null) {
                    return (ItemsByLoadMore) parserRedirector.redirect((short) 2, this, response);
                }
                CommentList commentList = CommentJsonParser.parseCommentResponse(request, response, null, null);
                return convertCommentList(commentList, GuestInfoUtils.isMaster(guestInfo));
            }
        }).responseOnMain(true);
        return request;
    }

    /**
     * Yields "om" only when guestInfo is non-null and isOM() is true; a null guestInfo gives
     * "personal".
     */
    public final String getUserType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4415, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        String usertype = "personal";
        if (guestInfo != null && guestInfo.isOM()) {
            usertype = "om";
        }
        return usertype;
    }


    /**
     * Each Comment[] in the new list is one thread. Its last element becomes the list Item, and
     * the whole array is attached to the item through setAllComments. A thread that
     * CommentViewHelper.toItem turns into null is skipped. The result keeps the source ret and has
     * an empty offsetInfo.
     */
    public final ItemsByLoadMore convertCommentList(CommentList src, boolean isMine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4415, (short) 4);
        if (redirector != null) {
            return (ItemsByLoadMore) redirector.redirect((short) 4, new Object[]{this, src, Boolean.valueOf(isMine)});
        }
        ItemsByLoadMore dest = new ItemsByLoadMore();
        dest.ret = src.getRet();
        // hasNext is 1 only for the exact string "1"; for example, "0", "true" or null all give 0.
        dest.hasNext = "1".equals(src.hasNext()) ? 1 : 0;
        dest.offsetInfo = "";
        List<Item> news = new ArrayList<>();
        List<Comment[]> commentList = src.getNewList();
        prepareComments(commentList);
        for (Comment[] comment_list : commentList) {
            List<Comment> comments = Arrays.asList(comment_list);
            Comment comment = CollectionUtils.lastOrNull(comments);
            Item item = CommentViewHelper.toItem(comment);
            if (item == null) {
                continue;
            }
            // The item id is the comment's reply_id. If that id is empty but the item has a title,
            // a synthetic "[DEL-n" id from the shared counter is used instead. An item with
            // neither an id nor a title keeps its empty id.
            item.setId(comment.reply_id);
            if (TextUtils.isEmpty(item.getId()) && !TextUtils.isEmpty(item.getTitle())) {
                item.setId("[DEL-" + (++delIdSeq));
            }
            // A share-enable value of "0" sets disableShare to 1; any other value, null included,
            // gives 0.
            item.setDisableShare("0".equals(comment.getCommentShareEnable()) ? 1 : 0);
            // Every converted item gets article type "304" and pic show type 57, and isMine
            // becomes 1 or 0 in its isMySelf flag.
            item.setArticletype("304");
            item.setAllComments(comments);
            item.setPicShowType(57);
            item.setIsMySelf(isMine ? 1 : 0);

            news.add(item);

            // A bound topic is copied onto the item only when it has a non-empty tpid.
            TopicItem comment_topic = comment.bindTopic;
            if (comment_topic != null && !StringUtil.isEmpty(comment_topic.getTpid())) {
                item.setTopic(comment.bindTopic);
            }

            // QA info is taken from the comment's article only when the article exists and carries
            // it.
            Item com_article = comment.article;
            if (com_article != null && com_article.getQAInfo() != null) {
                item.setQAInfo(comment.article.getQAInfo());
            }
            // Overwritten for each kept thread, so after the loop the cursor holds the last kept
            // one's reply_id; an empty list, or one whose threads are all skipped, leaves the
            // previous cursor in place.
            replyId = comment.reply_id;
        }
        dest.newslist = news;
        return dest;
    }

    /**
     * Runs on the raw thread list before conversion; apart from a redirector, nothing acts on the
     * list here.
     */
    public final void prepareComments(List<Comment[]> commentList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4415, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, commentList);
        }
    }

    /**
     * Fixed policy flags read by the base cache: no timeline cache, always refresh, and not a
     * plain channel cache.
     */
    @Override
    public boolean isTimelineCacheEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4415, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return false;
    }

    @Override
    public boolean isAlwaysRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4415, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return true;
    }

    @Override
    public boolean isPlainChannelCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4415, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return false;
    }
}
