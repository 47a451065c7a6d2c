/*
 * Turns JSON response text into model objects. Most methods hand the whole string to the shared
 * Gson instance from GsonProvider. Others walk the text with org.json to fill fields by hand, or
 * fix up what Gson built. Every public static method first asks PatchRedirectCenter for a
 * redirector under this class's id and its own short id; when one exists, its result is returned
 * and the body is skipped. Reply pages go through parseReplyCommentList, which calls
 * parseCommentList before fillCommentTotal so that removed reported comments can be subtracted
 * from the total. The class keeps no state; per-user like and report marks come from
 * CommentUpDownStore and UserInfoManager.
 */
package com.tencent.news.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelList;
import com.tencent.news.live.model.LiveResponse4CheckTip;
import com.tencent.news.live.model.LiveResponse4Order;
import com.tencent.news.live.model.Response4Category;
import com.tencent.news.live.model.Response4Main;
import com.tencent.news.live.model.Response4MainMore;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.AllStarItem;
import com.tencent.news.model.pojo.AtCommentDeleteRet;
import com.tencent.news.model.pojo.BarrageResult;
import com.tencent.news.model.pojo.CheckLiveInfoRet;
import com.tencent.news.model.pojo.CommentListConfig;
import com.tencent.news.model.pojo.FavorItemsByLoadMore;
import com.tencent.news.model.pojo.FavorItemsByRefresh;
import com.tencent.news.model.pojo.FilterList;
import com.tencent.news.model.pojo.HotAppListItem;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.model.pojo.ItemsByRefresh;
import com.tencent.news.model.pojo.LiveStatus;
import com.tencent.news.model.pojo.LiveViewersRet;
import com.tencent.news.model.pojo.NewsVersion;
import com.tencent.news.model.pojo.PushSettingItem;
import com.tencent.news.model.pojo.RdmUpdateInfo;
import com.tencent.news.model.pojo.ReplyCommentList;
import com.tencent.news.model.pojo.ReplyThirdCommentList;
import com.tencent.news.model.pojo.ReportInterestResult;
import com.tencent.news.model.pojo.RoseDetailData;
import com.tencent.news.model.pojo.RoseGiftList;
import com.tencent.news.model.pojo.RoseGiftRank;
import com.tencent.news.model.pojo.RoseGiftSend;
import com.tencent.news.model.pojo.RoseLiveMsg;
import com.tencent.news.model.pojo.RoseNewMsgInfo;
import com.tencent.news.model.pojo.RoseRank;
import com.tencent.news.model.pojo.SimpleRet;
import com.tencent.news.model.pojo.SyncFavorResult;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.model.pojo.TimeLineRecommendData;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.model.pojo.Vexpr;
import com.tencent.news.model.pojo.VexprList;
import com.tencent.news.model.pojo.audio.Response4GetAudioLiveStatus;
import com.tencent.news.model.pojo.reddot.RedDotData;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;
import com.tencent.news.model.pojo.subchannel.SubChannelList;
import com.tencent.news.model.pojo.subchannel.SubChannelResult;
import com.tencent.news.model.pojo.topic.Response4GetRecommendTopic;
import com.tencent.news.model.pojo.topic.Response4GetSubAndTagAndTopicList;
import com.tencent.news.model.pojo.topic.Response4GetUserSubAndTagList;
import com.tencent.news.model.pojo.topic.Response4TopicItem;
import com.tencent.news.model.pojo.topic.Response4TopicNewsIndex;
import com.tencent.news.model.pojo.topic.Response4TopicSelectList;
import com.tencent.news.model.pojo.topic.Response4TopicVideoList;
import com.tencent.news.model.pojo.topic.TopicNewsMore;
import com.tencent.news.model.pojo.topic.TopicSelectListMore;
import com.tencent.news.model.pojo.trace.ResponseBase;
import com.tencent.news.module.comment.commentgif.model.CommentGifFetchResponse;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentWriteBackState;
import com.tencent.news.module.comment.pojo.MyMsgGetUpUserListResponse;
import com.tencent.news.module.comment.utils.CommentMockJsonPaths;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.shareprefrence.UpCanceledHelper;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.ui.cp.model.Response4CpInfo;
import com.tencent.news.ui.cp.model.RssItemsByLoadMore;
import com.tencent.news.ui.cp.model.RssItemsByRefresh;
import com.tencent.news.ui.emojiinput.model.Response4EmojiResData;
import com.tencent.news.ui.listitem.CommentJumpHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.type.AbstractInfiniteHotSpotItem;
import com.tencent.news.ui.my.bean.UCEntry;
import com.tencent.news.ui.my.wallet.model.MonetaryBalance;
import com.tencent.news.ui.my.wallet.model.PayDetail;
import com.tencent.news.ui.my.wallet.model.PayProduct;
import com.tencent.news.ui.my.wallet.model.PayRecord;
import com.tencent.news.ui.pushguide.model.Response4PushGuide;
import com.tencent.news.ui.search.guide.SearchDailyHotData;
import com.tencent.news.ui.topic.weibo.model.Response4GetWeiBoList;
import com.tencent.news.ui.videopage.livevideo.model.LiveVideoDetailData;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseParser {
    /**
     * Edits the caller's list in place, so the list must be modifiable. It drops every entry that
     * is null or whose chlid or cityname StringUtil.isEmpty reports as empty. Example: [A(chlid
     * "1", cityname "x"), null, B(chlid "2", cityname null)] becomes [A]. parseSubChannelResult
     * uses it on the hot list and on every sub list of each channel group.
     */
    public static void removeInvalidSubChannels(List<SubChannelInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, list);
            return;
        }
        // Empty input is left as it is, and no iterator is created for it.
        if (!CollectionUtils.isEmpty(list)) {
            Iterator<SubChannelInfo> it = list.iterator();
            while (it.hasNext()) {
                SubChannelInfo next = it.next();
                if (next == null || StringUtil.isEmpty(next.chlid) || StringUtil.isEmpty(next.cityname)) {
                    // Removing through the iterator, not through list.remove, keeps the walk valid
                    // while the list shrinks under it.
                    it.remove();
                }
            }
        }
    }

    /**
     * The declared return type is Object, so the redirector's result needs no cast here, and
     * callers must cast the PushSettingItem themselves. Malformed text raises Gson's unchecked
     * JsonSyntaxException.
     */
    public static Object parsePushSettingItem(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 39);
        if (redirector != null) {
            return redirector.redirect((short) 39, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, PushSettingItem.class);
    }

    /**
     * Expects str to be a JSON array whose elements are all objects; getJSONObject throws
     * JSONException for any other element, and that propagates out. Each element is turned back
     * into text and parsed on its own, so the list keeps array order with one PayRecord per
     * element. An empty array gives an empty list, never null.
     */
    public static List<PayRecord> parsePayRecords(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 77);
        if (redirector != null) {
            return (List) redirector.redirect((short) 77, str);
        }
        List<PayRecord> arrayList = new ArrayList<>();
        JSONArray jSONArray = new JSONArray(str);
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            arrayList.add(GsonProvider.getGsonInstance().fromJson(jSONObject.toString(), PayRecord.class));
        }
        return arrayList;
    }

    /**
     * Builds the PayDetail key by key instead of with Gson. A missing key leaves that field as the
     * PayDetail constructor set it. code and bnext are read with getString, so a numeric value
     * such as 1 arrives as the text "1".
     */
    public static PayDetail parsePayDetail(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 74);
        if (redirector != null) {
            return (PayDetail) redirector.redirect((short) 74, str);
        }
        PayDetail payDetail = new PayDetail();
        JSONObject jSONObject = new JSONObject(str);
        if (jSONObject.has("code")) {
            payDetail.setCode(jSONObject.getString("code"));
        }
        // A JSON null under data is skipped here, so parsePayRecords is never handed text that is
        // not an array. The value is passed on as text and parsed a second time there.
        if (jSONObject.has("data") && !jSONObject.isNull("data")) {
            payDetail.setData(parsePayRecords(jSONObject.getString("data")));
        }
        if (jSONObject.has("bnext")) {
            payDetail.setBnext(jSONObject.getString("bnext"));
        }
        return payDetail;
    }

    /**
     * Plain Gson parse. Empty text gives null, and callers must check for that before reading the
     * state.
     */
    public static CommentWriteBackState parseCommentWriteBackState(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 11);
        if (redirector != null) {
            return (CommentWriteBackState) redirector.redirect((short) 11, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, CommentWriteBackState.class);
    }

    /**
     * Declares no checked exception; malformed JSON still escapes as Gson's unchecked exception.
     */
    public static Response4PushGuide parsePushGuide(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 79);
        if (redirector != null) {
            return (Response4PushGuide) redirector.redirect((short) 79, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4PushGuide.class);
    }

    /**
     * Straight Gson mapping of the whole response; no fields are adjusted afterwards.
     */
    public static RdmUpdateInfo parseRdmUpdateInfo(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 54);
        if (redirector != null) {
            return (RdmUpdateInfo) redirector.redirect((short) 54, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, RdmUpdateInfo.class);
    }

    /**
     * Straight Gson mapping; unlike the topic list parsers below, no items are post-processed.
     */
    public static Response4GetRecommendTopic parseRecommendTopic(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 56);
        if (redirector != null) {
            return (Response4GetRecommendTopic) redirector.redirect((short) 56, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4GetRecommendTopic.class);
    }

    /**
     * Parses a JSON array of comments, tags each with the user's stored up and down marks, the
     * user cache key and comment type i, and leaves out reported comments. When replyCommentList
     * is non-null and z is true, each comment left out adds one to its filter count, which
     * fillCommentTotal later subtracts. Example: 5 comments with 2 reported returns 3 and, with z
     * true, raises getFilterNums() by 2. Any element that is not an object makes getJSONObject
     * throw.
     */
    public static List<Comment> parseCommentList(String str, int i, ReplyCommentList replyCommentList, boolean z) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, new Object[]{str, Integer.valueOf(i), replyCommentList, Boolean.valueOf(z)});
        }
        ArrayList<Comment> arrayList = new ArrayList<>();
        JSONArray jSONArray = new JSONArray(str);
        Gson gsonInstance = GsonProvider.getGsonInstance();
        // Read once before the loop, so every comment in this batch is checked and tagged against
        // the same user key.
        String userCacheKey = UserInfoManager.getUserInfo().getUserCacheKey();
        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
            Comment comment = gsonInstance.fromJson(jSONArray.getJSONObject(i2).toString(), Comment.class);
            // The flag is only set when the store says true; otherwise whatever Gson read into the
            // comment is left in place. The same holds for the down mark below.
            boolean z2 = CommentUpDownStore.isUpForUser(comment.getCommentID(), comment.getReplyId(), userCacheKey);
            if (z2) {
                comment.setHadUp(z2);
            }
            boolean z3 = CommentUpDownStore.isDownForUser(comment.getCommentID(), comment.getReplyId(), userCacheKey);
            if (z3) {
                comment.setHadDown(z3);
            }
            // Set on every comment, kept or dropped, before the report check decides whether it is
            // added.
            comment.setUserCacheKey(userCacheKey);
            comment.setCommentType(i);
            // Unlike the up and down checks, the report check takes no user key, only the comment
            // and reply ids.
            if (CommentUpDownStore.isReported(comment.getCommentID(), comment.getReplyId())) {
                // Without a list, or with z false, reported comments are still dropped but not
                // counted anywhere.
                if (replyCommentList != null && z) {
                    replyCommentList.setFilterNums(replyCommentList.getFilterNums() + 1);
                }
            } else {
                arrayList.add(comment);
            }
        }
        // Only the kept comments are passed on, so reported ones never reach UpCanceledHelper.
        UpCanceledHelper.INSTANCE.revertUpCancelList(arrayList);
        return arrayList;
    }

    /**
     * Reads the reply page by hand: ret, then the comments object, then config and transparam. A
     * missing key leaves the field unset. A comments value that is not an object makes
     * getJSONObject throw. The reply list is parsed with type 0 and counting on, so reported
     * replies raise the filter count before the total is worked out.
     */
    public static ReplyCommentList parseReplyCommentList(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 14);
        if (redirector != null) {
            return (ReplyCommentList) redirector.redirect((short) 14, str);
        }
        JSONObject jSONObject = new JSONObject(str);
        ReplyCommentList replyCommentList = new ReplyCommentList();
        if (jSONObject.has("ret")) {
            replyCommentList.setRet(jSONObject.getString("ret"));
        }
        if (jSONObject.has("comments")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("comments");
            if (jSONObject2.has("reply_list") && !jSONObject2.isNull("reply_list")) {
                // This call must come before fillCommentTotal on the lines below, because it fills
                // the filter count that fillCommentTotal subtracts. In the other order, the total
                // would still include reported replies.
                replyCommentList.setReplyList(parseCommentList(jSONObject2.getString("reply_list"), 0, replyCommentList, true));
            }
            if (jSONObject2.has("bnext")) {
                // bnext is read as text, so a boolean or number is kept in its JSON spelling.
                replyCommentList.setNext(jSONObject2.getString("bnext"));
            }
            // Example: count "20" with 3 reported replies dropped above gives a total of 17.
            fillCommentTotal(replyCommentList, jSONObject2);
            // The orig and parent comments come through parseCommentField; a missing or null key
            // leaves the field untouched.
            fillOrigComment(replyCommentList, jSONObject2);
            fillParentComment(replyCommentList, jSONObject2);
        }
        // The isNull guard keeps a JSON null config from reaching Gson as the text "null".
        if (jSONObject.has("config") && !jSONObject.isNull("config")) {
            replyCommentList.setConfig(GsonProvider.getGsonInstance().fromJson(jSONObject.getString("config"), CommentListConfig.class));
        }
        if (jSONObject.has("transparam")) {
            replyCommentList.transparam = jSONObject.optString("transparam");
        }
        // Tags content types for display. Each non-null top-level reply becomes firstReply. Each
        // reply thread holds a list of lists, and in it only the last comment of each inner list
        // becomes secondReply. Earlier comments in that inner list keep what Gson gave them.
        if (!CollectionUtils.isEmpty(replyCommentList.getReplyList())) {
            for (Comment next : replyCommentList.getReplyList()) {
                if (next != null) {
                    next.commentContentType = "firstReply";
                    if (!CollectionUtils.isEmpty(next.getReplyList())) {
                        Iterator<ArrayList<Comment>> it = next.getReplyList().iterator();
                        while (it.hasNext()) {
                            // An inner list with no last comment yields null here, and the check
                            // below skips it.
                            Comment comment = (Comment) CollectionUtils.last((List) it.next());
                            if (comment != null) {
                                comment.commentContentType = "secondReply";
                            }
                        }
                    }
                }
            }
        }
        return replyCommentList;
    }

    /**
     * Gson parses the whole response; then every non-null reply in comments.reply_list is tagged
     * secondReply. parseReplyCommentList tags only the last comment of each thread. No up or down
     * marks and no report filtering are applied on this path.
     */
    public static ReplyThirdCommentList parseReplyThirdCommentList(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 19);
        if (redirector != null) {
            return (ReplyThirdCommentList) redirector.redirect((short) 19, str);
        }
        ReplyThirdCommentList replyThirdCommentList = GsonProvider.getGsonInstance().fromJson(str, ReplyThirdCommentList.class);
        if (!CollectionUtils.isEmpty(replyThirdCommentList.getComments().getReply_list())) {
            for (Comment next : replyThirdCommentList.getComments().getReply_list()) {
                if (next != null) {
                    next.commentContentType = "secondReply";
                }
            }
        }
        return replyThirdCommentList;
    }

    /**
     * Direct Gson mapping of the interest-report reply.
     */
    public static ReportInterestResult parseReportInterestResult(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 42);
        if (redirector != null) {
            return (ReportInterestResult) redirector.redirect((short) 42, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, ReportInterestResult.class);
    }

    /**
     * Sets the total from count, read as text so that both 20 and "20" parse. It then subtracts
     * the filter count only when that cannot go below zero. Example: count 2 with 5 filtered keeps
     * 2, while count 10 with 3 filtered gives 7. Text that is not an integer, such as "1.5", makes
     * Integer.parseInt throw NumberFormatException, which propagates. A missing, null or empty
     * count leaves the total and the filter count unused.
     */
    public static void fillCommentTotal(ReplyCommentList replyCommentList, JSONObject jSONObject) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, replyCommentList, jSONObject);
            return;
        }
        String string;
        // The assignment inside the condition saves a second getString; the length test skips an
        // empty count.
        if (jSONObject.has("count") && !jSONObject.isNull("count") && (string = jSONObject.getString("count")) != null && string.length() > 0) {
            replyCommentList.setCommentTotal(Integer.parseInt(string));
            // Filtered (reported) comments are not counted in the total
            if (replyCommentList.getCommentTotal() >= replyCommentList.getFilterNums()) {
                replyCommentList.setCommentTotal(replyCommentList.getCommentTotal() - replyCommentList.getFilterNums());
            }
        }
    }

    /**
     * Same parse as parseSimpleResult, but this one declares throws Exception; the two differ only
     * in that and in their redirector id.
     */
    public static SimpleRet parseSimpleRet(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 24);
        if (redirector != null) {
            return (SimpleRet) redirector.redirect((short) 24, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, SimpleRet.class);
    }

    /**
     * Only a found orig object replaces the original comment, so calling this twice with a second
     * response that lacks orig keeps the first value.
     */
    public static void fillOrigComment(@NonNull ReplyCommentList replyCommentList, @NonNull JSONObject jSONObject) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, replyCommentList, jSONObject);
            return;
        }
        Comment comment = parseCommentField("orig", jSONObject);
        if (comment != null) {
            replyCommentList.setOrigComment(comment);
        }
    }

    /**
     * Direct Gson mapping of the live category response.
     */
    public static Response4Category parseLiveCategory(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 48);
        if (redirector != null) {
            return (Response4Category) redirector.redirect((short) 48, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4Category.class);
    }

    /**
     * Direct Gson mapping; the isCommentWeiBo fix-up used by the topic list parsers is not applied
     * here.
     */
    public static Response4TopicItem parseTopicItem(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 65);
        if (redirector != null) {
            return (Response4TopicItem) redirector.redirect((short) 65, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4TopicItem.class);
    }

    /**
     * Direct Gson mapping of the delete result.
     */
    public static AtCommentDeleteRet parseAtCommentDeleteRet(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 25);
        if (redirector != null) {
            return (AtCommentDeleteRet) redirector.redirect((short) 25, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, AtCommentDeleteRet.class);
    }

    /**
     * Gson builds the object; then the same text is read again with org.json to walk
     * content.live_room.new and content.live_room.top, each a two-dimensional array of messages.
     * Where an INFO is found, its text is copied into the Gson object's attachment at the same
     * [i][i2] position. The indexes are reused directly, so this depends on Gson's arrays having
     * the same shape as the JSON arrays. Missing content, live_room, new or top simply skip that
     * part.
     */
    public static RoseDetailData parseRoseDetailData(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 34);
        if (redirector != null) {
            return (RoseDetailData) redirector.redirect((short) 34, str);
        }
        RoseDetailData roseDetailData = GsonProvider.getGsonInstance().fromJson(str, RoseDetailData.class);
        // Vote messages (type "8") keep their raw "INFO" attachment as a string
        JSONObject jSONObject = new JSONObject(str);
        if (jSONObject.has("content")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("content");
            if (jSONObject2.has("live_room")) {
                JSONObject jSONObject3 = jSONObject2.getJSONObject("live_room");
                if (jSONObject3.has("new")) {
                    JSONArray jSONArray = jSONObject3.getJSONArray("new");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONArray jSONArray2 = jSONArray.getJSONArray(i);
                        for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                            JSONObject jSONObject4 = jSONArray2.getJSONObject(i2);
                            if (jSONObject4.has("rose_data")) {
                                JSONObject jSONObject5 = jSONObject4.getJSONObject("rose_data");
                                // getString makes a numeric type 8 match the text "8" too. It
                                // throws when rose_data has no type key at all, so every rose_data
                                // in these arrays must carry one.
                                if ("8".equals(jSONObject5.getString("type")) && jSONObject5.has("attachment")) {
                                    JSONObject jSONObject6 = jSONObject5.getJSONObject("attachment");
                                    if (jSONObject6.has("INFO")) {
                                        // When INFO holds an object, getString returns that
                                        // object's JSON text, and that raw text is what
                                        // setVoteInfo stores.
                                        roseDetailData.getContent().getLive_room().get_new()[i][i2].getRose_data().getAttachment().setVoteInfo(jSONObject6.getString("INFO"));
                                    }
                                }
                            }
                        }
                    }
                }
                // Same walk as the new block above, writing through getTop() with its own indexes.
                if (jSONObject3.has("top")) {
                    JSONArray jSONArray3 = jSONObject3.getJSONArray("top");
                    for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                        JSONArray jSONArray4 = jSONArray3.getJSONArray(i3);
                        for (int i4 = 0; i4 < jSONArray4.length(); i4++) {
                            JSONObject jSONObject7 = jSONArray4.getJSONObject(i4);
                            if (jSONObject7.has("rose_data")) {
                                JSONObject jSONObject8 = jSONObject7.getJSONObject("rose_data");
                                if ("8".equals(jSONObject8.getString("type")) && jSONObject8.has("attachment")) {
                                    JSONObject jSONObject9 = jSONObject8.getJSONObject("attachment");
                                    if (jSONObject9.has("INFO")) {
                                        roseDetailData.getContent().getLive_room().getTop()[i3][i4].getRose_data().getAttachment().setVoteInfo(jSONObject9.getString("INFO"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return roseDetailData;
    }

    /**
     * Declares no checked exception; only Gson's unchecked exceptions can leave.
     */
    public static RoseGiftList parseRoseGiftList(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 32);
        if (redirector != null) {
            return (RoseGiftList) redirector.redirect((short) 32, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, RoseGiftList.class);
    }

    /**
     * Direct Gson mapping of the gift rank.
     */
    public static RoseGiftRank parseRoseGiftRank(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 31);
        if (redirector != null) {
            return (RoseGiftRank) redirector.redirect((short) 31, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, RoseGiftRank.class);
    }

    /**
     * Direct Gson mapping of the gift send result.
     */
    public static RoseGiftSend parseRoseGiftSend(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 33);
        if (redirector != null) {
            return (RoseGiftSend) redirector.redirect((short) 33, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, RoseGiftSend.class);
    }

    /**
     * Same INFO copy as parseRoseDetailData, but only over live_room.new; a top array in this
     * response is left as Gson parsed it.
     */
    public static RoseLiveMsg parseRoseLiveMsg(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 37);
        if (redirector != null) {
            return (RoseLiveMsg) redirector.redirect((short) 37, str);
        }
        RoseLiveMsg roseLiveMsg = GsonProvider.getGsonInstance().fromJson(str, RoseLiveMsg.class);
        JSONObject jSONObject = new JSONObject(str);
        if (jSONObject.has("content")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("content");
            if (jSONObject2.has("live_room")) {
                JSONObject jSONObject3 = jSONObject2.getJSONObject("live_room");
                if (jSONObject3.has("new")) {
                    JSONArray jSONArray = jSONObject3.getJSONArray("new");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONArray jSONArray2 = jSONArray.getJSONArray(i);
                        for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                            JSONObject jSONObject4 = jSONArray2.getJSONObject(i2);
                            if (jSONObject4.has("rose_data")) {
                                JSONObject jSONObject5 = jSONObject4.getJSONObject("rose_data");
                                if ("8".equals(jSONObject5.getString("type")) && jSONObject5.has("attachment")) {
                                    JSONObject jSONObject6 = jSONObject5.getJSONObject("attachment");
                                    if (jSONObject6.has("INFO")) {
                                        roseLiveMsg.getContent().getLive_room().get_new()[i][i2].getRose_data().getAttachment().setVoteInfo(jSONObject6.getString("INFO"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return roseLiveMsg;
    }

    /**
     * Direct Gson mapping; no attachment fix-up is done here.
     */
    public static RoseNewMsgInfo parseRoseNewMsgInfo(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 35);
        if (redirector != null) {
            return (RoseNewMsgInfo) redirector.redirect((short) 35, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, RoseNewMsgInfo.class);
    }

    /**
     * Direct Gson mapping of the user's sub and tag lists.
     */
    public static Response4GetUserSubAndTagList parseUserSubAndTagList(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 55);
        if (redirector != null) {
            return (Response4GetUserSubAndTagList) redirector.redirect((short) 55, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4GetUserSubAndTagList.class);
    }

    /**
     * Direct Gson mapping of the rank data.
     */
    public static RoseRank parseRoseRank(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 30);
        if (redirector != null) {
            return (RoseRank) redirector.redirect((short) 30, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, RoseRank.class);
    }

    /**
     * Direct Gson mapping of the up-user list.
     */
    public static MyMsgGetUpUserListResponse parseUpUserList(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 72);
        if (redirector != null) {
            return (MyMsgGetUpUserListResponse) redirector.redirect((short) 72, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, MyMsgGetUpUserListResponse.class);
    }

    /**
     * Unlike parseRssItemsByRefresh, no convertTime step runs on load-more pages.
     */
    public static RssItemsByLoadMore parseRssItemsByLoadMore(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 8);
        if (redirector != null) {
            return (RssItemsByLoadMore) redirector.redirect((short) 8, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, RssItemsByLoadMore.class);
    }

    /**
     * convertTime runs only on a non-null result, so empty text returns null without error.
     */
    public static RssItemsByRefresh parseRssItemsByRefresh(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 7);
        if (redirector != null) {
            return (RssItemsByRefresh) redirector.redirect((short) 7, str);
        }
        RssItemsByRefresh rssItemsByRefresh = GsonProvider.getGsonInstance().fromJson(str, RssItemsByRefresh.class);
        if (rssItemsByRefresh != null) {
            rssItemsByRefresh.convertTime();
        }
        return rssItemsByRefresh;
    }

    /**
     * Returns null unless ret exists and reads as exactly "0". A numeric 0 becomes "0" through
     * getString and passes; ret "-1" or a missing ret gives null. Only a successful response is
     * handed to Gson, which reads the text a second time.
     */
    public static Response4CpInfo parseCpInfo(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 26);
        if (redirector != null) {
            return (Response4CpInfo) redirector.redirect((short) 26, str);
        }
        JSONObject jSONObject = new JSONObject(str);
        if (!jSONObject.has("ret") || !jSONObject.getString("ret").equals("0")) {
            return null;
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4CpInfo.class);
    }

    /**
     * Direct Gson mapping of the daily hot search data.
     */
    public static SearchDailyHotData parseSearchDailyHotData(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 70);
        if (redirector != null) {
            return (SearchDailyHotData) redirector.redirect((short) 70, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, SearchDailyHotData.class);
    }

    /**
     * Takes the same path as parseSimpleRet but declares no checked exception.
     */
    public static SimpleRet parseSimpleResult(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 36);
        if (redirector != null) {
            return (SimpleRet) redirector.redirect((short) 36, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, SimpleRet.class);
    }

    /**
     * Same Gson mapping as parseSubAndTagAndTopicListResponse; only the redirector id differs.
     */
    public static Response4GetSubAndTagAndTopicList parseSubAndTagAndTopicList(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 4);
        if (redirector != null) {
            return (Response4GetSubAndTagAndTopicList) redirector.redirect((short) 4, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4GetSubAndTagAndTopicList.class);
    }

    /**
     * When ret is "0", a fresh Gson parse of the whole text is returned and the blank object made
     * above is dropped. Any other ret gives the blank object with only ret and info copied in;
     * info must then exist, or getString throws. With no ret key at all, the blank object comes
     * back with nothing set.
     */
    public static SyncFavorResult parseSyncFavorResult(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 27);
        if (redirector != null) {
            return (SyncFavorResult) redirector.redirect((short) 27, str);
        }
        SyncFavorResult syncFavorResult = new SyncFavorResult();
        JSONObject jSONObject = new JSONObject(str);
        if (jSONObject.has("ret")) {
            String string = jSONObject.getString("ret");
            if (string.equals("0")) {
                return GsonProvider.getGsonInstance().fromJson(str, SyncFavorResult.class);
            }
            syncFavorResult.setRet(string);
            syncFavorResult.setInfo(jSONObject.getString("info"));
        }
        return syncFavorResult;
    }

    /**
     * Returns tagInfo.subCount, or 0 when either key is missing, so a missing count looks the same
     * as a real zero. getInt also accepts a numeric string such as "12" and throws for text that
     * is not a number.
     */
    public static int parseTagSubCount(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 69);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 69, str);
        }
        JSONObject jSONObject = new JSONObject(str);
        if (jSONObject.has("tagInfo")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("tagInfo");
            if (jSONObject2.has("subCount")) {
                return jSONObject2.getInt("subCount");
            }
        }
        return 0;
    }

    /**
     * Returned as Object; callers cast to TimeLineRecommendData.
     */
    public static Object parseTimeLineRecommendData(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 12);
        if (redirector != null) {
            return redirector.redirect((short) 12, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, TimeLineRecommendData.class);
    }

    /**
     * Direct Gson mapping of the topic news index.
     */
    public static Response4TopicNewsIndex parseTopicNewsIndex(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 64);
        if (redirector != null) {
            return (Response4TopicNewsIndex) redirector.redirect((short) 64, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4TopicNewsIndex.class);
    }

    /**
     * Direct Gson mapping of a further topic news page.
     */
    public static TopicNewsMore parseTopicNewsMore(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 66);
        if (redirector != null) {
            return (TopicNewsMore) redirector.redirect((short) 66, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, TopicNewsMore.class);
    }

    /**
     * After Gson, two lists are scanned: the newslist of the first idlist entry only, and the
     * config timeline. Items whose isCommentWeiBo is true get their id and title filled by
     * CommentJumpHelper. Items in later idlist entries are left as parsed.
     */
    public static Response4TopicSelectList parseTopicSelectList(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 60);
        if (redirector != null) {
            return (Response4TopicSelectList) redirector.redirect((short) 60, str);
        }
        Response4TopicSelectList response4TopicSelectList = GsonProvider.getGsonInstance().fromJson(str, Response4TopicSelectList.class);
        // Short-circuit order matters: a null result, an empty idlist or an empty first newslist
        // stops the test before get(0) is reached.
        if (!(response4TopicSelectList == null || response4TopicSelectList.getIdlist().size() <= 0 || response4TopicSelectList.getIdlist().get(0).getNewslist().size() <= 0)) {
            for (Item next : response4TopicSelectList.getIdlist().get(0).getNewslist()) {
                if (next.isCommentWeiBo()) {
                    CommentJumpHelper.fillItemIdAndTitle(next);
                }
            }
        }
        // The timeline may be null or empty; either one skips the loop.
        if (!(response4TopicSelectList == null || response4TopicSelectList.getConfig().getTimeline() == null || response4TopicSelectList.getConfig().getTimeline().size() <= 0)) {
            for (Item next2 : response4TopicSelectList.getConfig().getTimeline()) {
                if (next2.isCommentWeiBo()) {
                    CommentJumpHelper.fillItemIdAndTitle(next2);
                }
            }
        }
        return response4TopicSelectList;
    }

    /**
     * Same item fix-up as parseTopicSelectList, applied to the single newslist of a further page.
     */
    public static TopicSelectListMore parseTopicSelectListMore(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 61);
        if (redirector != null) {
            return (TopicSelectListMore) redirector.redirect((short) 61, str);
        }
        TopicSelectListMore topicSelectListMore = GsonProvider.getGsonInstance().fromJson(str, TopicSelectListMore.class);
        if (!(topicSelectListMore == null || topicSelectListMore.getNewslist().size() <= 0)) {
            for (Item next : topicSelectListMore.getNewslist()) {
                if (next.isCommentWeiBo()) {
                    CommentJumpHelper.fillItemIdAndTitle(next);
                }
            }
        }
        return topicSelectListMore;
    }

    /**
     * Every isCommentWeiBo item in newslist gets its id and title filled after Gson; a null result
     * or an empty newslist skips the loop.
     */
    public static Response4TopicVideoList parseTopicVideoList(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 62);
        if (redirector != null) {
            return (Response4TopicVideoList) redirector.redirect((short) 62, str);
        }
        Response4TopicVideoList response4TopicVideoList = GsonProvider.getGsonInstance().fromJson(str, Response4TopicVideoList.class);
        if (!(response4TopicVideoList == null || response4TopicVideoList.getNewslist().size() <= 0)) {
            for (Item next : response4TopicVideoList.getNewslist()) {
                if (next.isCommentWeiBo()) {
                    CommentJumpHelper.fillItemIdAndTitle(next);
                }
            }
        }
        return response4TopicVideoList;
    }

    /**
     * Same steps as parseTopicVideoList; only the redirector id differs.
     */
    public static Response4TopicVideoList parseTopicVideoListMore(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 63);
        if (redirector != null) {
            return (Response4TopicVideoList) redirector.redirect((short) 63, str);
        }
        Response4TopicVideoList response4TopicVideoList = GsonProvider.getGsonInstance().fromJson(str, Response4TopicVideoList.class);
        if (!(response4TopicVideoList == null || response4TopicVideoList.getNewslist().size() <= 0)) {
            for (Item next : response4TopicVideoList.getNewslist()) {
                if (next.isCommentWeiBo()) {
                    CommentJumpHelper.fillItemIdAndTitle(next);
                }
            }
        }
        return response4TopicVideoList;
    }

    /**
     * Direct Gson mapping of the picture upload result.
     */
    public static UploadPicResult parseUploadPicResult(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 38);
        if (redirector != null) {
            return (UploadPicResult) redirector.redirect((short) 38, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, UploadPicResult.class);
    }

    /**
     * Logs the full response text at warn level under the UserCenter tag before parsing, then
     * returns the UCEntry as Object for the caller to cast.
     */
    public static Object parseUserCenterEntry(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 43);
        if (redirector != null) {
            return redirector.redirect((short) 43, str);
        }
        LogFacade.warnMessage("UserCenter", "Response from user center: " + str);
        return GsonProvider.getGsonInstance().fromJson(str, UCEntry.class);
    }

    /**
     * Returns null when the JSON has no retcode. With retcode "0", Gson parses the whole response.
     * Any other code builds a LiveStatus holding only that code and info as the error; info must
     * exist there, or getString throws.
     */
    public static LiveStatus parseLiveStatus(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 22);
        if (redirector != null) {
            return (LiveStatus) redirector.redirect((short) 22, str);
        }
        LiveStatus liveStatus = null;
        JSONObject jSONObject = new JSONObject(str);
        if (jSONObject.has("retcode")) {
            String string = jSONObject.getString("retcode");
            if (string.equals("0")) {
                liveStatus = GsonProvider.getGsonInstance().fromJson(str, LiveStatus.class);
            } else {
                LiveStatus liveStatus2 = new LiveStatus();
                liveStatus2.setRetCode(string);
                liveStatus2.setError(jSONObject.getString("info"));
                liveStatus = liveStatus2;
            }
        }
        return liveStatus;
    }

    /**
     * Parses an array of wallet services and keeps only those that have a non-empty H5 link or
     * report isNative. Example: an entry with an empty link that is not native is dropped, and one
     * with a link is kept whatever isNative says. TextUtils.isEmpty treats both null and "" as
     * empty.
     */
    public static List<MonetaryBalance.WalletMyService> parseWalletServices(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 76);
        if (redirector != null) {
            return (List) redirector.redirect((short) 76, str);
        }
        List<MonetaryBalance.WalletMyService> arrayList = new ArrayList<>();
        JSONArray jSONArray = new JSONArray(str);
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            if (jSONObject != null) {
                MonetaryBalance.WalletMyService walletMyService = GsonProvider.getGsonInstance().fromJson(jSONObject.toString(), MonetaryBalance.WalletMyService.class);
                if (!TextUtils.isEmpty(walletMyService.getH5Link()) || walletMyService.isNative()) {
                    arrayList.add(walletMyService);
                }
            }
        }
        return arrayList;
    }

    /**
     * For each Id, scans every item in item's news module list and copies that Id's comment count
     * to each item whose id matches. The work therefore grows as ids times items. If two Ids share
     * an id, the later one's count wins, since it is written last. Nothing happens when item is
     * null, the list is empty, or the module or its newslist is null.
     */
    public static void fillCommentNums(Item item, List<Id> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, item, list);
            return;
        }
        if (item != null && !CollectionUtils.isEmpty(list)) {
            for (Id next : list) {
                if (!(item.getNewsModule() == null || item.getNewsModule().getNewslist() == null)) {
                    for (Item next2 : item.getNewsModule().getNewslist()) {
                        if (StringUtil.isEqual(next.getId(), next2.getId())) {
                            next2.setCommentNumFromId(next.getComments());
                        }
                    }
                }
            }
        }
    }

    /**
     * After Gson, every isCommentWeiBo entry in weibolist gets its id and title filled; a null
     * result or an empty weibolist returns as is.
     */
    public static Response4GetWeiBoList parseWeiBoList(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 71);
        if (redirector != null) {
            return (Response4GetWeiBoList) redirector.redirect((short) 71, str);
        }
        Response4GetWeiBoList response4GetWeiBoList = GsonProvider.getGsonInstance().fromJson(str, Response4GetWeiBoList.class);
        if (!(response4GetWeiBoList == null || CollectionUtils.isEmpty(response4GetWeiBoList.weibolist))) {
            for (Item next : response4GetWeiBoList.weibolist) {
                if (next.isCommentWeiBo()) {
                    CommentJumpHelper.fillItemIdAndTitle(next);
                }
            }
        }
        return response4GetWeiBoList;
    }

    /**
     * Direct Gson mapping of the filter list.
     */
    public static FilterList parseFilterList(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 23);
        if (redirector != null) {
            return (FilterList) redirector.redirect((short) 23, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, FilterList.class);
    }

    /**
     * Direct Gson mapping of the live tip check.
     */
    public static LiveResponse4CheckTip parseLiveCheckTip(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 50);
        if (redirector != null) {
            return (LiveResponse4CheckTip) redirector.redirect((short) 50, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, LiveResponse4CheckTip.class);
    }

    /**
     * Direct Gson mapping of the star item.
     */
    public static AllStarItem parseAllStarItem(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 29);
        if (redirector != null) {
            return (AllStarItem) redirector.redirect((short) 29, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, AllStarItem.class);
    }

    /**
     * After Gson, each newslist item that AbstractInfiniteHotSpotItem.isHotSpotV1 accepts gets
     * counts for its nested news list from the response's ids through fillCommentNums. Other items
     * keep the counts Gson read.
     */
    public static ItemsByLoadMore parseItemsByLoadMore(String str, String str2) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 2);
        if (redirector != null) {
            return (ItemsByLoadMore) redirector.redirect((short) 2, str, str2);
        }
        // In debug builds a local mock response may replace the server data
        if (AppUtil.isDebug() && ListItemUtils.isFeatureEnabled()) {
            String loadJsonAsset = CommentMockJsonPaths.loadJsonAsset("getQQNewsUnreadList.txt");
            // When the asset loads empty, the server text is kept, so a missing mock file does not
            // blank the response.
            if (!StringUtil.isEmpty(loadJsonAsset)) {
                str = loadJsonAsset;
            }
        }
        ItemsByLoadMore itemsByLoadMore = GsonProvider.getGsonInstance().fromJson(str, ItemsByLoadMore.class);
        if (!(itemsByLoadMore == null || itemsByLoadMore.getNewslist() == null)) {
            for (Item next : itemsByLoadMore.getNewslist()) {
                if (AbstractInfiniteHotSpotItem.isHotSpotV1(next)) {
                    fillCommentNums(next, itemsByLoadMore.getIds());
                }
            }
        }
        return itemsByLoadMore;
    }

    public static Object parseBaseModel(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 40);
        if (redirector != null) {
            return redirector.redirect((short) 40, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, TNBaseModel.class);
    }

    public static Response4Main parseLiveMain(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 46);
        if (redirector != null) {
            return (Response4Main) redirector.redirect((short) 46, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4Main.class);
    }

    /**
     * Cleans every SubChannelList in the data map. Its hotList and each list in its subList map
     * pass through removeInvalidSubChannels, which edits them in place. The returned object then
     * holds only entries with both chlid and cityname set. Null lists and null map values are
     * passed over.
     */
    public static SubChannelResult parseSubChannelResult(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 58);
        if (redirector != null) {
            return (SubChannelResult) redirector.redirect((short) 58, str);
        }
        SubChannelResult subChannelResult = GsonProvider.getGsonInstance().fromJson(str, SubChannelResult.class);
        if (!(subChannelResult == null || subChannelResult.data == null || subChannelResult.data.isEmpty())) {
            for (Map.Entry<String, SubChannelList> value : subChannelResult.data.entrySet()) {
                SubChannelList subChannelList = value.getValue();
                if (subChannelList != null) {
                    removeInvalidSubChannels(subChannelList.hotList);
                    HashMap<String, List<SubChannelInfo>> subList = subChannelList.subList;
                    if (!(subList == null || subList.isEmpty())) {
                        for (Map.Entry<String, List<SubChannelInfo>> value2 : subChannelList.subList.entrySet()) {
                            removeInvalidSubChannels(value2.getValue());
                        }
                    }
                }
            }
        }
        return subChannelResult;
    }

    /**
     * Direct Gson mapping of the live order reply.
     */
    public static LiveResponse4Order parseLiveOrder(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 49);
        if (redirector != null) {
            return (LiveResponse4Order) redirector.redirect((short) 49, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, LiveResponse4Order.class);
    }

    /**
     * Same mock swap as parseItemsByLoadMore, but gated on AppEnv.isInternalBuild instead of
     * ListItemUtils.isFeatureEnabled, and with its own asset.
     */
    public static ChannelList parseChannelList(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 20);
        if (redirector != null) {
            return (ChannelList) redirector.redirect((short) 20, str);
        }
        // In debug builds a local mock response may replace the server data
        if (AppUtil.isDebug() && AppEnv.isInternalBuild()) {
            String loadJsonAsset = CommentMockJsonPaths.loadJsonAsset("getSubChannels.txt");
            if (!StringUtil.isEmpty(loadJsonAsset)) {
                str = loadJsonAsset;
            }
        }
        return GsonProvider.getGsonInstance().fromJson(str, ChannelList.class);
    }

    /**
     * Direct Gson mapping of a further live page.
     */
    public static Response4MainMore parseLiveMainMore(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 47);
        if (redirector != null) {
            return (Response4MainMore) redirector.redirect((short) 47, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4MainMore.class);
    }

    /**
     * Direct Gson mapping of the live info check.
     */
    public static CheckLiveInfoRet parseCheckLiveInfo(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 53);
        if (redirector != null) {
            return (CheckLiveInfoRet) redirector.redirect((short) 53, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, CheckLiveInfoRet.class);
    }

    /**
     * Direct Gson mapping of the viewer count reply.
     */
    public static LiveViewersRet parseLiveViewers(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 52);
        if (redirector != null) {
            return (LiveViewersRet) redirector.redirect((short) 52, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, LiveViewersRet.class);
    }

    /**
     * Direct Gson mapping of the red dot data.
     */
    public static RedDotData parseRedDotData(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 28);
        if (redirector != null) {
            return (RedDotData) redirector.redirect((short) 28, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, RedDotData.class);
    }

    /**
     * Direct Gson mapping of the live video detail.
     */
    public static LiveVideoDetailData parseLiveVideoDetail(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 68);
        if (redirector != null) {
            return (LiveVideoDetailData) redirector.redirect((short) 68, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, LiveVideoDetailData.class);
    }

    /**
     * Assembles MonetaryBalance from optional sections: payLimit, myservice, code, walletHelp,
     * data and msg. Products go through parsePayProducts. Services go through parseWalletServices,
     * so services with no link and not native are dropped. Each section writes different fields,
     * so their order has no effect. A section present but not an object makes getJSONObject throw.
     */
    public static MonetaryBalance parseMonetaryBalance(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 73);
        if (redirector != null) {
            return (MonetaryBalance) redirector.redirect((short) 73, str);
        }
        MonetaryBalance monetaryBalance = new MonetaryBalance();
        JSONObject jSONObject = new JSONObject(str);
        if (jSONObject.has("payLimit")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("payLimit");
            if (jSONObject2.has("offerid")) {
                monetaryBalance.setOfferid(jSONObject2.getString("offerid"));
            }
            // The isNull guard keeps a JSON null products value from reaching the array parser.
            if (jSONObject2.has("products") && !jSONObject2.isNull("products")) {
                monetaryBalance.setProducts(parsePayProducts(jSONObject2.getString("products")));
            }
            if (jSONObject2.has("product_num")) {
                monetaryBalance.setProduct_num(jSONObject2.getString("product_num"));
            }
        }
        if (jSONObject.has("myservice")) {
            JSONObject jSONObject3 = jSONObject.getJSONObject("myservice");
            if (jSONObject3.has("service_name")) {
                monetaryBalance.setServiceName(jSONObject3.getString("service_name"));
            }
            // Unlike products, services has no null guard, so a JSON null there reaches
            // parseWalletServices as text.
            if (jSONObject3.has("services")) {
                monetaryBalance.setServices(parseWalletServices(jSONObject3.getString("services")));
            }
        }
        if (jSONObject.has("code")) {
            monetaryBalance.setCode(jSONObject.getString("code"));
        }
        if (jSONObject.has("walletHelp")) {
            // A TypeToken subclass is needed because a plain class literal cannot carry the
            // List<String> element type. The anonymous class's initializer checks its own
            // redirector before getType reads the captured type.
            monetaryBalance.walletHelp = (List) GsonProvider.getGsonInstance().fromJson(jSONObject.getString("walletHelp"), new TypeToken<List<String>>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14374, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }
            }.getType());
        }
        if (jSONObject.has("data")) {
            JSONObject jSONObject4 = jSONObject.getJSONObject("data");
            // diamond is read as text, so a numeric balance such as 120 arrives as "120".
            if (jSONObject4.has("diamond")) {
                monetaryBalance.setDiamond(jSONObject4.getString("diamond"));
            }
        }
        if (jSONObject.has("msg")) {
            monetaryBalance.setMsg(jSONObject.getString("msg"));
        }
        return monetaryBalance;
    }

    /**
     * Declares no checked exception; only Gson's unchecked errors can leave.
     */
    public static Response4EmojiResData parseEmojiResData(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 78);
        if (redirector != null) {
            return (Response4EmojiResData) redirector.redirect((short) 78, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4EmojiResData.class);
    }

    /**
     * Same Gson mapping as parseSubAndTagAndTopicList; only the redirector id differs.
     */
    public static Response4GetSubAndTagAndTopicList parseSubAndTagAndTopicListResponse(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 5);
        if (redirector != null) {
            return (Response4GetSubAndTagAndTopicList) redirector.redirect((short) 5, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4GetSubAndTagAndTopicList.class);
    }

    /**
     * Direct Gson mapping of a further favorites page.
     */
    public static FavorItemsByLoadMore parseFavorItemsByLoadMore(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 10);
        if (redirector != null) {
            return (FavorItemsByLoadMore) redirector.redirect((short) 10, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, FavorItemsByLoadMore.class);
    }

    /**
     * Direct Gson mapping of the first favorites page.
     */
    public static FavorItemsByRefresh parseFavorItemsByRefresh(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 9);
        if (redirector != null) {
            return (FavorItemsByRefresh) redirector.redirect((short) 9, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, FavorItemsByRefresh.class);
    }

    /**
     * Only the nested qqnewsversion object is handed to Gson. Without that key, the empty
     * NewsVersion made by the no-arg constructor is returned, so callers get null only from Gson
     * on odd input.
     */
    public static NewsVersion parseNewsVersion(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 21);
        if (redirector != null) {
            return (NewsVersion) redirector.redirect((short) 21, str);
        }
        JSONObject jSONObject = new JSONObject(str);
        Gson gsonInstance = GsonProvider.getGsonInstance();
        NewsVersion newsVersion = new NewsVersion();
        return jSONObject.has("qqnewsversion")
                ? gsonInstance.fromJson(jSONObject.getJSONObject("qqnewsversion").toString(), NewsVersion.class) : newsVersion;
    }

    /**
     * new JSONObject(str) runs before Gson, so empty text or text that is not an object fails
     * there with JSONException. After Gson parses the whole text, expr_info is read as a string,
     * which is an object's JSON text, parsed into a Vexpr and set on the list.
     */
    public static VexprList parseVexprList(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 45);
        if (redirector != null) {
            return (VexprList) redirector.redirect((short) 45, str);
        }
        Gson gsonInstance = GsonProvider.getGsonInstance();
        JSONObject jSONObject = new JSONObject(str);
        VexprList vexprList = gsonInstance.fromJson(str, VexprList.class);
        if (jSONObject.has("expr_info")) {
            new Vexpr();
            vexprList.setVexpr(gsonInstance.fromJson(jSONObject.getString("expr_info"), Vexpr.class));
        }
        return vexprList;
    }

    /**
     * Direct Gson mapping of the first page of items.
     */
    public static ItemsByRefresh parseItemsByRefresh(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 51);
        if (redirector != null) {
            return (ItemsByRefresh) redirector.redirect((short) 51, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, ItemsByRefresh.class);
    }

    /**
     * Direct Gson mapping of the audio live status.
     */
    public static Response4GetAudioLiveStatus parseAudioLiveStatus(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 44);
        if (redirector != null) {
            return (Response4GetAudioLiveStatus) redirector.redirect((short) 44, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, Response4GetAudioLiveStatus.class);
    }

    /**
     * Same shape as parsePayRecords. The text must be an array of objects, order is kept, and an
     * empty array gives an empty list.
     */
    public static List<PayProduct> parsePayProducts(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 75);
        if (redirector != null) {
            return (List) redirector.redirect((short) 75, str);
        }
        List<PayProduct> arrayList = new ArrayList<>();
        JSONArray jSONArray = new JSONArray(str);
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            arrayList.add((PayProduct) GsonProvider.getGsonInstance().fromJson(jSONArray.getJSONObject(i).toString(), PayProduct.class));
        }
        return arrayList;
    }

    /**
     * Direct Gson mapping of the barrage result.
     */
    public static BarrageResult parseBarrageResult(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 57);
        if (redirector != null) {
            return (BarrageResult) redirector.redirect((short) 57, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, BarrageResult.class);
    }

    /**
     * Declares no checked exception, unlike most parsers here.
     */
    public static CommentGifFetchResponse parseCommentGifResponse(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 82);
        if (redirector != null) {
            return (CommentGifFetchResponse) redirector.redirect((short) 82, str);
        }
        return GsonProvider.getGsonInstance().fromJson(str, CommentGifFetchResponse.class);
    }

    /**
     * Takes only the first element of apps. A missing or empty apps array gives the default
     * HotAppListItem made above. Any exception while parsing is caught and logged instead of being
     * thrown, even though the method declares throws Exception, and the default is then returned.
     */
    public static HotAppListItem parseHotAppList(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 67);
        if (redirector != null) {
            return (HotAppListItem) redirector.redirect((short) 67, str);
        }
        HotAppListItem hotAppListItem = new HotAppListItem();
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("apps")) {
                JSONArray jSONArray = jSONObject.getJSONArray("apps");
                if (jSONArray.length() > 0) {
                    // get(0) is turned back into text for Gson, so a non-object first element
                    // reaches Gson as that text.
                    hotAppListItem = GsonProvider.getGsonInstance().fromJson(jSONArray.get(0).toString(), HotAppListItem.class);
                }
            }
        } catch (Exception e) {
            LogFacade.errorMessage("DeepCleanActivity", e.toString());
        }
        return hotAppListItem;
    }

    /**
     * Returns null for a missing key or a JSON null. A value that is not an object makes
     * getJSONObject throw. Found objects are turned back into text and parsed by Gson, with none
     * of the user marking that parseCommentList applies.
     */
    public static Comment parseCommentField(@NonNull String str, @NonNull JSONObject jSONObject) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 18);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 18, str, jSONObject);
        }
        if (!jSONObject.has(str) || jSONObject.isNull(str)) {
            return null;
        }
        return GsonProvider.getGsonInstance().fromJson(jSONObject.getJSONObject(str).toString(), Comment.class);
    }

    /**
     * Only a found parent_comment object replaces the parent comment; otherwise the earlier value
     * stays.
     */
    public static void fillParentComment(@NonNull ReplyCommentList replyCommentList, @NonNull JSONObject jSONObject) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, replyCommentList, jSONObject);
            return;
        }
        Comment parentComment = parseCommentField("parent_comment", jSONObject);
        if (parentComment != null) {
            replyCommentList.setParentComment(parentComment);
        }
    }

    /**
     * Generic entry for any ResponseBase subclass. The result comes back as Object, so callers
     * cast it to cls.
     */
    public static Object parseResponse(String str, Class<? extends ResponseBase> cls) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 80);
        if (redirector != null) {
            return redirector.redirect((short) 80, str, cls);
        }
        return GsonProvider.getGsonInstance().fromJson(str, cls);
    }

    /**
     * Returns the input text unchanged unless a registered redirector supplies a replacement.
     */
    public static String parseString(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14375, (short) 41);
        return redirector != null ? (String) redirector.redirect((short) 41, str) : str;
    }
}
