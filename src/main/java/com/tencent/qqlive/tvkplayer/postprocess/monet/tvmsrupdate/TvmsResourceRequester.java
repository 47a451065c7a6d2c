/*
 * Keeps the super-resolution library and model zips in an app cache folder. It fetches a JSON
 * reply with each item's url and md5, downloads the zip only when the local copy fails that md5,
 * and unpacks it into a fixed subfolder. updateLibrary and updateModel run this on an executor and
 * report the unpacked folder or a failure through ResourceCallback. Each update saves version and
 * md5 to preferences before downloading, and extractLibrary and extractModel later use them to
 * unpack the cached zip without network when the version matches. The constructor must run first,
 * as it sets the static cacheDir behind every path.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet.tvmsrupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.utils.sp.DefaultSpHelper;
import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.tools.utils.FileUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.LogUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TvmsResourceRequester {
    private static final String SHARED_PREFERENCE_NAME = "com.tencent.qqlive.tvkplayer.postprocess.monet.tvmsrupdate";
    private static final String SHARED_PREFERENCE_SR_LIBRARY_MD5 = "library_md5";
    private static final String SHARED_PREFERENCE_SR_LIBRARY_VERSION = "library_version";
    private static final String SHARED_PREFERENCE_SR_MODEL_MD5 = "model_md5";
    private static final String SHARED_PREFERENCE_SR_MODEL_VERSION = "model_version";
    private static final String TAG = "TVKTVMResourceRequester";
    /**
     * Static, so all instances share it and each constructor call overwrites it; it is empty until
     * the first instance is built.
     */
    public static String cacheDir = "";
    /**
     * Application context taken in the constructor, used for the preference reads and writes done
     * on the executor thread.
     */
    public final Context context;

    /**
     * Receives the outcome of updateLibrary or updateModel; onSuccess gets the path of the
     * unpacked folder, and both methods are called on the executor thread, not the caller's.
     */
    public interface ResourceCallback {
        void onSuccess(String str);

        void onFailure();
    }

    /**
     * File.mkdir creates only the last path element, so the parent must already exist; its boolean
     * result is not checked.
     */
    public final void ensureDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    // Unpacks the cached library zip if it matches the stored version and md5.
    public String extractLibrary(@NonNull Context context, String version) {
        // An empty md5 means the version is blank or differs from the one saved by the last
        // library reply with code 0, so nothing is unpacked.
        String md5 = getCachedLibraryMd5(context, version);
        if (TextUtils.isEmpty(md5)) {
            return "";
        }
        String zipFile = cacheDir + File.separator + "tvk_ai_lib.zip";
        // The zip must still hash to the stored md5; otherwise nothing is unpacked and empty is
        // returned.
        if (!TvmsHttpHelper.isFileMatchingMd5(zipFile, md5)) {
            return "";
        }
        String libPath = cacheDir + File.separator + "tvk_ai_cache_lib";
        ensureDir(libPath);
        // Clears the target folder so files from an earlier unpack do not mix with the new
        // contents; this folder is separate from the tvk_ai_lib folder that updateLibrary fills.
        FileUtils.deleteRecursively(new File(libPath));
        try {
            FileUtils.unzipFile(zipFile, libPath);
        } catch (IOException e) {
            // An unpack error is logged and reported to the caller as an empty path.
            LogUtils.printException(TAG, e);
            return "";
        }
        return libPath;
    }

    // Unpacks the cached model zip if it matches the stored version and md5.
    public String extractModel(@NonNull Context context, String version) {
        // Same steps as extractLibrary for the model zip, unpacking into tvk_sr_cache_model rather
        // than the tvk_sr_model folder that updateModel fills.
        String md5 = getCachedModelMd5(context, version);
        if (TextUtils.isEmpty(md5)) {
            return "";
        }
        String zipFile = cacheDir + File.separator + "tvk_sr_model.zip";
        if (!TvmsHttpHelper.isFileMatchingMd5(zipFile, md5)) {
            return "";
        }
        String modelPath = cacheDir + File.separator + "tvk_sr_cache_model";
        ensureDir(modelPath);
        FileUtils.deleteRecursively(new File(modelPath));
        try {
            FileUtils.unzipFile(zipFile, modelPath);
        } catch (IOException e) {
            LogUtils.printException(TAG, e);
            return "";
        }
        return modelPath;
    }

    /**
     * Reads from the preferences file named by SHARED_PREFERENCE_NAME, passing mode 0; an empty
     * key and a missing entry both give an empty string.
     */
    public final String getPrefValue(@NonNull Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return DefaultSpHelper.getSharedPreferences(context, SHARED_PREFERENCE_NAME, 0).getString(key, "");
    }

    /**
     * Returns the stored md5 only when version equals the stored library version; for example,
     * version "2" with stored "2" returns the md5, while stored "1" or a blank version returns
     * empty.
     */
    public final String getCachedLibraryMd5(@NonNull Context context, String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        String cachedLibVersion = getPrefValue(context, SHARED_PREFERENCE_SR_LIBRARY_VERSION);
        if (!version.equals(cachedLibVersion)) {
            return "";
        }
        return getPrefValue(context, SHARED_PREFERENCE_SR_LIBRARY_MD5);
    }

    /**
     * Same check as getCachedLibraryMd5, against the stored model version and md5.
     */
    public final String getCachedModelMd5(@NonNull Context context, String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        String cachedModelVersion = getPrefValue(context, SHARED_PREFERENCE_SR_MODEL_VERSION);
        if (!version.equals(cachedModelVersion)) {
            return "";
        }
        return getPrefValue(context, SHARED_PREFERENCE_SR_MODEL_MD5);
    }

    /**
     * A null response yields a default info with code -1, so callers treat it like a server error;
     * otherwise the body is decoded as UTF-8 and its ai_lib entry is read.
     */
    public final ResourceResponseInfo fetchLibraryInfo(String urlString) {
        ITVKHttpProcessor.HttpResponse2 result = TvmsHttpHelper.fetchResponse(urlString, "TVKTVMResourceLibraryInfoRequest");
        if (result == null) {
            LogUtils.error(TAG, "get sr library info failed, http error");
            return new ResourceResponseInfo();
        }
        return new ResourceResponseInfo("ai_lib", new String(result.getBody(), StandardCharsets.UTF_8));
    }

    /**
     * Same as fetchLibraryInfo, reading the super_resolution_model entry.
     */
    public final ResourceResponseInfo fetchModelInfo(String urlString) {
        ITVKHttpProcessor.HttpResponse2 result = TvmsHttpHelper.fetchResponse(urlString, "TVKTVMResourceModelInfoRequest");
        if (result == null) {
            LogUtils.error(TAG, "get sr model info failed, http error");
            return new ResourceResponseInfo();
        }
        return new ResourceResponseInfo("super_resolution_model", new String(result.getBody(), StandardCharsets.UTF_8));
    }

    /**
     * Empty keys or values are skipped, so an empty md5 from a reply leaves any earlier stored md5
     * in place.
     */
    public final void putPref(@NonNull Context context, String k, String v) {
        if (TextUtils.isEmpty(k) || TextUtils.isEmpty(v)) {
            return;
        }

        String key = k;
        String value = v;
        SharedPreferences settings = DefaultSpHelper.getSharedPreferences(context, SHARED_PREFERENCE_NAME, 0);
        try {
            // apply writes to disk asynchronously and exists from API level 9; commit is the
            // synchronous form used below that. Editor exceptions are logged and dropped.
            if (Build.VERSION.SDK_INT >= 9) {
                settings.edit().putString(key, value).apply();
            } else {
                settings.edit().putString(key, value).commit();
            }
        } catch (Exception e) {
            LogUtils.printException(TAG, e);
        }
    }

    /**
     * Writes version and then md5 as two separate preference edits.
     */
    public final void saveLibraryVersion(@NonNull Context context, String version, String md5) {
        putPref(context, SHARED_PREFERENCE_SR_LIBRARY_VERSION, version);
        putPref(context, SHARED_PREFERENCE_SR_LIBRARY_MD5, md5);
    }

    public final void saveModelVersion(@NonNull Context context, String version, String md5) {
        putPref(context, SHARED_PREFERENCE_SR_MODEL_VERSION, version);
        putPref(context, SHARED_PREFERENCE_SR_MODEL_MD5, md5);
    }

    /**
     * Uses the application context so a long-lived requester does not keep a shorter-lived one,
     * then points cacheDir at TencentVideoSR under the app cache folder and creates it.
     */
    public TvmsResourceRequester(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext;
        cacheDir = appContext.getCacheDir() + File.separator + "TencentVideoSR";
        ensureDir(cacheDir);
    }

    /**
     * Returns at once, with the work on the ExecutorHolder executor. version and cpuInfo build the
     * info URL, and version is also what gets stored, so a later extractLibrary call with the same
     * version can reuse the zip.
     */
    public void updateLibrary(ResourceCallback callback, String version, String cpuInfo) {
        final String str = version;
        final String str2 = cpuInfo;
        final ResourceCallback resourceCallback = callback;
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String urlString = TvmsHttpHelper.getLibraryInfoUrl(str, str2);
                    ResourceResponseInfo resourceResponseInfo = TvmsResourceRequester.this.fetchLibraryInfo(urlString);
                    // Any non-zero code, including -1 from an HTTP or parse failure, ends the
                    // update with onFailure.
                    if (resourceResponseInfo.getCode() != 0) {
                        LogUtils.error(TvmsResourceRequester.TAG, "get sr library response failed code = " + resourceResponseInfo.getCode());
                        notifyFailure(resourceCallback);
                        return;
                    }
                    // Saved before downloading, so the stored version and md5 describe the
                    // expected zip even if the download below fails.
                    TvmsResourceRequester.this.saveLibraryVersion(TvmsResourceRequester.this.context, str, resourceResponseInfo.getMd5());
                    String zipFile = TvmsResourceRequester.cacheDir + File.separator + "tvk_ai_lib.zip";
                    // Download again only when the local zip does not match the expected md5.
                    if (!TvmsHttpHelper.isFileMatchingMd5(zipFile, resourceResponseInfo.getMd5())) {
                        // The mismatching file is removed before downloading into the same path.
                        new File(zipFile).delete();
                        TvmsHttpHelper.downloadFile("TVKTVMResourceLibraryDownloadRequest", resourceResponseInfo.getUrl(), new File(zipFile), 30000);
                        // Checked again after the download; a zip that still fails the md5 check
                        // is not unpacked.
                        if (!TvmsHttpHelper.isFileMatchingMd5(zipFile, resourceResponseInfo.getMd5())) {
                            LogUtils.error(TvmsResourceRequester.TAG, "sr library md5 miss match");
                            notifyFailure(resourceCallback);
                            return;
                        }
                    }
                    String libPath = TvmsResourceRequester.cacheDir + File.separator + "tvk_ai_lib";
                    TvmsResourceRequester.this.ensureDir(libPath);
                    LogUtils.info(TvmsResourceRequester.TAG, "sr library unzip path:" + libPath);
                    // Clears the folder just ensured so the unpack starts from an empty target.
                    FileUtils.deleteRecursively(new File(libPath));
                    FileUtils.unzipFile(zipFile, libPath);
                    LogUtils.info(TvmsResourceRequester.TAG, "sr library unzip finish.");
                    notifySuccess(resourceCallback, libPath);
                } catch (Exception e) {
                    // Any exception, including one from downloading or unpacking, becomes a single
                    // onFailure call.
                    LogUtils.error(TvmsResourceRequester.TAG, "sr library update failed." + e.toString());
                    notifyFailure(resourceCallback);
                }
            }

            // A null callback is allowed; the result is then dropped.
            public final void notifySuccess(ResourceCallback callback, String libPath) {
                if (callback != null) {
                    callback.onSuccess(libPath);
                }
            }

            public final void notifyFailure(ResourceCallback callback) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Same flow as updateLibrary for the model: reads the super_resolution_model entry, stores the
     * model version and md5, and unpacks tvk_sr_model.zip into tvk_sr_model.
     */
    public void updateModel(ResourceCallback callback, String version, String cpuInfo) {
        final String str = version;
        final String str2 = cpuInfo;
        final ResourceCallback resourceCallback = callback;
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String urlString = TvmsHttpHelper.getModelInfoUrl(str, str2);
                    ResourceResponseInfo resourceResponseInfo = TvmsResourceRequester.this.fetchModelInfo(urlString);
                    if (resourceResponseInfo.getCode() != 0) {
                        LogUtils.error(TvmsResourceRequester.TAG, "get sr model response failed code = " + resourceResponseInfo.getCode());
                        notifyFailure(resourceCallback);
                        return;
                    }
                    // Saved before the download, as in updateLibrary, so extractModel can later
                    // match this version against the stored one.
                    TvmsResourceRequester.this.saveModelVersion(TvmsResourceRequester.this.context, str, resourceResponseInfo.getMd5());
                    LogUtils.info(TvmsResourceRequester.TAG, "check sr model zip file md5:" + resourceResponseInfo.getMd5());
                    String zipFile = TvmsResourceRequester.cacheDir + File.separator + "tvk_sr_model.zip";
                    // Download again only when the local zip does not match the expected md5.
                    if (!TvmsHttpHelper.isFileMatchingMd5(zipFile, resourceResponseInfo.getMd5())) {
                        new File(zipFile).delete();
                        TvmsHttpHelper.downloadFile("TVKTVMResourceModelDownloadRequest", resourceResponseInfo.getUrl(), new File(zipFile), 30000);
                        // After a fresh download the zip must hash to the reply's md5, or the
                        // update fails without unpacking.
                        if (!TvmsHttpHelper.isFileMatchingMd5(zipFile, resourceResponseInfo.getMd5())) {
                            LogUtils.error(TvmsResourceRequester.TAG, "get sr model md5 miss match");
                            notifyFailure(resourceCallback);
                            return;
                        }
                    }
                    String modelPath = TvmsResourceRequester.cacheDir + File.separator + "tvk_sr_model";
                    TvmsResourceRequester.this.ensureDir(modelPath);
                    LogUtils.info(TvmsResourceRequester.TAG, "sr model unzip path:" + modelPath);
                    // Old model files are removed before unpacking so the folder holds only the
                    // new zip's contents.
                    FileUtils.deleteRecursively(new File(modelPath));
                    FileUtils.unzipFile(zipFile, modelPath);
                    LogUtils.info(TvmsResourceRequester.TAG, "sr model unzip finish.");
                    notifySuccess(resourceCallback, modelPath);
                } catch (Exception e) {
                    // Any exception in the steps above becomes one onFailure call.
                    LogUtils.error(TvmsResourceRequester.TAG, "sr model update failed." + e.toString());
                    notifyFailure(resourceCallback);
                }
            }

            public final void notifySuccess(ResourceCallback callback, String modelPath) {
                if (callback != null) {
                    callback.onSuccess(modelPath);
                }
            }

            // A null callback is allowed, so failures are then silent.
            public final void notifyFailure(ResourceCallback callback) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
