package com.tencent.news.audioplay.player.nativeplayer.proxy.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.audioplay.bridge.AudioBridge;
import com.tencent.news.audioplay.common.log.AudioLog;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the full content length of each cached audio file (by cache file name), so that a
 * partly downloaded file can be told from a complete one: a cache file is complete when its
 * length equals the recorded size. Records are kept in memory and, when the host application is
 * known, in shared preferences so they survive a restart.
 */
public class CacheManager {

    private static final String PREFS_NAME = "audio_proxy_cache_size";

    private static final class InstanceHolder {
        private static final CacheManager INSTANCE = new CacheManager();
    }

    public static CacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final Map<String, Integer> sizes = new HashMap<>();

    private SharedPreferences prefs;

    private CacheManager() {
    }

    private synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            Application application = AudioBridge.getDelegate().getApplication();
            if (application != null) {
                prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            }
        }
        return prefs;
    }

    /**
     * @return the recorded full size of the file, 0 when nothing is recorded, -1 when the record
     * is unreadable
     */
    public synchronized int getCachedSize(String fileName) {
        if (fileName == null) {
            return 0;
        }
        Integer size = sizes.get(fileName);
        if (size != null) {
            return size;
        }
        SharedPreferences sp = getPrefs();
        if (sp == null || !sp.contains(fileName)) {
            return 0;
        }
        try {
            int stored = sp.getInt(fileName, 0);
            sizes.put(fileName, stored);
            return stored;
        } catch (ClassCastException e) {
            return -1;
        }
    }

    public synchronized void setCachedSize(String fileName, int size) {
        if (fileName == null) {
            return;
        }
        sizes.put(fileName, size);
        SharedPreferences sp = getPrefs();
        if (sp != null) {
            sp.edit().putInt(fileName, size).apply();
        }
    }

    /**
     * Records the content length the server announced for the file.
     */
    public void putContentLength(String fileName, int contentLength) {
        setCachedSize(fileName, contentLength);
    }

    public synchronized void removeEntry(String fileName) {
        if (fileName == null) {
            return;
        }
        sizes.remove(fileName);
        SharedPreferences sp = getPrefs();
        if (sp != null) {
            sp.edit().remove(fileName).apply();
        }
    }

    /**
     * 管理当前播放文件缓存
     */
    // 已打开的预下载文件
    public static Map<String, DefaultFileItem> fileMap = new HashMap<>();
    // 正在播放的文件句柄
    public static DefaultFileItem currentFile = null;

    /**
     * 打开歌曲缓存文件
     * @param uri 链接
     * @param closeOther 为真时作为当前播放文件打开，并关闭之前的播放文件；为假时作为预下载文件打开
     * @return 缓存文件封装类
     */
    public synchronized static DefaultFileItem openFile(URI uri, boolean closeOther) {
        // 获取完整缓存文件名
        String filename = getFileNameFromUri(uri);
        // An empty name gives a closed item, so callers must check isOpen.
        if(filename.length() <=0) {
            // 文件名无效，不创建本地文件
            DefaultFileItem defaultFileItem = new DefaultFileItem(null);
            defaultFileItem.close();
            return defaultFileItem;
        }

        // 如果这首歌正在播放，禁止预加载
        if(!closeOther && currentFile != null && currentFile.getFileName().equals(filename)){
            DefaultFileItem defaultFileItem = new DefaultFileItem(null);
            defaultFileItem.close();
            AudioLog.info("preload item is playing", "TTCacheManager");
            return defaultFileItem;
        }

        if(closeOther){
            // 即将开始播放歌曲
            // 关闭该歌曲的预下载文件
            if(fileMap != null && fileMap.containsKey(filename)){
                DefaultFileItem fileItem = fileMap.get(filename);
                // The preload handle for this track is closed before the playing handle opens the
                // same file.
                closeFile(fileItem, false);
            }
            // 关闭之前的歌曲
            closeFile(currentFile, true);
            // 创建文件句柄 - 当前歌曲播放文件
            currentFile = new DefaultFileItem(filename);
            return currentFile;
        }else{
            // 预下载：判断是否重复预下载或已达到预下载数量限制
            if(!fileMap.containsKey(filename) && fileMap.size() <= 5){
                // 创建文件句柄 - 预下载文件
                DefaultFileItem item = new DefaultFileItem(filename);
                fileMap.put(filename, item);
                AudioLog.info("add fileUtils: " + item.getFileName(), "TTCacheManager");
                return item;
            }else{
                // 不可预下载
                DefaultFileItem fileItem = new DefaultFileItem(null);
                fileItem.close();
                AudioLog.info("repeat preload task or too many", "TTCacheManager");
                return fileItem;
            }
        }
    }

    /**
     * 封装工具，获取缓存文件名
     * @param uri 链接
     * @return 缓存文件名
     */
    public static String getFileNameFromUri(URI uri) {
        // getQuery may be null, which appends the text "null"; the query is kept so URLs that
        // differ only by query get different cache files.
        String filename = uri.getRawPath() + uri.getQuery();
        int lastIndex = String.valueOf(uri.getRawPath()).lastIndexOf("/");
        if (lastIndex < 0) {
            return "";
        }
        // Only the last path segment is kept, then characters that are invalid in file names are
        // removed and spaces become underscores.
        filename = filename.substring(lastIndex);
        filename = filename.replace("/", "");
        filename = filename.replace(":", "");
        filename = filename.replace("*", "");
        filename = filename.replace("?", "");
        filename = filename.replace("\"", "");
        filename = filename.replace("<", "");
        filename = filename.replace(">", "");
        filename = filename.replace("|", "");
        filename = filename.replace(" ", "_");
        return filename;
    }

    /**
     * 关闭某首歌曲的缓存文件
     * @param fileItem 歌曲句柄
     * @param containsCurrent 是否正在播放歌曲
     */
    public synchronized static void closeFile(DefaultFileItem fileItem, boolean containsCurrent) {
        // Closes the handle only if it is the current file; otherwise only tracked preload items
        // are closed and removed.
        if(containsCurrent){
            // 即将开始播放其他歌曲
            if(currentFile != null && currentFile == fileItem){
                // 关闭正在播放文件
                currentFile.close();
                currentFile = null;
            }
        }else {
            //传入为预缓存filename
            if(fileItem != null && fileMap.containsKey(fileItem.getFileName())) {
                AudioLog.info("close fileUtils: " + fileItem.getFileName(), "TTCacheManager");
                fileItem.close();
                fileMap.remove(fileItem.getFileName());
            }
        }
    }
    /**
     * 获取正在播放的文件
     *
     */
    public static DefaultFileItem getCurrentFile() {
        return currentFile;
    }
}
