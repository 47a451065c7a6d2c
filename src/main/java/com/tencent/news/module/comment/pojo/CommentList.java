/*
 * Holds one article's comment data and flattens it into the single list of Comment[] rows that a
 * comment screen displays. Server sections (selected, new, related news), locally cached pending
 * comments and a deleted-id list are set on the object first. buildUpMultiCommentsListToOneList
 * then loads the cache, walks the section sort order, filters each section against the shared
 * replyId map mHashMap, and adds title rows while computing where an ad may go.
 * filterVirtualReplyComment then expands every top-level comment into its reply rows, a bottom bar
 * and a divider. Paging goes through addMoreNewCommments, which reuses the same filtering state,
 * so cType, isReplyListType, commentListType and orig should be set before any build.
 */
package com.tencent.news.module.comment.pojo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.comment.Guide;
import com.tencent.news.comment.QaComment;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.CommentSectionTitleItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.cache.CommentCache;
import com.tencent.news.module.comment.constant.CommentDefaults;
import com.tencent.news.module.comment.constant.CommentTypes;
import com.tencent.news.module.comment.constant.PublishErrorConstants;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.newarch.data.CommentDtoConverter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * Serializable, so every field type held here, including the Comment arrays and maps, travels with
 * the object when it is serialized.
 */
public class CommentList implements Serializable {
    private static final long serialVersionUID = -1122861969642290494L;
    /**
     * Marker constants compared against comment ids, section names or row types by the list
     * screen.
     */
    public static final String COMMENT_STATE_PLACEHOLDER = "comment_state_placeholder";
    public static final String STR_HOT_COMMENDS = "用户热评";
    public static final String STR_SELECTED_COMMENDS = "精选评论";
    public static final String GOTORANKACTIVITY = "_goto_rank_activity";
    public static final String HOT_DIVIDER = "_hot_divider";

    /**
     * Emoticon modes stored in emoticonCommentMode and copied onto the bound Item by setBindItem.
     */
    public static final int EMOTICON_MODE_NORMAL = 0;//普通
    public static final int EMOTICON_MODE_CHERISH = 1;//珍惜

    private Guide mGuide;
    /**
     * Only the exact string "1" counts as having more; see isCommentHasNext.
     */
    public String commentHasNext;  //是否还有更多评论
    public String mLastSectionName;
    public int isClose;
    /**
     * Maps a replyId to NORMALCOMMENT or VIRTUALCOMMENT, depending on whether a network or a
     * cached copy was seen first. It is recreated at the start of each full build, so duplicate
     * detection covers one build plus any load-more pages filtered afterwards.
     */
    public HashMap<String, String> mHashMap = null;
    public int diffusionCount;
    /**
     * 实验字段
     */
    public String expflag;
    /**
     * 是否关闭评论表情
     */
    public int closeAllEmoticon = 0;
    /**
     * Read only by setBindItem, so it must be set before the item is bound.
     */
    public int emoticonCommentMode = EMOTICON_MODE_NORMAL;//是否情绪化评论(0正常,1珍惜版评论)
    public boolean enableDislike = false;//是否允许踩
    //透传字段
    public String transparam;
    /**
     * When true, the new-comments title row is dropped if no row has been added before it; see
     * tryClearTitleComment.
     */
    private boolean forceNoHeader = false;

    /**
     * Compared against 0 (plain list) and 10 (the page isInWeiBoPage checks for) to decide whether
     * reply rows are expanded and which footer rows the related-news section adds.
     */
    private int commentListType; // in {@link CommentTypes}
    private ArrayList<TopicItem> bindTopicList;
    private QaComment qaComment;
    private String ret;
    /**
     * {@link #selectedList} 精选评论列表
     * {@link #allNewsList} 所有有效评论
     * {@link #newList} 最新评论列表
     * {@link #cachedVirtualList} 本地缓存列表
     */
    public List<CommentSectionTitleItem> sortOrderItemList;//排序标题的数据列表
    /**
     * Each row is a Comment[] chain whose last element is the comment shown; earlier elements are
     * the comments it replies to.
     */
    private List<Comment[]> selectedList;//精选评论list
    private List<Comment[]> allNewsList;//网络返回的所有新评论list
    /**
     * Pending comments from CommentCache, newest first. After fillCachedCommentMap runs on a reply
     * page it holds only the rows not moved into cachedReplyVirtualMap.
     */
    private List<Comment[]> cachedVirtualList = null;//本地保存的评论列表
    private List<Item> topNewsList;

    /**
     * Index in the built list where an ad may be inserted. It counts at most ten comments plus one
     * title row per contributing section, is shifted by inserted reply rows, and is reduced by
     * deleteItemSumBeforeAd.
     */
    private int adPosition;
    /**
     * Keys are the commentType values given to the section's rows: 8 for selected, 0 and 5 for
     * new, 11 for related news.
     */
    private Map<Integer, CommentSectionTitleItem> titleItemMap;//分区标题映射
    /**
     * Parent replyId to the pending replies under it, merged into that parent's reply list by
     * filterVirtualReplyComment.
     */
    private HashMap<String, List<Comment>> cachedReplyVirtualMap = null;//二级评论页保存在cache的虚拟分页评论列表。
    /**
     * Top-level replyId to the Comment instances rendered for it, kept in display order. Reply
     * paging and reset methods change these instances directly.
     */
    private HashMap<String, List<Comment>> findedReplyIdHashMap = new HashMap<String, List<Comment>>();//保存已经加载出来的子评论model，这样可以方便的加新的子评论.
    /**
     * Reply ids removed by the user. Rows whose shown comment has one of these ids are filtered
     * out of every section and reply list.
     */
    private ArrayList<String> deletedList = new ArrayList<String>();//要删除的评论list
    /**
     * Counted by onItemDelete and subtracted from adPosition in handleNewComments.
     */
    private int deleteItemSumBeforeAd;//adPosition之前被删除的item个数
    private List<Comment[]> relateNewsList;//相关新闻
    /**
     * Comments already counted toward the ad position, capped at 10.
     */
    private int preAdType;//广告位前已计入的评论个数(上限10)
    /**
     * Count of network rows dropped because their id is in deletedList. It is reset per build and
     * subtracted from displayed totals.
     */
    private int findDeleteComment = 0;//已找到的删除评论数
    private boolean mIsRelateNewsAtTop;
    private Item qaCommentItem;
    private int tagNum;//标签
    private Comment[] newTitleComment = null;//最新标题
    /**
     * Cached comments folded into getCommentTotal during the last build; reset to 0 at the start
     * of buildUpSortedList.
     */
    private int cacheedNums;//缓存数
    private List<Comment[]> newList;//所有的新评论
    private boolean isReplyListType = false;//是否二级评论列表
    private Comment orig;//原评论
    /**
     * 已添加的虚拟回复数
     */
    private int addReplyVirtualNums = 0;
    /**
     * 已过滤的评论个数
     */
    private int retHasFilteredReportNum = 0;
    /**
     * 是否已插入广告
     */
    private boolean hasInsertAd = false;
    /**
     * Raw paging flag returned trimmed by hasNext; isHasNext compares it to "1".
     */
    private String next;//是否还有更多评论
    private Item bindItem;
    /**
     * Stored total, which handleNewComments may rewrite so it is never below the rows actually
     * shown.
     */
    private int commentTotal;

    /**
     * Selects QA, QA-comment and Weibo-comment behavior through the C_TYPE_ constants.
     */
    private String cType;
    /**
     * Section and source names. They are used as mHashMap values, as filterCommentList modes, and
     * as CommentSectionTitleItem names.
     */
    public static final String VIRTUALCOMMENT = "virtual";
    public static final String SELECTEDCOMMENT = "selected";
    public static final String NEWCOMMENT = "new";
    public static final String NORMALCOMMENT = "normal";

    //标签
    public static final String TIPS = "tips";

    //问答
    public static final String C_TYPE_QA = "qa";
    //qa详情评论的评论
    public static final String C_TYPE_QA_COMMENTS = "qacomments";
    //微博评论
    public static final String C_TYPE_WEIBO_COMMENTS = "weibocomments";

    /**
     * Comment id that marks a row as a section title, so reply expansion and ad tagging skip it.
     */
    public static final String SECTIONTITLE = "_section_title";
    public static final String QA_ENTRY_COMMENT = "_qa_entry_comment";
    public static final String COLLAPSE_COMMENTS = "_collapse_comments";

    /**
     * Section name that makes handle call handleRelateNews.
     */
    public static final String LOAD_MORE_BAR = "load_more_bar";
    public static final String RELATE_NEWS = "relate_news";

    /**
     * Adds pending replies to the total, then subtracts filtered reports and deleted rows.
     * Example: getCommentTotal 23, one virtual reply, 2 filtered, 3 deleted gives 23 + 1 - 2 - 3 =
     * 19.
     */
    public int getShowTotalNum() {
        return getCommentTotal() + getAddReplyVirtualNums() - getRetHasFilteredReportNum() - getFindDeleteComment();
    }

    public int getTagNum() {
        return tagNum;
    }

    public void setTagNum(int tagNum) {
        this.tagNum = tagNum;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setCommentNext(String commentHasNext) {
        this.commentHasNext = commentHasNext;
    }

    /**
     * Copies the three emoticon and dislike settings onto the item, so closeAllEmoticon,
     * enableDislike and emoticonCommentMode must already hold the server values.
     */
    public void setBindItem(Item item) {
        this.bindItem = item;
        EmoticonCommentUtils.setCloseAllEmoticonComment(item, closeAllEmoticon);
        EmoticonCommentUtils.setEnableDislike(item, enableDislike);
        EmoticonCommentUtils.setEmoticonCommentMode(item, emoticonCommentMode);
    }

    /**
     * 获取当前列表顶部的2条评论，精选优先
     */
    public List<Comment[]> getTopComments() {
        // count rises before the check, so the loop stops on the third row and at most two rows
        // are returned. Selected rows are used when there are any; otherwise new rows are used.
        List<Comment[]> top = new ArrayList<Comment[]>();
        int count = 0;
        if (getSelectedList().size() > 0) {
            for (Comment[] comments
                    : getSelectedList()) {
                count++;
                if (count > 2) {
                    break;
                }
                top.add(comments);
            }
        } else if (getNewList().size() > 0) {
            for (Comment[] comments
                    : getNewList()) {
                count++;
                if (count > 2) {
                    break;
                }
                top.add(comments);
            }
        }
        return top;
    }

    /**
     * Mirrors the choice made in getTopComments, so the title matches the rows it returns. With
     * neither list it returns an empty string.
     */
    public String getTopCommentsTitle() {
        if (getSelectedList().size() > 0) {
            return STR_SELECTED_COMMENDS;
        } else if (getNewList().size() > 0) {
            return STR_HOT_COMMENDS;
        } else {
            return "";
        }
    }

    /**
     * 获取文章id
     */
    public String getArticleId() {
        // Returns an empty string, not null, when no item is bound.
        String articleId = bindItem != null ? bindItem.getArticleKey() : null;
        return StringUtil.nullToEmpty(articleId);
    }

    public int getUpNum() {
        // Agree count of the bound item, or 0 without one. It feeds the agree count of the
        // new-section title row.
        return bindItem != null ? ListItemUtils.getAgreeCount(bindItem) : 0;
    }

    public String hasNext() {
        return StringUtil.nullToEmpty(next).trim();
    }

    /**
     * Checks commentHasNext, which is separate from the next flag behind hasNext and isHasNext.
     */
    public boolean isCommentHasNext() {
        return "1".equals(commentHasNext);
    }

    public Comment getOrig() {
        return orig;
    }

    public void setOrig(Comment orig) {
        this.orig = orig;
    }

    public void setSelectedList(List<Comment[]> list) {
        selectedList = list;
    }

    public void setNewList(List<Comment[]> list) {
        newList = list;
    }

    public void setQaComment(QaComment qaComment) {
        this.qaComment = qaComment;
    }

    public QaComment getQaComment() {
        return qaComment;
    }

    /**
     * Lazy getters: these list getters create an empty list on first call, so callers never get
     * null and may add to the stored list.
     */
    public List<Comment[]> getSelectedList() {
        if (selectedList == null) {
            selectedList = new ArrayList<Comment[]>();
        }
        return selectedList;
    }

    public List<Comment[]> getNewList() {
        if (newList == null) {
            newList = new ArrayList<Comment[]>();
        }
        return newList;
    }

    /**
     * 综合全部评论的一个列表
     */
    public List<Comment[]> getAllNewsList() {
        if (allNewsList == null) {
            allNewsList = new ArrayList<Comment[]>();
        }
        return allNewsList;
    }

    /**
     * 缓存的评论列表
     */
    public List<Comment[]> getCachedComments(String id, String replyId, boolean loadList) {
        // Reloads only when nothing is cached yet or loadList forces it. The order matters: the
        // list is loaded, reply rows are moved into cachedReplyVirtualMap, and rows unrelated to
        // replyId are dropped. cachedCommentNum then tracks what remains.
        if (this.cachedVirtualList == null || loadList) {
            createCachedCommentList(id);
            fillCachedCommentMap(
                    C_TYPE_QA_COMMENTS.equals(cType),
                    C_TYPE_WEIBO_COMMENTS.equals(cType));
            removeCachedComment(
                    replyId,
                    C_TYPE_QA_COMMENTS.equals(cType),
                    C_TYPE_WEIBO_COMMENTS.equals(cType));
        }
        if (cachedVirtualList != null) {
            cachedCommentNum = cachedVirtualList.size();
        }
        return cachedVirtualList;
    }

    public void setForceNoHeader(boolean forceNoHeader) {
        this.forceNoHeader = forceNoHeader;
    }

    /**
     * Builds the QA answer-section title row. Its agree count carries the visible total from
     * getShowTotalNum.
     */
    private Comment[] addAnswerTitleTag() {
        Comment comment = new Comment();
        comment.setReplyId("cantbeup");
        comment.setCommentID("_section_title");
        comment.setAgreeCount(String.valueOf(getShowTotalNum()));
        String title = AppUtil.getGlobalApplication().getString(CommentListResIds.answerSectionTitle);
        comment.setTitle(title);
        comment.setNick(title);
        return new Comment[]{comment};
    }

    //根据缓存列表，填充评论集合里面信息
    private void fillCachedCommentMap(boolean isQa, boolean isWeiboComment) {
        if (cachedReplyVirtualMap != null) {
            cachedReplyVirtualMap.clear();
        } else {
            cachedReplyVirtualMap = new HashMap<String, List<Comment>>();
        }
        if (!isReplyListType) {
            return;
        }
        Comment[] item = null;
        //缓存
        for (int i = cachedVirtualList.size() - 1; i >= 0; i--) {
            item = cachedVirtualList.get(i);
            if (isCommentWeiBoAndShouldExtend(item)) {
                continue;
            }
            if (item.length <= 1) {
                continue;
            }
            Comment comment = item[0];
            if (comment != null && comment.isAnswerReplyComment
                    && isQa
                    && (!isWeiboComment)) {
                continue;
            }

            String replyId = null;
            Comment subComment = item[item.length - 1];
            // 如果没有 baseReplyId，则绑定父级
            replyId = subComment.getBaseReplyId();
            // Without a baseReplyId the reply is grouped under its direct parent, the
            // second-to-last comment in the chain.
            if (TextUtils.isEmpty(replyId)) {
                replyId = item[item.length - 2].getReplyId();
            }
            if (!TextUtils.isEmpty(replyId)) {
                if (cachedReplyVirtualMap.containsKey(replyId) && cachedReplyVirtualMap.get(replyId) != null) {
                    cachedReplyVirtualMap.get(replyId).add(subComment);
                } else {
                    List<Comment> list = new ArrayList<Comment>();
                    list.add(subComment);
                    cachedReplyVirtualMap.put(replyId, list);
                }
            }
            //每一项里面，只拿最后一项子评论
            cachedVirtualList.remove(i);
        }
    }

    /**
     * Only applies to Weibo comment lists. It returns true when the first comment or orig is
     * missing, or when the row starts at orig, so such rows stay top-level instead of being filed
     * as replies.
     */
    private boolean isCommentWeiBoAndShouldExtend(Comment[] item) {
        if (!C_TYPE_WEIBO_COMMENTS.equals(cType)) {
            return false;
        }
        Comment comment = item[0];
        if (comment == null || orig == null) {
            return true;
        }
        return comment.getReplyId().equals(orig.getReplyId());
    }

    public HashMap<String, List<Comment>> getCachedReplyVirtualMap() {
        return cachedReplyVirtualMap;
    }

    /**
     * 创建缓存列表
     *
     * @param id
     */
    private void createCachedCommentList(String id) {
        // Without a user id or an article id, an empty list is left. Like-type lists read local
        // comments keyed by the bound item's id when there is one; other lists read cached replies
        // by id.
        if (cachedVirtualList != null && cachedVirtualList.size() > 0) {
            cachedVirtualList.clear();
        } else {
            cachedVirtualList = new ArrayList<Comment[]>();
        }
        if (UserInfoManager.getUserInfo().getUserId().length() <= 0 || id == null || id.length() <= 0) {
            return;
        }
        if (CommentTypes.isLikeType(commentListType)) {
            String cacheId = bindItem != null ? bindItem.getId() : id;
            this.cachedVirtualList = CommentCache.getInstance().getLocalComments(cacheId);
        } else {
            this.cachedVirtualList = CommentCache.getInstance().getCachedReplies(id);
        }
    }

    /**
     * 把各分区的评论合成一个列表
     *
     * @param articleId
     * @param replyId
     * @param forceReload
     */
    public List<Comment[]> buildUpMultiCommentsListToOneList(String articleId, String replyId, boolean forceReload, boolean hasNetComment) {
        // mHashMap is reset first so duplicate checks start fresh. When the server gives no
        // section order, selected then new is used. After the sections are built, top news is
        // inserted, then findedReplyIdHashMap is cleared so the reply expansion below refills it
        // for this list only.
        List<Comment[]> resultList = new ArrayList<Comment[]>();
        //缓存列表
        List<Comment[]> cachedList = new ArrayList<Comment[]>();
        mHashMap = new HashMap<String, String>();
        if (articleId != null && articleId.length() > 0) {
            cachedList = getCachedComments(articleId, replyId, forceReload);
        }
        // 如果 sortOrderItemList 为空的话,默认先精选后最新
        List<CommentSectionTitleItem> sortList = getSortItemList();
        if (sortList.size() < 1) {
            sortList = getDefaultSortList();
        }
        boolean hasVirtual = false;
        if (sortList.size() > 0) {
            resultList = buildUpSortedList(sortList, cachedList, articleId, hasNetComment);
            // hasVirtual follows hasInsertAd, which buildUpSortedList resets; it controls whether
            // inserted reply rows shift adPosition.
            hasVirtual = !hasInsertAd;
        }
        handleTopNewsList(articleId, resultList);
        findedReplyIdHashMap.clear();
        filterVirtualReplyComment(resultList, hasVirtual, false);
        return resultList;
    }

    /**
     * Runs only when the built list already has rows. Converted top-news rows without a comment id
     * get the article id.
     */
    private void handleTopNewsList(String articleId, List<Comment[]> resultList) {
        if (!CollectionUtils.isEmpty(resultList) && topNewsList != null) {
            List<Comment[]> topNewsComments = new ArrayList<>();
            for (Item item : topNewsList) {
                Comment comment = Comment.transItemToComment(item);
                if (comment == null) {
                    continue;
                }
                if (TextUtils.isEmpty(comment.getCommentID())) {
                    comment.setCommentID(articleId);
                }
                topNewsComments.add(new Comment[]{comment});
            }
            if (!CollectionUtils.isEmpty(topNewsComments)) {
                // 首项为特殊类型 2 时，插在其后
                if (2 == CommentHelper.getSpecialCommentType(CollectionUtils.first
                        (resultList))) {
                    resultList.addAll(1, topNewsComments);
                } else {
                    resultList.addAll(0, topNewsComments);
                }
            }
        }
    }

    /**
     * Fallback order: selected, then new.
     */
    private List<CommentSectionTitleItem> getDefaultSortList() {
        List<CommentSectionTitleItem> sortList = new ArrayList<CommentSectionTitleItem>();
        CommentSectionTitleItem titleItemSelect = new CommentSectionTitleItem();
        titleItemSelect.setName(SELECTEDCOMMENT);
        sortList.add(titleItemSelect);
        CommentSectionTitleItem titleItemNew = new CommentSectionTitleItem();
        titleItemNew.setName(NEWCOMMENT);
        sortList.add(titleItemNew);
        return sortList;
    }

    /**
     * Per-build counters are zeroed here so that rebuilding does not add to the previous build's
     * ad position, tag count or deleted count.
     */
    private List<Comment[]> buildUpSortedList(List<CommentSectionTitleItem> sortOrderItemList, List<Comment[]> virtualList, String articleId, boolean hasNetComment) {
        List<Comment[]> resultList = new ArrayList<Comment[]>();
        setTagNum(0);
        findDeleteComment = 0;
        adPosition = 0;
        hasInsertAd = false;
        preAdType = 0;
        cacheedNums = 0;
        if (titleItemMap == null) {
            titleItemMap = new HashMap<Integer, CommentSectionTitleItem>();
        } else {
            titleItemMap.clear();
        }
        boolean isQa = C_TYPE_QA.equals(cType);
        boolean isQaComments = C_TYPE_QA_COMMENTS.equals(cType);
        boolean hasAnswerTitle = false;
        for (int i = 0; i < sortOrderItemList.size(); i++) {
            CommentSectionTitleItem titleItem = sortOrderItemList.get(i);
            List<Comment[]> cList = new ArrayList<Comment[]>();
            if (titleItem != null && titleItem.getName().length() > 0) {
                String sectionName = titleItem.getName();
                // QA and QA-comment lists only process the new section; their other sections are
                // skipped.
                if ((!isQa || NEWCOMMENT.equals(sectionName)) &&
                        (!isQaComments || NEWCOMMENT.equals(sectionName))) {
                    // hasAnswerTitle is threaded through the loop so the QA answer title is added
                    // at most once per build.
                    hasAnswerTitle = handle(virtualList, articleId, resultList, isQa, isQaComments, hasAnswerTitle,
                            titleItem, cList, sectionName);
                }
            }
        }
        return resultList;
    }

    /**
     * Dispatches by section name. Selected needs stored rows; new needs cached rows, new rows or a
     * QA guide; related news needs rows. Other names add nothing.
     */
    private boolean handle(List<Comment[]> virtualList, String id, List<Comment[]> resultList, boolean isQa,
                           boolean isQaComments, boolean hasAnswerTitle, CommentSectionTitleItem titleItem,
                           List<Comment[]> cList, String sectionName) {
        if (SELECTEDCOMMENT.equals(sectionName) && getSelectedList().size() > 0) {
            handleSelectedComments(id, resultList, titleItem, sectionName);
        } else if (NEWCOMMENT.equals(sectionName) && ((virtualList != null && virtualList.size() > 0) || getNewList().size() > 0 || qaComment != null)) {
            hasAnswerTitle = handleNewComments(virtualList, id, resultList, isQa, isQaComments, hasAnswerTitle, titleItem,
                    cList, sectionName);
        } else if (RELATE_NEWS.equals(sectionName) && CollectionUtils.sizeOrZero(relateNewsList) > 0) {
            handleRelateNews(id, resultList, titleItem, sectionName);
        }
        return hasAnswerTitle;
    }

    /**
     * 处理精选评论
     */
    private void handleSelectedComments(String id,
                                        List<Comment[]> resultList,
                                        CommentSectionTitleItem titleItem,
                                        String sectionName) {
        // The SELECTEDCOMMENT mode drops deleted rows, sets commentType 8 and flags the last kept
        // row's position.
        List<Comment[]> selectedList = filterCommentList(getSelectedList(), sectionName, id, true);
        if (selectedList.size() > 0) {
            setTagNum(getTagNum() + 1);
            int count = selectedList.size();
            // 广告位置按前10条评论加上各分区标题计算
            if (preAdType < 10) {
                if (preAdType + count >= 10) {
                    adPosition += 10 - preAdType + 1;
                    preAdType = 10;
                } else {
                    preAdType = preAdType + count;
                    adPosition += count + 1;
                }
            }
            //为了归为到精选标题下
            titleItemMap.put(8, titleItem);
            // The title row goes before the section's rows, and mLastSectionName records the
            // section most recently added.
            Comment[] item = addLittleTitleTag(titleItem, selectedList.size());
            mLastSectionName = sectionName;
            bindSectionName(selectedList, sectionName);
            resultList.add(item);
            resultList.addAll(selectedList);
        }
    }

    /**
     * 处理相关新闻
     */
    private void handleRelateNews(String articleId,
                                  List<Comment[]> resultList,
                                  CommentSectionTitleItem titleItem,
                                  String sectionName) {
        // Related-news rows are filtered like selected rows, minus the type change: deleted ids
        // are dropped and the last row is position-flagged.
        List<Comment[]> relaList = filterCommentList(this.relateNewsList, sectionName, articleId, true);
        if (relaList.size() <= 0) {
            return;
        }
        setTagNum(getTagNum() + 1);
        int count = relaList.size();
        if (preAdType < 10) {
            if (preAdType + count >= 10) {
                adPosition += 10 - preAdType + 1;
                preAdType = 10;
            } else {
                preAdType = preAdType + count;
                adPosition += count + 1;
            }
        }

        //为了归为到标题下
        titleItemMap.put(11, titleItem);
        // The footer rows below close the preceding comment section and come before the
        // related-news title.
        int comment_total = getCommentTotal();
        // On list type 10 a more-comments bar is added when there are more and related news is not
        // on top. With no comments, a placeholder and two first-item rows are added. A tips title
        // row is always added here.
        if (commentListType == 10) {
            if (isCommentHasNext()) {
                if (!mIsRelateNewsAtTop) {
                    resultList.add(CommentActionHelper.createLoadMoreBar());
                }
            } else {
                if (comment_total == 0) {
                    resultList.add(CommentActionHelper.createStatePlaceholder());
                    resultList.add(CommentActionHelper.createFirstItemComments());
                    resultList.add(CommentActionHelper.createFirstItemComments());
                }
            }
            resultList.add(CommentActionHelper.createTitleComments(TIPS, getCommentTotal(), isCommentHasNext()));
        } else {
            // On other list types: a load-more bar plus last-item row when more exist and related
            // news is not on top. With zero comments, a placeholder plus last-item row. With
            // comments, two first-item rows plus a last-item row.
            if (isCommentHasNext()) {//有下一页就加载更多
                if (!mIsRelateNewsAtTop) {
                    resultList.add(CommentActionHelper.createLoadMoreBar());
                    resultList.add(CommentActionHelper.createLastItemComments());
                }
            } else {//已拉取所有评论（含0条评论）
                if (comment_total == 0) {
                    resultList.add(CommentActionHelper.createStatePlaceholder());
                    resultList.add(CommentActionHelper.createLastItemComments());
                } else if (comment_total > 0) {
                    resultList.add(CommentActionHelper.createFirstItemComments());
                    resultList.add(CommentActionHelper.createFirstItemComments());
                    resultList.add(CommentActionHelper.createLastItemComments());
                }
            }
        }
        Comment[] item = addLittleTitleTag(titleItem, relaList.size());
        mLastSectionName = sectionName;
        bindSectionName(relaList, sectionName);
        resultList.add(item);
        resultList.addAll(relaList);
    }

    /**
     * 综合评论列表
     */
    private boolean handleNewComments(List<Comment[]> virtualList,
                                      String id,
                                      List<Comment[]> resultList,
                                      boolean isQa,
                                      boolean isQaComments,
                                      boolean qaFlag,
                                      CommentSectionTitleItem titleItem,
                                      List<Comment[]> cList,
                                      String sectionName) {
        // The new-comment rows are filtered first so they mark their ids NORMALCOMMENT. Cached
        // rows filtered after that are recognized as already delivered and removed from the cache.
        List<Comment[]> cachedList = new ArrayList<Comment[]>();
        List<Comment[]> commentList;
        if (getNewList().size() > 0) {
            commentList = filterCommentList(getNewList(), sectionName, id, false);
        } else {
            commentList = cList;
        }
        if (virtualList != null && virtualList.size() > 0) {
            cachedList = filterCommentList(virtualList, VIRTUALCOMMENT, id, false);
            cachedCommentNum = cachedList.size();
        }
        int comment_total = commentList.size() + cachedList.size();
        // If the server total is below the visible rows, the stored total is raised. Example:
        // total 3, 4 network rows, 2 cached: 6 > 3, so commentTotal becomes 4 and cacheedNums 2,
        // making getCommentTotal 6 without a QA guide.
        if (getCommentTotal() < comment_total) {
            setCommentTotal(comment_total - cachedCommentNum);
            cacheedNums = cachedCommentNum;
        } else {
            // With no rows at all, the stored total is zeroed and nothing is added for this
            // section. Otherwise the cached count is folded in and the total is re-read.
            if (comment_total == 0) {
                setCommentTotal(comment_total);
            } else {
                cacheedNums = cachedList.size();
                comment_total = getCommentTotal();
            }
        }
        if (comment_total > 0) {
            qaFlag = doHandleNewComments(resultList, isQa, isQaComments, qaFlag, titleItem, commentList, sectionName, cachedList, comment_total);
        }
        // Applies deletions recorded by onItemDelete above the ad slot.
        adPosition = adPosition - deleteItemSumBeforeAd;
        return qaFlag;
    }

    /**
     * 正式处理 NewList
     *
     * @return true if contain the answer title
     */
    private boolean doHandleNewComments(List<Comment[]> virtualList, boolean isQa,
                                        boolean isQaComments,
                                        boolean hasAnswerTitle, CommentSectionTitleItem titleItem,
                                        List<Comment[]> commentList, String sectionName, List<Comment[]> cList, int comment_total) {
        // The first parameter receives the build's result list and cList the filtered cached rows.
        // The shown count subtracts filtered reports and, when deletions exist, deleted rows,
        // clamped at 0.
        comment_total = comment_total - retHasFilteredReportNum;
        if (deletedList != null && deletedList.size() > 0) {
            comment_total = comment_total - findDeleteComment;
        }
        if (comment_total < 0) {
            comment_total = 0;
        }
        setTagNum(getTagNum() + 1);
        int count = comment_total;
        if (preAdType < 10) {
            if (preAdType + count >= 10) {
                adPosition += 10 - preAdType + 1;
                preAdType = 10;
            } else {
                preAdType = preAdType + count;
                adPosition += count + 1;
            }
        }
        // Title row gets the visible total as its reply count and the item's agree count.
        int num = getShowTotalNum();
        //为了归为到标题下
        titleItemMap.put(0, titleItem);
        titleItemMap.put(5, titleItem);
        // Append order: title, QA answer title at the very front, QA guide, cached pending rows,
        // then network rows. Pending comments therefore appear above network ones.
        addTitleComment(virtualList, isQa, isQaComments, titleItem, sectionName, num);
        hasAnswerTitle = tryAddAnswerTitleTag(virtualList, isQaComments, hasAnswerTitle);
        tryAddQaGuide(virtualList);
        tryAddCacheList(virtualList, cList);
        tryBindSectionName(virtualList, commentList, sectionName);
        return hasAnswerTitle;
    }

    private boolean tryAddAnswerTitleTag(List<Comment[]> virtualList, boolean isQaComments, boolean hasAnswerTitle) {
        if (isQaComments && !hasAnswerTitle) {
            //新增qa标题
            hasAnswerTitle = true;
            // Inserted at index 0 of the whole result list, not at the section start.
            virtualList.add(0, addAnswerTitleTag());
        }
        return hasAnswerTitle;
    }

    /**
     * Keeps the title in newTitleComment so addMoreNewCommments can later update its count in
     * place.
     */
    private void addTitleComment(List<Comment[]> virtualList, boolean isQa, boolean isQaComments, CommentSectionTitleItem titleItem, String sectionName, int num) {
        Comment[] item;
        item = addLittleTitleTag(getArticleId(), titleItem, getUpNum(), num);
        mLastSectionName = sectionName;
        newTitleComment = item;
        tryClearTitleComment(virtualList);
        tryAddNewTitleComment(virtualList, isQa, isQaComments);
    }

    public Comment[] getNewTitleComment() {
        return newTitleComment;
    }

    /**
     * Drops the title only when forcing no header and nothing has been added to the result yet.
     */
    private void tryClearTitleComment(List<Comment[]> virtualList) {
        if (forceNoHeader && newTitleComment != null) {
            if (CollectionUtils.sizeOrZero(virtualList) == 0) {
                newTitleComment = null;
            }
        }
    }

    /**
     * QA lists get no plain title. With related news on top, the title goes at the index
     * CommentHelper.indexOfMatch returns for rows whose last comment carries an innerItem; it is
     * appended when there is no match.
     */
    private void tryAddNewTitleComment(List<Comment[]> virtualList, boolean isQa, boolean isQaComments) {
        if (!isQaComments && !isQa && newTitleComment != null && newTitleComment.length > 0) {
            if (mIsRelateNewsAtTop && getRelateNewsList().size() > 0) {
                int indexOfLastNonNull = CommentHelper.indexOfMatch(virtualList, comments -> {
                    if (CollectionUtils.isEmptyArray(comments)) return false;
                    Comment last = CollectionUtils.lastArrayItem(comments);
                    return last != null && last.innerItem != null;
                });
                if (indexOfLastNonNull >= 0) {
                    virtualList.add(indexOfLastNonNull, newTitleComment);
                } else {
                    virtualList.add(newTitleComment);
                }
            } else {
                virtualList.add(newTitleComment);
            }
        }
    }

    /**
     * The guide Item is built once and reused, but each build appends a new row for it.
     */
    private void tryAddQaGuide(List<Comment[]> virtualList) {
        if (qaComment == null) {
            return;
        }
        if (qaCommentItem == null) {
            Item item = new Item();
            item.setId("comment_qa_guide_entry");
            item.setArticletype("0");
            if (qaComment.getComment() != null) {
                item.setCommentid(qaComment.getComment().getCommentId());
            }
            // Attaches the converted comment entity under the extra key "comment_entity_item" so
            // item-based views can render it.
            ItemClassifier.putExtra(item, "comment_entity_item", CommentDtoConverter.toCommentEntity(qaComment.getComment(),
                    null, 0, new ArrayList<>(), false, qaComment));
            item.setPicShowType(580);
            qaCommentItem = item;
        }
        virtualList.add(new Comment[]{Comment.transItemToComment(qaCommentItem)});
    }

    private void tryAddCacheList(List<Comment[]> virtualList, List<Comment[]> cList) {
        if (cList.size() > 0) {
            virtualList.addAll(cList);
        }
    }

    private void tryBindSectionName(List<Comment[]> virtualList, List<Comment[]> commentList, String sectionName) {
        if (commentList.size() > 0) {
            bindSectionName(commentList, sectionName);
            virtualList.addAll(commentList);
        }
    }

    /**
     * 过滤掉已删除的评论和虚拟评论
     *
     * @param list        评论
     * @param sectionType 分组类型
     */
    private List<Comment[]> filterCommentList(List<Comment[]> list, String sectionType, String id, boolean isSpecialList) {
        // Rows are judged by their last comment. Null or empty rows, and rows whose last comment
        // is null, are dropped. The mode string picks the check: new, virtual, or otherwise
        // deleted-only (with type 8 for selected).
        List<Comment[]> listRet = new ArrayList<Comment[]>();
        if (list == null || list.size() < 1) {
            return listRet;
        }
        if (mHashMap == null) {
            mHashMap = new HashMap<String, String>();
        }
        for (Comment[] comments : list) {
            if (comments == null || comments.length <= 0 || comments[comments.length - 1] == null) {
                continue;
            }
            String replyID = comments[comments.length - 1].getReplyId() == null ? "" : comments[comments.length - 1].getReplyId();
            String cmtId = comments[comments.length - 1].getCommentID();
            if (sectionType.equals(NEWCOMMENT)) {
                if (filterByNew(id, replyID, comments, cmtId)) continue;
            } else if (sectionType.equals(VIRTUALCOMMENT)) {
                if (filterByVirtual(id, replyID, cmtId)) continue;
            } else {
                if (replyID.length() > 0 && isDeletedComment(replyID)) {
                    // 去除已删除的精选评论
                    continue;
                } else if (sectionType.equals(SELECTEDCOMMENT)) {
                    comments[comments.length - 1].setCommentType(8);
                }
            }
            listRet.add(comments);
        }

        // For selected and related lists, only the final kept row's shown comment receives the
        // default position flag.
        if (isSpecialList && listRet.size() > 0 && listRet.get(listRet.size() - 1) != null
                && listRet.get(listRet.size() - 1)[listRet.get(listRet.size() - 1).length - 1] != null) {
            listRet.get(listRet.size() - 1)[listRet.get(listRet.size() - 1).length - 1].setPositionFlag(
                    CommentDefaults.defaultValue);
        }

        return listRet;
    }

    /**
     * Cached rows are skipped when deleted or already seen. If deleted or seen from the network,
     * the cache copy is removed from both stores; a second cached copy is skipped without removal.
     * Unseen ids are marked VIRTUALCOMMENT and kept. Empty ids are kept unmarked.
     */
    private boolean filterByVirtual(String id, String replyID, String cmtId) {
        if (replyID.length() > 0 && (isDeletedComment(replyID) || mHashMap.containsKey(replyID))) {
            if (isDeletedComment(replyID) || (mHashMap.get(replyID) != null && mHashMap.get(replyID).equals(NORMALCOMMENT))) {
                delCachedComment(cmtId, replyID, true);
            }
            if (!mHashMap.containsKey(replyID)) {
                mHashMap.put(replyID, VIRTUALCOMMENT);
            }
            return true;
        } else if (replyID.length() > 0) {
            if (!mHashMap.containsKey(replyID)) {
                mHashMap.put(replyID, VIRTUALCOMMENT);
            }
        }
        return false;
    }

    /**
     * Network rows already seen or deleted are skipped. Deleted ones raise findDeleteComment, and
     * a matching cached copy is removed from the cache only. New rows are marked NORMALCOMMENT and
     * typed 0; an empty id is stored but never causes a skip.
     */
    private boolean filterByNew(String id, String replyID, Comment[] comments, String cmtId) {
        if (replyID.length() > 0 && (mHashMap.containsKey(replyID) || isDeletedComment(replyID))) {
            if (isDeletedComment(replyID)) {
                findDeleteComment ++;
            }
            if (mHashMap.containsKey(replyID) && mHashMap.get(replyID) != null && mHashMap.get(replyID).equals(VIRTUALCOMMENT)) {
                // 已有网络评论时，删除对应的本地缓存评论
                delCachedComment(cmtId, replyID, false);
            }
            return true;
        } else {
            mHashMap.put(replyID, NORMALCOMMENT);
            comments[comments.length - 1].setCommentType(0);
        }
        return false;
    }

    /**
     * 把此条回复存在hashmap中，以replyId做key
     *
     * @param list
     */
    private void addToFindedReplyIdHashMap(Comment list, boolean isLocationHead) {
        String replyId = list.getReplyId();
        if (TextUtils.isEmpty(replyId)) {
            return;
        }
        if (findedReplyIdHashMap.containsKey(replyId)) {
            List<Comment> oldList = findedReplyIdHashMap.get(replyId);
            if (isLocationHead) {
                oldList.add(list);
            } else {
                oldList.add(0, list);
            }
            // Renumbers oneMoreOrder to match list positions after each insert; a first entry gets
            // order 0.
            setListCommentOrder(oldList);
        } else {
            list.oneMoreOrder = 0;
            List<Comment> oldList = new ArrayList<Comment>();
            oldList.add(0, list);
            findedReplyIdHashMap.put(replyId, oldList);
        }
    }

    /**
     * 添加虚拟评论到缓存列表中
     */
    public void addVirtualComment(Comment[] item) {
        // Failed copies with the same request id are removed first, so a retried publish does not
        // show twice.
        if (item == null || item.length == 0) {
            return;
        }
        removeIllegalComments(item[item.length - 1].getRequestId());
        if (cachedVirtualList == null) {
            cachedVirtualList = new ArrayList<Comment[]>();
        }
        boolean isQaComments = C_TYPE_QA_COMMENTS.equals(cType);
        Comment comment = item[0];
        // Multi-element rows on a reply page are filed as replies under their base or parent id,
        // except QA answer replies on QA-comment lists and Weibo rows that start at orig.
        // Everything else is prepended as a top-level pending row.
        if (item.length > 1 && isReplyListType && (comment == null
                || (!comment.isAnswerReplyComment || !isQaComments) && !isCommentWeiBoAndShouldExtend(item))) {
            Comment subComment = item[item.length - 1];
            // 如果没有 baseReplyId，则绑定父级
            String baseReplyId = subComment.getBaseReplyId();
            addVirtualReply(subComment,
                    TextUtils.isEmpty(baseReplyId) ? item[item.length - 2].getReplyId() : baseReplyId);
        } else {
            cachedVirtualList.add(0, item);
        }
    }

    /**
     * 移除同一请求发布失败的缓存评论，以及末项为空的缓存评论
     *
     * @param requestId
     */
    private void removeIllegalComments(String requestId) {
        if (cachedVirtualList == null) {
            return;
        }
        // Removes at most one failed row with this request id. The break right after the removal
        // keeps the for-each loop from continuing over a modified list.
        for (Comment[] comments : cachedVirtualList) {
            if (comments != null && comments.length > 0 && comments[comments.length - 1] != null
                    && comments[comments.length - 1].requestId != null
                    && comments[comments.length - 1].requestId.equals(requestId)
                    && comments[comments.length - 1].getStatus().endsWith(PublishErrorConstants.errorPublish)) {
                cachedVirtualList.remove(comments);
                break;
            }
        }
        // Also removes rows whose shown comment is null, using the iterator so removal during the
        // walk is allowed.
        if (!CollectionUtils.isEmpty(cachedVirtualList)) {
            Iterator<Comment[]> iterator = cachedVirtualList.iterator();
            while (iterator.hasNext()) {
                Comment[] comments = iterator.next();
                if (comments != null && comments.length > 0 && comments[comments.length - 1] == null) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 添加虚拟回显. 把一条添加到缓存列表中
     *
     * @param list
     * @param topReplyId
     */
    private void addVirtualReply(Comment list, String topReplyId) {
        // An empty key adds nothing and is not counted. Each accepted call adds one to
        // addReplyVirtualNums, which getShowTotalNum includes.
        if (cachedReplyVirtualMap == null) {
            cachedReplyVirtualMap = new HashMap<String, List<Comment>>();
        }
        if (!TextUtils.isEmpty(topReplyId)) {
            if (cachedReplyVirtualMap.containsKey(topReplyId) && cachedReplyVirtualMap.get(topReplyId) != null) {
                replyListAddVirtualComment(cachedReplyVirtualMap.get(topReplyId), list);
            } else {
                List<Comment> addList = new ArrayList<Comment>();
                addList.add(list);
                cachedReplyVirtualMap.put(topReplyId, addList);
            }
            addReplyVirtualNums++;
        }
    }

    /**
     * 替换同一请求的虚拟回复后追加到末尾
     */
    private void replyListAddVirtualComment(List<Comment> list, Comment comment) {
        if (list == null) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getRequestId().equals(comment.getRequestId())) {
                list.remove(i);
            }
        }
        list.add(comment);
    }

    /**
     * 修改在回显列表中的编号
     *
     * @param list
     */
    private void setListCommentOrder(List<Comment> list) {
        // Sets oneMoreOrder to 0, 1, 2 … in list order.
        if (list == null || list.size() == 0) {
            return;
        }
        int i = 0;
        for (Comment comment : list) {
            comment.oneMoreOrder = i;
            i++;
        }
    }

    /**
     * 移除与replyId无关的缓存评论
     *
     * @param replyId
     * @param isQa
     * @param isWeiBo
     */
    private void removeCachedComment(String replyId, boolean isQa, boolean isWeiBo) {
        // Keeps only rows that have replyId among their ancestors, or as a root id on QA or Weibo
        // lists. The shown last element is not checked, so single-element rows are removed
        // whenever replyId is set. Example: [P(r9), C] survives for r9.
        if (!StringUtil.isEmpty(replyId)) {
            Comment[] item;
            for (int i = cachedVirtualList.size() - 1; i >= 0; i--) {
                item = cachedVirtualList.get(i);
                boolean hadFind = false;
                for (int j = 0; j < item.length - 1; j++) {
                    if (replyId.equals(item[j].getReplyId()) || ((isQa || isWeiBo) && replyId.equals(item[j].getRootId()))) {
                        hadFind = true;
                        break;
                    }
                }
                if (!hadFind) {
                    cachedVirtualList.remove(i);
                }
            }
        }
    }

    /**
     * 删除一条缓存
     *
     * @param id
     * @param replyId
     * @param local
     */
    private void delCachedComment(String id, String replyId, boolean local) {
        // The cached copy is always removed when id is set; local also removes the copy from the
        // local store.
        if (id != null) {
            CommentCache.getInstance().deleteCachedComment(id, replyId);
            if (local) {
                CommentCache.getInstance().deleteLocalComment(id, replyId);
            }
        }
    }

    /**
     * 记录已删除评论
     *
     * @param replyId
     */
    public int addToDeletedList(String replyId) {
        // Ignores empty ids and duplicates and returns the resulting count.
        if (deletedList == null) {
            return 0;
        }
        if (replyId != null && replyId.length() > 0 && !deletedList.contains(replyId)) {
            deletedList.add(replyId);
        }

        return deletedList.size();
    }

    /**
     * 判断是否是已删除的评论
     *
     * @param replyId
     */
    public boolean isDeletedComment(String replyId) {
        if (replyId != null && replyId.length() > 0) {
            if (deletedList != null && deletedList.contains(replyId)) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<String> getNotNullDeletedList() {
        if (deletedList != null) {
            return deletedList;
        } else {
            return new ArrayList<String>();
        }
    }

    /**
     * 添加更多评论.
     * 根据最后一个sectionItem获取更多的评论.
     * 附带删除已删除的评论
     *
     * @param moreList
     * @param id
     * @param retNumber 此list中已被过滤的数量
     */
    public List<Comment[]> addMoreNewCommments(CommentList moreList, String id, int retNumber) {
        // Uses the incoming page's last section to pick the matching section of this list. It
        // returns null when either list lacks that section.
        if (moreList == null || CollectionUtils.isEmpty(moreList.sortOrderItemList)) {
            return null;
        }
        CommentSectionTitleItem lastSection = CollectionUtils.last(moreList.sortOrderItemList);
        if (lastSection == null) {
            return null;
        }
        CommentSectionTitleItem item = getSectionItem(lastSection.getName());
        if (item == null) {
            return null;
        }
        List<Comment[]> resultList = new ArrayList<>();
        resultList = getComments(moreList, id, item, resultList);

        // Filtered-report counts from each page accumulate and lower every later displayed total.
        retHasFilteredReportNum += retNumber;
        if (resultList.size() > 0) {
            // 如果新列表有数据再过滤
            filterVirtualReplyComment(resultList, false, true);
            if (newTitleComment != null && newTitleComment.length > 0) {
                // 随着加载更多增加评论数
                int newEndNum = getCommentTotal() - retHasFilteredReportNum;
                if (deletedList != null && deletedList.size() > 0) {
                    newEndNum = newEndNum - findDeleteComment;
                }
                if (newEndNum < 0) {
                    newEndNum = 0;
                }
                newTitleComment[0].setAgreeCount(String.valueOf(newEndNum));
            }
        }
        return resultList;
    }

    /**
     * 获取传过来的更多评论
     */
    private List<Comment[]> getComments(CommentList moreList, String id, CommentSectionTitleItem item, List<Comment[]> resultList) {
        String sectionName = item.getName();
        if (SELECTEDCOMMENT.equals(sectionName)) {
            resultList = filterCommentList(moreList.selectedList, NEWCOMMENT, id, false);
            getSelectedList().addAll(resultList);
        } else if (NEWCOMMENT.equals(sectionName)) {
            resultList = filterCommentList(moreList.newList, NEWCOMMENT, id, false);
            getNewList().addAll(resultList);
        } else if (RELATE_NEWS.equals(sectionName)) {
            resultList = moreList.relateNewsList;
            getRelateNewsList().addAll(resultList);
        }
        return resultList;
    }

    /**
     * Returns the first entry whose non-empty name equals sectionName.
     */
    private CommentSectionTitleItem getSectionItem(final String sectionName) {
        if (CollectionUtils.isEmpty(sortOrderItemList)) {
            return null;
        }
        for (CommentSectionTitleItem item : sortOrderItemList) {
            if (item != null && StringUtil.isEqualNonEmpty(sectionName, item.getName())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 绑定查询的section名称
     *
     * @param itemList
     * @param sectionName 区块名称
     */
    private void bindSectionName(List<Comment[]> itemList, String sectionName) {
        // Tags every non-null comment in each row, ancestors included.
        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }
        for (Comment[] comments : itemList) {
            if (CollectionUtils.isEmptyArray(comments)) {
                continue;
            }
            for (Comment comment : comments) {
                if (comment != null) {
                    comment.sectionName = sectionName;
                }
            }
        }
    }

    /**
     * Returns the first recorded instance unless index is positive and in range. The caller
     * receives the stored object, so changes reach the displayed list.
     */
    public Comment getLatestComment(String replyId, int index) {
        Comment resultComment = null;
        if (findedReplyIdHashMap.containsKey(replyId)) {
            List<Comment> list = findedReplyIdHashMap.get(replyId);
            if (list == null || list.size() == 0) {
                return null;
            }
            resultComment = list.get(0);
            if (list.size() > index && index > 0) {
                resultComment = list.get(index);
            }
        }
        // 是保存的实例，此处直接改掉可以修改已存在的数据.
        return resultComment;
    }

    /**
     * 二级虚拟刷新接口
     */
    public void replyCommentNumAddOne(Comment[] item, List<Comment[]> list) {
        // Only reply pages with a parent chain are handled. The parent is found by baseReplyId,
        // falling back to the parent's reply id.
        if (!isReplyListType || item == null || item.length <= 1) {
            return;
        }
        String topReplyId = null;
        // 如果没有 baseReplyId，则绑定父级
        topReplyId = item[item.length - 1].getBaseReplyId();
        if (TextUtils.isEmpty(topReplyId)) {
            topReplyId = item[item.length - 2].getReplyId();
        }
        if (TextUtils.isEmpty(topReplyId)) {
            return;
        }

        Comment[] listItem = null;
        int length = list.size();
        int i = 0;
        for (; i < length; i++) {
            listItem = list.get(i);
            if (listItem == null || listItem.length == 0) {
                continue;
            }
            Comment subItem = listItem[listItem.length - 1];
            // Every matching row that is not type 5 gets one more virtual reply.
            if (!TextUtils.isEmpty(subItem.getReplyId()) && subItem.getCommentType() != 5) {
                if (topReplyId.equals(subItem.getReplyId())) {
                    subItem.setVritual_reply_num(subItem.getVritual_reply_num() + 1);
                }
            }
        }
    }

    /**
     * 二级删除刷新接口
     */
    public void replyCommentNumDelOne(Comment subItem, List<Comment[]> list) {
        // Uses baseReplyId only, with no fallback to the parent.
        if (!isReplyListType || subItem == null) {
            return;
        }
        String topReplyId = subItem.getBaseReplyId();
        if (TextUtils.isEmpty(topReplyId)) {
            return;
        }
        Comment[] listItem = null;
        Comment listSubItem = null;
        for (int i = 0, length = list.size(); i < length; i++) {
            listItem = list.get(i);
            if (listItem == null || listItem.length == 0) {
                continue;
            }
            listSubItem = listItem[listItem.length - 1];
            if (!TextUtils.isEmpty(listSubItem.getReplyId()) && topReplyId.equals(listSubItem.getReplyId())) {
                // On a type-5 row the count is reset to its reply list size. Deleting a type-5
                // reply lowers the virtual count; deleting any other reply lowers the network
                // deleted count.
                if (listSubItem.getCommentType() == 5) {
                    listSubItem.setVritual_reply_num(listSubItem.getReplyList().size());
                } else if (subItem.getCommentType() == 5) {
                    listSubItem.setVritual_reply_num(listSubItem.getVritual_reply_num() - 1);
                } else {
                    listSubItem.setNet_reply_del_num(listSubItem.getNet_reply_del_num() - 1);
                }
            }
        }
    }

    /**
     * 把二级评论列表恢复为原始列表.
     *
     * @param replyId
     * @param cursorIndex [从0开始]
     */
    public Comment resetReplyTwoComment(String replyId, int cursorIndex) {
        // 恢复获取二级评论列表
        Comment resultComment = getLatestComment(replyId, cursorIndex);
        // Restores the instance recorded for replyId. Its reply list is refilled from the original
        // network list and paging is re-enabled with "1".
        if (resultComment != null) {
            resultComment.setReplyNext("1");
            List<ArrayList<Comment>> newList = resultComment.getReplyList();
            newList.clear();
            //给二级列表添加网络评论顺序
            newList.addAll(resultComment.getOriginReplyList());
        }
        return resultComment;
    }

    /**
     * 获取第i项的最后一条评论
     *
     * @param list
     */
    private Comment getComment(List<Comment[]> list, int i) {
        // Returns the last comment of row i, or null when the list, index or row is missing or
        // empty.
        if (list == null) {
            return null;
        }
        if (list.size() < (i + 1)) {
            return null;
        }
        if (list.get(i) == null || list.get(i).length == 0) {
            return null;
        }
        Comment[] commentArray = list.get(i);
        Comment comment = commentArray[commentArray.length - 1];
        return comment;
    }

    /**
     * 添加二级评论的回显
     *
     * @param sortId         [二级评论所在一级评论sort_id]
     * @param currentInd
     * @param nextFromSvr
     * @param childComments
     */
    public void addReplyTwoComment(String sortId, int currentInd, String nextFromSvr, List<Comment> childComments) {
        // The target instance is chosen as in getLatestComment. Existing reply ids are collected
        // first so only replies not already shown are appended.
        if (!findedReplyIdHashMap.containsKey(sortId) || childComments == null) {
            return;
        }
        List<Comment> list = findedReplyIdHashMap.get(sortId);
        if (list == null || list.size() == 0) {
            return;
        }
        Comment listComment = list.get(0);
        if (list.size() > currentInd && currentInd > 0) {
            listComment = list.get(currentInd);
        }
        if (listComment == null) {
            return;
        }
        listComment.setReplyNext(nextFromSvr);
        ArrayList<ArrayList<Comment>> newList = listComment.getReplyList();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        putReplayComment(newList, hashMap);
        putMoreComment(childComments, listComment, newList, hashMap);
    }

    /**
     * 添加所有的评论
     *
     * @param addList 需要添加的评论列表
     * @param item    一级评论
     * @param newList 回显列表 - 包括一级和所有的二级回显内容.
     * @param hashMap 二级回显
     */
    private void putMoreComment(List<Comment> addList, Comment item, ArrayList<ArrayList<Comment>> newList, HashMap<String, String> hashMap) {
        // Skips null comments and ids already present. Example: 3 fetched replies that are all
        // present leave realLen 0, so replyNext becomes "0" and paging stops.
        int len = addList.size();
        int realLen = 0;
        for (int i = 0; i < len; i++) {
            Comment comment = addList.get(i);
            if (comment == null) {
                continue;
            }
            String newSubReplyId = comment.getReplyId();
            if (!TextUtils.isEmpty(newSubReplyId) && hashMap.containsKey(newSubReplyId)) {
                continue;
            }
            ArrayList<Comment> comments = new ArrayList<Comment>();
            comments.add(comment);
            newList.add(comments);
            realLen++;
        }
        // 请求到的评论都已存在时，不再加载更多
        if (len > 0 && realLen == 0) {
            item.setReplyNext("0");
        }
    }

    /**
     * Only the first comment of each reply group is recorded, and type-5 groups are ignored, so
     * they never block new replies.
     */
    private void putReplayComment(ArrayList<ArrayList<Comment>> newList, HashMap<String, String> hashMap) {
        int len = newList.size();
        for (int i = 0; i < len; i++) {
            ArrayList<Comment> tempList = newList.get(i);
            if (tempList == null || tempList.size() <= 0) {
                continue;
            }
            Comment subComment = tempList.get(0);
            if (subComment == null) {
                continue;
            }
            String subReplyId = subComment.getReplyId();
            if (subComment.getCommentType() == 5) {
                continue;
            }
            if (!TextUtils.isEmpty(subReplyId) && hashMap.containsKey(subReplyId)) {
                continue;
            }
            hashMap.put(subReplyId, subReplyId);
        }
    }

    private boolean isInWeiBoPage() {
        return commentListType == 10;
    }

    /**
     * 往查看更多后的列表插入所有的虚拟二级评论列表
     *
     * @param items
     */
    public void filterVirtualReplyComment(List<Comment[]> items, boolean hasVirtual, boolean isLocationHead) {

        // Walks backwards so rows inserted after index i never shift rows still to be visited.
        // Only rows whose shown comment has a reply id and is not a title or tips row are
        // expanded.
        if (items == null) {
            return;
        }
        try {
            Comment userComment = null, subUserComment = null, virtualComment = null;
            Comment[] itemArray = null;
            HashMap<String, String> hashMap = null;
            ArrayList<ArrayList<Comment>> vList = null;
            List<Comment[]> vComments = null;
            String topReplyId = null;
            ArrayList<Comment> oneReplyList = null;

            Comment barComment = null;
            Comment bottomComment = null;
            Comment lineComment = null;

            for (int i = items.size() - 1; i >= 0; i--) {

                itemArray = items.get(i);
                if (itemArray == null || itemArray.length == 0) {
                    continue;
                }
                userComment = itemArray[itemArray.length - 1];
                CommentHelper.linkReplyWrappers(userComment);
                if (!TextUtils.isEmpty(userComment.getReplyId()) && !SECTIONTITLE.equals(userComment.getCommentID())
                        && !TIPS.equals(userComment.getCommentID())) {
                    //添加切片
                    setTopCommentTagForAd(itemArray);
                    hashMap = new HashMap<String, String>();
                    vList = userComment.getReplyList();
                    vComments = new ArrayList<Comment[]>();
                    int l = vList.size();
                    topReplyId = userComment.getReplyId();
                    int index = 0;
                    int lDel = 0;
                    // index caps the walk at 5000 reply groups. Each group is tagged with the
                    // parent id and reply-page flags.
                    for (int j = 0; j < l && ++index <= 5000; j++) {
                        oneReplyList = vList.get(j);
                        int lReply = oneReplyList == null ? 0 : oneReplyList.size();
                        boolean hasNextSubComments = true;
                        for (int m = 0; m < lReply; m++) {
                            subUserComment = oneReplyList.get(m);
                            subUserComment.setBaseReplyId(topReplyId);
                            //------标记二级评论页的评论item-------
                            subUserComment.setShowReplyTypeCommentPage(true);
                            subUserComment.setFirstShowReplyTypeCommentPage(false);
                            subUserComment.setLastShowReplyTypeCommentPage(false);
                            String subReplyId = subUserComment.getReplyId();
                            int subCommentType = subUserComment.getCommentType();
                            // Type-5 groups, duplicate ids and deleted ids are removed from the
                            // reply list. j-- and the refreshed l keep the loop on the next group,
                            // and lDel counts deleted removals.
                            if (subCommentType == 5) {
                                // 不符合条件, 移除之
                                if (vList.remove(oneReplyList)) {
                                    j--;
                                }
                                l = vList.size();
                                hasNextSubComments = false;
                                break;
                            } else if (!TextUtils.isEmpty(subReplyId)
                                    && hashMap.containsKey(subReplyId)) {
                                // 不符合条件, 移除之
                                if (vList.remove(oneReplyList)) {
                                    j--;
                                }
                                l = vList.size();
                                hasNextSubComments = false;
                                break;
                            } else {
                                hashMap.put(subReplyId, subReplyId);
                                if (isDeletedComment(subReplyId)) {
                                    // 不符合条件, 移除之
                                    if (vList.remove(oneReplyList)) {
                                        j--;
                                        lDel++;
                                    }
                                    l = vList.size();
                                    hasNextSubComments = false;
                                    break;
                                }
                            }
                        }
                        if (!hasNextSubComments) {
                            continue;
                        }
                        if (oneReplyList != null) {
                            vComments.add(toArray(oneReplyList));
                        }
                    }

                    int virtualLen = 0;
                    //在本地缓存里进行比较
                    if (cachedReplyVirtualMap != null && cachedReplyVirtualMap.containsKey(userComment.getReplyId())) {
                        List<Comment> tmp = cachedReplyVirtualMap.get(userComment.getReplyId());
                        int len = tmp.size();
                        for (int j = 0; j < len; j++) {
                            virtualComment = tmp.get(j);
                            CommentHelper.linkParentComment(virtualComment, userComment);
                            String subReplyId = virtualComment.getReplyId();
                            if (!TextUtils.isEmpty(subReplyId) && hashMap.containsKey(subReplyId)) {
                                //删除本地已有的虚拟回复缓存
                                delCachedComment(virtualComment.getCommentID(), subReplyId, false);
                                continue;
                            }
                            oneReplyList = new ArrayList<Comment>();
                            oneReplyList.add(virtualComment);
                            vList.add(oneReplyList);

                            virtualLen++;

                            // ------标记二级评论页的评论item-------
                            virtualComment.setShowReplyTypeCommentPage(true);
                            virtualComment.setFirstShowReplyTypeCommentPage(false);
                            virtualComment.setLastShowReplyTypeCommentPage(false);
                            Comment[] tmpCommentArray = toArray(oneReplyList);
                            vComments.add(tmpCommentArray);
                        }
                    }

                    if (vList.size() > 0) {
                        userComment.setReplyList(vList);
                    }
                    if (virtualLen > 0) {
                        //----判断是否有虚拟二级评论-----
                        userComment.setHasVritual(true);
                    } else {
                        userComment.setHasVritual(false);
                    }
                    boolean isLastPageCommentsArray = false;
                    // Rows are inserted only on list type 0 or 10. There must be visible replies,
                    // or a server reply count not fully explained by deletions. Example: reply_num
                    // 2 with both deleted makes reply_num equal lDel, so nothing is inserted.
                    if ((vComments.size() > 0 ||
                            (userComment.getIntReply_num() > 0 && !(vComments.size() == 0 && userComment.getIntReply_num() == lDel)))
                            && (commentListType == 0
                            || isInWeiBoPage())) {
                        if (vComments.size() > 0) {
                            // The first and last reply rows are flagged so the view can draw the
                            // group's edges.
                            Comment[] firstArray = vComments.get(0);
                            if (firstArray != null && firstArray.length > 0) {
                                firstArray[firstArray.length - 1].setFirstShowReplyTypeCommentPage(true);
                            }
                            Comment[] lastArray = vComments.get(vComments.size() - 1);
                            if (lastArray != null && lastArray.length > 0) {
                                lastArray[lastArray.length - 1].setLastShowReplyTypeCommentPage(true);
                            }
                            isLastPageCommentsArray = true;
                            for (Comment[] array : vComments) {
                                Comment last = CollectionUtils.lastArrayItem(array);
                                if (last != null) {
                                    CommentHelper.linkParentComment(last, userComment);
                                }
                            }
                        }

                        bottomComment = new Comment();
                        if ((vComments.size() > 0 || userComment.getIntReply_num() > 0 && !(vComments.size() == 0 && userComment.getIntReply_num() == lDel))
                                && (commentListType == 0
                                || isInWeiBoPage())) {
                            // The bottom bar is built before it is added, so its count compares
                            // the server count with the reply rows alone.
                            barComment = getBottomBarComment(userComment, vComments.size());
                            vComments.add(new Comment[]{barComment});
                        }

                        lineComment = new Comment();
                        lineComment.setCommentType(13);
                        lineComment.setReplyId("cantbeup");
                        items.addAll(i + 1, vComments);
                        // Reply rows inserted above the ad slot push it down by their count.
                        if (hasVirtual && i < adPosition) {
                            adPosition = adPosition + vComments.size();
                        }
                        addToFindedReplyIdHashMap(userComment, isLocationHead);
                    } else {
                        vComments.clear();
                    }
                    // A divider always follows the parent and any inserted rows. It carries the
                    // parent id only when no reply rows were inserted.
                    items.add(i + 1 + vComments.size(), getMessageLineComment(isLastPageCommentsArray, userComment.reply_id));
                }

            }
        } catch (Exception e1) {
        }
    }

    private void setTopCommentTagForAd(Comment[] itemArray) {
        // Marks the chain's first comment as a top comment unless it is a section title.
        if (itemArray != null && itemArray.length != 0 && !SECTIONTITLE.equals(itemArray[0].getCommentID())) {
            itemArray[0].isTopComment = true;
        }
    }

    private Comment[] toArray(ArrayList<Comment> list) {
        return list.toArray(new Comment[list.size()]);
    }

    /**
     * Type 13 divider row. Its "cantbeup" reply id keeps it out of reply expansion.
     */
    private Comment[] getMessageLineComment(boolean isLastPageCommentsArray, String topParentReplyId) {
        Comment lineComment = new Comment();
        lineComment.setCommentType(13);
        lineComment.setReplyId("cantbeup");
        lineComment.relatedReplyIdForDivider = (isLastPageCommentsArray ? null : topParentReplyId);
        return new Comment[]{lineComment};
    }

    /**
     * 获取重新组装的底部评论
     *
     * @param userComment 二级列表自己
     * @param oneCount    已添加数量
     */
    public Comment getBottomBarComment(Comment userComment, int oneCount) {
        Comment comment = new Comment();
        comment.setCommentType(12);
        comment.setReplyId("cantbeup");
        //添加父子类之间的联系
        CommentHelper.linkParentComment(comment, userComment);
        int netCount = userComment.getIntReply_num();
        if (netCount > oneCount) {
            comment.setReply_num("" + netCount);
        }
        return comment;
    }

    /**
     * 评论总数，有问答引导时 + 1
     */
    public int getCommentTotal() {
        // Example: commentTotal 20, cacheedNums 2 and a QA guide give 23.
        return cacheedNums + commentTotal + (qaComment != null ? 1 : 0);
    }

    public void setCommentTotal(int n) {
        commentTotal = n;
    }

    public Item getBindItem() {
        return bindItem;
    }

    public boolean isHasNext() {
        String nextStr = hasNext();
        return ("1".equals(nextStr));
    }

    public void setAllNewsList(List<Comment[]> allNewsList) {
        this.allNewsList = allNewsList;
    }

    public int getRetHasFilteredReportNum() {
        return retHasFilteredReportNum;
    }

    public void setRetHasFilteredReportNum(int retHasFilteredReportNum) {
        this.retHasFilteredReportNum = retHasFilteredReportNum;
    }

    public int getLastNewsNum() {
        if (newList != null && newList.size() > 0) {
            return newList.size();
        }
        return 0;
    }

    public int getFindDeleteComment() {
        return findDeleteComment;
    }

    /**
     * 评论列表追加数据
     *
     * @param setList
     */
    public List<Comment[]> appendToNewList(List<Comment[]> setList) {
        if (newList == null) {
            newList = new ArrayList<Comment[]>();
        }
        if (setList != null && setList.size() > 0) {
            newList.addAll(setList);
        }
        return newList;
    }

    /**
     * 全部评论列表追加数据
     *
     * @param setList
     */
    public void appendToAllNewsList(List<Comment[]> setList) {
        if (allNewsList == null) {
            allNewsList = new ArrayList<Comment[]>();
        }
        if (setList != null && setList.size() > 0) {
            allNewsList.addAll(setList);
        }
    }

    /**
     * 如果adPosition位置前面的item有删除，逐个对添加切片需要的显示位置进行前置
     *
     * @param deletedPosition 删除的位置
     */
    public void onItemDelete(int deletedPosition) {
        // Only deletions above the current ad slot are counted; they are applied on the next
        // build.
        if (deletedPosition < adPosition && adPosition >= 0) {
            //前置
            deleteItemSumBeforeAd++;
        }
    }

    /**
     * 获取广告插入位置
     */
    public int getAdPosition() {
        return adPosition;
    }

    /**
     * Returns a fresh empty map without storing it when no build has run.
     */
    public Map<Integer, CommentSectionTitleItem> getTitleItemMap() {
        if (titleItemMap == null) {
            return new HashMap<Integer, CommentSectionTitleItem>();
        } else {
            return titleItemMap;
        }

    }

    /**
     * 排序字段
     *
     * @param sortItemList
     */
    public void setSortItemsList(List<CommentSectionTitleItem> sortItemList) {
        this.sortOrderItemList = sortItemList;
    }

    /**
     * 排序字段
     */
    public List<CommentSectionTitleItem> getSortItemList() {
        if (sortOrderItemList == null) {
            sortOrderItemList = new ArrayList<CommentSectionTitleItem>();
        }
        return sortOrderItemList;
    }

    public String getRet() {
        return StringUtil.nullToEmpty(ret);
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public List<Comment[]> getRelateNewsList() {
        if (relateNewsList == null) {
            relateNewsList = new ArrayList<>();
        }
        return relateNewsList;
    }

    /**
     * An empty input changes nothing. The at-top flag is set before addRelateSection because
     * section placement depends on it, and earlier related rows are replaced.
     */
    public void setRelateNewsList(List<Item> relateNewsList, boolean isAtTop) {
        if (CollectionUtils.isEmpty(relateNewsList)) {
            return;
        }
        mIsRelateNewsAtTop = isAtTop;
        addRelateSection();
        if (this.relateNewsList == null) {
            this.relateNewsList = new ArrayList<>();
        }
        this.relateNewsList.clear();
        for (Item item : relateNewsList) {
            if (item == null) {
                continue;
            }
            Comment temp = Comment.transItemToComment(item);
            if (temp != null) {
                Comment[] cArray = {temp};
                this.relateNewsList.add(cArray);
            }
        }
    }

    /**
     * Adds the related-news section once. When placed at top it goes before the new section; a
     * negative index is clamped to 0. Otherwise it goes last.
     */
    public void addRelateSection() {
        if (this.sortOrderItemList == null) {
            this.sortOrderItemList = new ArrayList<>();
        }

        if (sortOrderItemList.size() != 0 && containsSection(RELATE_NEWS)) {
            return;
        }
        int indexOfNew = CommentHelper.indexOfMatch(sortOrderItemList, new Func1<CommentSectionTitleItem, Boolean>() {
            @Override
            public Boolean call(CommentSectionTitleItem item) {
                return item != null && NEWCOMMENT.equals(item.getName());
            }
        });
        if (mIsRelateNewsAtTop) {
            sortOrderItemList.add(Math.max(indexOfNew, 0), CommentHelper.createRelateNewsSectionTitle());
        } else {
            sortOrderItemList.add(CommentHelper.createRelateNewsSectionTitle());
        }
    }

    public void setCommentListType(int commentListType) {
        this.commentListType = commentListType;
    }

    public void setReplyListType(boolean isReplyListType) {
        this.isReplyListType = isReplyListType;
    }

    public void setcType(String cType) {
        this.cType = cType;
    }

    public int getAddReplyVirtualNums() {
        return addReplyVirtualNums;
    }

    public void setTopNewsList(ArrayList<Item> topNewsList) {
        this.topNewsList = topNewsList;
    }

    public void setBindTopicList(ArrayList<TopicItem> bindTopicList) {
        this.bindTopicList = bindTopicList;
    }

    public ArrayList<TopicItem> getBindTopicList() {
        return bindTopicList;
    }

    public Guide getGuide() {
        return mGuide;
    }

    public void setGuide(Guide guide) {
        mGuide = guide;
    }

    /**
     * 不去除已删除的和本地虚拟评论
     *
     * @return 最完整的评论列表
     */
    @NonNull
    public List<Comment[]> getAllCommentList() {
        // Unfiltered union of every list in a fixed order. A comment held by more than one list
        // appears once per list.
        List<Comment[]> allCommentList = new ArrayList<>();
        //确保添加的时候，结果集不为null
        CollectionUtils.addAllIfAny(allCommentList, selectedList);
        CollectionUtils.addAllIfAny(allCommentList, newList);
        CollectionUtils.addAllIfAny(allCommentList, allNewsList);
        CollectionUtils.addAllIfAny(allCommentList, cachedVirtualList);
        CollectionUtils.addAllIfAny(allCommentList, relateNewsList);
        return allCommentList;
    }

    /**
     * 最新评论列表中去掉已删除的评论
     *
     * @return 未删除的最新评论列表
     */
    public List<Comment[]> buildUpListWithNewsOnly() {
        // Works on a copy of the new list and keeps rows whose shown comment is present and not
        // deleted.
        List<Comment[]> allCommentList = new ArrayList<>();
        List<Comment[]> cmtList = new ArrayList<>();
        if (newList != null && newList.size() > 0) {
            try {
                cmtList.addAll(newList);
            } catch (Exception e) {
                SLog.e(e);
            }
        }
        // 最新评论列表
        int listLength = cmtList.size();
        Comment comment;
        for (int i = 0; i < listLength; i++) {
            comment = getComment(cmtList, i);
            if (comment == null || isDeletedComment(comment.getReplyId())) {
                continue;
            }
            allCommentList.add(cmtList.get(i));
        }
        return allCommentList;
    }

    /**
     * Size of the cached list after the last load or filter; handleNewComments uses it to split
     * totals.
     */
    private int cachedCommentNum;

    public boolean containsSection(String name) {
        if (CollectionUtils.isEmpty(sortOrderItemList)) {
            return false;
        }
        for (CommentSectionTitleItem item : sortOrderItemList) {
            if (item != null && StringUtil.isEqualNonEmpty(name, item.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a title row. The section name is stored in uin, the agree count takes num and the
     * reply count takes mTotal. The nick is set per section, and other names leave it unset.
     */
    public static Comment[] addLittleTitleTag(String articleId, CommentSectionTitleItem sectionTitleItem, int num, int mTotal) {
        Comment comment = new Comment();
        String type = sectionTitleItem.getName();
        comment.setArticleID(articleId);
        comment.setReplyId("cantbeup");
        comment.setUin(type);//标题类型存在uin中
        comment.setCommentID(CommentList.SECTIONTITLE);
        comment.setReply_num(String.valueOf(mTotal));
        comment.setAgreeCount(String.valueOf(num));
        comment.setTitle(sectionTitleItem.getTitle());
        comment.setFont_color(sectionTitleItem.getFont_color());
        comment.setNight_font_color(sectionTitleItem.getNight_font_color());
        switch (type) {
            case NEWCOMMENT:
                comment.setNick("最新评论");
                break;
            case SELECTEDCOMMENT:
                comment.setNick("作者精选");
                break;
            case RELATE_NEWS:
                comment.setNick(AppUtil.getString(CommentListResIds.relateNewsSectionTitle));
                break;
            default:
                break;
        }
        return new Comment[]{comment};
    }

    /**
     * 添加分区小标题
     *
     * @param sectionTitleItem 分区
     * @param mTotal           数量
     */
    public static Comment[] addLittleTitleTag(CommentSectionTitleItem sectionTitleItem, int mTotal) {
        // Passes mTotal as both counts and an empty article id.
        return addLittleTitleTag("", sectionTitleItem, mTotal, mTotal);
    }
}
