/*
 * Ranks cached splash material and maintains the cache directory that holds it.
 * generatePriorityMap walks location entries in key order, matches their rotation oids to orders,
 * and stores a score per resource URL in the static priorityMap. getPriorityById later reads
 * scores from that map, so it returns 0 until a non-empty map has been generated. The instance
 * half trims a directory by file age and then by total size, and it validates downloaded files
 * against an MD5 that can be parsed from the material URL. rootDir, maxCacheSize and
 * expireDuration are public and are not assigned here, so they must be set before updateCache is
 * used.
 */
package com.tencent.ams.splash.fodder;

import com.tencent.ams.adcore.utility.EncryptUtil;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.RotInfo;
import com.tencent.ams.splash.data.TadLocItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.manager.SplashAdConfig;
import com.tencent.ams.splash.utility.FileSortUtils;
import com.tencent.ams.splash.utility.TadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class TadFodderManager {

    public static final String FILE_SEPARATOR = File.separator;
    private static final String TAG = "TadFodderManager";

    /**
     * Results of validateFileMd5. Of these constants, the method here returns only
     * VALIDATE_FILE_NOT_EXITS, VALIDATE_SUCCESS and VALIDATE_MD5_FAILED.
     */
    public @interface ValidateReason {
        int VALIDATE_FILE_NOT_EXITS = 0;
        int VALIDATE_SUCCESS = 1;
        int VALIDATE_FILE_NOT_FINISH = -2;
        int VALIDATE_MD5_FAILED = -1;
        int VALIDATE_KEY_NOT_FOUND = -3;
    }

    public String rootDir;
    public String dirPath;
    /**
     * Upper bound in bytes, compared with the summed file lengths from getDirSize.
     */
    public long maxCacheSize;
    /**
     * Milliseconds. A value of 0 or less makes getExpireDuration compute the duration and store it
     * here on first use.
     */
    public long expireDuration;
    /**
     * Shared by all instances and replaced as a whole, never merged, by generatePriorityMap. Stays
     * null until that method produces a non-empty map.
     */
    public static Map<String, Integer> priorityMap;

    /**
     * Scores each resource URL by its location entry's rank and its media kind. Example with three
     * entries: the base scores are 150, 100 and 50. In the first entry, an image gets 155, a video
     * 153 and an h5 resource 151, and a follow icon adds 10 to each. Because entries are handled
     * from highest base to lowest and existing keys are skipped, a URL shared by several orders
     * keeps its highest score.
     */
    public static void generatePriorityMap(HashMap<String, TadLocItem> splashMap, ArrayList<TadOrder> orderList) {
        if (AdCoreUtils.isEmpty(splashMap) || AdCoreUtils.isEmpty(orderList)) {
            SLog.d(TAG, "generatePriorityMap, splashMap or orderList is empty.");
            return;
        }

        Map<String, TadLocItem> sortedSplashMap = new TreeMap<String, TadLocItem>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Keys compare by their digits with hyphens removed, so "1-2" becomes 12 and sorts
                // after "3". A key that is null or does not parse compares equal to anything, and
                // the TreeMap then merges it with that key, keeping one value.
                if (o1 == null || o2 == null) {
                    return 0;
                }

                try {
                    int int1 = Integer.valueOf(o1.replace("-", ""));
                    int int2 = Integer.valueOf(o2.replace("-", ""));
                    return int1 - int2;
                } catch (Throwable e) {
                    return 0;
                }
            }
        });
        sortedSplashMap.putAll(splashMap);

        if (AdCoreUtils.isEmpty(sortedSplashMap)) {
            return;
        }

        Map<String, Integer> creativePriorityMap = new HashMap<String, Integer>();

        int mapSize = sortedSplashMap.size();
        for (Map.Entry<String, TadLocItem> entry : sortedSplashMap.entrySet()) {
            SLog.d(TAG, "generatePriorityMap, sortedSplashMap key: " + entry.getKey());
            TadLocItem locItem = entry.getValue();
            RotInfo[] rotInfos = locItem == null ? null : locItem.getRotInfos();
            // An entry without rotation info ends the whole method. Scores gathered so far are
            // dropped and the previous priorityMap is kept.
            if (AdCoreUtils.isEmpty(rotInfos)) {
                return;
            }

            // The step of 50 between entries exceeds the largest in-entry bonus of 15 (5 for an
            // image plus 10 for a follow icon), so a later entry never outranks an earlier one.
            final int acrossMapRank = 50;
            final int priorityUpNow = 10;

            final int mediaPlayVideo = 3;
            final int h5PlayVideo = 1;

            final int prioritySplashOffSet = mapSize * acrossMapRank;
            // Counts down, so each following entry gets a base 50 lower.
            mapSize--;

            // Every rotation in one entry shares this base, so the order of rotations inside an
            // entry matters only for which order claims a shared URL first.
            int priority = prioritySplashOffSet;
            for (RotInfo rotInfo : rotInfos) {
                SLog.d(TAG, "generatePriorityMap, rotInfo: " + rotInfo);
                if (rotInfo == null || TextUtils.isEmpty(rotInfo.getOid())) {
                    continue;
                }
                String oid = rotInfo.getOid();
                // orders with oid "55" get no priority
                if ("55".equals(oid)) {
                    continue;
                }

                // Every order with a matching oid is scored, not just the first one found.
                for (TadOrder order : orderList) {
                    if (!oid.equals(order.oid)) {
                        continue;
                    }

                    switch (order.subType) {
                        case 2: {
                            setImgPriority(order, creativePriorityMap, priority);
                            String resourceUrl1 = order.resourceUrl1;
                            if (!TextUtils.isEmpty(resourceUrl1) && !creativePriorityMap.containsKey(resourceUrl1)) {
                                int value = priority + h5PlayVideo;
                                if (TadUtil.hasFollowIcon(order)) {
                                    value += priorityUpNow;
                                }

                                SLog.d(TAG, "generatePriorityMap, h5Priority: " + value);
                                creativePriorityMap.put(resourceUrl1, value);
                            }
                        }
                        break;
                        case 1: {
                            setImgPriority(order, creativePriorityMap, priority);
                            String playVid = order.playVid;
                            if (!TextUtils.isEmpty(playVid) && !creativePriorityMap.containsKey(playVid)) {
                                int priorityValue = priority + mediaPlayVideo;
                                if (TadUtil.hasFollowIcon(order)) {
                                    priorityValue += priorityUpNow;
                                }
                                SLog.d(TAG, "generatePriorityMap, videoPriority: " + priorityValue);
                                creativePriorityMap.put(playVid, priorityValue);
                            }

                        }
                        break;
                        case 0:
                            setImgPriority(order, creativePriorityMap, priority);
                            break;
                        default:
                            break;
                    }
                }
            }

        }
        // An empty result leaves the previous map in place.
        if (!AdCoreUtils.isEmpty(creativePriorityMap)) {
            priorityMap = creativePriorityMap;
            SLog.d(TAG, "generatePriorityMap, creativePriorityMap: " + priorityMap);
        }

    }

    /**
     * Returns 0 for ids that have no score and whenever no map has been generated yet.
     */
    public static int getPriorityById(String id) {
        int priority = 0;
        Object obj = priorityMap != null ? priorityMap.get(id) : null;
        if (obj != null && obj instanceof Integer) {
            priority = (Integer) obj;
        }
        SLog.d(TAG, "getPriorityById, id: " + id + ", priority: " + priority);
        return priority;
    }

    /**
     * Gives resourceUrl0 a score of priority plus 5, and 10 more when the order has a follow icon.
     * followUIcon and videoLastFrameImg are written without the containsKey check, so a later
     * order sharing them overwrites their earlier score. They are written only when resourceUrl0
     * is new.
     */
    public static void setImgPriority(TadOrder order, Map<String, Integer> creativePriorityMap, int priority) {
        if (order == null || creativePriorityMap == null) {
            return;
        }
        String resourceUrl0 = order.resourceUrl0;
        if (!TextUtils.isEmpty(resourceUrl0) && !creativePriorityMap.containsKey(resourceUrl0)) {
            int priorityValue = priority + 5;
            if (TadUtil.hasFollowIcon(order)) {
                priorityValue += 10;
                SLog.d(TAG, "setImgPriority, follow u icon, imgPriority: " + priorityValue);
                if (!TextUtils.isEmpty(order.followUIcon)) {
                    creativePriorityMap.put(order.followUIcon, priorityValue);
                }
                if (!TextUtils.isEmpty(order.videoLastFrameImg)) {
                    creativePriorityMap.put(order.videoLastFrameImg, priorityValue);
                }
            }
            SLog.d(TAG, "setImgPriority, imgPriority: " + priorityValue);
            creativePriorityMap.put(resourceUrl0, priorityValue);
        }
    }

    public boolean fileExists(File file) {
        if (file == null) {
            return false;
        }
        return file.exists();
    }

    public boolean pathExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return fileExists(new File(path));
    }

    /**
     * Returns null when the directory is missing or cannot be listed. Otherwise the array is
     * sorted in place by FileSortUtils before it is returned.
     */
    public final File[] listCacheFiles(String path) {
        File dir = new File(path);
        File[] files = null;
        if (dir.exists()) {
            files = dir.listFiles();
            if (files != null) {
                FileSortUtils.sortFilesByModifiedTime(files);
            }
        }
        return files;
    }

    /**
     * Sums only the direct entries of the directory and does not descend into subdirectories.
     */
    public final long getDirSize(String dirPath) {
        long dirSize = 0;
        File file = new File(dirPath);
        if (file.exists()) {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (File item : fileList) {
                    dirSize += item.length();
                }
            }
        }

        return dirSize;
    }

    public long getExpireDuration() {
        if (expireDuration > 0) {
            return expireDuration;
        }
        // configured value is in days
        expireDuration = SplashAdConfig.getInstance().getRetryCount();
        // The multiplication runs in long arithmetic, so large day counts do not wrap. For
        // example, 3 days gives 259200000 ms. Once this value is positive, later calls return it
        // without rereading the config.
        expireDuration = expireDuration * 24 * 60 * 60 * 1000;
        if (expireDuration <= 0) {
            expireDuration = 7 * 24 * 60 * 60 * 1000;  // 默认值，缓存7天
        }

        return expireDuration;
    }

    public final String parseMd5FromUrl(String materialUrl) {
        if (TextUtils.isEmpty(materialUrl)) {
            return null;
        }

        // "?md5=" is searched before "&md5=". The returned value runs to the next '&' or to the
        // end of the string, so "x&md5=" yields an empty string.
        int index = materialUrl.indexOf("?md5=");
        if (index < 0) {
            index = materialUrl.indexOf("&md5=");
        }

        // A match at index 0 is rejected. Example: "a?md5=abc&b=1" yields "abc".
        if (index > 0) {
            String md5 = materialUrl.substring(index + 5);
            int end = md5.indexOf('&');
            if (end >= 0) {
                md5 = md5.substring(0, end);
            }
            return md5;
        }

        return null;
    }

    /**
     * Trims rootDir against maxCacheSize. The dirPath field is not consulted.
     */
    public void updateCache() {
        trimCache(rootDir, maxCacheSize);
    }

    /**
     * Runs in two passes: first it deletes files older than the expiry, then it recomputes the
     * directory size and deletes files in sorted order until the size fits. Example: with a limit
     * of 100 and files of 60, 50 and 40 bytes in that order, the total is 150, removing the first
     * leaves 90, and the loop stops.
     */
    public final void trimCache(String dirPath, long maxCacheSize) {
        SLog.d(TAG, "updateCache, dirPath: " + dirPath);
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {

                long now = System.currentTimeMillis();
                for (File file : files) {
                    if (file != null) {
                        long duration = now - file.lastModified();
                        if (duration > getExpireDuration()) {
                            file.delete();
                            SLog.d(TAG, "updateCache, file expired, fileName: " + file.getName());
                        }
                    }
                }
            }
            long splashUsedCacheSize = getDirSize(dirPath);
            SLog.d(TAG, "updateCache, splashUsedCacheSize: " + splashUsedCacheSize + ", maxSize: " + maxCacheSize);
            if (splashUsedCacheSize > maxCacheSize) {
                // Files are deleted in the order FileSortUtils gives, by modified time, until the
                // running total drops to the limit.
                File[] fileList = listCacheFiles(dirPath);
                if (fileList != null) {
                    for (File file : fileList) {
                        if (file != null) {
                            SLog.d(TAG, "updateCache, file deleted: " + file.getName());
                            // The length is read before deleting, because a deleted file reports
                            // length 0. The subtraction happens whether or not delete succeeds.
                            splashUsedCacheSize -= file.length();
                            file.delete();
                        }

                        if (splashUsedCacheSize <= maxCacheSize) {
                            return;
                        }
                    }
                }
            }
        } else {
            SLog.d(TAG, "updateCache, dir not exist, return.");
        }
    }

    /**
     * Compares the MD5 case-insensitively. On a match the modified time is set to now, which
     * restarts the file's age for trimCache's expiry pass; on a mismatch the file is deleted. An
     * empty destMd5 counts as success without reading or touching the file.
     */
    public int validateFileMd5(String filePath, String destMd5) {
        File file = new File(filePath);
        if (!file.exists()) {
            SLog.d(TAG, "validateFileMd5, return 0, file not exist.");
            return ValidateReason.VALIDATE_FILE_NOT_EXITS;
        }

        if (TextUtils.isEmpty(destMd5)) {
            SLog.d(TAG, "validateFileMd5, return 1, no destMd5.");
            return ValidateReason.VALIDATE_SUCCESS;
        }

        String materialMd5 = EncryptUtil.toMd5(file);
        if (destMd5.equalsIgnoreCase(materialMd5)) {
            SLog.d(TAG, "validateFileMd5 succeed");
            file.setLastModified(System.currentTimeMillis());
            return ValidateReason.VALIDATE_SUCCESS;
        } else {
            file.delete();
            SLog.d(TAG, "validateFileMd5 failed");
            return ValidateReason.VALIDATE_MD5_FAILED;
        }
    }
}
