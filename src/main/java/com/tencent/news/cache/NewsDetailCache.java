/*
 * Locates, loads and saves the cached detail (SimpleNewsDetail) of one news item on disk. The Item
 * constructor sets the type to "favor", "rss" or "news" and names the file with buildCacheKey; the
 * other constructor uses the id and page id as given. loadDetail tries that file first, then the
 * favour-folder file named by the cache key, then raw text under olDetailPath for the item id or
 * its fallback id, which it parses. save, writeAsync and put queue the write on the UI pool. Each
 * method first checks PatchRedirectCenter and hands the call to a redirector if one is returned.
 */
package com.tencent.news.cache;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsDetailParser;
import com.tencent.news.extension.StringExtKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;

import java.io.File;

public class NewsDetailCache {
    /**
     * Last detail loaded or set. loadDetail keeps the old value when it reads nothing new, and
     * writeAsync writes whatever this holds when its task runs.
     */
    public SimpleNewsDetail detail;
    /**
     * Primary cache file chosen by initFile; it stays null when the Item constructor receives
     * null.
     */
    public File file;
    public Item item;
    /**
     * Page id passed to initFile, or "" when that was null.
     */
    public String type;

    public NewsDetailCache(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, (Object) item);
            return;
        }
        // With a null item nothing is set, so file, type and item stay null and fileExists returns
        // false.
        if (item != null) {
            this.item = item;
            // A non-empty favour timestamp wins over the RSS flag, so a favourited RSS item is
            // stored as "favor".
            if (item.getFavorTimestamp() != null && item.getFavorTimestamp().length() > 0) {
                initFile(buildCacheKey(item), "favor");
            } else if (item.getIsRss()) {
                initFile(buildCacheKey(item), "rss");
            } else {
                initFile(buildCacheKey(item), "news");
            }
        }
    }

    public NewsDetailCache(String itemId, String pageId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, (Object) itemId, (Object) pageId);
            return;
        }
        // item stays null here, so getItemId, getFallbackId and buildCacheKey return "" and
        // getFile returns null.
        initFile(itemId, pageId);
    }

    public static boolean isLogEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 7);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 7);
        }
        // Needs both a debug build and the stored preference, which defaults to false.
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("sp_enable_news_detail_log", false);
    }

    public static String buildCacheKey(Item item) {
        String str;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 6);
        String str2 = "";
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 6, (Object) item);
        }
        if (item == null) {
            return str2;
        }
        // The suffix starts empty and becomes the title when logging is on. For article type "1"
        // it is set to "_1" instead, so id "abc" gives key "abc_1".
        if (isLogEnabled()) {
            str2 = "" + item.getTitle();
        }
        if (item.getArticletype() != null && "1".equals(item.getArticletype())) {
            str2 = '_' + item.getArticletype();
        }
        String id = item.getId();
        // When the id equals its transIdToNolimt form, the key uses transIdFromNolimt; otherwise
        // it uses the raw id.
        if (id.equals(item.transIdToNolimt())) {
            str = item.transIdFromNolimt();
        } else {
            str = item.getId();
        }
        return str + str2;
    }

    @VisibleForTesting
    public void deleteFile() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, (Object) this);
        } else if (fileExists()) {
            // Only an existing file is deleted, and the result of delete is ignored.
            this.file.delete();
        }
    }

    public File getFile() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 10);
        if (iPatchRedirector != null) {
            return (File) iPatchRedirector.redirect((short) 10, (Object) this);
        }
        // Builds a path in the same favour detail folder that initFile uses for "favor", so for a
        // favour Item both paths name the same file.
        if (!TextUtils.isEmpty(buildCacheKey(this.item))) {
            return new File(StoragePaths.favorPath + File.separator + "detail" + File.separator + buildCacheKey(this.item));
        }
        return null;
    }

    public String getType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 1);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 1, (Object) this);
        }
        return this.type;
    }

    public SimpleNewsDetail getDetail() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 14);
        if (iPatchRedirector != null) {
            return (SimpleNewsDetail) iPatchRedirector.redirect((short) 14, (Object) this);
        }
        // No held copy is returned; each call runs loadDetail and reads disk again.
        return loadDetail();
    }

    public String getItemId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 8);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 8, (Object) this);
        }
        Item item2 = this.item;
        // Returns an empty string rather than null when there is no item, which the TextUtils
        // checks in loadDetail rely on.
        if (item2 != null) {
            return item2.getId();
        }
        return "";
    }

    public String getFallbackId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 9);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 9, (Object) this);
        }
        Item item2 = this.item;
        if (item2 != null && !TextUtils.isEmpty(item2.getA_ver())) {
            int length = this.item.getId().length();
            if (length > 2) {
                // Replaces the last two characters of the id with a_ver, so id "abcd12" with a_ver
                // "07" gives "abcd07". Ids of two characters or fewer give "".
                return this.item.getId().substring(0, length - 2) + this.item.getA_ver();
            }
        }
        return "";
    }

    public final void initFile(String itemId, String pageId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this, (Object) itemId, (Object) pageId);
            return;
        }
        // A null pageId is treated as "" and falls into the detailPath branch.
        if (pageId == null) {
            pageId = "";
        }
        // The page id is stored as given, so "rss" or any other value is kept as the type but only
        // "favor" changes the folder.
        this.type = pageId;
        if ("favor".equals(pageId)) {
            this.file = new File(StoragePaths.favorPath + File.separator + "detail" + File.separator + itemId);
        } else if ("news".equals(this.type)) {
            // news and every other type share detailPath; it is joined without a separator, so
            // it must end in one.
            this.file = new File(StoragePaths.detailPath + itemId);
        } else {
            this.file = new File(StoragePaths.detailPath + itemId);
        }
    }

    public boolean fileExists() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 15);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 15, (Object) this);
        }
        File file2 = this.file;
        // A null file counts as missing.
        if (file2 != null && file2.exists()) {
            return true;
        }
        return false;
    }

    public final SimpleNewsDetail loadDetail() {
        String text;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 12);
        if (iPatchRedirector != null) {
            return (SimpleNewsDetail) iPatchRedirector.redirect((short) 12, (Object) this);
        }
        // First source: the primary file written by writeAsync or put.
        Object readObject = FileUtil2.readObject(this.file);
        if (readObject == null) {
            getFile();
            // Second source: the favour-folder file from getFile. For a "favor" entry this is the
            // same file read again.
            readObject = FileUtil2.readObject(getFile());
        }
        if (readObject == null) {
            String str = "";
            if (!TextUtils.isEmpty(getItemId())) {
                // Third source: raw text under olDetailPath, read by item id and, if that is
                // empty, by fallback id.
                str = FileUtil2.readTextFile(StoragePaths.olDetailPath + getItemId());
            }
            if ((str == null || str.length() <= 0) && !TextUtils.isEmpty(getFallbackId())) {
                text = FileUtil2.readTextFile(StoragePaths.olDetailPath + getFallbackId());
            } else {
                text = str;
            }
            if (text != null && text.length() > 0) {
                try {
                    // The text is parsed with the item's channel, and a parse failure is
                    // swallowed, leaving readObject null.
                    readObject = NewsDetailParser.parseSimpleNewsDetail(this.item.getContextInfo().getChannel(), text);
                } catch (Exception unused) {
                }
            }
        }
        // Anything that is not a SimpleNewsDetail, including null, leaves detail unchanged, so the
        // method can return an earlier value or null.
        if (readObject instanceof SimpleNewsDetail) {
            SimpleNewsDetail simpleNewsDetail = (SimpleNewsDetail) readObject;
            this.detail = simpleNewsDetail;
            // allAttr is rebuilt from its JSON string on every successful load.
            simpleNewsDetail.allAttr = StringExtKt.parseJsonObject(simpleNewsDetail.allAttrJsonStr);
        }
        return this.detail;
    }

    public void save() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, (Object) this);
        } else {
            // Only queues the write, so the file may not yet be updated when this returns.
            writeAsync();
        }
    }

    public void setDetail(SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) simpleNewsDetail);
        } else {
            // Sets memory only; nothing reaches disk until save or writeAsync runs.
            this.detail = simpleNewsDetail;
        }
    }

    /**
     * Keeps the detail in memory and writes it to the cache file. The write takes this detail,
     * not the memory copy, so clearing the memory copy right after does not lose it.
     */
    public void put(final SimpleNewsDetail simpleNewsDetail) {
        this.detail = simpleNewsDetail;
        final File target = this.file;
        // Queued on the UI pool like writeAsync, but the target file is captured here as well, so
        // a later initFile does not redirect this write.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("NewsDetailCache#put") {
            @Override
            public void run() {
                FileUtil2.writeObject(target, simpleNewsDetail);
            }
        });
    }

    /** Drops the memory copy; the cache file stays, so the next load reads it again. */
    public void clear() {
        this.detail = null;
    }

    public final void writeAsync() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25569, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) this);
        } else {
            TaskDispatcher.postToUiPool(new NamedPriorityTask("NewsDetailCache#write") {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(25568, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, (Object) this, (Object) NewsDetailCache.this, (Object) "NewsDetailCache#write");
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25568, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, (Object) this);
                        return;
                    }
                    // file and detail are read when the task runs, not when it is posted, so a
                    // setDetail or clear in between changes what is written.
                    FileUtil2.writeObject(NewsDetailCache.this.file, NewsDetailCache.this.detail);
                }
            });
        }
    }
}
