/*
 * Keeps two in-memory views of unsent comments, one per CommentDBHelper table (cache and local),
 * and keeps them in step with the database. loadCache and loadLocal open the database on demand,
 * read every record of a table and index it. Indexing drops records whose last comment is null,
 * deleting their rows, and files the rest under "replykeys_<uin>_<commentKey>" lists and
 * "comment_<uin>_<commentKey>_<replyId>" entries. saveComments and deleteComments remove an
 * earlier copy by request id from both tables, then insert or reload. pendingCount is shared
 * state: it is recomputed on every cache rebuild and adjusted in between.
 */
package com.tencent.news.module.comment.cache;

import com.tencent.news.framework.entry.DefaultStateObserver;
import com.tencent.news.module.comment.cache.CommentDBHelper.WhichTable;
import com.tencent.news.module.comment.constant.PublishErrorConstants;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 留言缓存管理
 * 
 * 内存缓存：
 *   通过List<CommentRecord>进行缓存管理
 *   当发布评论和回复的时候，都把node节点以数组的方式加入HashMap
 *   HashMap以key为键名，node数组为键值
 * 
 * 本地存储：
 *   启动的时候读取本地存储的内容map到缓存
 * 
 */
public class CommentCache {
    /**
     * Singleton built by getInstance; the constructor stays public, so other instances can exist
     * apart from it.
     */
    public static CommentCache instance = null;
    /**
     * Set by openDatabase and null after a failed open; most methods return early when it is null
     * or closed.
     */
    public CommentDBHelper dbHelper = null;
    
    /**
     * Records last read from the cache table; rebuildCache indexes them into the two maps below.
     */
    public List<CommentRecord> cacheEntries = null;
    /**
     * Maps "replykeys_<uin>_<commentKey>" to item keys in insertion order; entries can outlive
     * their comments, because deleteCachedComment removes only from cacheComments.
     */
    public HashMap<String, String[]> cacheReplyKeys = null;
    /**
     * Maps an item key to its stored comment array; the last element is the comment itself and
     * earlier ones are its context.
     */
    public HashMap<String, Comment[]> cacheComments = null;
    
    /**
     * Local-table counterparts of the three cache fields, filled by loadLocal through
     * restoreLocalEntries.
     */
    public List<CommentRecord> localEntries = null;
    public HashMap<String, String[]> localReplyKeys = null;
    public HashMap<String, Comment[]> localComments = null;
    /**
     * Number of pending top-level comments; rebuildCache resets it, while countNewComment and
     * deleteCachedComment move it by one.
     */
    public int pendingCount = 0;
    
    /**
     * Only the maps are created here; dbHelper and both entry lists stay null until a load runs.
     */
    public CommentCache() {
        cacheReplyKeys = new HashMap<String, String[]>();
        cacheComments = new HashMap<String, Comment[]>();
        localReplyKeys = new HashMap<String, String[]>();
        localComments = new HashMap<String, Comment[]>();
    }
    
    /**
     * 单例对象实现
     */
    public static CommentCache getInstance() {
        // The null check sits inside the lock, so concurrent first calls build and load one
        // instance.
        synchronized(CommentCache.class) {
            if (instance == null) {
                instance = new CommentCache();
                // dbHelper is still null at this point, so this only clears the local maps; the
                // loads below open the database.
                instance.resetLocal(true);
                instance.loadCache();
                instance.loadLocal();
            }
        }
        return instance;
    }
    
    /**
     * 加入cacheEntry到HashMap
     */
    public final void putCacheEntry(String strUin, String strCommit, String strReply, Comment[] list) {
        // Blank or whitespace-only ids and empty arrays are ignored, so nothing is indexed for
        // them.
        if (strCommit == null || strCommit.trim().length() <= 0) return;
        if (strReply == null || strReply.trim().length() <= 0) return;
        if (strUin == null || strUin.trim().length() <= 0) return;
        if (list == null || list.length <= 0) return;
        
        // Example: uin "u1", commit "a9", reply "r3" gives list key "replykeys_u1_a9" and item key
        // "comment_u1_a9_r3".
        String strKey = "replykeys_" + strUin + "_" + strCommit;
        String strItemKey = "comment_" + strUin + "_" + strCommit + "_" + strReply;
        if (cacheReplyKeys != null) {
            // Appends by copying into an array one longer, with no duplicate check; re-adding a
            // reply lists its key twice while cacheComments keeps only the newest array.
            if (cacheReplyKeys.containsKey(strKey) && cacheReplyKeys.get(strKey) != null && cacheReplyKeys.get(strKey).length > 0) {
                String[] keys = cacheReplyKeys.get(strKey);
                String[] tmp = new String[keys.length + 1];
                for (int i = 0; i < keys.length; ++i) {
                    tmp[i] = keys[i];
                }
                tmp[keys.length] = strItemKey;
                cacheReplyKeys.put(strKey, tmp);
            } else {
                String[] tmp = new String[1];
                tmp[0] = strItemKey;
                cacheReplyKeys.put(strKey, tmp);
            }
        }
        if (cacheComments != null) {
            cacheComments.put(strItemKey, list);
        }        
    }
    
    /**
     * 当内存存在的时候从本地恢复数据
     */
    public final void restoreLocalEntries() {
        // Cleared first because the maps are rebuilt in full from localEntries; without it a
        // reload would append every key again.
        if (localReplyKeys != null) localReplyKeys.clear();
        if (localComments != null) localComments.clear();
        
        if (localEntries != null && localEntries.size() > 0) {
            List<CommentRecord> removed = new ArrayList<CommentRecord>();
            
            for (CommentRecord cacheRecord : localEntries) {
                if (cacheRecord == null) continue;
                Comment[] comms = cacheRecord.getComments();
                // A null last comment marks an incomplete record: its row is deleted when the row
                // id is positive, and it is collected so it can be dropped after the loop, since
                // removing during for-each would throw ConcurrentModificationException.
                if (comms != null && comms.length > 0 && comms[comms.length - 1] == null) {
                    if (cacheRecord.getRowId() > 0) {
                        removed.add(cacheRecord);
                        trimTable(cacheRecord.getRowId(), WhichTable.TABLE_LOCAL);
                    }
                    
                    continue;
                }
                
                putLocalEntry(cacheRecord.getUserUin(), cacheRecord.getCommentId(), 
                              cacheRecord.getReplyId(), cacheRecord.getComments());
            }
            
            if (removed.size() > 0) {
                localEntries.removeAll(removed);
            }
        }
    }
    
    /**
     * 加入localEntry到HashMap
     */
    public final void putLocalEntry(String strUin, String strCommit, String strReply, Comment[] list) {
        // Same keying and append rules as putCacheEntry, applied to the local maps.
        if (strCommit == null || strCommit.trim().length() <= 0) return;
        if (strReply == null || strReply.trim().length() <= 0) return;
        if (strUin == null || strUin.trim().length() <= 0) return;
        if (list == null || list.length <= 0) return;
        
        String strKey = "replykeys_" + strUin + "_" + strCommit;
        String strItemKey = "comment_" + strUin + "_" + strCommit + "_" + strReply;
        if (localReplyKeys != null) {
            if (localReplyKeys.containsKey(strKey) && localReplyKeys.get(strKey) != null && localReplyKeys.get(strKey).length > 0) {
                String[] keys = localReplyKeys.get(strKey);
                String[] tmp = new String[keys.length + 1];
                for (int i = 0; i < keys.length; ++i) {
                    tmp[i] = keys[i];
                }
                tmp[keys.length] = strItemKey;
                localReplyKeys.put(strKey, tmp);
            } else {
                String[] tmp = new String[1];
                tmp[0] = strItemKey;
                localReplyKeys.put(strKey, tmp);
            }
        }
        if (localComments != null) {
            localComments.put(strItemKey, list);
        }
    }
    
    /**
     * 减少等待上传留言，并删除cache中相关留言
     */
    public final boolean removeCommentFromCache(String articleId, Comment comment) {
        // A comment with a reply id is first looked for under the key
        // PublishErrorConstants.errorPublish, then under articleId; only the first match is
        // deleted. Deletion goes through deleteCachedComment, which also lowers pendingCount.
        if (comment != null && comment.getReplyId().length() > 0 && comment.getRequestId().length() > 0
                && hasCachedComment(PublishErrorConstants.errorPublish, comment.getRequestId())) {
            return deleteCachedComment(PublishErrorConstants.errorPublish, comment.getRequestId());
        } else if (comment != null && comment.getRequestId().length() > 0
                && hasCachedComment(articleId, comment.getRequestId())) {
            return deleteCachedComment(articleId, comment.getRequestId());
        }
        return false;        
    }
    
    /**
     * 加载缓存中数据到list
     */
    public final boolean fillCachedComments(String strCommentKey, String strUin, List<Comment[]> list) {
        // Only a null key or "all_cached" is handled here; any other key returns false, so
        // getCachedReplies falls back to its reply-key lookup.
        if (strCommentKey != null && !strCommentKey.equals("all_cached")) {
            return false;
        }
        // Reloads from the table first, so the result reflects the database rather than any map
        // edits not yet saved.
        loadCache();
        if (cacheEntries == null) return true;
        for (CommentRecord entry : cacheEntries) {
            // Each of the user's records adds its whole array. The tail is marked type 5 and gets
            // errorPublish status when the record's comment id is that key; the arrays are shared
            // with cacheEntries, so the marks change the cached records too.
            if (entry.getUserUin().equals(strUin)) {
                Comment[] listCache = entry.getComments();
                if (listCache.length > 0) {
                    Comment comment = listCache[listCache.length - 1];
                    comment.setCommentType(5);
                    if (entry.getCommentId().equals(PublishErrorConstants.errorPublish)) {
                        comment.setStatus(PublishErrorConstants.errorPublish);
                    }
                    
                    list.add(listCache);
                }
            }
        }
        
        return true;
    }
    
    /**
     * 保存未成功回复到缓存
     */
    public void saveComments(String articleId, Comment[] conments) {
        // An empty user id, a missing article id or an empty array returns without touching
        // anything.
        String strUin = UserInfoManager.getUserInfo().getUserId();
        if (strUin.length() <= 0 || conments == null || conments.length < 1
                || articleId == null) return;
        if (dbHelper == null || !dbHelper.isOpen()) return;

        Comment comment = null;
        // When the last element is null, comment stays null, so both removes return false and both
        // save steps skip the insert.
        if (conments[conments.length - 1] != null) {
            comment = conments[conments.length - 1];
            conments[conments.length - 1].setCommentType(5);
            countNewComment(comment);
        }
        
        // 删除cache中相关评论，并修改待上传评论数量
        removeCommentFromCache(articleId, comment);
        
        // 加载缓存到内存
        saveCacheComments(articleId, conments, strUin, comment);
        
        // 删除本地相关评论
        removeCommentFromLocal(articleId, comment);
        
        // 加载本地到内存
        saveLocalComments(articleId, conments, strUin, comment);
    }
    
    /**
     * 删除缓存内对应内容
     */
    public boolean deleteComments(String articleId, Comment[] conments) {
        String strUin = UserInfoManager.getUserInfo().getUserId();
        if (strUin.length() <= 0 || conments == null || conments.length < 1
                || articleId == null) return false;
        if (dbHelper == null || !dbHelper.isOpen()) return false;
        
        // 删除缓存相关内容，并重新加载缓存到内存
        boolean cacheChanged = false;
        // The same last-element rule as saveComments; a null tail deletes nothing and returns
        // false.
        Comment comment = conments[conments.length - 1];
        // Each view is reloaded only when its table actually lost a row.
        if (removeCommentFromCache(articleId, comment)) {
            loadCache();
            cacheChanged = true;
        }
        
        if (removeCommentFromLocal(articleId, comment)) {
            loadLocal();
            cacheChanged = true;
        }
        
        return cacheChanged;
    }
    
    /**
     * 增加留言计数
     */
    public final void countNewComment(Comment comment) {
        // Only comments with an empty reply id are counted; among those, non-video ones also call
        // onConfigRemoved(3) on the DefaultStateObserver service.
        if (comment.getReplyId().length() == 0) {
            if (!comment.isHasVideo()) {
                Services.call(DefaultStateObserver.class).onConfigRemoved(3);
            }
            
            pendingCount++;
        }
    }
    
    /**
     * 保存评论到缓存
     */
    public final void saveCacheComments(String strKey, Comment[] conments, 
                                   String strUin, Comment comment) {
        if (comment != null) {
            // dbHelper is used unchecked here; saveComments checks that it is open before calling.
            // The reload runs only when the insert reports success.
            if (dbHelper.insertComments(strKey, strUin, conments, WhichTable.TABLE_CACHE)) {
                loadCache();
            }
        }
    }
    
    /**
     * 保存评论到本地
     */
    public final void saveLocalComments(String strKey, Comment[] conments,
                                   String strUin, Comment comment) {
        if (comment != null) {
            if (dbHelper.insertComments(strKey, strUin, conments, WhichTable.TABLE_LOCAL)) {
                loadLocal();
            }
        }
    }
    
    /**
     * 删除本地中对应的留言
     */
    public final boolean removeCommentFromLocal(String strKey, Comment comment) {
        // Same lookup order as removeCommentFromCache against the local maps, but pendingCount is
        // left alone.
        if (comment != null && comment.getReplyId().length() > 0 && comment.getRequestId().length() > 0
                && hasLocalComment(PublishErrorConstants.errorPublish, comment.getRequestId())) {
            return deleteLocalComment(PublishErrorConstants.errorPublish, comment.getRequestId());
        } else if (comment != null && comment.getRequestId().length() > 0
                && hasLocalComment(strKey, comment.getRequestId())) {
            return deleteLocalComment(strKey, comment.getRequestId());
        }
        return false;        
    }
    
    /**
     * 删除缓存内对应回复
     */
    public boolean deleteCachedComment(String strKey, String strId) {
        String strUin = UserInfoManager.getUserInfo().getUserId();
        if (strUin.length() <= 0 || strKey == null || strKey.length() < 1) return false;
        if (strId == null || strId.length() < 1) return false;
        // The decrement happens once the arguments pass, before the database check, so a closed
        // database still lowers the count.
        pendingCount--;
        if (dbHelper == null || !dbHelper.isOpen()) return false;
        
        String strKeyCache = "comment_" + strUin + "_" + strKey + "_" + strId;
        // Only the comment entry goes; the item key stays in cacheReplyKeys, and getCachedReplies
        // skips keys missing here.
        cacheComments.remove(strKeyCache);
        
        // True only when the database reports at least one deleted row.
        return dbHelper.deleteComment(strUin, strKey, strId, WhichTable.TABLE_CACHE) > 0; 
    }
    
    /**
     * 删除本地缓存内对应回复
     */
    public boolean deleteLocalComment(String strKey, String strId) {
        String strUin = UserInfoManager.getUserInfo().getUserId();
        if (strUin.length() <= 0 || strKey == null || strKey.length() < 1) return false;
        if (strId == null || strId.length() < 1) return false;
        if (dbHelper == null || !dbHelper.isOpen()) return false;
        
        String strKeyCache = "comment_" + strUin + "_" + strKey + "_" + strId;
        // As in deleteCachedComment, the key list in localReplyKeys is left in place.
        localComments.remove(strKeyCache);
        
        return dbHelper.deleteComment(strUin, strKey, strId, WhichTable.TABLE_LOCAL) > 0;
    }
    
    /**
     * 检测本地是否有失败的留言
     */
    public boolean hasLocalComment(String strKey, String strId) {
        String strUin = UserInfoManager.getUserInfo().getUserId();
        if (strUin.length() <= 0 || strKey == null || strKey.length() < 1) return false;
        if (strId == null || strId.length() < 1) return false;
        
        String strKeyCache = "comment_" + strUin + "_" + strKey + "_" + strId;
        // Checks memory only, so the answer reflects the last load plus later puts and removes.
        return localComments != null && localComments.containsKey(strKeyCache);
    }
    
    /**
     * 检测本地是否有待上传留言在缓存中
     */
    public boolean hasCachedComment(String strKey, String strId) {
        String strUin = UserInfoManager.getUserInfo().getUserId();
        if (strUin.length() <= 0 || strKey == null || strKey.length() < 1) return false;
        if (strId == null || strId.length() < 1) return false;
        
        String strKeyCache = "comment_" + strUin + "_" + strKey + "_" + strId;
        return cacheComments != null && cacheComments.containsKey(strKeyCache);
    }
   
    /**
     * 从缓存中删除所有留言
     */
    public void clearCache() {
        // cacheEntries and pendingCount are not reset here; the next loadCache rebuilds them.
        if (cacheReplyKeys != null) cacheReplyKeys.clear();
        if (cacheComments != null) cacheComments.clear();
        if (dbHelper != null && dbHelper.isOpen()) dbHelper.clearTable(WhichTable.TABLE_CACHE);
    }
    
    /**
     * 删除所有缓存表
     */
    static public void clearAllTables() {
        // Uses its own helper, not the singleton's, so the singleton's maps keep their contents
        // until its next load.
        CommentDBHelper dbHelper = new CommentDBHelper(); 
        if (!dbHelper.isOpen()) dbHelper.open();
        dbHelper.clearTable(WhichTable.TABLE_CACHE);
        dbHelper.clearTable(WhichTable.TABLE_LOCAL);
    }
    
    /**
     * 重置本地评论表
     */
    public void resetLocal(boolean resetDBFile) {
        if (localReplyKeys != null) localReplyKeys.clear();
        if (localComments != null) localComments.clear();
        if (dbHelper != null && dbHelper.isOpen()) {
            // true resets the whole database and reloads the local view; false clears only the
            // local table and leaves localEntries as it was.
            if (resetDBFile) {
                dbHelper.resetDatabase();
                loadLocal();
            } else {
                dbHelper.clearTable(WhichTable.TABLE_LOCAL);
            }
        }
    }
    
    /**
     * 删除指定行的记录
     */
    public final void trimTable(int nRows, WhichTable wt) {
        // nRows is a row id, not a count; zero or negative ids are ignored.
        if (dbHelper != null && nRows > 0) {
            dbHelper.deleteById(nRows, wt);
        }
    }
    
    /**
     * 获取失败的回复
     */
    public List<Comment[]> getCachedReplies(String strCommentKey) {
        String strUin = UserInfoManager.getUserInfo().getUserId();
        List<Comment[]> list = new ArrayList<Comment[]>();
        if (strUin.length() <= 0) return list;
        
        // A null key or "all_cached" returns every cached record of the user; any other key takes
        // the lookup below.
        if (fillCachedComments(strCommentKey, strUin, list))
            return list;
        // Walks the item keys filed under this comment key in insertion order, skipping keys that
        // have no stored comment.
        String strKey = "replykeys_" + strUin + "_" + strCommentKey;
        if (cacheReplyKeys.containsKey(strKey)
                && cacheReplyKeys.get(strKey) != null
                && cacheReplyKeys.get(strKey).length > 0) {
            String[] keys = cacheReplyKeys.get(strKey);
            if (keys == null || keys.length < 1) {
                return new ArrayList<Comment[]>();
            } else {
                String strKeyCache;
                Comment[] commt;
                for (String cur_strKey : keys) {
                    if (cur_strKey == null) continue;
                    if (cacheComments.containsKey(cur_strKey)) {
                        strKeyCache = cur_strKey;
                        commt = cacheComments.get(strKeyCache);
                    } else {
                        continue;
                    }
                    // Arrays that are empty or have a null tail are removed from cacheComments so
                    // later calls skip them; the others have their tail marked type 5.
                    if (commt == null || commt.length <= 0
                            || commt[commt.length - 1] == null) {
                        cacheComments.remove(strKeyCache);
                        continue;
                    } else {
                        Comment comment = commt[commt.length - 1];
                        commt[commt.length - 1].setCommentType(5);
                        list.add(commt);
                    }
                }
            }
        }
        
        return list;
    }
    
    /**
     * 获取失败的评论
     */
    public List<Comment[]> getLocalComments(String strBindArticleId) {
        List<Comment[]> list = new ArrayList<Comment[]>();
        // Reads the cache table, not localEntries. Records are kept when their uin matches and
        // StringUtil.isEqualNonEmpty accepts their bind article id.
        loadCache();
        if (CollectionUtils.isEmpty(cacheEntries)) {
            return list;
        }
        
        String strUin = UserInfoManager.getUserInfo().getUserId();
        for (CommentRecord entry : cacheEntries) {
            if (entry == null || !entry.getUserUin().equals(strUin)
                    || !StringUtil.isEqualNonEmpty(entry.getBindArticleId(), strBindArticleId)) continue;
            Comment[] listLocal = entry.getComments();
            // The tail gets the same type and status marking as in fillCachedComments.
            if (listLocal.length > 0) {
                Comment comment = listLocal[listLocal.length - 1];
                comment.setCommentType(5);
                if (entry.getCommentId().equals(PublishErrorConstants.errorPublish)) {
                    comment.setStatus(PublishErrorConstants.errorPublish);
                }
                list.add(listLocal);
            }
        }
        
        return list;
    }
    
    /**
     * 返回等待上传评论数
     */
    public int getPendingCount() {
        return pendingCount;
    }
    
    /**
     * 加载留言缓存数据到内存中
     */
    public final void loadCache() {
        // If opening fails, dbHelper is null and cacheEntries keeps its previous value.
        openDatabase();
        if (dbHelper != null) {
            cacheEntries = dbHelper.queryRecords(0L, WhichTable.TABLE_CACHE);
            rebuildCache();
        }
    }
    
    /**
     * 加载本地数据到内存中
     */
    public final void loadLocal() {
        // As in loadCache, a failed open leaves localEntries unchanged.
        openDatabase();
        if (dbHelper != null) {
            localEntries = dbHelper.queryRecords(0L, WhichTable.TABLE_LOCAL);
            restoreLocalEntries();
        }
    }
    
    /**
     * 打开数据库
     */
    public final void openDatabase() {
        // Reopens only when closed; a failed open is swallowed and leaves no helper, which callers
        // check for null.
        if (dbHelper != null && dbHelper.isOpen()) return ;
        
        // The helper is replaced, not reopened, so a closed helper is discarded.
        try {
            dbHelper = new CommentDBHelper();
            dbHelper.open();
        } catch (Exception e) {
            dbHelper = null;
        }
    }
    
    /**
     * 将数据库记录填充到内存中去
     */
    public final void rebuildCache() {
        // 首先清理掉不完整的记录
        pendingCount = 0;
        if (cacheReplyKeys != null) cacheReplyKeys.clear();
        if (cacheComments != null) cacheComments.clear();
        if (cacheEntries != null && cacheEntries.size() > 0) {
            List<CommentRecord> removed = new ArrayList<CommentRecord>();
            for (CommentRecord cacheRecord : cacheEntries) {
                if (cacheRecord == null) continue;
                Comment[] comms = cacheRecord.getComments();
                if (comms != null && comms.length > 0) {
                    Comment comment = comms[comms.length - 1];
                    if (comment == null) {
                        if (cacheRecord.getRowId() > 0) {
                            // 待缓存评论不应该为空，如果为空即为不完整记录
                            removed.add(cacheRecord);
                            trimTable(cacheRecord.getRowId(), WhichTable.TABLE_CACHE);
                        }
                        
                        continue;
                    } else if (comment.getStatus().equals(PublishErrorConstants.errorPublish)) {
                        // 计算待缓存评论数量
                        pendingCount++;
                    }
                }
                
                // 清除完毕，填充空间
                putCacheEntry(cacheRecord.getUserUin(), cacheRecord.getCommentId(), 
                              cacheRecord.getReplyId(), cacheRecord.getComments());
            }
            
            // Incomplete records are taken out of cacheEntries after the loop so later readers
            // such as fillCachedComments never see a null tail.
            if (removed.size() > 0) {
                cacheEntries.removeAll(removed);
            }
        }
    }
}
