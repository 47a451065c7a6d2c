/*
 * Static helper hub for the ad core. initParams stores one Context in CONTEXT and fills the shared
 * screen fields; dip2px, getRelativeSize, getOptions, the preference helpers and the bar-height
 * helpers read those fields afterwards, so initParams has to run before them. Screen size is
 * stored in portrait order by swapping width and height in landscape, and it is refreshed by
 * calling initScreenParams again. The other helpers are independent of each other: zip extraction
 * with path checks, file and asset bitmap loading with downsampling, MD5 and hex formatting, URL
 * encoding and packing of user or device data through EncryptUtil, login-cookie parsing into
 * AdCoreStore, regex-based link interception, posting work to the main thread, and two HTTP
 * download routines. Most helpers catch failures and return null, false, zero or an empty string;
 * unZipFile, readInputStreamAsString and string2InputStreamUtf declare exceptions to the caller.
 */
package com.tencent.ams.adcore.utility;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.utils.sp.DefaultSpHelper;
import com.tencent.qmethod.pandoraex.monitor.PackageManagerMonitor;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

// 提供了一堆static函数，通过Context为单例，实现了跟外部的通信和通用操作
public class AdCoreUtils {
    private static final String TAG = "AdCoreUtils";
    /**
     * Name of the SharedPreferences file that every putPreference and getPreference overload reads
     * and writes through DefaultSpHelper.
     */
    private static final String PREFERNCE_NAME = "ads.utility.Utils";

    /**
     * Display density rounded to two decimals by initScreenParams. It stays 0 until that runs, and
     * while it is 0 dip2px returns 0 for every input, because 0 + 0.5 truncates to 0.
     */
    public static float sDensity = 0;
    public static float sDpi = 0;
    public static float sxDpi = 0;
    public static float syDpi = 0;

    // 根据不同手机尺寸动态计算，开发同时以这个为基准
    public static int sWidth = 0;
    /**
     * Long side of the screen in portrait order, set together with sWidth only through
     * initScreenSize, which ignores non-positive sizes.
     */
    public static int sHeight = 0;
    /**
     * Cached status bar height in pixels. The value 0 means it has not been resolved yet, so
     * getStatusBarHeight queries resources again on each call until it gets a positive value.
     */
    public static int statusBarHeight = 0;
    /**
     * Cached navigation bar height in pixels, using the same zero-means-unresolved rule as
     * statusBarHeight.
     */
    public static int navigationBarHeight = 0;
    /**
     * Set by initScreenParams when the physical diagonal, computed from pixel counts and x/y dpi,
     * is 7 inches or more.
     */
    public static boolean isPad = false;
    /**
     * Result of the last isInMultiWindowMode check in initScreenParams. When true, the screen size
     * comes from the system configuration instead of the display metrics.
     */
    public static boolean isInMultiWindowMode = false;

    /**
     * Shared context that is set once by initParams, preferring the application context. Helpers
     * that read it catch the failure or return null when it is unset, except the preference
     * helpers, which pass it straight to DefaultSpHelper.
     */
    public static Context CONTEXT;

    /**
     * Drawable cache for drawableFromAssets, keyed by asset name concatenated with the scale.
     * Entries are never evicted, and the same Drawable instance is returned to every caller with
     * that key.
     */
    private static final HashMap<String, Drawable> CACHE = new HashMap<String, Drawable>();

    /**
     * Makes sure CONTEXT is assigned only from the first non-null context passed to initParams;
     * later calls cannot replace it.
     */
    private static boolean isInited = false;

    /**
     * Synchronized on the class so that two threads cannot both pass the isInited check. Screen
     * parameters are recomputed on every call, not only the first one, so calling this again after
     * a configuration change refreshes sWidth and sHeight.
     */
    public static synchronized void initParams(Context context) {
        if (null != context && !isInited) {
            // Prefers the application context so that an Activity passed in is not kept alive by
            // this static field. The raw context is used only when getApplicationContext returns
            // null.
            CONTEXT = context.getApplicationContext();
            if (null == CONTEXT) {
                CONTEXT = context;
            }

            isInited = true;
        }
        // Passes the caller's context, not CONTEXT, so the multi-window check below can find an
        // Activity when one is given. A null context makes this call do nothing.
        initScreenParams(context);
    }

    /**
     * Returns true only when sWidth or sHeight actually changed. The steps run in order: display
     * metrics give density, dpi and raw pixels; multi-window mode may replace the pixel size; then
     * the size is stored in portrait order.
     */
    public static boolean initScreenParams(Context context) {
        boolean isScreenSizeChanged = false;
        if (null != context) {
            int width = 0;
            int height = 0;
            WindowManager wm = (WindowManager)context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (null != wm) {
                Display display = wm.getDefaultDisplay();
                if (null != display) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    // Rounds density to two decimals. For example 2.625 becomes 262.5, which
                    // rounds to 263, giving 2.63.
                    sDensity = Math.round(metrics.density * 100.0F) / 100.0F;
                    sDpi = metrics.densityDpi;
                    sxDpi = metrics.xdpi;
                    syDpi = metrics.ydpi;
                    int widthPixels = metrics.widthPixels;
                    int heightPixels = metrics.heightPixels;
                    // Diagonal in inches from the per-axis dpi. For example 1080x2340 pixels at
                    // 400 dpi on both axes gives 2.7 and 5.85 inches, and sqrt(7.29 + 34.22) is
                    // about 6.44, so isPad is false.
                    double screenInches = Math.sqrt(Math.pow(widthPixels / sxDpi, 2) + Math.pow(heightPixels / syDpi, 2));
                    isPad = screenInches >= 7.0d;
                    width = widthPixels;
                    height = heightPixels;
                    SLog.i(TAG, "initScreenParams, width: " + width + ", height: " + height + ", screenInches: " + screenInches + ", isPad: " + isPad);
                }
            }
            // Walks the ContextWrapper chain to find an Activity. With an application context this
            // yields null, and multi-window mode is then reported as false.
            Activity activity = getActivityFromContext(context);
            isInMultiWindowMode = isInMultiWindowMode(activity);
            if (isInMultiWindowMode) {
                Resources sources = Resources.getSystem();
                // In multi-window mode the size comes from the system resources configuration in
                // dp and is converted back to pixels with dip2px. The result therefore depends on
                // the sDensity just computed and on AdCoreStore's density scale.
                width = dip2px(sources.getConfiguration().screenWidthDp);
                height = dip2px(sources.getConfiguration().screenHeightDp);
            }

            // isLandscape reads CONTEXT, not the argument, so before initParams has set CONTEXT it
            // reports false and no swap happens.
            boolean isLandscape =  isLandscape();
            if (isLandscape){
                // Swaps the axes so the stored width is the short side. For example, a landscape
                // 2340x1080 display stores sWidth 1080 and sHeight 2340.
                isScreenSizeChanged = initScreenSize(height, width);
            } else {
                isScreenSizeChanged = initScreenSize(width, height);
            }
            SLog.i(TAG, "initScreenParams, sWidth: " + sWidth
                    + ", sHeight: " + sHeight
                    + ", sDensity: " + sDensity
                    + ", sDpi: " + sDpi
                    + ", sXDpi: " + sxDpi
                    + ", syDpi: " + syDpi
                    + ", isInMultiWindowMode: " + isInMultiWindowMode
                    + ", isLandscape: " + isLandscape
                    + ", isScreenSizeChanged: " + isScreenSizeChanged
                    + ", isPad: " + isPad);
        }
        return isScreenSizeChanged;
    }

    /**
     * Accepts only positive sizes and returns true when either stored value changes. A repeated
     * identical size or a zero or negative size leaves the fields alone and returns false.
     */
    public static boolean initScreenSize(int width, int height) {
        SLog.i(TAG, "initScreenSize, width: " + width + ", height: " + height);
        if (width > 0 && height > 0) {
            if (sWidth != width || sHeight != height) {
                sWidth = width;
                sHeight = height;
                SLog.i(TAG, "initScreenSize, sWidth: " + sWidth + ", sHeight: " + sHeight);
                return true;
            } else {
                SLog.w(TAG, "initScreenSize, no change");
            }
        }
        return false;
    }

    public static boolean isLandscape() {
        try {
            Configuration configuration = CONTEXT.getResources().getConfiguration();
            // The value 2 is Configuration.ORIENTATION_LANDSCAPE. Any failure, such as CONTEXT
            // still being null, is reported as portrait.
            return configuration.orientation == 2;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * The service handler registered in AppAdCoreConfig takes priority: a non-null answer from it
     * is returned as is. Only when there is no handler, or it returns null, does the system
     * night-mode bit decide.
     */
    public static boolean isDarkMode() {
        Boolean isDarkMode = null;
        AdCoreServiceHandler adCoreServiceHandler = AppAdCoreConfig.getInstance().getAdServiceHandler();
        if (adCoreServiceHandler != null) {
            isDarkMode = adCoreServiceHandler.isDarkMode();
        }
        if (null != isDarkMode) {
            return isDarkMode;
        }
        boolean result = false;
        try {
            // Masks uiMode down to the night bits, so only UI_MODE_NIGHT_YES counts as dark. NO
            // and UNDEFINED both give false, as does any exception.
            int mode = CONTEXT.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (mode != Configuration.UI_MODE_NIGHT_YES) {
                return false;
            }
            result = true;
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static boolean isInMultiWindowMode(Activity ctx) {
        // The SDK check comes before the call because Activity.isInMultiWindowMode exists only
        // from API 24 (N).
        return ctx != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && ctx.isInMultiWindowMode();
    }

    public static Activity getActivityFromContext(Context ctx) {
        // Unwraps nested wrappers until an Activity is found. The loop stops at the first context
        // that is not a ContextWrapper, such as a ContextImpl base, and then returns null.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    public static int dip2px(int dp) {
        return dip2px((float) dp * 1.0f);
    }

    public static int dip2px(float dp) {
        // Divides by AdCoreStore's density scale and adds 0.5 so that the cast rounds to the
        // nearest pixel. For example, 10 dp at sDensity 2.63 with a scale of 1 gives 26.3 + 0.5 =
        // 26.8, which truncates to 26.
        return (int) (dp * sDensity / AdCoreStore.getInstance().getDensityScale() + 0.5f);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.size() == 0;
    }

    /**
     * Also true when any entry holds a null value, so callers can reject a map that is not empty
     * but still incomplete. Null keys alone do not trigger it.
     */
    public static boolean isEmptyOrHasEmptyValue(Map<?, ?> map) {
        if (isEmpty(map)) {
            return true;
        }

        for (Entry<?, ?> entry : map.entrySet()) {
            if (entry == null || entry.getValue() == null) {
                return true;
            }
        }

        return false;
    }

    public static boolean isEmpty(Object[] map) {
        return map == null || map.length == 0;
    }

    public static boolean isFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * Deletes children depth-first before their directory, because File.delete fails on a
     * non-empty directory. Failures are only logged, so a partly deleted tree can remain without
     * any error reaching the caller.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            if (!file.delete()) {
                SLog.d(TAG, "delete file failed:" + file.getAbsolutePath());
            }
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (!isEmpty(children)) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
            if (!file.delete()) {
                SLog.d(TAG, "delete file failed:" + file.getAbsolutePath());
            }
        }
    }

    /**
     * Copies the stream to the path in 8 KB chunks and returns the File. Any failure returns null.
     * The input stream is not closed here; the caller still owns it.
     */
    public static File inputStream2File(InputStream is, String path) {
        FileOutputStream out = null;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        try {
            out = new FileOutputStream(file);
            int byteCount = 0;
            byte[] bytes = new byte[8 * 1024];
            while ((byteCount = is.read(bytes, 0, bytes.length)) != -1) {
                out.write(bytes, 0, byteCount);
            }
            out.flush();
            return file;
        } catch (Throwable e) {
            return null;
        } finally {
            try {
                out.close();
            } catch (Throwable e) {
            }
        }

    }

    /**
     * Maps a slash-separated entry name under baseDir and creates all intermediate directories.
     * Every segment except in the single-segment case is re-read: its ISO-8859-1 bytes are decoded
     * as GB2312, falling back to the raw segment. For example, "a/b/c.png" creates baseDir/a/b and
     * returns baseDir/a/b/c.png.
     */
    public static File getRealFileName(String baseDir, String absFileName) {
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                try {
                    ret = new File(ret, new String(dirs[i].getBytes("8859_1"), "GB2312"));
                } catch (UnsupportedEncodingException e) {
                    ret = new File(ret, dirs[i]);
                }
            }
            if (!ret.exists()) {
                ret.mkdirs();
            }
            try {
                ret = new File(ret, new String(dirs[dirs.length - 1].getBytes("8859_1"), "GB2312"));
            } catch (UnsupportedEncodingException e) {
                ret = new File(ret, dirs[dirs.length - 1]);
            }
        } else if (dirs.length == 1) {
            // A name without any slash is joined as is, with no charset re-decoding and no
            // directory creation.
            ret = new File(ret, dirs[0]);
        }
        return ret;
    }

    /**
     * 解zip文件
     *
     * @param fileName  : zip压缩文件名
     * @param unZipPath : 解压到的文件目录
     * @throws Exception
     */
    public static void unZipFile(String fileName, File unZipPath) throws Exception {
        // A failed mkdirs is only logged. Writing an entry later fails with an exception if the
        // directory really does not exist.
        if (!unZipPath.exists()) {
            boolean isDirectory = unZipPath.mkdirs();
            if (!isDirectory) {
                SLog.d(TAG, "unzip folder create failed:" + unZipPath.getAbsolutePath());
            }
        }

        int curLen = 0;
        // Opening the archive can throw, and the exception then propagates before anything has
        // been extracted.
        ZipFile zipFile = new ZipFile(fileName);
        Enumeration<?> emu = zipFile.entries();
        byte[] buf = new byte[1024];
        while (emu.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) emu.nextElement();
            // 为了防止路径穿越，名字中含有“../”的条目直接跳过
            String name = entry.getName();
            if (name != null) {
                if (name.contains("../")) {
                    continue;
                }
                // The containment check runs on both the raw name and the GB2312 re-decoded name,
                // because getRealFileName and the directory branch below build paths from the
                // re-decoded form. Either one resolving outside unZipPath causes the entry to be
                // skipped.
                String decodedName = new String(name.getBytes("8859_1"), "GB2312");
                if (!isInsideDir(unZipPath, new File(unZipPath, name))
                        || !isInsideDir(unZipPath, new File(unZipPath, decodedName))) {
                    continue;
                }
            }
            // Directory entries are created with mkdir, which makes only the last level. Parent
            // directories must already exist from earlier entries; file entries instead get their
            // parents through getRealFileName.
            if (entry.isDirectory()) {
                String dirPath = unZipPath + File.separator + entry.getName();
                // The whole joined path, including unZipPath, goes through the same byte
                // re-decoding, so the canonical containment check is repeated on the resulting
                // File.
                File file = new File(new String(dirPath.getBytes("8859_1"), "GB2312"));
                if (!isInsideDir(unZipPath, file)) {
                    continue;
                }
                boolean isDirectory = file.mkdir();
                if (!isDirectory) {
                    SLog.d(TAG, "unzip folder create failed:" + file.getAbsolutePath());
                }
                continue;
            }
            // The file target is checked again after getRealFileName builds it, since that path
            // comes from per-segment decoding that differs from the names checked above.
            File target = getRealFileName(unZipPath.getAbsolutePath(), entry.getName());
            if (!isInsideDir(unZipPath, target)) {
                continue;
            }
            OutputStream os;
            try {
                os = new BufferedOutputStream(new FileOutputStream(target));
            } catch (Exception e) {
                // Every failure path closes the ZipFile before rethrowing, so one bad entry aborts
                // the whole extraction without leaking the archive handle.
                zipFile.close();
                throw e;
            }

            InputStream is;
            try {
                is = zipFile.getInputStream(entry);
            } catch (Exception e) {
                os.close();
                zipFile.close();
                throw e;
            }
            
            BufferedInputStream bis = new BufferedInputStream(is);
            try {
                // Copies the entry in 1 KB chunks through a buffered stream. The finally block
                // closes the entry streams whether or not the copy succeeds.
                while ((curLen = bis.read(buf, 0, 1024)) != -1) {
                    os.write(buf, 0, curLen);
                }
            } catch (Exception e) {
                zipFile.close();
                throw e;
            } finally {
                bis.close();
                os.close();
                is.close();
            }
        }

        zipFile.close();
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * appended separator stops a sibling that shares the prefix from matching: with base /data/ad,
     * /data/ad/x passes but /data/ad2/x does not. The directory itself also counts as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    public static InputStream string2InputStreamUtf(String srcStream) throws Exception {
        // Encodes the string as UTF-8 bytes in memory. A null string throws, and that exception
        // goes to the caller.
        return new ByteArrayInputStream(srcStream.getBytes("utf-8"));
    }

    /**
     * Writes each byte as two lowercase hex digits followed by the separator, including after the
     * last byte. For example, {0x0A, 0xFF} with ":" gives "0a:ff:". Masking with 255 turns
     * negative bytes into 0 to 255.
     */
    public static String toHexString(byte[] srcBytes, String separator) {
        StringBuilder md5_sb = new StringBuilder();
        int count = srcBytes.length;
        for (int i = 0; i < count; i++) {
            int v = srcBytes[i] & 255;
            if (v < 16) {
                md5_sb.append("0" + Integer.toHexString(v));
                md5_sb.append(separator);
            } else {
                md5_sb.append(Integer.toHexString(v));
                md5_sb.append(separator);
            }
        }
        return md5_sb.toString();
    }

    /**
     * Hashes the platform-default-charset bytes of s and returns 32 lowercase hex characters. Any
     * failure, including a null s, returns an empty string instead of throwing.
     */
    public static String toMd5(String s) {
        byte[] srcBytes;
        byte[] target = "".getBytes();
        String ret = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            srcBytes = s.getBytes();
            md5.update(srcBytes);
            target = md5.digest();
            ret = toHexString(target, "");
        } catch (Exception e2) {
            SLog.w("Md5 encode failed! ");
            ret = "";
        }
        return ret;
    }

    /**
     * Streams the file through MD5 in 4 KB blocks, so large files are never loaded whole. It
     * returns null for a non-file or on a read error.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        byte[] buffer = new byte[4096];
        FileInputStream in = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            int len;
            while ((len = in.read(buffer, 0, 4096)) != -1) {
                md5.update(buffer, 0, len);
            }
            // The stream is closed and set to null on the success path, so the finally block
            // closes it only when an exception came first.
            in.close();
            in = null;
            return toHexString(md5.digest(), "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Drawable drawableFromAssets(final String name, final float scale) {
        String key;
        Drawable result = null;
        if (CONTEXT != null && !TextUtils.isEmpty(name)) {
            // The key concatenates the name and the float text; for example "close.png" at scale
            // 1.5 becomes "close.png1.5". Each distinct scale of the same asset therefore gets its
            // own cached Drawable.
            key = name + scale;
            if (CACHE.containsKey(key)) {
                return CACHE.get(key);
            }
            Bitmap bitmap = bitmapFromAssets(CONTEXT, name);
            // Scales both dimensions by the factor, truncating. The original bitmap is recycled
            // only when a distinct copy was produced. If scaling throws or runs out of memory, the
            // unscaled bitmap is used and cached under this key.
            if (scale != 1.0f && bitmap != null) {
                try {
                    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap,
                            (int) (bitmap.getWidth() * scale),
                            (int) (bitmap.getHeight() * scale), true);
                    if (newBitmap != bitmap) {
                        bitmap.recycle();
                        bitmap = newBitmap;
                    }
                } catch (Exception exception) {
                    SLog.e(exception.getMessage());
                } catch (OutOfMemoryError error) {
                    SLog.e(error.getMessage());
                }
            }
            // Only successful loads are cached, so a missing asset is looked up again on the next
            // call.
            if (bitmap != null) {
                result = new BitmapDrawable(CONTEXT.getResources(), bitmap);
                CACHE.put(key, result);
            }
        }
        return result;
    }

    public static Bitmap bitmapFromAssets(Context context, String name, int width, int height) {
        Bitmap bitmap = bitmapFromAssets(context, name);
        // Decodes the asset, then resizes it to exactly width x height through scaleBitmap.
        // Non-positive sizes leave the decoded bitmap as it is.
        bitmap = scaleBitmap(bitmap, width, height);
        return bitmap;
    }

    /**
     * When AppAdCoreConfig supplies an assets path, a separate AssetManager is built by reflection
     * and that path is added with addAssetPath, so assets are read from that location instead of
     * the context's own assets. When the path does not exist on disk, the new manager is used
     * without it.
     */
    public static Bitmap bitmapFromAssets(Context context, String name) {
        Bitmap bitmap = null;
        if (context != null && !TextUtils.isEmpty(name)) {
            // 配置了assetsPath时，使用反射创建AssetManager并添加该路径
            AppAdCoreConfig appAdCoreConfig = AppAdCoreConfig.getInstance();
            AssetManager assetManager = null;
            String assetsPath = appAdCoreConfig.getAssetsPath();
            if (assetsPath == null) {
                assetManager = context.getAssets();
            } else {
                try {
                    assetManager = AssetManager.class.newInstance();

                    if (new File(assetsPath).exists()) {
                        Method mAddAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
                        ReflectionInvoker.invoke(mAddAssetPath, assetManager, assetsPath);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            if (assetManager != null) {
                InputStream stream = null;
                try {
                    // Decodes at full size with no sample size. A missing asset or a decode
                    // failure is logged and returns null.
                    stream = assetManager.open(name);
                    bitmap = BitmapFactory.decodeStream(stream);
                } catch (Exception e) {
                    SLog.w(TAG, "bitmapFromAssets error." + e.toString());
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return bitmap;
    }

    public static Bitmap bitmapFromFile(String path) {
        SLog.d(TAG, "fromFileToBitmap: " + path);
        if (TextUtils.isEmpty(path)) {
            SLog.w(TAG, "fromFileToBitmap: empty path");
            return null;
        }
        // An empty path returns null before any File is made. Otherwise this delegates to the File
        // overload, which downsamples.
        return bitmapFromFile(new File(path));
    }

    public static Bitmap bitmapFromFile(File file, int width, int height) {
        Bitmap bitmap = bitmapFromFile(file);
        // Decodes with downsampling first, then resizes to the exact size requested.
        return scaleBitmap(bitmap, width, height);
    }

    public static Bitmap bitmapFromFile(File file) {
        if (file == null) {
            SLog.w(TAG, "bitmapFromFile: null file");
            return null;
        }
        if (file.exists()) {
            BufferedInputStream stream = null;
            Bitmap bitmap = null;
            try {
                String path = file.getPath();
                // The first pass reads only the image bounds to choose inSampleSize, and this
                // second pass decodes the pixels with those options. Any Throwable, including
                // OutOfMemoryError, gives null.
                BitmapFactory.Options options = getOptions(path);
                stream = new BufferedInputStream(new FileInputStream(path));
                bitmap = BitmapFactory.decodeStream(stream, null, options);
                SLog.i(TAG, "bitmapFromFile success: " + path);
                return bitmap;
            } catch (Throwable e) {
                return null;
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (Exception e) {
                }

            }

        }
        return null;
    }

    public static boolean bitmapToFile(Bitmap bitmap, String filePath, int quality) {
        SLog.d(TAG, "bitmapToFile, bitmap: " + bitmap + ", filePath: " + filePath + ", quality: " + quality);
        // A quality below 1 is rejected before any file is touched, as are a null bitmap and an
        // empty path.
        if (bitmap == null || TextUtils.isEmpty(filePath) || quality < 1) {
            return false;
        }

        File file = new File(filePath);
        File dir = file.getParentFile();
        // Creates missing parent directories first, because FileOutputStream does not create them.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Always writes JPEG, whatever the file extension. The method returns true only after
            // flush and close both succeed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            outputStream = null;
            return true;
        } catch (Exception e) {
            SLog.e(TAG, "bitmapToFile error.", e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Reads only the bounds (inJustDecodeBounds), then picks a sample size that grows while the
     * image is wider than the screen width, using 1000 when sWidth is not known yet. It returns
     * options ready for a real decode, with the bounds flag cleared.
     */
    private static BitmapFactory.Options getOptions(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int stdW = sWidth <= 0 ? 1000 : sWidth;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream input = null;
        try {
            input = new FileInputStream(path);
            // A FileInputStream does not support mark/reset, so it is wrapped in a
            // BufferedInputStream before the bounds decode.
            if (!input.markSupported()) {
                input = new BufferedInputStream(input, 8 * 1024);
            }

            BitmapFactory.decodeStream(input, null, options);
        } catch (Exception e) {
            SLog.e(e.getMessage());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }

        if (options.outHeight > 0 && options.outWidth > 0) {
            options.inSampleSize = 1;
            // inSampleSize grows by 1 while stdW doubles. For example, with sWidth 1080 and a
            // 4000-pixel-wide image: 4000 > 1080 gives 2 with stdW 2160, 4000 > 2160 gives 3 with
            // stdW 4320, and the loop stops. The decoder rounds a non-power-of-two value down to a
            // power of two.
            while (options.outWidth > stdW) {
                ++options.inSampleSize;
                stdW <<= 1;
            }
        }
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * Resizes only when the size differs and both targets are positive. The source is recycled
     * only when a new bitmap is returned, so callers must use the returned reference. On failure
     * the original is returned unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap != null && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            if (width > 0 && height > 0) {
                try {
                    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    if (newBitmap != bitmap) {
                        bitmap.recycle();
                        bitmap = newBitmap;
                    }
                } catch (Throwable e) {
                    SLog.w("scaleBitmap error." + e.toString());
                }
            }
        }
        return bitmap;
    }

    public static String getUUID() {
        String uuid = "";
        try {
            uuid = UUID.randomUUID().toString();
        } catch (Throwable e) {
            // The fallback joins the current time, the device id from AdCoreStore and a random
            // double with underscores. It is used only if UUID generation throws.
            uuid = System.currentTimeMillis() + "_" + AdCoreStore.getInstance().getDeviceId() + "_" + String.valueOf(Math.random());
        }
        return uuid;
    }

    /**
     * Encodes the toString form of any object. Null or empty input, and any encoding failure, all
     * return an empty string.
     */
    public static String urlEncode(Object source) {
        if (source == null) {
            return "";
        }
        String value = source.toString();
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String result = "";
        try {
            // URLEncoder uses form encoding, where a space becomes "+". Replacing "+" with "%20"
            // gives percent-encoding suitable for URLs; a literal plus sign is already encoded as
            // %2B, so it is unaffected.
            result = URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Reads the label once and caches it in appName. The context is used only on the first call,
     * and a failure caches an empty string that later calls return without retrying.
     */
    public static String getAppName(Context context) {
        if (appName == null) {
            try {
                Context appContext = context.getApplicationContext();
                PackageManager packageManager = appContext.getPackageManager();
                ApplicationInfo ai = packageManager.getApplicationInfo(appContext.getPackageName(), 0);
                CharSequence label = packageManager.getApplicationLabel(ai);
                appName = label.toString();
            } catch (Exception e) {
                appName = "";
            }
        }
        return appName;
    }

    private static String appName;

    /**
     * Null or unparsable input logs an error and returns 0, so 0 cannot be told apart from a real
     * zero value.
     */
    public static float getFloatFromString(String s) {
        float value = 0f;
        try {
            value = Float.parseFloat(s);
        } catch (Exception e) {
            SLog.e(TAG, "getFloatFromString: " + s + " error.", e);
        }
        return value;
    }

    public static String nonNullString(String object) {
        return object == null ? "" : object;
    }

    public static String getUserData(String requestId) {
        // The requestid entry is put into the map returned by AdCoreSystemUtil.getUserMap before
        // the whole map is encoded and encrypted.
        Map<String, String> map = AdCoreSystemUtil.getUserMap();
        if (!TextUtils.isEmpty(requestId)) {
            map.put("requestid", requestId);
        }
        String cookie = getEncryptData(map);
        return cookie;
    }

    public static String getDeviceInfo() {
        Map<String, String> map = AdCoreSystemUtil.getDeviceMap();
        String cookie = getEncryptData(map);
        return cookie;
    }

    /**
     * Builds "k1=v1&k2=v2" from the map in its iteration order, URL-encodes each value, and
     * returns EncryptUtil.encryptUserData applied to that string. Keys are appended as they are.
     * Null or empty values, and values that fail to encode, become empty after "=".
     */
    public static String getEncryptData(Map<String, String> params) {
        String source = null;
        String encryptKeyName = null;
        String value = null;
        StringBuilder cookie = new StringBuilder();

        for (Entry<String, String> entry : params.entrySet()) {
            if (entry == null) {
                continue;
            }
            encryptKeyName = entry.getKey();
            value = "";
            try {
                source = entry.getValue();
                if (!TextUtils.isEmpty(source)) {
                    value = URLEncoder.encode(source, "UTF-8");
                    // Form encoding turns a space into "+"; replacing it gives "%20", matching
                    // urlEncode.
                    value = value.replace("+", "%20");
                }
            } catch (Exception e) {
                value = "";
            }
            cookie.append(encryptKeyName);

            cookie.append("=").append(value).append("&");
        }
        // Removes the trailing "&" added after the last pair. An empty map leaves an empty string
        // to encrypt.
        if (cookie.length() > 0) {
            cookie.deleteCharAt(cookie.length() - 1);
        }

        source = cookie.toString();
        value = EncryptUtil.encryptUserData(source);
        SLog.d("AdCoreUtils", "getEncryptData before: " + source + "  result: " + value);
        return value;

    }

    /**
     * 获取外部存储路径，即外部私有files目录下的ad目录。
     *
     * @return 路径
     * @see android.content.Context#getExternalFilesDir(String)
     */
    public static String getExternalStoragePath() {
        // Returns null until CONTEXT is set or when external storage is unavailable. Otherwise it
        // returns the "ad" subdirectory of the app's external files directory, with a trailing
        // separator so callers can append file names directly.
        if (CONTEXT == null) {
            return null;
        }

        File root = CONTEXT.getExternalFilesDir(null);
        if (root == null) {
            return null;
        }

        File adDir = new File(root, "ad");
        // A failed mkdirs is only logged, and the path is still returned, so callers may get a
        // directory that does not exist.
        if (!adDir.exists() && !adDir.mkdirs()) {
            SLog.d(TAG, "make dir failed:" + adDir.getAbsolutePath());
        }

        return adDir.getAbsolutePath() + File.separator;
    }

    /**
     * Uses asynchronous apply from Gingerbread on and blocking commit on older versions. In both
     * cases, a get issued afterwards in this process sees the new value.
     */
    public static void putPreference(final String key, final String value) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            DefaultSpHelper.getSharedPreferences(CONTEXT, PREFERNCE_NAME, 0).edit().putString(key, value).apply();
        } else {
            DefaultSpHelper.getSharedPreferences(CONTEXT, PREFERNCE_NAME, 0).edit().putString(key, value).commit();
        }
    }

    /**
     * A value stored under the same key as a long makes SharedPreferences.getString throw
     * ClassCastException; the String and long overloads share one file.
     */
    public static String getPreference(String key, String defaultValue) {
        SharedPreferences prefs = DefaultSpHelper.getSharedPreferences(CONTEXT, PREFERNCE_NAME, 0);
        String ret = prefs.getString(key, defaultValue);
        return ret;
    }

    public static void putPreference(final String key, final long value) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            DefaultSpHelper.getSharedPreferences(CONTEXT, PREFERNCE_NAME, 0).edit().putLong(key, value).apply();
        } else {
            DefaultSpHelper.getSharedPreferences(CONTEXT, PREFERNCE_NAME, 0).edit().putLong(key, value).commit();
        }
    }

    /**
     * Reads the long written by the long overload of putPreference. A missing key returns
     * defaultValue.
     */
    public static long getPreference(String key, long defaultValue) {
        SharedPreferences prefs = DefaultSpHelper.getSharedPreferences(CONTEXT, PREFERNCE_NAME, 0);
        return prefs.getLong(key, defaultValue);
    }

    /**
     * 处理登陆cookie
     *
     * @param cookie
     */
    public static void handleLoginCookie(String cookie) {
        // Parses a "k=v; k=v" cookie string and stores the recognised login fields in AdCoreStore.
        // Missing or empty fields are left as previously stored, not cleared.
        String skey = "";
        String openId = "";
        String qqOpenid = "";
        String consumeKey = "";
        String appId = "";
        String qqAppid = "";

        if (cookie != null) {
            try {
                String[] units = cookie.split(";");
                for (String unit : units) {
                    String[] t = unit.split("=");
                    // Only pairs that split into exactly two parts are used. A value containing
                    // "=", such as "skey=a=b", and an empty value such as "skey=", where split
                    // drops the trailing empty part, are both skipped.
                    if (t.length == 2) {
                        if (t[0] != null) {
                            String key = t[0].trim();
                            String value = t[1].trim();
                            if (key.equals("skey")) {
                                skey = value;
                            } else if (key.equals("openid")) {
                                openId = value;
                            } else if (key.equals("open_openid")) {
                                qqOpenid = value;
                            } else if (key.equals("oauth_consumer_key")) {
                                consumeKey = value;
                            } else if (key.equals("appid")) {
                                appId = value;
                            } else if (key.equals("open_appid")) {
                                qqAppid = value;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }

        }

        // Each setter runs only for a non-empty parsed value, so a cookie that lacks a field keeps
        // the value AdCoreStore already holds.
        if (!TextUtils.isEmpty(skey)) {
            AdCoreStore.getInstance().setSkey(skey);
        }

        if (!TextUtils.isEmpty(openId)) {
            AdCoreStore.getInstance().setOpenId(openId);
        }

        if (!TextUtils.isEmpty(qqOpenid)) {
            AdCoreStore.getInstance().setQqOpenid(qqOpenid);
        }

        if (!TextUtils.isEmpty(consumeKey)) {
            AdCoreStore.getInstance().setConsumerId(consumeKey);
        }

        if (!TextUtils.isEmpty(appId)) {
            AdCoreStore.getInstance().setAppId(appId);
        }

        if (!TextUtils.isEmpty(qqAppid)) {
            AdCoreStore.getInstance().setQqAppid(qqAppid);
        }
    }

    /**
     * 根据link，提取其中key对应的值
     *
     * @param link
     * @param key
     * @return
     */
    public static String getValueFromLink(String link, String key) {
        String result = null;
        if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(key)) {
            // 通过问号，提取参数列表，前面的通通删除
            int index = link.indexOf("?");

            String paraList = link;
            // Everything after the first "?" is treated as the query string. Without a "?", the
            // whole link is parsed as parameters.
            if (index >= 0 && link.length() > index) {
                paraList = link.substring(index + 1);
            }

            // Parameters are split on "&" and "=" without URL decoding, so the returned value
            // stays encoded. A parameter that does not split into exactly two parts is skipped.
            String[] paras = paraList.split("&");
            for (String para : paras) {
                String[] kv = para.split("=");
                if (kv.length == 2 && kv[0] != null) {
                    // The first parameter whose name ends with key wins. For example, key "id"
                    // matches "uid=5" when that comes first, and the method returns "5". It
                    // returns null when nothing matches.
                    if (kv[0].endsWith(key)) {
                        result = kv[1];
                        break;
                    }
                }
            }
        }
        return result;
    }

    public static int getStatusBarHeight() {
        if(statusBarHeight > 0){//调用一次获取一次控制变量，减少系统api的not so fast调用
            return statusBarHeight;
        }
        try{
            //获取status_bar_height资源的ID
            Resources resources = CONTEXT.getResources();
            // Looks up the framework dimen by name. A missing resource or a null CONTEXT leaves
            // the cached value at 0, and the lookup is retried on the next call.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }

        }catch (Throwable e){}
        return statusBarHeight;
    }

    /**
     * 获取虚拟按键高度
     */
    public static int getNavigationBarHeight() {
        if(navigationBarHeight > 0){//调用一次获取一次控制变量，减少系统api的not so fast调用
            return navigationBarHeight;
        }
        try{
            Resources resources = CONTEXT.getResources();
            // The navigation bar height is read only when the framework flag
            // config_showNavigationBar is true. Otherwise 0 is returned and the check runs again
            // on each call.
            int resourceId=resources.getIdentifier("config_showNavigationBar", "bool", "android");

            boolean hasNavigationBar = false;
            if(resourceId>0){
                hasNavigationBar = resources.getBoolean(resourceId);
            }
            if(hasNavigationBar){
                resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    navigationBarHeight = resources.getDimensionPixelSize(resourceId);
                }
            }
        }catch (Throwable e){}
        return navigationBarHeight;
    }
    
    /**
     * 按照屏幕宽度相对高度计算方法。
     * <p>
     * 对不同尺寸手机间相对高度进行计算
     *
     * @param height 资源图片基于750尺寸图片的高度
     * @return 该手机尺寸下相对高度
     */
    public static int getRelativeSize(int height) {
        // Scales a height from a 750-pixel-wide design to the real width, with integer division.
        // For example, sWidth 1080 and height 100 give 108000 / 750 = 144. The result is 0 before
        // the screen has been measured.
        return sWidth * height / 750;
    }

    public static boolean checkPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so the method reports true without
        // checking.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        }
        boolean hasPermission = false;
        if (null != context && !TextUtils.isEmpty(permission)) {
            // WRITE_SETTINGS is not granted through the runtime-permission check, so
            // Settings.System.canWrite answers for it. A null context or an empty permission name
            // gives false.
            if (android.Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                hasPermission = Settings.System.canWrite(context);
            } else {
                try {
                    hasPermission = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                } catch (Exception ignored) {
                }
            }
        }
        return hasPermission;
    }

    public static boolean isSDCardExist() {
        boolean ret = false;
        try {
            // True only for the fully mounted read-write state. MEDIA_MOUNTED_READ_ONLY counts as
            // absent.
            ret = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            SLog.e(e.getMessage());
        }
        return ret;
    }

    /**
     * True for API 11 (Honeycomb) and above.
     */
    public static boolean isH5Supported() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            return true;
        }
        return false;
    }

    /**
     * 判断一个字符串是否全为数字（是全为数字）
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        // matches() requires the whole string to fit, so only ASCII digits 0-9 pass. Signs,
        // decimal points and non-ASCII digits fail, and the empty string has already been rejected
        // above.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 判断是否需要拦截
     *
     * @param link
     * @return
     */
    public static boolean isIntercepted(String link) {
        // An empty link is always intercepted, whatever the list or mode.
        if (TextUtils.isEmpty(link)) {
            return true;
        }
        boolean result = false;

        // With an empty or missing pattern list nothing is intercepted, in both modes, because
        // this return comes before the whitelist inversion.
        List<String> interceptList = AdCoreStore.getInstance().getInterceptList();
        boolean isWhiteList = AdCoreStore.getInstance().isWhiteList();
        if (interceptList == null || interceptList.size() == 0) {
            return false;
        }

        Iterator<String> iterator = interceptList.iterator();
        if (iterator == null) {
            return false;
        }

        while (iterator.hasNext()) {
            try {
                String regex = iterator.next();
                // String.matches needs the regex to match the whole link, not a substring. Empty
                // patterns are ignored.
                if (!TextUtils.isEmpty(regex) && link.matches(regex)) {
                    result = true;
                    break;
                }
            } catch (PatternSyntaxException e) {
                // An invalid pattern is removed through the iterator, so it leaves the list
                // AdCoreStore returned and is not compiled on later checks.
                iterator.remove();
            }
        }

        // In whitelist mode the result is inverted: a link matching any pattern passes, and every
        // other link is intercepted.
        return isWhiteList ? !result : result;
    }

    /**
     * Closes the resource if it is non-null. Any Throwable from close is printed and not rethrown.
     */
    public static void closeQuietly(Closeable io) {
        try {
            if (io != null) {
                io.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void safeAddChildView(ViewGroup parent, View child) {
        if (parent != null && child != null) {
            // addView throws when the child already has a parent, so the child is first removed
            // from any other parent. If it already belongs to this parent, nothing is done and its
            // position is kept.
            if (child.getParent() != null) {
                if (child.getParent() == parent) {
                    return;
                }
                safeRemoveChildView(child);
            }
            parent.addView(child);
        }
    }

    public static void safeRemoveChildView(View child) {
        if (child == null) {
            return;
        }
        // Removes the view only when its parent is a ViewGroup. Exceptions from removeView are
        // swallowed.
        if (child.getParent() instanceof ViewGroup) {
            try {
                ((ViewGroup) child.getParent()).removeView(child);
            } catch (Throwable ignored) {
            }
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, false);
    }

    /**
     * 在主线程执行runnable.
     *
     * @param runnable
     * @param atFrontOfQueue
     */
    public static void runOnUiThread(Runnable runnable, boolean atFrontOfQueue) {
        runOnUiThread(runnable, 0, atFrontOfQueue);
    }

    public static void runOnUiThread(Runnable runnable, long delay) {
        runOnUiThread(runnable, delay, false);
    }

    /**
     * A positive delay always posts, even on the main thread. With no delay, a call on the main
     * thread runs synchronously before this method returns. Other threads post to the main looper,
     * at the front of the queue when atFrontOfQueue is set. A null runnable is ignored.
     */
    public static void runOnUiThread(Runnable runnable, long delay,
                                     boolean atFrontOfQueue) {
        if (runnable != null) {
            if (delay > 0) {
                HANDLER.postDelayed(runnable, delay);
            } else {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    runnable.run();
                } else {
                    if (atFrontOfQueue) {
                        HANDLER.postAtFrontOfQueue(runnable);
                    } else {
                        HANDLER.post(runnable);
                    }
                }
            }
        }
    }

    /**
     * Bound to the main looper when the class loads, so posting works from any thread regardless
     * of which thread first touches AdCoreUtils.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Concatenates all lines with their line terminators removed, using the platform default
     * charset. The stream is not closed, and read errors propagate.
     */
    public static String readInputStreamAsString(InputStream in)
            throws IOException {
        InputStreamReader reader = new InputStreamReader(in);
        StringBuilder buffer = new StringBuilder();
        BufferedReader rd = new BufferedReader(reader);
        String line = rd.readLine();
        while (line != null) {
            buffer.append(line);
            line = rd.readLine();
        }
        return buffer.toString();
    }

    /**
     * Returns the body stream only for HTTP 200, and the caller must close it. When no stream is
     * produced, including on any exception, the client's connection manager is shut down and null
     * is returned.
     */
    public static InputStream fetchUrl(String url) {
        InputStream input = null;
        HttpClient client = null;
        try {
            client = new DefaultHttpClient();

            HttpGet method = new HttpGet(url);
            HttpResponse response = client.execute(method);
            int status = response.getStatusLine().getStatusCode();
            if (status == 200) {
                HttpEntity resEntity = response.getEntity();
                input = resEntity.getContent();
            }
        } catch (Exception e) {
        }
        if (input == null && client != null) {
            client.getConnectionManager().shutdown();
        }
        return input;
    }

    /**
     * 判断是否安装app
     *
     * @param context     context
     * @param packageName 包名
     * @return true 安装, false 没安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean hasInstalled = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // The package lookup goes through PackageManagerMonitor. Any exception from it, such
            // as a package that is not found, is logged and reported as not installed.
            PackageInfo packageInfo = PackageManagerMonitor.getPackageInfo(packageManager, packageName, 0);
            hasInstalled = packageInfo != null;
            if (hasInstalled) {
                SLog.v(TAG, "packageName: " + packageInfo.packageName  + ", versionCode: " + packageInfo.versionCode);
            }
        } catch (Exception e) {
            SLog.v(TAG, "" + e);
        }
        return hasInstalled;
    }

    public static void startApp(Context AppContext, String packageName) {
        try {
            SLog.v(TAG, "startApp");
            // The launch intent comes from PrivacyMethodHookHelper. A failure, including a missing
            // launch intent that makes startActivity throw, is only logged.
            android.content.Intent intent = PrivacyMethodHookHelper.getLaunchIntentForPackage(AppContext.getPackageManager(), packageName);
            AppContext.startActivity(intent);
        } catch (Exception e) {
            SLog.v(TAG, "" + e);
        }
    }

    /**
     * 系统回调 RenderProcessGoneDetail时处理
     *
     * @param view
     * @param detail
     * @return
     */
    public static boolean handlerRenderProcessGone(View view, RenderProcessGoneDetail detail) {
        // Returning true from a render-process-gone callback tells the WebView the app has handled
        // the loss. Here that happens only when AdCoreConfig enables it; the method otherwise just
        // logs the crash flag, the view's context, the view and the WebView URL.
        AdCoreConfig config = AdCoreConfig.getInstance();
        if (!config.enableHandlerWebViewRenderProcessGone()) {
            SLog.w("handlerRenderProcessGone return false: config disable");
            return false;
        }
        StringBuilder logSB = new StringBuilder("handlerRenderProcessGone:");
        if (detail != null) {
            logSB.append("didCrash=").append(detail.didCrash());
        }

        if (null != view) {
            logSB.append(",context = ").append(view.getContext());
        }
        logSB.append(",view = ").append(view);
        if (view instanceof WebView) {
            String url = ((WebView) view).getUrl();
            logSB.append(",url = ").append(url);
        }
        SLog.i(TAG, logSB.toString());
        return true;
    }

    /**
     * Downloads url into filePath. It returns 1 on success, -1 when the file already exists and is
     * left untouched, and 0 for empty arguments, a malformed URL, a response code of 400 or above,
     * or an I/O error.
     */
    public static int imageUrlToFile(String url, String filePath) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(url)) {
            return 0;
        }

        File file = new File(filePath);
        if (file.exists()) {
            return -1;
        }

        URL downloadUrl = null;
        try {
            downloadUrl = new URL(url);
        } catch (Exception e) {
            SLog.e(TAG, "imageUrlToFile, url error.", e);
            return 0;
        }

        int result = 0;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(30 * 1000);
            connection.connect();

            int responseCode = connection.getResponseCode();
            SLog.d(TAG, "imageUrlToFile, download start, responseCode: " + responseCode);
            // Codes from 0 to 399 are treated as success. A negative code, meaning the response
            // was not valid HTTP, and any 4xx or 5xx code leave inputStream null, so no file is
            // written and 0 is returned.
            if (responseCode >= 0 && responseCode < 400) {
                inputStream = connection.getInputStream();
            }
            if (inputStream != null) {
                outputStream = new FileOutputStream(file);

                byte[] buffer = new byte[16 * 1024];
                int length = 0;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
                SLog.d(TAG, "imageUrlToFile, save file success, path: " + filePath);
                result = 1;
            }
        } catch (IOException e) {
            // Only IOException is caught. After a failed transfer the file is deleted, so a later
            // call does not see a partial file and return -1.
            SLog.e(TAG, "imageUrlToFile, image download error.", e);
            // 清除错误状态的文件
            file.delete();
        } finally {
            // The connection is disconnected before the streams are closed. Every resource is
            // released whether or not the download succeeded.
            if (connection != null) {
                connection.disconnect();
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
