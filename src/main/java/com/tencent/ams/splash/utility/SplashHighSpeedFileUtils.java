/*
 * Stores splash-screen settings and counters in small files under the app's files directory so
 * they can be read quickly at startup, and caches each value in a static field for the life of the
 * process. Getters load lazily. The first call reads a one-line number, the four-part SPC config
 * line, or just whether a marker file exists, and later calls return the cached field. Setters
 * update the field at once and write the file on WorkThreadManager's cached thread pool, so the
 * disk copy lags behind. A null Boolean or String field means not yet resolved, and
 * removeAllYGConfiguration resets those fields and deletes the YG files.
 */
package com.tencent.ams.splash.utility;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.service.SplashConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * 开屏读取文件公共工具类
 */
@SuppressWarnings("WeakerAccess")
public class SplashHighSpeedFileUtils {


    /**
     * Relative path, joined to Context.getFilesDir(), of the directory holding BPR, EPR, SLEOPT,
     * SLNEOPT and the OCD_N byte cache; removeAllYGConfiguration does not touch this directory.
     */
    public static final String DATA_DIR = "tad_cache"
            + File.separator + "splash"
            + File.separator + "DATA";

    /**
     * Relative path of the directory holding the SPC config line and the marker files ISC, UXWV,
     * UTVV, NSTJ and NSRP; every plain file directly inside it is deleted by
     * removeAllYGConfiguration.
     */
    public static final String YG_DIR = "tad_cache"
            + File.separator + "splash" + File.separator + "YG";


    // 品牌随机数
    public static int mBrandRound = -1;
    // 效果jb随机数
    public static int mEffectRound = -1;
    // 无样式单上一次播放时间
    public static long mLastEmptyOrderPlayTime = -1L;
    // 有样式单上一次播放时间
    public static long mLastNoneEmptyOrderPlayTime = -1L;
    // 是否关闭开屏（进程内生效）
    public static volatile Boolean mSplashClose = null;
    // 开屏配置（进程内生效）
    public static String[] mSplashConfigParts = null;
    // 开屏播放策略（进程内生效）
    public static String mSplashPlayStrategy = null;
    // 开屏拉取间隔（进程内生效）
    public static String mSplashPlayInterval = null;
    // 是否需要校验开屏md5（进程内生效）
    public static volatile Boolean mNeedCheckSplashMd5 = null;
    // 是否使用X5（进程内生效）
    public static Boolean mUseX5 = null;
    // 开屏是否使用TextureView播放视频（进程内生效）
    public static Boolean mUseTextureVideoView = null;
    // 是否使用SharpP转JPEG（进程内生效）
    public static volatile Boolean mUseSharpPToJpeg = null;


    /**
     * Zero-length array used only as a monitor object; within this class readTadCacheSplashBytes
     * and the writer task of writeTadCacheSplash lock on it, so a read of OCD_N never overlaps a
     * write issued through this class.
     */
    public static final byte[] FILE_LOCK = new byte[0];

    /**
     * Returns the same object as FILE_LOCK; the writeTadCacheSplash task locks through this
     * getter, so both paths share one monitor.
     */
    public static byte[] getFileLock() {
        return FILE_LOCK;
    }

    /**
     * Sets the cache first so useX52 answers immediately, then queues creating (true) or deleting
     * (false) the UXWV marker, which useX52 reads only when the cache is null again.
     */
    public static void setUseX5(boolean useX5) {
        mUseX5 = useX5;
        putBoolean(useX5, "UXWV", true);
    }

    public static String getDataDir() {
        return DATA_DIR;
    }

    /**
     * 读取参数mEffectRound，读取失败则取随机数
     */
    public static int getEffectRound() {
        // A negative value means not yet loaded. Random fallbacks are 0 to 9999, so once set the
        // value is read from disk at most once per process. The exception is a negative number
        // stored in the file: it is cached but fails this test, so the file is read again on every
        // call.
        if (mEffectRound < 0) {
            Context context = AdCoreUtils.CONTEXT;
            // Both the Context and its files directory must be present, otherwise a random value
            // is used.
            if (context != null && context.getFilesDir() != null) {
                String fileDir = context.getFilesDir().getAbsolutePath()
                        + File.separator + DATA_DIR;
                File effectRoundFile = new File(fileDir, "EPR");
                if (effectRoundFile.exists() && effectRoundFile.isFile()) {
                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(new InputStreamReader(new FileInputStream(effectRoundFile)));
                        // Only the first line is parsed. An empty file makes readLine() return
                        // null and Integer.valueOf throw, as does text like "12a", so both end in
                        // the random fallback.
                        mEffectRound = Integer.valueOf(reader.readLine());
                        SLog.d("SplashHighSpeedFileUtils", "readEffectRound from file, mEffectRound: " + mEffectRound);
                    } catch (Exception e) {
                        SLog.e("SplashHighSpeedFileUtils", "readEffectRound error.", e);
                        // (int) (Math.random() * 10000) lies in 0..9999, e.g. 0.73215 gives 7321.
                        // The random value is cached but not written to EPR here, so only
                        // putEffectRound makes a value survive a restart.
                        mEffectRound = (int) (Math.random() * 10000);
                    } finally {
                        // Closing in finally releases the file even when parsing fails; an error
                        // while closing is ignored so it cannot replace the value already chosen.
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Throwable e) {
                            }
                        }

                    }
                } else {
                    SLog.d("SplashHighSpeedFileUtils", "readEffectRound file not exist.");
                    mEffectRound = (int) (Math.random() * 10000);
                }
            } else {
                SLog.d("SplashHighSpeedFileUtils", "readEffectRound context is null.");
                mEffectRound = (int) (Math.random() * 10000);
            }
        }
        SLog.d("SplashHighSpeedFileUtils", "readBrandRound, mEffectRound: " + mEffectRound);
        return mEffectRound;
    }

    public static String getYgDir() {
        return YG_DIR;
    }

    /**
     * 读取参数mBrandRound，读取失败则取随机数
     */
    public static int getBrandRound() {
        // Same scheme as getEffectRound, but with the BPR file and mBrandRound; the two values are
        // independent, so each draws its own random number when its file is missing.
        if (mBrandRound < 0) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null && context.getFilesDir() != null) {
                String fileDir = context.getFilesDir().getAbsolutePath()
                        + File.separator + DATA_DIR;
                File brandRoundFile = new File(fileDir, "BPR");
                if (brandRoundFile.exists() && brandRoundFile.isFile()) {
                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(new InputStreamReader(new FileInputStream(brandRoundFile)));
                        mBrandRound = Integer.valueOf(reader.readLine());
                        SLog.d("SplashHighSpeedFileUtils", "readBrandRound from file, mBrandRound: " + mBrandRound);
                    } catch (Exception e) {
                        SLog.e("SplashHighSpeedFileUtils", "readBrandRound error.", e);
                        // This random fallback is not persisted; within this class only
                        // putBrandRound writes BPR.
                        mBrandRound = (int) (Math.random() * 10000);
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Throwable e) {
                            }
                        }

                    }
                } else {
                    SLog.d("SplashHighSpeedFileUtils", "readBrandRound file not exist.");
                    mBrandRound = (int) (Math.random() * 10000);
                }
            } else {
                SLog.d("SplashHighSpeedFileUtils", "readBrandRound context is null.");
                mBrandRound = (int) (Math.random() * 10000);
            }
        }
        SLog.d("SplashHighSpeedFileUtils", "readBrandRound, mBrandRound: " + mBrandRound);
        return mBrandRound;
    }

    /**
     * 校验开屏配置
     * 合并后配置格式：
     * 开屏播放策略#开屏拉取间隔#开屏是否进行md5校验#SharpP转jpeg的百分比
     */
    public static String[] parseSplashConfig(String configStr) {
        // TextUtils.isEmpty treats null and "" alike, so both return null.
        if (!TextUtils.isEmpty(configStr)) {
            // String.split drops trailing empty strings, so "s#30#1#" yields three parts and is
            // rejected while "s#30#1#80" yields four; an empty middle part, as in "s##1#80", keeps
            // its slot and passes.
            String[] configParts = configStr.split("#");
            // Exactly four parts are accepted: strategy, fetch interval, md5 flag and SharpP value
            // at indexes 0 to 3. Five parts such as "a#b#c#d#e" also return null.
            if (configParts != null && configParts.length == 4) {
                return configParts;
            }
        }
        return null;
    }

    /**
     * 读取tad_cache/splash/DATA/OCD_N文件
     */
    public static byte[] readTadCacheSplashBytes() {
        byte[] bytes = null;
        // Holds FILE_LOCK for the whole read so the background writer in writeTadCacheSplash
        // cannot rewrite OCD_N in the middle of it.
        synchronized (FILE_LOCK) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null && context.getFilesDir() != null) {
                String filePath = context.getFilesDir().getPath() + File.separator
                        + DATA_DIR + File.separator + "OCD_N";
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(filePath);

                    // The buffer is sized from available() and filled by one read call; a missing
                    // file throws FileNotFoundException and lands in the catch.
                    int available = fis.available();
                    bytes = new byte[available];
                    fis.read(bytes);
                } catch (Exception e) {
                    // Any failure returns null, the same as having no Context, so callers cannot
                    // tell a missing file from an unreadable one.
                    bytes = null;
                    SLog.e("SplashHighSpeedFileUtils", "readTadCacheSplashByte error.", e);
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        }
        return bytes;
    }

    /**
     * 读取上一次无样式单播放时间，未记录则返回-1
     */
    public static long getLastEmptyOrderPlayTime() {
        // Unlike the rounds, there is no random fallback. If the file is missing, empty or
        // unparsable, the field stays -1 and the next call tries the file again.
        if (mLastEmptyOrderPlayTime < 0L) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                String fileDir = context.getFilesDir().getAbsolutePath()
                        + File.separator + DATA_DIR;
                File lastEmptyOrderPlayTime = new File(fileDir, "SLEOPT");
                if (lastEmptyOrderPlayTime.exists() && lastEmptyOrderPlayTime.isFile()) {
                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(new InputStreamReader(new FileInputStream(lastEmptyOrderPlayTime)));
                        // putLastOrderPlayTime writes the time as decimal text with no newline, so
                        // the first line is the whole file, e.g. "1700000000000".
                        mLastEmptyOrderPlayTime = Long.valueOf(reader.readLine());
                        SLog.d("SplashHighSpeedFileUtils", "getLastEmptyOrderPlayTime from file, mLastEmptyOrderPlayTime: " + mLastEmptyOrderPlayTime);
                    } catch (Exception e) {
                        SLog.e("SplashHighSpeedFileUtils", "getLastEmptyOrderPlayTime error.", e);
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Throwable e) {
                            }
                        }

                    }
                }
            }
        }
        SLog.d("SplashHighSpeedFileUtils", "getLastEmptyOrderPlayTime, mLastEmptyOrderPlayTime: " + mLastEmptyOrderPlayTime);
        return mLastEmptyOrderPlayTime;
    }

    /**
     * 读取YG/SPC文件中的开屏配置
     */
    public static String[] readSplashConfig() {
        // Nothing is cached here, so each call rereads SPC. The three config getters store the
        // result in mSplashConfigParts, so the file is read once until that field is cleared.
        Context context = AdCoreUtils.CONTEXT;
        String[] configStr = null;
        if (context != null) {
            String fileDir = context.getFilesDir().getAbsolutePath()
                    + File.separator + YG_DIR;
            File splashConfigFile = new File(fileDir, "SPC");
            if (splashConfigFile.exists() && splashConfigFile.isFile()) {
                BufferedReader reader = null;
                String configString = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(splashConfigFile)));
                    // Only the first line counts; putSplashConfig writes the joined config with no
                    // line break.
                    configString = reader.readLine();
                    SLog.d("SplashHighSpeedFileUtils", "readSplashConfig from file, configStr: " + configString);
                } catch (Exception e) {
                    SLog.e("SplashHighSpeedFileUtils", "readSplashConfig read error.", e);
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Throwable e) {
                        }
                    }
                }
                // Parsing runs after the reader is closed; a failed read leaves configString null,
                // which parseSplashConfig turns into a null result.
                configStr = parseSplashConfig(configString);
            }
        }
        return configStr;
    }

    /**
     * 读取上一次有样式单播放时间，未记录则返回-1
     */
    public static long getLastNoneEmptyOrderPlayTime() {
        // Same as getLastEmptyOrderPlayTime but for SLNEOPT; the field stays -1 and the file is
        // retried until it parses.
        if (mLastNoneEmptyOrderPlayTime < 0L) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                String fileDir = context.getFilesDir().getAbsolutePath()
                        + File.separator + DATA_DIR;
                File lastNoneEmptyOrderPlayTime = new File(fileDir, "SLNEOPT");
                if (lastNoneEmptyOrderPlayTime.exists() && lastNoneEmptyOrderPlayTime.isFile()) {
                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(new InputStreamReader(new FileInputStream(lastNoneEmptyOrderPlayTime)));
                        mLastNoneEmptyOrderPlayTime = Long.valueOf(reader.readLine());
                        SLog.d("SplashHighSpeedFileUtils", "getLastNoneEmptyOrderPlayTime from file, mLastNoneEmptyOrderPlayTime: " + mLastNoneEmptyOrderPlayTime);
                    } catch (Exception e) {
                        SLog.e("SplashHighSpeedFileUtils", "getLastNoneEmptyOrderPlayTime error.", e);
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Throwable e) {
                            }
                        }

                    }
                }
            }
        }
        SLog.d("SplashHighSpeedFileUtils", "getLastNoneEmptyOrderPlayTime, mLastNoneEmptyOrderPlayTime: " + mLastNoneEmptyOrderPlayTime);
        return mLastNoneEmptyOrderPlayTime;
    }

    /**
     * 是否使用SharpP转JPEG，优先根据YG目录下的NSTJ文件判断
     */
    public static boolean useSharpPToJpeg() {
        // Null means undecided; volatile lets a value set by one thread be seen by others.
        if (mUseSharpPToJpeg == null) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                String fileDir = context.getFilesDir().getAbsolutePath()
                        + File.separator + YG_DIR;
                File useSharpPToJpegFile = new File(fileDir, "NSTJ");
                // Only whether NSTJ exists matters, not its contents; setSharpPToJpeg creates it
                // for true and deletes it for false. The fourth SPC part is not consulted here.
                if (useSharpPToJpegFile.exists() && useSharpPToJpegFile.isFile()) {
                    mUseSharpPToJpeg = true;
                } else {
                    mUseSharpPToJpeg = false;
                }
                SLog.d("SplashHighSpeedFileUtils", "useSharpPToJpeg, judge by file, " + mUseSharpPToJpeg);
            } else {
                SLog.d("SplashHighSpeedFileUtils", "useSharpPToJpeg, context is null, "
                        + "read from YG config file.");
                // Without a Context the decision comes from SplashConfig's JPEG quality: any value
                // above 0 means true, while 0 or a negative value means false.
                mUseSharpPToJpeg = SplashConfig.getInstance().getSharpPToJPEGQuality() > 0;
            }
        }
        // Auto-unboxing throws NullPointerException if the field was reset to null between the
        // check and the return, e.g. by removeAllYGConfiguration on another thread; the catch then
        // answers from SplashConfig without caching.
        try {
            return mUseSharpPToJpeg;
        } catch (Throwable e) {
            SLog.e("SplashHighSpeedFileUtils", "useSharpPToJpeg error, ret from SplashConfig.", e);
            return SplashConfig.getInstance().getSharpPToJPEGQuality() > 0;
        }
    }

    /**
     * 获取开屏拉取间隔时间，优先读取SPC文件，
     * 读取失败则从SplashConfig读取
     */
    public static String getSplashPlayInterval() {
        // Shares mSplashConfigParts with getSplashPlayStrategy and needCheckSplashMd5, so
        // whichever runs first reads SPC for all three.
        if (mSplashPlayInterval == null) {
            if (mSplashConfigParts == null) {
                mSplashConfigParts = readSplashConfig();
            }
            if (mSplashConfigParts == null) {
                // When SPC is missing or malformed, the interval comes from SplashConfig and is
                // cached. A later putSplashConfig then does not change what this returns until
                // removeAllYGConfiguration clears mSplashPlayInterval.
                mSplashPlayInterval = SplashConfig.getInstance().getSplashPlayInterval();
            } else {
                try {
                    // Index 1 holds the interval as text, e.g. "30" from "s#30#1#80"; the catch
                    // falls back to SplashConfig if the array is shorter than expected.
                    mSplashPlayInterval = mSplashConfigParts[1];
                    SLog.d("SplashHighSpeedFileUtils", "getSplashPlayInterval, read from fast file success.");
                } catch (Throwable e) {
                    mSplashPlayInterval = SplashConfig.getInstance().getSplashPlayInterval();
                }
            }

        }
        SLog.d("SplashHighSpeedFileUtils", "getSplashPlayInterval, mSplashPlayInterval: " + mSplashPlayInterval);
        return mSplashPlayInterval;
    }

    /**
     * 开屏是否通过X5初始化Webview
     * @return true-通过X5加载Webview。false-通过系统webview加载。
     */
    public static boolean useX52() {
        // Same marker-file pattern as useSharpPToJpeg, using UXWV, which setUseX5 creates or
        // deletes.
        if (mUseX5 == null) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                String fileDir = context.getFilesDir().getAbsolutePath()
                        + File.separator + YG_DIR;
                File useX5File = new File(fileDir, "UXWV");
                if (useX5File.exists() && useX5File.isFile()) {
                    mUseX5 = true;
                } else {
                    mUseX5 = false;
                }
                SLog.d("SplashHighSpeedFileUtils", "useX5, judge by file, " + mUseX5);
            } else {
                SLog.d("SplashHighSpeedFileUtils", "useX5, context is null, "
                        + "read from YG config file.");
                // Without a Context the answer comes from AdCoreConfig and stays cached for the
                // process.
                mUseX5 = AdCoreConfig.getInstance().useX5();
            }
        }
        try {
            // Unboxing guard as in useSharpPToJpeg: a null set concurrently makes the catch answer
            // from AdCoreConfig.
            return mUseX5;
        } catch (Throwable e) {
            SLog.e("SplashHighSpeedFileUtils", "useX5 error, ret from AdCoreConfig.", e);
            return AdCoreConfig.getInstance().useX5();
        }
    }

    /**
     * 读取开屏播放策略
     */
    public static String getSplashPlayStrategy() {
        // Uses index 0 of the shared config parts. On fallback it uses SplashConfig's detailed
        // strategy, and the chosen value stays cached until removeAllYGConfiguration.
        if (mSplashPlayStrategy == null) {
            if (mSplashConfigParts == null) {
                mSplashConfigParts = readSplashConfig();
            }
            if (mSplashConfigParts == null) {
                mSplashPlayStrategy = SplashConfig.getInstance().getDetailedSplashPlayStrategy();
            } else {
                try {
                    mSplashPlayStrategy = mSplashConfigParts[0];
                    SLog.d("SplashHighSpeedFileUtils", "getSplashPlayStrategy, read from fast file success.");
                } catch (Throwable e) {
                    mSplashPlayStrategy = SplashConfig.getInstance().getDetailedSplashPlayStrategy();
                }
            }

        }
        SLog.d("SplashHighSpeedFileUtils", "getSplashPlayStrategy, mSplashPlayStrategy: " + mSplashPlayStrategy);
        return mSplashPlayStrategy;
    }

    /**
     * 开屏渲染视频时是否使用TextureView
     * @return true-使用。false-不使用
     */
    public static boolean useTextureVideoView() {
        // Marker-file pattern with UTVV, written by setTextureVideoView; without a Context it asks
        // SplashConfig.isUseTextureVideoView and caches that.
        if (mUseTextureVideoView == null) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                String fileDir = context.getFilesDir().getAbsolutePath()
                        + File.separator + YG_DIR;
                File textureVideoViewFile = new File(fileDir, "UTVV");
                if (textureVideoViewFile.exists() && textureVideoViewFile.isFile()) {
                    mUseTextureVideoView = true;
                } else {
                    mUseTextureVideoView = false;
                }
                SLog.d("SplashHighSpeedFileUtils", "useTextureVideoView, judge by file, " + mUseTextureVideoView);
            } else {
                SLog.d("SplashHighSpeedFileUtils", "useTextureVideoView, context is null, "
                        + "read from YG config file.");
                mUseTextureVideoView = SplashConfig.getInstance().isUseTextureVideoView();
            }
        }
        try {
            return mUseTextureVideoView;
        } catch (Throwable e) {
            SLog.e("SplashHighSpeedFileUtils", "useTextureVideoView error, ret from SplashConfig.", e);
            return SplashConfig.getInstance().isUseTextureVideoView();
        }
    }

    /**
     * 开屏是否关闭，优先根据YG目录下的ISC文件判断
     */
    public static boolean isSplashClose() {
        // Unlike the other marker checks, this one also requires getFilesDir() to be non-null
        // before building the path.
        if (mSplashClose == null) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null && context.getFilesDir() != null) {
                String fileDir = context.getFilesDir().getAbsolutePath()
                        + File.separator + YG_DIR;
                File isSplashCloseCheckFile = new File(fileDir, "ISC");
                // ISC present means closed; setSplashClose(true) creates it, and both
                // setSplashClose(false) and removeAllYGConfiguration remove it.
                if (isSplashCloseCheckFile.exists() && isSplashCloseCheckFile.isFile()) {
                    mSplashClose = true;
                } else {
                    mSplashClose = false;
                }
                SLog.d("SplashHighSpeedFileUtils", "isSplashClose, judge by file, " + mSplashClose);
            } else {
                SLog.d("SplashHighSpeedFileUtils", "isSplashClose, context is null, "
                        + "read from YG config file.");
                mSplashClose = SplashConfig.getInstance().isSplashClose();
            }
        }
        // Reads the volatile field once, so a concurrent reset to null between the test and the
        // return yields false instead of an unboxing exception.
        Boolean splashClose = mSplashClose;
        return splashClose != null && splashClose;
    }

    /**
     * 是否需要校验开屏数据的md5
     */
    public static boolean needCheckSplashMd5() {
        // Resolves index 2 of the shared config parts, loading SPC first if no other config getter
        // has done so.
        if (mNeedCheckSplashMd5 == null) {
            if (mSplashConfigParts == null) {
                mSplashConfigParts = readSplashConfig();
            }
            if (mSplashConfigParts == null) {
                mNeedCheckSplashMd5 = SplashConfig.getInstance().isCheckSplashMd5();
            } else {
                try {
                    // Only the exact text "1" turns the check on; putSplashConfig writes "1" or
                    // "0", and any other value such as "true" counts as false.
                    mNeedCheckSplashMd5 = "1".equals(mSplashConfigParts[2]);
                    SLog.d("SplashHighSpeedFileUtils", "needCheckSplashMd5, read from fast file success.");
                } catch (Throwable e) {
                    mNeedCheckSplashMd5 = SplashConfig.getInstance().isCheckSplashMd5();
                }
            }
        }
        SLog.d("SplashHighSpeedFileUtils", "needCheckSplashMd5, needCheckSplashMd5: " + mNeedCheckSplashMd5);
        // Same unboxing guard as useSharpPToJpeg, for a field cleared by another thread after the
        // check.
        try {
            return mNeedCheckSplashMd5;
        } catch (Throwable e) {
            SLog.e("SplashHighSpeedFileUtils", "needCheckSplashMd5 error, ret from SplashConfig.", e);
            return SplashConfig.getInstance().isCheckSplashMd5();
        }
    }

    /**
     * 将字节写入tad_cache/splash/DATA/OCD_N文件
     */
    public static void writeTadCacheSplash(final byte[] jsonRaw) {
        final Context context = AdCoreUtils.CONTEXT;
        // Null or empty arrays are ignored, so this method never truncates OCD_N to zero bytes.
        if (context != null && jsonRaw != null && jsonRaw.length > 0) {
            // The write runs on a pool thread and this method returns before it finishes, so a
            // readTadCacheSplashBytes issued right after may still see the old content.
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The lock is taken inside the task, so it is held only while the file is
                    // written, not while the task waits in the pool.
                    synchronized (getFileLock()) {
                        String dirPath = context.getFilesDir().getPath()
                                + File.separator + getDataDir() + File.separator;
                        String rawPath = dirPath + "OCD_N";
                        FileOutputStream fos = null;
                        try {
                            File dir = new File(dirPath);
                            if (!dir.exists()) {
                                // mkdirs creates tad_cache/splash/DATA and any missing parents;
                                // its result is not checked, and a failure surfaces as an
                                // exception from FileOutputStream.
                                dir.mkdirs();
                            }
                            // FileOutputStream without append truncates first, so afterwards the
                            // file holds exactly jsonRaw.
                            fos = new FileOutputStream(rawPath);
                            fos.write(jsonRaw);
                            // Closed here on success and again in finally; a second close on a
                            // FileOutputStream has no effect.
                            fos.close();
                        } catch (Exception e) {
                            SLog.e("SplashHighSpeedFileUtils", "writeTadCacheSplash error.", e);
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 写入布尔型数据
     */
    public static void putBoolean(boolean flag, final String fileName, final boolean createFileIfTrue) {
        // Null or empty names are ignored; an empty name would make the path the YG directory
        // itself.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        final Context context = AdCoreUtils.CONTEXT;
        if (context != null) {

            // Runs on a pool thread with no lock, so two calls for the same name may finish in
            // either order.
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    String dirPath = context.getFilesDir().getPath()
                            + File.separator + getYgDir() + File.separator;
                    String filePath = dirPath + fileName;
                    try {
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(filePath);

                        // createFileIfTrue sets the polarity. With true, the file exists exactly
                        // when flag is true; with false, flag true deletes and flag false creates.
                        // Every caller in this class passes true, matching the getters that treat
                        // presence as true.
                        if (createFileIfTrue) {
                            if (flag) {
                                if (!file.exists()) {
                                    // createNewFile makes an empty file; only its existence is
                                    // read back.
                                    file.createNewFile();
                                }
                            } else {
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        } else {
                            if (flag) {
                                if (file.exists()) {
                                    file.delete();
                                }
                            } else {
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                            }
                        }
                    } catch (Exception e) {
                        SLog.e("SplashHighSpeedFileUtils", "putBoolean error, fileName: " + filePath, e);
                    }

                }
            });
        }
    }

    /**
     * 写入品牌随机数
     */
    public static void putBrandRound(final int round) {
        // Cached before the write is queued, so getBrandRound returns the new value at once, even
        // if the file write later fails.
        mBrandRound = round;
        final Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    String dirPath = context.getFilesDir().getPath()
                            + File.separator + getDataDir() + File.separator;
                    String rawPath = dirPath + "BPR";
                    FileOutputStream fos = null;
                    try {
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        fos = new FileOutputStream(rawPath);
                        // Written as decimal text with no newline, e.g. 4821 becomes the bytes of
                        // "4821", which getBrandRound parses from the first line.
                        fos.write(String.valueOf(round).getBytes());
                        fos.close();
                    } catch (Exception e) {
                        SLog.e("SplashHighSpeedFileUtils", "putBrandRound error.", e);
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception ex) {
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 写入效果随机数
     */
    public static void putEffectRound(final int round) {
        // Same order as putBrandRound: cache first, then an asynchronous write of the decimal text
        // to EPR.
        mEffectRound = round;
        final Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    String dirPath = context.getFilesDir().getPath()
                            + File.separator + getDataDir() + File.separator;
                    String rawPath = dirPath + "EPR";
                    FileOutputStream fos = null;
                    try {
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        fos = new FileOutputStream(rawPath);
                        fos.write(String.valueOf(round).getBytes());
                        fos.close();
                    } catch (Exception e) {
                        SLog.e("SplashHighSpeedFileUtils", "putEffectRound error.", e);
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception ex) {
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * 设置开屏是否关闭
     */
    public static void setSplashClose(boolean splashClose) {
        // Updates the volatile cache, then queues creating ISC for true or deleting it for false.
        mSplashClose = splashClose;
        putBoolean(splashClose, "ISC", true);
    }

    /**
     * 记录上一次无样式单或有样式单时间
     * @param isEmptyOrder 是否是无样式单
     * @param time         上一次播放的时间
     */
    public static void putLastOrderPlayTime(boolean isEmptyOrder, final long time) {
        // Zero and negative times are ignored, so this method never stores a value that the
        // getters would treat as not recorded.
        if (time <= 0) {
            return;
        }
        final String fileName;
        // The flag picks both the field and the file: true uses mLastEmptyOrderPlayTime and
        // SLEOPT, false uses mLastNoneEmptyOrderPlayTime and SLNEOPT.
        if (isEmptyOrder) {
            mLastEmptyOrderPlayTime = time;
            fileName = "SLEOPT";
        } else {
            mLastNoneEmptyOrderPlayTime = time;
            fileName = "SLNEOPT";
        }
        final Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    String dirPath = context.getFilesDir().getPath()
                            + File.separator + getDataDir() + File.separator;
                    String rawPath = dirPath + fileName;
                    FileOutputStream fos = null;
                    try {
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        fos = new FileOutputStream(rawPath);
                        fos.write(String.valueOf(time).getBytes());
                        fos.close();
                    } catch (Exception e) {
                        SLog.e("SplashHighSpeedFileUtils", "putLastOrderPlayTime error.", e);
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception ex) {
                            }
                        }
                    }
                    // Logged after the finally block, so it also appears when the write threw.
                    SLog.d("SplashHighSpeedFileUtils", "putLastOrderPlayTime success, lastOrderPlayTime: " + time);
                }
            });
        }
    }

    /**
     * 删除开屏配置
     */
    public static void removeAllYGConfiguration() {
        SLog.d("SplashHighSpeedFileUtils", "removeAllYGConfiguration");
        // Clears every YG-backed cache first, so the next getter call resolves again from disk or
        // config. mBrandRound, mEffectRound and the play times belong to DATA and are kept.
        mSplashConfigParts = null;
        mSplashClose = null;
        mSplashPlayStrategy = null;
        mSplashPlayInterval = null;
        mNeedCheckSplashMd5 = null;
        mUseX5 = null;
        mUseTextureVideoView = null;
        mUseSharpPToJpeg = null;

        final Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
            // Deletion runs on the calling thread, unlike the writers, so a putBoolean or
            // putSplashConfig task still queued on the pool can recreate its file after this
            // returns.
            String dirPath = context.getFilesDir().getPath()
                    + File.separator + getYgDir() + File.separator;
            File dir = new File(dirPath);
            // listFiles returns null when the directory does not exist, which is treated as
            // nothing to delete.
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Only plain files are removed; subdirectories are left in place.
                    if (file != null && file.exists() && file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * 写入开屏配置参数。
     * 合并后配置格式：
     * 开屏播放策略#开屏拉取间隔#开屏是否进行md5校验#SharpP转jpeg的百分比
     */
    public static void putSplashConfig(final String splashPlayStrategy, final String splashPlayInterval,
                                       final boolean needCheckSplashMd5,
                                       final String sharpPToJPEG) {
        // StringBuffer.append writes a null String as the text "null", so a null strategy still
        // gives four parts. An empty sharpPToJPEG leaves a trailing "#", which split drops, so
        // parsing fails. Example: ("s", "30", true, "80") builds "s#30#1#80".
        final String configStr = new StringBuffer().append(splashPlayStrategy)
                .append("#")
                .append(splashPlayInterval)
                .append("#")
                .append(needCheckSplashMd5 ? "1" : "0")
                .append("#")
                .append(sharpPToJPEG)
                .toString();
        // Replaces the cached parts before the write is queued; if parsing fails the cache becomes
        // null and nothing is written. Strategy, interval and md5 values that were already
        // resolved keep their old cached values.
        mSplashConfigParts = parseSplashConfig(configStr);
        if (mSplashConfigParts != null) {
            final Context context = AdCoreUtils.CONTEXT;
            if (context != null && configStr != null) {
                // SPC is written asynchronously and later read back by readSplashConfig as its
                // first line.
                WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        String dirPath = context.getFilesDir().getPath()
                                + File.separator + getYgDir() + File.separator;
                        String rawPath = dirPath + "SPC";
                        FileOutputStream fos = null;
                        try {
                            File dir = new File(dirPath);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            fos = new FileOutputStream(rawPath);
                            fos.write(configStr.getBytes());
                            fos.close();
                        } catch (Exception e) {
                            SLog.e("SplashHighSpeedFileUtils", "putSplashConfig error.", e);
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (Exception ex) {
                                }
                            }
                        }
                        SLog.d("SplashHighSpeedFileUtils", "putSplashConfig success, configStr: " + configStr);
                    }
                });
            }
        }
    }

    /**
     * 写入NSRP标记文件
     * @param nsrp true，创建标记文件；false，删除标记文件
     */
    public static void setNsrpFlag(boolean nsrp) {
        // Creates NSRP for true and deletes it for false; no method in this class reads it.
        putBoolean(nsrp, "NSRP", true);
    }

    /**
     * 设置是否使用SharpP转JPEG
     * @param useSharpPToJpeg true-使用JPEG。false-不使用。
     */
    public static void setSharpPToJpeg(boolean useSharpPToJpeg) {
        // Cache first, so useSharpPToJpeg answers at once, then the NSTJ marker is created or
        // deleted in the background.
        mUseSharpPToJpeg = useSharpPToJpeg;
        putBoolean(useSharpPToJpeg, "NSTJ", true);
    }

    /**
     * 开屏渲染视频时是否使用TextureView
     * @param useTextureVideoView true-使用。false-不使用
     */
    public static void setTextureVideoView(boolean useTextureVideoView) {
        // Cache first, so useTextureVideoView answers at once, then the UTVV marker is created or
        // deleted in the background.
        mUseTextureVideoView = useTextureVideoView;
        putBoolean(useTextureVideoView, "UTVV", true);
    }
}
