/*
 * Downloads a zipped resource from an HTTP URL on a background thread and unpacks it into a cache
 * folder whose paths are keyed by the MD5 of the URL. loadRichMedia() first calls
 * RichMediaCache.removeOldOrder() and then queues a RichMediaLoadRunnable on the shared background
 * pool. The runnable checks the URL and the network, fetches it with GET, streams the body to a
 * temporary path, renames that to the zip path, extracts it into the folder path and then deletes
 * the zip. Downloading only starts, and only continues, while Wi-Fi is connected or AdConfig
 * allows all networks. Each method defers to a PatchRedirectCenter redirector when one is returned
 * for its class id and index.
 */
package com.tencent.ads.service;

import android.text.TextUtils;

import com.tencent.ads.utility.AdIO;
import com.tencent.ads.utility.RichMediaCache;
import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RichMediaLoadService {
    
    /**
     * Created once in the static block below; it is left null when a redirector handles class
     * initialization.
     */
    private static final RichMediaLoadService INSTANCE;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22196, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            INSTANCE = null;
        } else {
            INSTANCE = new RichMediaLoadService();
        }
    }

    public RichMediaLoadService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22196, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    
    /**
     * 返回单例
     * @return
     */
    public static RichMediaLoadService get() {
        // Returns the instance built at class load; the constructor is public, so other instances
        // can still be created directly.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22196, (short) 2);
        if (redirector != null) {
            return (RichMediaLoadService) redirector.redirect((short) 2);
        }
        return INSTANCE;
    }
    
    /**
     * 请求资源缓存
     * @param url
     */
    public void loadRichMedia(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22196, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, url);
            return;
        }
        // removeOldOrder runs on the caller's thread before the download is queued; any Throwable
        // from it or from queuing is swallowed, so a failure here simply means no download.
        try {
            RichMediaCache.removeOldOrder();
            WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new RichMediaLoadRunnable(url));
        } catch (Throwable e) {
        }
    }
    
    /**
     * 停止下载
     */
    public void stop() {
        // Without a redirector this does nothing: queued or running downloads are not cancelled.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22196, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }
    
    /**
     * Handles one URL per instance; the MD5 of that URL selects its temp, zip and folder paths in
     * RichMediaCache.
     */
    public static class RichMediaLoadRunnable implements Runnable {
        
        private String url;
        private String md5;
        
        public RichMediaLoadRunnable(String url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22195, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, url);
                return;
            }
            this.url = url;
            // The MD5 is computed on the constructing thread, before run() decides whether the URL
            // is acceptable.
            md5 = Utils.toMd5(url);
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22195, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // Empty or non-HTTP URLs are dropped silently.
            if (TextUtils.isEmpty(url) || !Utils.isHttpUrl(url)) {
                return;
            }
            // Proceeds only on Wi-Fi unless AdConfig allows downloading on all networks.
            if (!AdCoreSystemUtil.isWifiConnected() && !AdConfig.getInstance().isAllNetworkAd()) {
                return;
            }
            URL u = null;
            try {
                u = new URL(url);
            } catch (Throwable e) {
                return;
            }
            InputStream inputStream = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) u.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(10 * 1000);
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.connect();
                int responseCode = conn.getResponseCode();
                // getResponseCode() returns -1 when no valid status line is read, so the lower
                // bound filters that out; 1xx to 3xx responses are saved, while 4xx and 5xx are
                // ignored.
                if (responseCode >= 0 && responseCode < 400) {
                    inputStream = conn.getInputStream();
                    saveFile(inputStream);
                }
            } catch (IOException e) {
            } finally {
                // The stream and the connection are closed whether the request succeeded, threw,
                // or was skipped because of its status.
                AdIO.close(inputStream);
                AdIO.closeConnection(conn);
            }
        }
        
        private void saveFile(InputStream inputStream) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22195, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, inputStream);
                return;
            }
            byte[] buffer = new byte[1024];
            int length = 0;
            int total = 0;
            FileOutputStream fos = null;
            // Both paths must be available from the cache; otherwise nothing is written and the
            // stream is left for run() to close.
            String tempPath = RichMediaCache.getPath(md5, RichMediaCache.PATH_TYPE.ZIP_TEMP);
            String zipPath = RichMediaCache.getPath(md5, RichMediaCache.PATH_TYPE.ZIP);
            if (TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(zipPath)) {
                return;
            }
            File file = new File(tempPath);
            try {
                fos = new FileOutputStream(file);
                // stop reading once neither wifi nor all-network downloading is allowed
                while (AdCoreSystemUtil.isWifiConnected() || AdConfig.getInstance().isAllNetworkAd()) {
                    length = inputStream.read(buffer, 0, 1024);
                    if (length == -1) {
                        break;
                    }
                    fos.write(buffer, 0, length);
                    // total counts bytes actually written; below, it decides whether the temp file
                    // is promoted to the zip path.
                    total = total + length;
                }
            } catch (Throwable e) {
                // Any read or write failure resets total to 0, so the partial temp file is not
                // renamed.
                total = 0;
            } finally {
                AdIO.close(fos);
            }
            File fileZip = new File(zipPath);
            if (total > 0 && file.exists()) {
                // After a successful rename the temp path no longer exists, so the delete only
                // removes the temp file when renameTo failed.
                file.renameTo(fileZip);
                file.delete();
            }
            // The zip is extracted whenever it exists at this path, including one left from an
            // earlier run.
            if (fileZip.exists()) {
                String folderPath = RichMediaCache.getPath(md5, RichMediaCache.PATH_TYPE.FOLDER);
                File folderFile = new File(folderPath);
                // The folder is cleared first so files from a previous download do not mix with
                // the new ones.
                Utils.deleteFile(folderFile);
                try {
                    Utils.unZipFile(zipPath, folderFile);
                    Utils.deleteFile(fileZip);
                } catch (Exception e) {
                    // On an extraction error both the folder and the zip are removed, so no
                    // half-unpacked entry remains.
                    Utils.deleteFile(folderFile);
                    Utils.deleteFile(fileZip);
                }
            }
        }
        
    }
    
}
