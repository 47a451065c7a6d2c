/*
 * Turns comment-service JSON responses into CommentList and RoseCommentsList objects.
 * parseCommentResponse reads the top-level fields and then runs the section parsers in turn, each
 * filling its own part of one shared CommentList. It ends with applyCommentContext, which walks
 * the parsed groups to bind topics and tag root and first-reply comments, so it has to run after
 * the sections are parsed. parseRoseCommentsResponse follows the same pattern under
 * content.comments, and parseCommentList handles a smaller "comments" shape. Every method first
 * asks PatchRedirectCenter for a redirector; when one is returned, the whole call is handed to it
 * and the method's own body is skipped.
 */
package com.tencent.news.ui.guest.comment;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.comment.Guide;
import com.tencent.news.comment.QaComment;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.CommentSectionTitleItem;
import com.tencent.news.model.pojo.CommentVoteIconItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.RoseComment;
import com.tencent.news.model.pojo.RoseCommentsList;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentList;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qa.CommentPubEntryLimit;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.shareprefrence.UpCanceledHelper;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.RequestBehavior;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论 JSON 解析工具
 *
 * 将评论相关响应解析为 CommentList / RoseCommentsList 等结构体并返回。
 */
public class CommentJsonParser {

    /** 分组解析结果：组列表（commentType 已应用） */
    public static class CommentGroupResult {
        /**
         * Each array is one group, kept in response order. Its first element is treated as the
         * root comment by applyCommentContext. The field is set only by parseCommentGroups, after
         * all groups are built, and stays null until then.
         */
        public List<Comment[]> groups;

        /**
         * When a redirector is found for this constructor it receives the new instance; otherwise
         * every field keeps its default value.
         */
        public CommentGroupResult() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19096, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * 解析评论请求 JSON 响应
     *
     * @param request   请求（用于读取上下文中的 Item）
     * @param body      响应 body 字符串
     * @param cType     评论类型标识
     * @param item      当前文章 Item（可为 null）
     * @return 解析出的 CommentList
     * @throws Exception JSON 解析异常
     */
    public static CommentList parseCommentResponse(RequestBehavior request, String body, String cType, Item item) throws Exception {
        // This is the delegation pattern used throughout the class. A non-null redirector receives
        // the same arguments, and its result is cast and returned, so none of the parsing below
        // runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 2);
        if (redirector != null) {
            return (CommentList) redirector.redirect((short) 2, request, body, cType, item);
        }
        // A body that is not a JSON object makes this constructor throw JSONException, which
        // reaches the caller through the declared throws Exception.
        JSONObject jsonobject = new JSONObject(body);
        CommentList commentlist = new CommentList();
        commentlist.setcType(cType);
        if (jsonobject.has("ret")) {
            commentlist.setRet(jsonobject.getString("ret"));
        }
        if (jsonobject.has("bnext")) {
            // bnext is copied into both next and commentNext. getString turns a numeric or boolean
            // value into its text form, so "bnext": 1 is stored as "1".
            commentlist.setNext(jsonobject.getString("bnext"));
            commentlist.setCommentNext(jsonobject.getString("bnext"));
        }
        if (jsonobject.has("diffusionCount")) {
            // org.json coerces a numeric string such as "3" to 3, but a non-numeric value makes
            // getInt throw and aborts the whole parse.
            commentlist.diffusionCount = jsonobject.getInt("diffusionCount");
        }
        if (jsonobject.has("expflag")) {
            commentlist.expflag = jsonobject.getString("expflag");
        }
        if (jsonobject.has("transparam")) {
            commentlist.transparam = jsonobject.optString("transparam");
        }
        // The section parsers write separate fields of commentlist and do not read each other's
        // results. applyCommentContext below depends on the groups that parseCommentsSection
        // stores, so it must stay last.
        parseCommentConfig(jsonobject, commentlist);
        parseCommentsSection(jsonobject, commentlist, item);
        parseTopicList(jsonobject, commentlist);
        parseCommentGuide(jsonobject, commentlist);
        parseSortSection(jsonobject, commentlist);
        parseTopNewsList(jsonobject, commentlist);

        // This reads request extras whenever a root comment carries a bindTopic, so request must
        // not be null for such responses.
        applyCommentContext(request, commentlist);
        return commentlist;
    }

    /**
     * 解析玫瑰评论请求响应。
     * comments / expr_info / special 字段用 JSON has/isNull 守卫。
     */
    public static RoseCommentsList parseRoseCommentsResponse(String body) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 14);
        if (redirector != null) {
            return (RoseCommentsList) redirector.redirect((short) 14, body);
        }
        JSONObject jsonobject = new JSONObject(body);
        RoseCommentsList roseCommentslist = new RoseCommentsList();
        JSONObject commentsObject;
        // An empty top-level object yields a RoseCommentsList holding only its default values.
        if (jsonobject.length() > 0) {
            if (jsonobject.has("ret")) {
                roseCommentslist.setRet(jsonobject.getString("ret"));
            }
            if (jsonobject.has("info")) {
                roseCommentslist.setRetInfo(jsonobject.getString("info"));
            }
            // The data sits two levels deep. content.comments holds count and bnext, and the three
            // list parsers read their own keys ("comments", "expr_info", "special") inside that
            // same object. The main groups therefore come from content.comments.comments.
            if (jsonobject.has("content")) {
                JSONObject jsonObject = jsonobject.getJSONObject("content");
                if (jsonObject != null && jsonObject.has("comments")) {
                    // getJSONObject throws JSONException if content.comments is present but is not
                    // an object, for example an array, and this ends the whole parse.
                    commentsObject = jsonObject.getJSONObject("comments");
                    if (commentsObject != null && commentsObject.length() > 0) {
                        if (commentsObject.has("count")) {
                            roseCommentslist.setCount(commentsObject.getString("count"));
                        }
                        if (commentsObject.has("bnext")) {
                            roseCommentslist.setBnext(commentsObject.getString("bnext"));
                        }
                        parseRoseCommentsField(roseCommentslist, commentsObject);
                        parseExprInfo(roseCommentslist, commentsObject);
                        parseSpecialList(roseCommentslist, commentsObject);
                    }
                }
            }
        }
        return roseCommentslist;
    }

    /**
     * 解析评论列表响应（comments 下的 news / bnext / count / orig）
     */
    public static CommentList parseCommentList(String body) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 4);
        if (redirector != null) {
            return (CommentList) redirector.redirect((short) 4, body);
        }
        JSONObject responseObject = new JSONObject(body);
        CommentList commentList = new CommentList();
        if (responseObject.has("ret")) {
            commentList.setRet(responseObject.getString("ret"));
        }
        JSONObject commentsObject;
        if (responseObject.has("comments")) {
            commentsObject = responseObject.getJSONObject("comments");
            // The key here is "news", not the "new" read by parseCommentsSection. commentType 0 is
            // passed, so these comments get the same type as that "new" list.
            if (commentsObject.has("news") && !commentsObject.isNull("news")) {
                commentList.setNewList(parseCommentGroups(commentsObject.getString("news"), 0).groups);
            }
            if (commentsObject.has("bnext")) {
                commentList.setNext(commentsObject.getString("bnext"));
            }
            if (commentsObject.has("count")) {
                // Unlike parseCommentsSection, the count goes through StringUtil.parseIntOrDefault
                // with 0 passed as the default, rather than Integer.parseInt.
                commentList.setCommentTotal(StringUtil.parseIntOrDefault(commentsObject.getString("count"), 0));
            }
            JSONObject origObject;
            if (commentsObject.has("orig") && !commentsObject.isNull("orig")) {
                origObject = commentsObject.getJSONObject("orig");
                // orig is converted by Gson into a single Comment. Unlike the grouped comments, it
                // gets no up/down restore, user cache key or commentType.
                commentList.setOrig(GsonProvider.getGsonInstance().fromJson(origObject.toString(), Comment.class));
            }
        }
        return commentList;
    }

    /**
     * 应用 RequestBehavior 上下文到所有评论（统一入口）
     * 1. 绑定话题数据到评论（bindTopic）
     * 2. 标记 root 评论的 commentContentType
     * 3. 标记 firstReply 的 commentContentType
     */
    public static void applyCommentContext(RequestBehavior request, CommentList commentlist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, request, commentlist);
            return;
        }
        // This visits every group returned by getAllCommentList. Empty arrays and groups whose
        // first slot is null are skipped, so they get no topic binding and no tags.
        List<Comment[]> allCommentList = commentlist.getAllCommentList();
        for (Comment[] commentArray : allCommentList) {
            if (!CollectionUtils.isEmptyArray(commentArray)) {
                Comment rootComment = CollectionUtils.getArrayOrNull(commentArray, 0);
                if (rootComment == null) {
                    continue;
                }

                // 1. 绑定话题
                TopicItem topicItem = rootComment.bindTopic;
                if (topicItem != null) {
                    // The article Item comes from the request's extra tag "key_identify_item",
                    // with null given as the fallback. It becomes the topic's parent info, and the
                    // page and context types are set to "detail" and "comment".
                    Item newsItem = (Item) request.getExtraTag("key_identify_item", null);
                    ListContextInfoBinder.setParentInfo(newsItem, topicItem);
                    ListContextInfoBinder.setPageType2("detail", topicItem);
                    ListContextInfoBinder.setContextType2("comment", topicItem);
                }

                // 2. 标记 root 评论
                rootComment.commentContentType = "origin";

                // 3. 标记 firstReply（replyList 中每组的第一条）
                if (!CollectionUtils.isEmpty(rootComment.getReplyList())) {
                    // getReplyList holds reply groups. For replies [[r1, r2], [r3]], r1 and r3
                    // become "firstReply" and r2 is left untouched. Empty reply groups yield null
                    // from first and are skipped.
                    for (ArrayList<Comment> replyGroup : rootComment.getReplyList()) {
                        Comment firstReply = CollectionUtils.first(replyGroup);
                        if (firstReply != null) {
                            firstReply.commentContentType = "firstReply";
                        }
                    }
                }
            }
        }
    }

    /**
     * 解析评论分组 JSON → List<Comment[]>
     * 含点赞/踩状态恢复
     */
    @SuppressLint("DataClassLint")
    public static CommentGroupResult parseCommentGroups(String str, int commentType) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 11);
        if (redirector != null) {
            return (CommentGroupResult) redirector.redirect((short) 11, str, commentType);
        }
        List<Comment[]> commentList = new ArrayList();
        // str must be a JSON array whose elements are arrays of comment objects. For example,
        // [[{..},{..}],[{..}]] gives two groups, of sizes 2 and 1. Any other shape throws
        // JSONException.
        JSONArray jsonArray = new JSONArray(str);
        Gson instance = GsonProvider.getGsonInstance();
        // The user cache key is read once per call and shared by every comment. Local up/down
        // state is therefore looked up, and stamped, for the user who is current at parse time.
        String userCacheKey = UserInfoManager.getUserInfo().getUserCacheKey();
        int i = 0;
        for (int groupCount = jsonArray.length(); i < groupCount; i++) {
            JSONArray groupArray = jsonArray.getJSONArray(i);
            int commentArraySize = groupArray.length();
            Comment[] commentArray = new Comment[commentArraySize];
            for (int j = 0; j < commentArraySize; j++) {
                Comment comment = instance.fromJson(groupArray.getJSONObject(j).toString(), Comment.class);
                // The store can only switch the flags on: a flag already set by Gson parsing is
                // not cleared when the store says no. Lookups use the comment id plus the reply
                // id, so a reply's state is separate from its root's.
                boolean hadup = CommentUpDownStore.isUpForUser(comment.getCommentID(), comment.getReplyId(), userCacheKey);
                if (hadup) {
                    comment.setHadUp(hadup);
                }
                boolean hadDown = CommentUpDownStore.isDownForUser(comment.getCommentID(), comment.getReplyId(), userCacheKey);
                if (hadDown) {
                    comment.setHadDown(hadDown);
                }
                comment.setUserCacheKey(userCacheKey);
                // Callers in this class pass 8 for the selected list and 0 for the new and news
                // lists, and every comment in the call gets the same value.
                comment.setCommentType(commentType);
                commentArray[j] = comment;
                comment.initOriginReplyComment();
            }
            // A group holding a single comment with status "1" has that status reset to "0";
            // groups of two or more keep every status. For example, [[{status:"1"}]] ends with
            // status "0". getStatus must return non-null for single-comment groups, or this line
            // throws.
            if (commentArraySize == 1 && commentArray[0].getStatus().equalsIgnoreCase("1")) {
                commentArray[0].setStatus("0");
            }
            commentList.add(commentArray);
        }
        // This is a second pass that starts only after every group is built.
        // revertUpCancelRecursive therefore sees each group's comments with their restored up/down
        // flags, user cache key and type already set.
        for (Comment[] commentArray : commentList) {
            UpCanceledHelper.INSTANCE.revertUpCancelRecursive(commentArray);
        }
        // Callers in this class read only .groups from the wrapper.
        CommentGroupResult commentGroupResult = new CommentGroupResult();
        commentGroupResult.groups = commentList;
        return commentGroupResult;
    }

    public static void parseCommentConfig(JSONObject jsonobject, CommentList commentlist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, jsonobject, commentlist);
            return;
        }
        JSONObject configObject;
        // optJSONObject gives null when "config" is not an object, so a malformed config is
        // ignored instead of throwing. The opt readers also fall back quietly: a non-numeric
        // close_all_emoticon_comment becomes 0, and a non-boolean enable_dislike becomes false.
        if (jsonobject.has("config") && (configObject = jsonobject.optJSONObject("config")) != null) {
            if (configObject.has("close_all_emoticon_comment")) {
                commentlist.closeAllEmoticon = configObject.optInt("close_all_emoticon_comment");
            }
            if (configObject.has("emoticon_comment_mode")) {
                commentlist.emoticonCommentMode = configObject.optInt("emoticon_comment_mode");
            }
            if (configObject.has("enable_dislike")) {
                commentlist.enableDislike = configObject.optBoolean("enable_dislike");
            }
        }
    }

    /**
     * Fills the selected list, new list, count, isClose and qa_comment from the top-level
     * "comments" object. A missing or non-object "comments" value leaves commentlist unchanged.
     */
    public static void parseCommentsSection(JSONObject jsonobject, CommentList commentlist, Item item) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, jsonobject, commentlist, item);
            return;
        }
        if (jsonobject.has("comments")) {
            JSONObject commentsObject = jsonobject.optJSONObject("comments");
            if (commentsObject != null) {
                if (commentsObject.has("selected") && !commentsObject.isNull("selected")) {
                    // Both lists are full parseCommentGroups passes, so every comment also gets
                    // its local up/down state and the user cache key. Selected comments get type
                    // 8, and new comments get type 0.
                    commentlist.setSelectedList(parseCommentGroups(commentsObject.getString("selected"), 8).groups);
                }
                if (commentsObject.has("new") && !commentsObject.isNull("new")) {
                    if (AppUtil.isDebug()) {
                        // In debug builds, the raw "new" JSON is logged before it is parsed.
                        LogFacade.warnMessage("MessageFragment", commentsObject.getString("new"));
                    }
                    commentlist.setNewList(parseCommentGroups(commentsObject.getString("new"), 0).groups);
                }
                if (commentsObject.has("count") && !commentsObject.isNull("count")) {
                    String countString = commentsObject.optString("count");
                    if (countString != null && countString.length() > 0) {
                        // An empty count string is skipped. A non-numeric one such as "12k" makes
                        // Integer.parseInt throw NumberFormatException, which escapes
                        // parseCommentResponse.
                        commentlist.setCommentTotal(Integer.parseInt(countString));
                    }
                }
                if (commentsObject.has("isClose") && !commentsObject.isNull("isClose")) {
                    commentlist.isClose = commentsObject.getInt("isClose");
                }
                // qa_comment needs the article, so with a null item the method returns here.
                // Because this is the last step, nothing else is skipped.
                if (commentsObject.has("qa_comment")) {
                    if (item == null) {
                        return;
                    }
                    CommentPubEntryLimit commentPubEntryLimit = CommentPubEntryLimit.Companion.getInstance();
                    // The limit is keyed by article type and id. Each accepted qa_comment records
                    // one entry through add, and once isLimitReached returns true the field is
                    // ignored and setQaComment is not called.
                    if (!commentPubEntryLimit.isLimitReached(item.getArticleType(), item.getId())) {
                        commentPubEntryLimit.add(item.getArticleType(), item.getId());
                        commentlist.setQaComment(GsonProvider.getGsonInstance().fromJson(commentsObject.optString("qa_comment"), QaComment.class));
                    }
                }
            }
        }
    }

    public static void parseCommentGuide(JSONObject jsonobject, CommentList commentlist) throws JSONException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, jsonobject, commentlist);
            return;
        }
        if (jsonobject.has("comment_guide") && !jsonobject.isNull("comment_guide")) {
            // The string read and the Gson conversion both sit inside the try. A bad comment_guide
            // is logged through SLog and leaves the guide unset, without failing the whole
            // response.
            try {
                commentlist.setGuide(GsonProvider.getGsonInstance().fromJson(jsonobject.getString("comment_guide"), Guide.class));
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }

    /**
     * "sort" must be a JSON array of objects, as parsed by parseSortItems. Any shape error
     * propagates to parseCommentResponse.
     */
    public static void parseSortSection(JSONObject jsonobject, CommentList commentlist) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, jsonobject, commentlist);
            return;
        }
        if (jsonobject.has("sort") && !jsonobject.isNull("sort")) {
            commentlist.setSortItemsList(parseSortItems(jsonobject.getString("sort")));
        }
    }

    public static void parseTopNewsList(JSONObject jsonobject, CommentList commentlist) throws JSONException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, jsonobject, commentlist);
            return;
        }
        if (jsonobject.has("top_news_list") && !jsonobject.isNull("top_news_list")) {
            // The anonymous TypeToken subclass keeps the generic ArrayList<Item> type at runtime,
            // so Gson builds Item elements rather than generic maps. The raw ArrayList cast
            // matches the setter.
            commentlist.setTopNewsList((ArrayList) GsonProvider.getGsonInstance().fromJson(jsonobject.getString("top_news_list"), new TypeToken<ArrayList<Item>>() {
                {
                    // The anonymous class's instance initializer hands the TypeToken to a
                    // redirector when one exists, in the same way the outer methods do.
                    IPatchRedirector typeRedirector = PatchRedirectCenter.getRedirector(19094, (short) 1);
                    if (typeRedirector != null) {
                        typeRedirector.redirect((short) 1, this);
                    }
                }
            }.getType()));
        }
    }

    /**
     * Works like parseTopNewsList but builds TopicItem elements. This list is stored on its own,
     * while applyCommentContext works on each comment's bindTopic field.
     */
    public static void parseTopicList(JSONObject jsonobject, CommentList commentlist) throws JSONException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, jsonobject, commentlist);
            return;
        }
        if (jsonobject.has("topic_list") && !jsonobject.isNull("topic_list")) {
            commentlist.setBindTopicList((ArrayList) GsonProvider.getGsonInstance().fromJson(jsonobject.getString("topic_list"), new TypeToken<ArrayList<TopicItem>>() {
                {
                    IPatchRedirector typeRedirector = PatchRedirectCenter.getRedirector(19095, (short) 1);
                    if (typeRedirector != null) {
                        typeRedirector.redirect((short) 1, this);
                    }
                }
            }.getType()));
        }
    }

    /**
     * Uses the same array-of-arrays shape as parseCommentGroups but builds RoseComment objects,
     * with no user key, up/down restore, type or status changes. An empty inner array yields an
     * empty RoseComment[] that is still added.
     */
    public static List<RoseComment[]> parseRoseCommentGroups(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 17);
        if (redirector != null) {
            return (List) redirector.redirect((short) 17, str);
        }
        List<RoseComment[]> roseCommentList = new ArrayList();
        JSONArray jsonArray = new JSONArray(str);
        Gson instance = GsonProvider.getGsonInstance();
        int i = 0;

        for(int jsonArrayLen = jsonArray.length(); i < jsonArrayLen; ++i) {
            JSONArray jsonArrayItem = jsonArray.getJSONArray(i);
            int groupLength = jsonArrayItem.length();
            RoseComment[] roseCommentArr = new RoseComment[groupLength];

            for(int j = 0; j < groupLength; ++j) {
                roseCommentArr[j] = instance.fromJson(jsonArrayItem.getJSONObject(j).toString(), RoseComment.class);
            }

            roseCommentList.add(roseCommentArr);
        }

        return roseCommentList;
    }

    /**
     * Gson converts each array element into one CommentSectionTitleItem, keeping response order.
     * An element that is not an object makes getJSONObject throw.
     */
    public static List<CommentSectionTitleItem> parseSortItems(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12, str);
        }
        List<CommentSectionTitleItem> commentSectionList = new ArrayList();
        JSONArray jsonArray = new JSONArray(str);
        Gson instance = GsonProvider.getGsonInstance();

        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonArrayItem = jsonArray.getJSONObject(i);
            if (jsonArrayItem != null) {
                CommentSectionTitleItem commentSectionTitleItem = instance.fromJson(jsonArrayItem.toString(), CommentSectionTitleItem.class);
                commentSectionList.add(commentSectionTitleItem);
            }
        }

        return commentSectionList;
    }

    /**
     * Reads "comments" inside content.comments. The result is stored only when at least one group
     * exists, so "comments": [] leaves the rose list at its default.
     */
    public static void parseRoseCommentsField(RoseCommentsList roseCommentsList, JSONObject jsonObject) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, roseCommentsList, jsonObject);
            return;
        }
        if (jsonObject.has("comments")) {
            List<RoseComment[]> listComment = parseRoseCommentGroups(jsonObject.getString("comments"));
            if (listComment != null && listComment.size() > 0) {
                roseCommentsList.setRoseCommentsList(listComment);
            }
        }
    }

    /**
     * Follows the same rule as parseRoseCommentsField, but for the "special" key, and stores the
     * result through setListFromSpecial.
     */
    public static void parseSpecialList(RoseCommentsList roseCommentsList, JSONObject jsonObject) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, roseCommentsList, jsonObject);
            return;
        }
        if (jsonObject.has("special")) {
            List<RoseComment[]> listComment = parseRoseCommentGroups(jsonObject.getString("special"));
            if (listComment != null && listComment.size() > 0) {
                roseCommentsList.setListFromSpecial(listComment);
            }
        }
    }

    /**
     * expr_info carries last_set_id, egid and a "list" of vote icons. Each of the three is
     * optional and skipped when null, but getJSONObject throws if expr_info itself is not an
     * object.
     */
    public static void parseExprInfo(RoseCommentsList roseCommentsList, JSONObject jsonObject) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, roseCommentsList, jsonObject);
            return;
        }
        if (jsonObject.has("expr_info")) {
            JSONObject exprInfoObj = jsonObject.getJSONObject("expr_info");
            if (exprInfoObj.has("last_set_id") && !exprInfoObj.isNull("last_set_id")) {
                roseCommentsList.setLastSetId(exprInfoObj.getString("last_set_id"));
            }

            if (exprInfoObj.has("egid") && !exprInfoObj.isNull("egid")) {
                roseCommentsList.setEgid(exprInfoObj.getString("egid"));
            }

            if (exprInfoObj.has("list") && !exprInfoObj.isNull("list")) {
                roseCommentsList.setRoseVoteIconItems(parseVoteIcons(exprInfoObj.getString("list")));
            }
        }

    }

    /**
     * Mirrors parseSortItems for vote icons: it builds one CommentVoteIconItem per array element,
     * in order. An empty JSON array yields an empty list rather than null.
     */
    public static List<CommentVoteIconItem> parseVoteIcons(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19097, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, str);
        }
        List<CommentVoteIconItem> voteIconsList = new ArrayList();
        JSONArray jsonArray = new JSONArray(str);
        Gson instance = GsonProvider.getGsonInstance();

        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonArrayItem = jsonArray.getJSONObject(i);
            if (jsonArrayItem != null) {
                CommentVoteIconItem commentVoteIconItem = instance.fromJson(jsonArrayItem.toString(), CommentVoteIconItem.class);
                voteIconsList.add(commentVoteIconItem);
            }
        }

        return voteIconsList;
    }


}
