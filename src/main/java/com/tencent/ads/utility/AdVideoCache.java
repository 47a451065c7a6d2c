/*
 * Manages ad video files cached in app-specific external storage under ad/video/, with a separate
 * ad/video_offline/ directory. Files are named vid, underscore, definition, plus a .mp4 or .ol.mp4
 * suffix. getCacheDir builds the path once and creates the directory, and the name builders,
 * lookups, counters and cleanup all derive their paths from it. getCacheFileName picks the best
 * available definition for a vid, and isFileExist touches each file it finds so its modification
 * time records last use. updateCacheFiles trims the directory by count and age, oldest first,
 * using sortFileByModifyTime. Each method first defers to a PatchRedirectCenter redirector when
 * one is returned.
 */
package com.tencent.ads.utility;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ads.offline.OfflineManager;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 缓存广告视频
 */
public class AdVideoCache {
	private static final String TAG = "AdVideoCache";

	/**
	 * Absolute path of the online cache directory, ending in the separator. It stays null until
	 * getCacheDir finds an external files directory.
	 */
	private static String dirStr;

	/**
	 * Offline counterpart of dirStr, filled by getOfflineCacheDir.
	 */
	private static String offlineDirStr;

	private static String PATH_DIV;
	private static final String VIDEO_SUFFIX = ".mp4";
    public static final String VIDEO_OFFLINE_SUFFIX = ".ol.mp4";
    public static final String VIDEO_OFFLINE_TMP_SUFFIX = ".mp4.ol.tmp";

	static {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 15);
		if (redirector != null) {
			redirector.redirect((short) 15);
		} else {
			PATH_DIV = File.separator;
			dirStr = null;
		}
	}

	public AdVideoCache() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
		}
	}

	public static void clear(){
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 14);
		if (redirector != null) {
			redirector.redirect((short) 14);
			return;
		}
		String dir = getCacheDir();
		if(dir == null){
			return;
		}
		
		// Every entry listed is deleted whatever its suffix; failed deletes, such as non-empty
		// subdirectories, are ignored.
		File file = new File(dir);
		if(file == null || (!file.exists()) || (!file.isDirectory())){
			return;
		}
		
		File[] fileList = file.listFiles();
		if(fileList != null){
			for(File f : fileList){
				if(f != null){
					f.delete();
				}
			}
		}
        // 清理下加载离线视频素材的时间戳
        OfflineManager.resetUpdateInternal();
	}

	public static String getCacheDir() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 9);
		if (redirector != null) {
			return (String) redirector.redirect((short) 9);
		}
		// Once built, the path is reused for every later call. A null CONTEXT or a null external
		// directory returns null and is retried on the next call.
		if(dirStr != null){
			return dirStr;
		}
		
		Context context = AdCoreUtils.CONTEXT;
		if (context == null) {
			return null;
		}
		
		try {
			File file = context.getExternalFilesDir(null);
			if(file != null){
				// dirStr is set before mkdirs runs, so it stays set even if the directory could
				// not be created; any Throwable in this block is swallowed.
				dirStr = file.getAbsoluteFile() + PATH_DIV + "ad" + PATH_DIV + "video" + PATH_DIV;
				File f1 = new File(dirStr);
				if(!f1.exists()){
					f1.mkdirs();
				}
			}
		} catch (Throwable th){
		}
		
		return dirStr;
	}
	
	public static String getCacheFileName(String vid, String dt, boolean offline) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 3);
		if (redirector != null) {
			return (String) redirector.redirect((short) 3, new Object[]{vid, dt, Boolean.valueOf(offline)});
		}
        // Array position ranks the definitions: the search below prefers a lower index.
        String[] def_array = new String[]{"fhd", "shd", "hd", "sd", "msd"};

		int idx = -1;
		for(int i = 0; i < def_array.length; i++) {
			if(def_array[i].equalsIgnoreCase(dt)) {
				idx = i;
				break;
			}
		}
		
		String fileName = null;
		// For a listed definition, the scan starts at index 0. The first existing file at or
		// before the requested index is returned, and every later existing file is deleted.
		// Example: dt "hd" (index 2) with shd and sd files present returns shd and deletes sd. If
		// only sd is present, the result is null and sd is kept.
		if(idx > -1) {
			boolean hasFound = false;
			for(int n = 0; n < def_array.length; n++) {
				String name = getVideoFileName(vid, def_array[n], offline);
				if(isFileExist(name)) {
					if(!hasFound && n <= idx) {
						hasFound = true;
						fileName = name;
					} else if(hasFound) {
						new File(name).delete();
					}
				}
			}
			
		} else {
			// An unlisted definition is looked up by its exact name only, with no fallback and no
			// cleanup.
			String name = getVideoFileName(vid, dt, offline);
			if(isFileExist(name)) {
				fileName = name;
			}
		}
		
		return fileName;
	}

	public static String getOfflineCacheDir() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 10);
		if (redirector != null) {
			return (String) redirector.redirect((short) 10);
		}
		// Mirrors getCacheDir for the video_offline subdirectory, with its own cached path.
		if(offlineDirStr != null){
			return offlineDirStr;
		}

		Context context = AdCoreUtils.CONTEXT;
		if (context == null) {
			return null;
		}

		try {
			File file = context.getExternalFilesDir(null);
			if(file != null){
				offlineDirStr = file.getAbsoluteFile() + PATH_DIV + "ad" + PATH_DIV + "video_offline" + PATH_DIV;
				File f1 = new File(offlineDirStr);
				if(!f1.exists()){
					f1.mkdirs();
				}
			}
		} catch (Throwable th){
		}

		return offlineDirStr;
	}
	
	public static String getVideoFileName(String vid, String dt, boolean offline) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 2);
		if (redirector != null) {
			return (String) redirector.redirect((short) 2, new Object[]{vid, dt, Boolean.valueOf(offline)});
		}
		if(getCacheDir() == null) {
			return null;
		}

        String suffix = VIDEO_SUFFIX;
        // The offline suffix is used only when OfflineManager is available; otherwise offline
        // files get the plain .mp4 name. Either way the file sits in getCacheDir, not the offline
        // directory. Example: vid "abc", dt "hd", offline true gives <cacheDir>abc_hd.ol.mp4.
        if(offline && FeatureUtils.isSupportOfflineAd()) {
            suffix = VIDEO_OFFLINE_SUFFIX;
        }

		return getCacheDir() + vid + "_" + dt + suffix;
	}

	public static int getTotalNumber() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 7);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 7);
		}
		String dir = getCacheDir();
		if(dir == null){
			return 0;
		}
		int total = 0;
		File file = new File(dir);
		if(file != null && file.exists()){
			File[] fileList = file.listFiles();
			if(fileList != null){
				for(File f : fileList){
					if(f != null){
						// Names ending in .ol.mp4 also end in .mp4, so offline files are counted
						// too.
						if(f.getName().endsWith(VIDEO_SUFFIX)) {
							total++;
						}
					}
				}
			}
		}
		
		return total;
	}
	
	public static long getOldestCacheTimestamp() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 8);
		if (redirector != null) {
			return (Long) redirector.redirect((short) 8);
		}
		String dir = getCacheDir();
		if(dir == null){
			return 0;
		}
		long oldest = 0;
		long ts = -1;
		File file = new File(dir);
		if(file != null && file.exists()){
			File[] fileList = file.listFiles();
			if(fileList != null){
				for(File f : fileList){
					if(f != null && f.getName().endsWith(VIDEO_SUFFIX)){
						ts = f.lastModified();
						// 0 stands for no file seen yet, so the first match always seeds oldest.
						// The result is in seconds, and 0 when there are no matching files;
						// .ol.mp4 files take part as well.
						if(ts < oldest || oldest == 0){
							oldest = ts;
						}
					}
				}
			}
		}
		
		return oldest / 1000;
	}

	public static void updateCacheFiles(int maxCount, int expiredDay){
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 13);
		if (redirector != null) {
			redirector.redirect((short) 13, new Object[]{Integer.valueOf(maxCount), Integer.valueOf(expiredDay)});
			return;
		}
		// Expiry age in milliseconds; for example, expiredDay 3 gives 259,200,000 ms.
		final long expiredPeriod = 24 * 60 * 60 * 1000L * Long.valueOf(expiredDay);
		ArrayList<File> fileList = getCacheFiles();
		int count = fileList == null ? 0 : fileList.size();
		long now = System.currentTimeMillis();
		if(fileList != null) {
			String vid = null;
			// Files arrive oldest first. While count exceeds maxCount, each file is deleted
			// regardless of age; after that, a file is deleted only if it is older than
			// expiredPeriod. Files whose vid OfflineManager.isCPDVideo accepts are skipped and
			// never lower count. Example: five files, maxCount 3: the two oldest go, then the rest
			// are age-checked.
			for(File file : fileList) {
				if(file != null) {
				    vid = getFileVid(file.getName());
				    if(OfflineManager.isCPDVideo(vid)) {
				        continue;
                    }

					if(count > maxCount){
						file.delete();
					}else{
						long timestamp = file.lastModified();
						if(now - timestamp > expiredPeriod){
							file.delete();
						}else{
							continue;
						}
					}
					count--;
				}
			}
		}
	}

	private static ArrayList<File> getCacheFiles(){
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 11);
		if (redirector != null) {
			return (ArrayList) redirector.redirect((short) 11);
		}
		String dir = getCacheDir();
		if(dir == null){
			return null;
		}
		
		File file = new File(dir);
		
		ArrayList<File> fileList = new ArrayList<File>();
		
		if(file.exists()){
			File[] list = file.listFiles();
			if(list != null){
				String name;
				for(File f : list){
					if(f != null){
						name = f.getName();
						// Only online videos are kept: .ol.mp4 names also end in .mp4, so they
						// must be excluded explicitly. The result is null without a cache
						// directory, otherwise a list that may be empty.
						if(name.endsWith(VIDEO_SUFFIX) && !name.endsWith(VIDEO_OFFLINE_SUFFIX)){
							fileList.add(f);
						}
					}
				}
			}
			
			if(!Utils.isEmpty(fileList)){
				sortFileByModifyTime(fileList);
			}
		}
		
		return fileList;
	}
	
	public static void sortFileByModifyTime(ArrayList<File> fileList){
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 12);
		if (redirector != null) {
			redirector.redirect((short) 12, fileList);
			return;
		}
		if(fileList == null || fileList.size() < 2){
			return;
		}
		int size = fileList.size();
		// Each file's modification time is read once, so all comparisons use the same values.
		long[] modifyTime = new long[size];
		
		int idx = 0;
		Iterator<File> iterator = fileList.iterator();
		while(iterator.hasNext()){
			modifyTime[idx] = iterator.next().lastModified();
			idx++;
		}
		
		int totalNum = size;
		ArrayList<File> orderedFileList = new ArrayList<File>(totalNum);
		boolean[] hasSelected = new boolean[totalNum];

		int selectedIdx = 0;
		long now = 0;
		long lastModifyTime = 0;
		while(true){
			if(orderedFileList.size() >= totalNum){
				break;
			}
			
			// Each round starts at the first unselected index and scans the rest for a strictly
			// smaller time, so ties keep input order. Example: times [30, 10, 20] select indices
			// 1, 2, 0.
			idx = 0;
			for(int n = 0; n < totalNum; n++){
				if(hasSelected[n]){
					idx++;
				}else{
					break;
				}
			}
			
			lastModifyTime = modifyTime[idx];
			selectedIdx = idx;
			idx++;
			
			for(int n = idx; n < totalNum; n++){
				if(hasSelected[n]){
					continue;
				}
				now = modifyTime[n];
				if(now < lastModifyTime){
					selectedIdx = n;
					lastModifyTime = now;
				}
			}
			
			hasSelected[selectedIdx] = true;
			orderedFileList.add(fileList.get(selectedIdx));
		}
		
		// The caller's list is reordered in place, oldest first.
		fileList.clear();
		fileList.addAll(orderedFileList);
	}
	
	public static ArrayList<String> getVids(){
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 4);
		if (redirector != null) {
			return (ArrayList) redirector.redirect((short) 4);
		}
		String dir = getCacheDir();
		if(dir == null){
			return null;
		}
		ArrayList<String> vids = new ArrayList<String>();
		
		File file  = new File(dir);
		if(!file.exists()) {
			return vids;
		}
		
		File[] fileList = file.listFiles();
		if(Utils.isEmpty(fileList)) {
			return vids;
		}
		
		HashSet<String> set = new HashSet<String>();
		String fileName;
		String vid;
		int index;
		for(File f : fileList){
			if(f == null) {
				continue;
			}
			
			fileName = f.getName();
			if(TextUtils.isEmpty(fileName)){
				continue;
			}
			
			// The vid is the text before the first underscore; names starting with an underscore
			// or lacking one are skipped. The HashSet merges duplicates across definitions and
			// suffixes, so the result order is unspecified. The result is null without a cache
			// directory and empty when the directory is missing or empty.
			if(fileName.endsWith(VIDEO_SUFFIX) || fileName.endsWith(VIDEO_OFFLINE_SUFFIX)){
				index = fileName.indexOf("_");
				if(index > 0) {
					vid = fileName.substring(0, index);
					set.add(vid);
				}
			}
		}
		
		vids.addAll(set);
		
		return vids;
	}

	private static String getFileVid(String fileName){
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 5);
		if (redirector != null) {
			return (String) redirector.redirect((short) 5, fileName);
		}
		// Uses the same vid rule as getVids. The result is null for an empty name, another suffix,
		// or no usable underscore.
		if(TextUtils.isEmpty(fileName)){
			return null;
		}

		if(fileName.endsWith(VIDEO_OFFLINE_SUFFIX) || fileName.endsWith(VIDEO_SUFFIX)){
			int	index = fileName.indexOf("_");
			if(index > 0) {
				return fileName.substring(0, index);
			}
		}
		return null;
	}

	public static boolean isFileExist(String path) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22309, (short) 6);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 6, path);
		}
		if(path == null) {
			return false;
		}
		
		File f = new File(path);
		if(f != null && f.exists()) {
			// A zero-length file counts as missing. A found file gets its modification time set to
			// now, which moves it to the back of the oldest-first eviction order in
			// updateCacheFiles.
			if(f.length() > 0) {
				long now = System.currentTimeMillis();
				f.setLastModified(now);
				return true;
			}
		}
		
		return false;
	}
}
