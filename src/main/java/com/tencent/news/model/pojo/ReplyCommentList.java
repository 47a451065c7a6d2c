/*
 * Holds one reply-thread response (original comment, hot replies, newest replies) and flattens it
 * into allReplyList, a display list that also merges locally cached "cmd" comments from a
 * CommentList source. filterVirtualReplyComment drives the main path. It loads the cached
 * comments, splits them into top-level and nested ones, and dedups the hot and new lists by reply
 * id. It then rebuilds allReplyList with each top-level comment followed by its second-level
 * replies, a bottom bar and a separator. The dedup maps are shared state: addReplyTwoComment only
 * accepts parents already recorded by filterReplycomment. The delete path reads the CommentList,
 * so getCachedComments or addVirtualComment must have run first.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.module.comment.cache.CommentCache;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentList;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 回复的评论列表
 * 评论列表的解析，也是放到了这里
 */

public class ReplyCommentList implements Serializable, Cloneable {

    private static final long serialVersionUID = -6128136649142535229L;
    private CommentListConfig config;
    public String transparam;
    private String ret; //返回码
    private String info; // 描述获取结果信息
    private String next; //是否还有下一页
    private Comment origComment; //原评论
    private List<Comment> replyHotList;//回复热评
    private List<Comment> replyList;//回复评论
    private List<Comment> allReplyList;
    private Comment mParentComment;//父评论

    /**
     * Newest replies; filterReplycomment may remove entries from it in place.
     */
    private List<Comment> allNewsList;
    // 通过 comment cmd 解析出来的节点会放到这里，最终会放到 allReplyList里面

    private CommentList mCommentList;
    // cmd 数据源

    private HashMap<String, HashMap<String, Comment>> mMapMapReplyList;
    // key 一级评论 id，二级评论

    private int commentTotal;
    private int filterNums;

    /**
     * Cached comments with no other parent inside this thread, shown between the hot and the new
     * replies.
     */
    private List<Comment> addVirtualList;
    // 插入的评论列表

    private HashMap<String, List<Comment>> addVritualMaplist;
    //<父评论id, 该父评论下插入的二级数据>

    private HashMap<String, Comment> findedReplyIdHashMap;
    // 去重节点遍历器

    private HashMap<String, Comment> cacheReplyIdHashMap;
    // 插入节点遍历器

    private String cachedCommentID;


    public ReplyCommentList() {
        mMapMapReplyList = new HashMap<>();
        addVirtualList = new ArrayList<>();
        addVritualMaplist = new HashMap<>();
        findedReplyIdHashMap = new HashMap<>();
        cacheReplyIdHashMap = new HashMap<>();
        cachedCommentID = "";
        commentTotal = 0;
        filterNums = 0;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }


    public int getFilterNums() {
        return filterNums;
    }

    public void setFilterNums(int filterNums) {
        this.filterNums = filterNums;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<Comment> getReplyHotList() {
        if (null == replyHotList) {
            replyHotList = new ArrayList<Comment>();
        }
        return replyHotList;
    }

    public void setReplyHotList(List<Comment> replyHotList) {
        this.replyHotList = replyHotList;
    }

    public List<Comment> getReplyList() {
        if (null == replyList) {
            replyList = new ArrayList<Comment>();
        }
        return replyList;
    }

    public void setReplyList(List<Comment> replyList) {
        this.replyList = replyList;
    }

    public Comment getOrigComment() {
        return origComment;
    }

    public void setOrigComment(Comment origComment) {
        this.origComment = origComment;
    }


    public Comment getParentComment() {
        return mParentComment;
    }

    public void setParentComment(Comment parentComment) {
        this.mParentComment = parentComment;
    }

    public CommentListConfig getConfig() {
        if (null == config) {
            config = new CommentListConfig();
        }
        return config;
    }

    public void setConfig(CommentListConfig config) {
        this.config = config;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public List<Comment> getAllReplyList() {
        if (allReplyList == null) {
            allReplyList = new ArrayList<>();
        }
        return allReplyList;
    }

    public List<Comment> appendToAllNewsList(List<Comment> comments) {
        if (allNewsList == null) {
            allNewsList = new ArrayList<>();
        }

        if (comments != null && comments.size() > 0) {
            allNewsList.addAll(comments);
        }

        return allNewsList;
    }

    public void setAllNewsList(List<Comment> newsList) {
        this.allNewsList = newsList;
    }

    /**
     * Null becomes an empty string and whitespace is trimmed, so callers can compare the result
     * directly.
     */
    public String hasNext() {
        return StringUtil.nullToEmpty(next).trim();
    }

    /**
     * 填充 cmd 数据源
     */
    public List<Comment[]> getCachedComments(String articleID, String commentID, boolean isByOrder) {
        // The CommentList is created lazily and marked as a reply list; the delete path and the
        // virtual-map lookups read it, so one of these two methods must run before them.
        if (mCommentList == null) {
            mCommentList = new CommentList();
            mCommentList.setReplyListType(true);
        }
        return mCommentList.getCachedComments(articleID, commentID, isByOrder);
    }

    public void addVirtualComment(Comment[] comments) {
        if (mCommentList == null) {
            mCommentList = new CommentList();
            mCommentList.setReplyListType(true);
        }
        mCommentList.addVirtualComment(comments);
    }

    /**
     * 插入 cmd 评论
     */
    public void addReplyTwoComment(String baseCommentId, String tranParamByResolve, List<Comment> comments) {
        // Only parents that filterReplycomment has already accepted can get more replies; unknown
        // ids are ignored.
        if (!findedReplyIdHashMap.containsKey(baseCommentId)) {
            return;
        }

        if (comments == null) {
            return;
        }

        Comment baseComment = findedReplyIdHashMap.get(baseCommentId);
        if (baseComment == null) {
            return;
        }

        // Stores the paging token for this parent's next request before the new page is merged.
        baseComment.setReplyNext(tranParamByResolve);

        ArrayList<ArrayList<Comment>> cachelist = new ArrayList<>();
        int size = comments.size();
        boolean bHasTestNode = false;
        HashMap<String, Comment> hashmap = getReplyTwoHashMap(baseCommentId);

        for (int i = 0; i < size; i++) {
            Comment tmp = comments.get(i);
            if (null == tmp) {
                continue;
            }

            String newsReplyId = tmp.getReplyId();

            // A reply already shown below this parent is skipped; if the shown copy is type 5 and
            // the new one is not, its cache entry is deleted.
            if (hashmap.containsKey(newsReplyId)) {
                //如果存在相同的评论, 保留可删除的评论
                int type = hashmap.get(newsReplyId).getCommentType();
                int nType = tmp.getCommentType();
                if (type == 5 && type != nType) {
                    delCachedComment(cachedCommentID, newsReplyId, false);
                }
                bHasTestNode = true;
            } else {
                // Each accepted reply is wrapped in its own one-element list to match the nested
                // shape of getReplyList.
                tmp.setChildParentId(baseCommentId);
                tmp.setShowReplyType(true);

                CommentHelper.linkParentComment(tmp, baseComment);

                if (!TextUtils.isEmpty(baseComment.getBaseReplyId())) {
                    tmp.setBaseReplyId(baseComment.getBaseReplyId());
                }

                hashmap.put(newsReplyId, tmp);
                ArrayList<Comment> tmpArrlist = new ArrayList<Comment>();
                tmpArrlist.add(tmp);
                cachelist.add(tmpArrlist);
            }
        }
        if (cachelist.size() > 0) {
            baseComment.getReplyList().addAll(cachelist);
        } else {
            // When a page brings only duplicates, "0" is written as the next token so this parent
            // is not paged again.
            if (bHasTestNode) {
                //判断重复，如果有
                baseComment.setReplyNext("0");
            }
        }
    }

    /**
     * 删除节点
     * 如果被删除的是 cmd 插入节点，需要依次从 数据源，缓存节点里面删除
     */
    public void deleteComment(Comment deleteComment, String deldata) {

        // Each call also removes the reply id from the cached virtual list under deldata, so the
        // cache is pruned once for each of these three lists that is not null.
        deleteComment(replyHotList, deleteComment, deldata);
        deleteComment(addVirtualList, deleteComment, deldata);
        deleteComment(allNewsList, deleteComment, deldata);
    }

    /**
     * Removes matching top-level entries from the list and strips the reply from the nested reply
     * groups of every other entry.
     */
    private void deleteComment(List<Comment> list, Comment deleteComment, String deldata) {
        if (list == null || deleteComment == null) {
            return;
        }
        String deletReplyId = deleteComment.getReplyId();
        List<Comment> delelist = buildDeleteList(list, deleteComment, deletReplyId);
        deleteData(list, delelist);
        deleteVirtualComment(deldata, deletReplyId);

    }

    /** Set once the server said there is no next page: every reply of the thread is loaded. */
    public boolean allDataLoaded;

    public void hasGetAllData() {
        this.allDataLoaded = true;
    }

    public void buildAllReplyList() {
        // allReplyList must already exist, through getAllReplyList or filterVirtualReplyComment,
        // because it is cleared without a null check.
        allReplyList.clear();
        if (null != replyHotList) {
            allReplyList.addAll(replyHotList);
        }

        if (null != addVirtualList) {
            allReplyList.addAll(addVirtualList);
        }

        if (null != allNewsList) {
            allReplyList.addAll(allNewsList);
        }

        // Clearing the per-parent dedup maps lets buildReplyTwoComment accept every second-level
        // reply again on a rebuild.
        mMapMapReplyList.clear();
        buildReplyTwoComment(allReplyList);
    }


    public int getVirtualCommentCount() {
        if (addVirtualList != null) {
            return addVirtualList.size();
        }
        return 0;
    }

    /**
     * Dedups a newly loaded page against the ids already accepted, removing repeats and invalid
     * entries from the given list.
     */
    public void filterMoreNewCommments(List<Comment> commentsnew) {
        filterReplycomment(commentsnew);
    }

    /**
     * 做 cmd 评论插入
     */
    public void filterVirtualReplyComment(String cachedCommentID, String deldata) {

        if (TextUtils.isEmpty(cachedCommentID) || TextUtils.isEmpty(deldata)) {
            return;
        }

        // Kept for later CommentCache deletions made during filtering and merging.
        this.cachedCommentID = cachedCommentID;

        // The article id is passed as the first argument with an empty comment id, which fills the
        // CommentList's cached virtual map.
        getCachedComments(cachedCommentID, "", false);

        if (replyHotList == null) {
            replyHotList = new ArrayList<>();
        }

        if (allNewsList == null) {
            allNewsList = new ArrayList<>();
        }

        if (allReplyList == null) {
            allReplyList = new ArrayList<>();
        }

        // The cached comments for this thread are keyed by deldata, the thread's root comment id;
        // a missing entry means no cached comments.
        HashMap<String, List<Comment>> vlistl = mCommentList.getCachedReplyVirtualMap();
        List<Comment> vl;
        if (vlistl != null && vlistl.containsKey(deldata)) {
            vl = vlistl.get(deldata);
        } else {
            vl = new ArrayList<>();
        }

        // Both dedup maps are cleared so the hot and new lists are filtered from scratch.
        cacheReplyIdHashMap.clear();
        initVritualComment(vl, deldata);
        mMapMapReplyList.clear();
        findedReplyIdHashMap.clear();

        // Hot replies are filtered first, so a reply present in both lists stays in the hot list
        // and is removed from the new list.
        filterReplycomment(replyHotList);
        filterReplycomment(allNewsList);

        // Order of the flat list: hot replies, then top-level cached comments, then new replies;
        // buildReplyTwoComment then expands it in place.
        allReplyList.clear();
        allReplyList.addAll(replyHotList);
        allReplyList.addAll(addVirtualList);
        allReplyList.addAll(allNewsList);
        buildReplyTwoComment(allReplyList);
    }

    /**
     * 是否存在 cmd 评论
     */
    public boolean hasCacheComment(String articleID, String commentID, boolean isbyOrder) {
        getCachedComments(articleID, commentID, isbyOrder);
        List<Comment> listComm;
        HashMap<String, List<Comment>> vlistl = mCommentList.getCachedReplyVirtualMap();
        if (vlistl != null && vlistl.containsKey(commentID)) {
            listComm = vlistl.get(commentID);
        } else {
            listComm = new ArrayList<>();
        }
        // A key present with a null value counts as no cached comment.
        if (listComm == null) {
            return false;
        }
        return listComm.size() > 0;
    }

    private void delCachedComment(String articleID, String commentID, boolean isDeleteLocal) {
        // A null article id skips the deletion; isDeleteLocal also removes the local copy.
        if (articleID != null) {
            CommentCache.getInstance().deleteCachedComment(articleID, commentID);
            if (isDeleteLocal) {
                CommentCache.getInstance().deleteLocalComment(articleID, commentID);
            }
        }
    }

    /**
     * 遍历评论列表，需要把当前 parent 评论下的评论全部删除
     * 返回 需要删除的列表
     */
    @NonNull
    private List<Comment> buildDeleteList(List<Comment> list, Comment deleteComment, String deletReplyId) {
        List<Comment> delelist = new ArrayList<>();
        int len = list.size();
        for (int i = 0; i < len; i++) {
            Comment commentTemp;
            // If reading an element fails, the matches found so far are returned.
            try {
                commentTemp = list.get(i);
            } catch (Exception e) {
                return delelist;
            }
            String replyId = commentTemp.getReplyId();
            if (deletReplyId != null && deletReplyId.equals(replyId)) {
                delelist.add(commentTemp);
                continue;
            }
            // An entry that is not the deleted reply still has the deleted reply removed from its
            // nested reply groups.
            deleteReplyComment(commentTemp, deleteComment);
        }
        return delelist;
    }

    private void deleteData(List<Comment> list, List<Comment> delelist) {
        // Removal goes by object, from the last match to the first; any exception stops it
        // silently.
        int j = delelist.size() - 1;
        Comment deleComm;
        try {
            for (; j >= 0; j--) {
                deleComm = delelist.get(j);
                list.remove(deleComm);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 从评论的回复列表中去掉当前需要删除的评论
     */
    private void deleteReplyComment(Comment comment, Comment deleteComment) {
        if (comment == null || deleteComment == null) {
            return;
        }
        String deletReplyId = deleteComment.getReplyId();
        if (TextUtils.isEmpty(deletReplyId)) {
            return;
        }

        ArrayList<ArrayList<Comment>> replyList = comment.getReplyList();

        if (replyList == null || replyList.size() <= 0) {
            return;
        }

        int replyListSize = replyList.size();
        ArrayList<Comment> replyTemp;
        String replyId;
        Comment childComment;
        int replySize;
        // Walks the groups backwards, so removing a group does not shift groups not yet visited;
        // the whole group holding the id is removed.
        for (int k = replyListSize - 1; k >= 0; k--) {
            replyTemp = replyList.get(k);
            replySize = replyTemp != null ? replyTemp.size() : 0;
            for (int l = 0; l < replySize; l++) {
                childComment = replyTemp.get(l);
                if (childComment != null) {
                    replyId = childComment.getReplyId();
                    if (!TextUtils.isEmpty(replyId) && deletReplyId.equals(replyId)) {
                        replyList.remove(replyTemp);
                        break;
                    }
                }
            }
        }
    }


    private void deleteVirtualComment(String deldata, String newsReplyId) {
        List<Comment> delelist = new ArrayList<>();
        // Reads the CommentList without a null check, so the CommentList must already exist.
        HashMap<String, List<Comment>> vlistl = mCommentList.getCachedReplyVirtualMap();
        if (vlistl != null && vlistl.containsKey(deldata)) {
            List<Comment> vl;
            vl = vlistl.get(deldata);
            if (vl != null) {
                for (Comment vb : vl) {
                    if (newsReplyId != null && newsReplyId.equals(vb.getReplyId())) {
                        delelist.add(vb);
                    }
                }
                for (Comment f : delelist) {
                    vl.remove(f);
                }
            }
        }
    }


    /**
     * Walks from the end, so inserting after index i never moves the entries not yet processed.
     * Example: [A, B] where A has replies r1, r2. B gets only a separator: [A, B, sep]. A gets
     * [r1, r2, bar] at index 1 and a separator at 4: [A, r1, r2, bar, sep, B, sep]. An exception
     * stops the expansion partway through, with no error reported.
     */
    private void buildReplyTwoComment(List<Comment> allNewsComment) {
        try {
            int i;
            Comment commentTemp;
            List<Comment> replydata;
            int postion;
            for (i = allNewsComment.size() - 1; i >= 0; i--) {
                commentTemp = allNewsComment.get(i);
                // Each top-level entry is linked to the original comment before its own replies
                // are collected.
                CommentHelper.linkParentComment(commentTemp, origComment);
                replydata = filterReplyTwoComment(commentTemp);
                postion = i + 1;
                if (replydata != null && replydata.size() > 0) {
                    allNewsComment.addAll(postion, replydata);
                    postion += replydata.size();
                    commentTemp.setHaveReply(true);
                } else {
                    commentTemp.setHaveReply(false);
                }
                allNewsComment.add(postion, buildOriginCommentAfterLine());
            }
        } catch (Exception e) {
        }
    }

    /**
     * description 遍历获取二级评论
     */
    private void buildReplyList(Comment comment, List<Comment> replydata, ArrayList<ArrayList<Comment>> replyDataList, String baseCommentID, HashMap<String, Comment> map) {
        // Flattens the nested reply groups of a comment into replydata in order, skipping null
        // children and empty ids.
        if (replyDataList == null || replyDataList.size() <= 0) {
            return;
        }
        ArrayList<Comment> replyTemp;
        int i;
        int replyListSize;
        Comment childComment;
        int j;
        int replySize;
        String replyId;
        int type;
        int cmType;
        for (i = 0, replyListSize = replyDataList.size(); i < replyListSize; i++) {

            replyTemp = replyDataList.get(i);
            replySize = replyTemp != null ? replyTemp.size() : 0;
            for (j = 0; j < replySize; j++) {
                childComment = replyTemp.get(j);
                if (childComment == null) {
                    continue;
                }

                replyId = childComment.getReplyId();

                if (TextUtils.isEmpty(replyId)) {
                    continue;
                }
                // The per-parent map drops repeats; a type 5 copy already kept while the new one
                // differs causes its cache entry to be deleted.
                if (map.containsKey(replyId)) {
                    type = map.get(replyId).getCommentType();
                    cmType = childComment.getCommentType();
                    if (type == 5 && type != cmType) {
                        delCachedComment(cachedCommentID, replyId, false);
                    }
                } else {
                    childComment.setShowReplyType(true);
                    CommentHelper.linkParentComment(childComment, comment);
                    childComment.setChildParentId(baseCommentID);

                    // Children inherit the parent's base reply id when it has one.
                    if (!TextUtils.isEmpty(comment.getBaseReplyId())) {
                        childComment.setBaseReplyId(comment.getBaseReplyId());
                    }

                    replydata.add(childComment);
                    map.put(replyId, childComment);
                }
            }
        }
    }

    /**
     * description 过滤二级评论
     */
    private List<Comment> filterReplyTwoComment(Comment baseComment) {
        // Builds the rows shown under one top-level comment: server replies, then cached replies
        // for this parent, then a bottom bar.
        List<Comment> beforeReplyListAddCmd = new ArrayList<>();
        // 所有原始评论数据，包括cmd评论加入
        ArrayList<ArrayList<Comment>> replyDataList = baseComment.getReplyList();
        String baseCommentId = baseComment.getReplyId();
        // A parent with no reply id gets no rows, not even a bottom bar.
        if (TextUtils.isEmpty(baseCommentId)) {
            return beforeReplyListAddCmd;
        }

        // 前端去重
        HashMap<String, Comment> hashmap = getReplyTwoHashMap(baseCommentId);

        buildReplyList(baseComment, beforeReplyListAddCmd, replyDataList, baseCommentId, hashmap);

        // 获取 最新的评论 addvaritualMap
        handleVritualComment(baseComment, beforeReplyListAddCmd, baseCommentId, hashmap);

        //添加查看更多评论
        appendReplyBottomBar(baseComment, beforeReplyListAddCmd);

        return beforeReplyListAddCmd;
    }

    /**
     * description 设置显示查看更多评论
     */
    private void appendReplyBottomBar(Comment commentt, List<Comment> commentList) {
        // The bar is added when rows exist or the server reports replies, except for an
        // isThirdComment parent with no rows. The count is set only when it is larger than the
        // rows shown: reply_num 10 with 3 rows gives a bar carrying "10"; reply_num 2 with 3 rows
        // gives a bar with no count.
        if (commentList.size() > 0 || commentt.getIntReply_num() > 0) {
            if (CollectionUtils.isEmpty(commentList) && commentt.isThirdComment()) {
                return;
            }

            Comment comment = new Comment();
            comment.setCommentType(12);

            CommentHelper.linkParentComment(comment, commentt);
            if (commentt.getIntReply_num() > commentList.size()) {
                comment.setReply_num("" + commentt.getIntReply_num());
            }
            commentList.add(comment);
        }
    }

    private void handleVritualComment(Comment comment, List<Comment> replydata, String baseCommentID, HashMap<String, Comment> map) {
        List<Comment> vlist = null;
        // Cached comments grouped under this parent by initVritualComment; ids the parent already
        // shows are skipped.
        if (addVritualMaplist.containsKey(baseCommentID)) {
            vlist = addVritualMaplist.get(baseCommentID);
        }
        if (vlist == null || vlist.size() <= 0) {
            return;
        }
        int vsize = vlist.size();
        Comment vb;
        String vbreplyId;
        int comtype;
        for (int i = 0; i < vsize; i++) {
            vb = vlist.get(i);
            if (vb == null) {
                continue;
            }
            vbreplyId = vb.getReplyId();
            if (!TextUtils.isEmpty(vbreplyId) && map.containsKey(vbreplyId)) {

                comtype = vb.getCommentType();
                // A type 5 cached copy whose id is already shown has its cache entry deleted.
                if (comtype == 5) {
                    //如果vb为删除类型，则优先显示该类型评论
                    delCachedComment(cachedCommentID, vbreplyId, false);
                }
            } else {
                vb.setShowReplyType(true);
                // Cached replies are attached through setWrapperComment2 rather than
                // linkParentComment, which the server replies use.
                CommentHelper.setWrapperComment2(vb,comment);
                vb.setChildParentId(baseCommentID);
                if (!TextUtils.isEmpty(comment.getBaseReplyId())) {
                    vb.setBaseReplyId(comment.getBaseReplyId());
                }
                replydata.add(vb);
                map.put(vbreplyId, vb);
            }
        }
    }

    /**
     * Type 13 row with the fixed reply id "cantbeup", placed after every top-level comment and its
     * replies.
     */
    private Comment buildOriginCommentAfterLine() {
        Comment oc = new Comment();
        oc.setReplyId("cantbeup");
        oc.setCommentType(13);
        return oc;
    }

    private void filterReplycomment(List<Comment> commentsnew) {
        if (commentsnew == null) {
            return;
        }
        Comment tmp;
        List<Integer> delelist = new ArrayList<>();
        // 需要删除的 位置
        int size = commentsnew.size();
        // Empty ids and ids already accepted are marked for removal; every other entry is recorded
        // as accepted.
        for (int i = 0; i < size; i++) {
            try {
                tmp = commentsnew.get(i);
            } catch (Exception e) {
                break;
            }
            String newsReplyId = tmp.getReplyId();

            int type = tmp.getCommentType();

            // 不合法的数据
            if (TextUtils.isEmpty(newsReplyId)) {
                delelist.add(i);
                continue;
            }

            // 重复数据
            if (findedReplyIdHashMap.containsKey(newsReplyId)) {
                delelist.add(i);
                continue;
            }

            // 插入的 cmd 评论
            if (cacheReplyIdHashMap.containsKey(newsReplyId)) {
                //如果存在
                addVirtualList.remove(cacheReplyIdHashMap.get(newsReplyId));
                if (type != 5) {
                    //删除普通类型评论
                    delCachedComment(cachedCommentID, newsReplyId, false);
                }
            }
            findedReplyIdHashMap.put(newsReplyId, tmp);

        }

        int delsize = delelist.size() - 1;
        try {
            for (; delsize >= 0; delsize--) {
                // intValue() selects remove(int), so items are removed by position; going from the
                // highest index down keeps the lower indices valid.
                commentsnew.remove(delelist.get(delsize).intValue());
            }
        } catch (Exception e) {
        }
    }

    /**
     * commentId is the thread's root comment; cached comments whose parent is another comment are
     * grouped by that parent, and the rest become top-level cached rows.
     */
    private void initVritualComment(List<Comment> vlist, String commentId) {
        addVirtualList.clear();
        addVritualMaplist.clear();
        int vsize = vlist.size();
        for (int i = 0; i < vsize; i++) {
            Comment vb = vlist.get(i);
            String vbreplyId = vb.getReplyId();

            if (!TextUtils.isEmpty(vb.getParentid()) && !vb.getParentid().equals(commentId)) {
                String parentid = vb.getParentid();
                List<Comment> baseCommentDataList;
                if (addVritualMaplist.containsKey(parentid)) {
                    baseCommentDataList = addVritualMaplist.get(parentid);
                    baseCommentDataList.add(vb);
                } else {
                    baseCommentDataList = new ArrayList<>();
                    baseCommentDataList.add(vb);
                    addVritualMaplist.put(parentid, baseCommentDataList);
                }
            } else {
                addVirtualList.add(vb);

                if (!TextUtils.isEmpty(vbreplyId)) {
                    cacheReplyIdHashMap.put(vbreplyId, vb);
                }
            }
        }
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getNext() {
        return next;
    }

    public String getOrigReplyId() {
        return origComment != null ? origComment.getReplyId() : "";
    }


    /**
     * Builds a new list on each call, with every reply wrapped in a one-element array.
     */
    public List<Comment[]> getReplyArrayList() {
        if (replyList == null) {
            replyList = new ArrayList<>();

        }
        List<Comment[]> arraylist = new ArrayList<>();
        for (Comment c : replyList) {
            arraylist.add(new Comment[]{c});
        }
        return arraylist;
    }

    /**
     * Creates the dedup map for a parent the first time it is asked for and reuses it until
     * mMapMapReplyList is cleared.
     */
    private HashMap<String, Comment> getReplyTwoHashMap(@NonNull String replyId) {
        HashMap<String, Comment> hashmap;
        if (mMapMapReplyList.containsKey(replyId)) {
            hashmap = mMapMapReplyList.get(replyId);
        } else {
            hashmap = new HashMap<>();
            mMapMapReplyList.put(replyId, hashmap);
        }
        return hashmap;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return clone_2();
    }

    /**
     * Object.clone makes a shallow copy, so the lists and maps are shared with the copy; on
     * failure a debug build throws and a release build returns this instance.
     */
    public ReplyCommentList clone_2() {
        try {
            return (ReplyCommentList) super.clone();
        } catch (Exception e) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            }
        }
        return this;
    }
}
