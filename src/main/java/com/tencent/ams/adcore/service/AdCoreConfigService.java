/*
 * Fetches the ad SDK's XML configuration from a server, stores it on disk and serves typed lookups
 * from it. refresh starts a RequestRunnable on a background pool, which POSTs device data as JSON,
 * checks the MD5 of the body against a response header, parses it, adds an extra element built
 * from other headers, and posts a Package to cHandler. On the AdDaemon looper, setConfig validates
 * the Package, writes it to a temp file, renames that file over the config file and records
 * version and time in preferences; then mHandler, on the main looper, swaps root and notifies the
 * ConfigChangeListeners. The getters load root from the file the first time it is needed and fall
 * back to the caller's default when a value is missing, empty or cannot be parsed. Fetch failures
 * are reported to YingGuangErrorListeners with AdCoreErrorCode values.
 */
package com.tencent.ams.adcore.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.ams.adcore.common.configservice.ConfigChangeListener;
import com.tencent.ams.adcore.common.configservice.ConfigService;
import com.tencent.ams.adcore.common.utils.AdDaemon;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreSharedPreferencesUtil;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.adcore.utility.XmlParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * sdk配置和服务包拉取，解析，存储逻辑
 */
public class AdCoreConfigService implements ConfigService {
    private static final String TAG = "AdCoreConfigService";
    //广告系统控制器的xml路径
    private static final String ENABLE_LOG_PRINT_OUTSIDE = "/root/controller/enableLogPrintOutside";

    /**
     * Copy-on-write so that mHandler can iterate on the main thread while other threads add or
     * remove listeners.
     */
    private CopyOnWriteArrayList<ConfigChangeListener> listeners;
    private CopyOnWriteArrayList<YingGuangErrorListener> yingGuangErrorListeners;
    /**
     * The active configuration document, or null until root() loads it or mHandler installs a
     * newly fetched one.
     */
    private Document root;
    private Context context;

    /**
     * Runs setConfig on the AdDaemon looper, so disk writes for fetched packages happen one at a
     * time and off both the network thread and the main thread.
     */
    private Handler cHandler = new Handler(AdDaemon.looper()) {
        @Override
        public void handleMessage(Message msg) {
            Object data = msg.obj;
            if (data instanceof Package) {
                Package p = (Package) data;
                setConfig(p);
            }
        }
    };
    /**
     * Runs on the main looper and only receives a Package after setConfig has written it to disk,
     * so readers never see a document that failed to persist.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Object data = msg.obj;
            if (data instanceof Package) {
                Package p = (Package) data;
                // root is replaced before the listeners run, so any listener that reads config in
                // onConfigChange already sees the new values.
                root = p.doc;

                setEnableLogPrintOutside();

                for (ConfigChangeListener listener : listeners) {
                    listener.onConfigChange();
                }
            }
        }
    };

    public AdCoreConfigService(final Context context) {
        this.context = context;
        this.listeners = new CopyOnWriteArrayList<ConfigChangeListener>();
        this.yingGuangErrorListeners = new CopyOnWriteArrayList<YingGuangErrorListener>();
    }

    @Override
    public void addListener(ConfigChangeListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void addYingGuangErrorListener(YingGuangErrorListener listener) {
        this.yingGuangErrorListeners.add(listener);
    }

    /**
     * Carries one fetch result: sourse is the raw response body that is written to disk as is, doc
     * is the parsed tree with the extra element appended, version comes from the
     * sdk-xml-id-version header, and lastUpdateTime is the fetch time in epoch milliseconds. The
     * file on disk holds sourse, so a document read back by read() has no extra element from these
     * headers.
     */
    public final class Package {
        public byte[] sourse;
        public Document doc;
        public String version;
        public long lastUpdateTime;

        private Package() {
        }
    }

    /**
     * 获取广告配置xml内容
     */
    @Override
    public Document dump() {
        // Returns the field directly, without the lazy load in root(), so this is null until a
        // getter or an update has set root.
        return root;
    }

    @Override
    public boolean getBoolean(String name, boolean defaultValue) {
        long start = SystemClock.elapsedRealtime();
        // root() loads the document from disk on first use; it returns null only if even an empty
        // document cannot be created.
        Document root = root();
        if (root == null) {
            return defaultValue;
        }
        // A name without a slash is looked up under /root/extra/, where RequestRunnable puts
        // header values.
        String path = getPath(name);
        String value = XmlParser.getNodeTextValue(root, path);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // parseBoolean does not throw and yields true only for "true" in any case, so a value
            // such as "1" or "yes" returns false rather than defaultValue.
            return Boolean.parseBoolean(value);
        } catch (Throwable t) {
            SLog.w(TAG, "getBoolean failed, cannot parse value to int, name:" + name +
                    " value:" + value);
            return defaultValue;
        }
    }

    @Override
    public double getDouble(String name, double defaultValue) {
        long start = SystemClock.elapsedRealtime();
        Document root = root();
        if (root == null) {
            return defaultValue;
        }
        String path = getPath(name);
        String value = XmlParser.getNodeTextValue(root, path);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // For example "1.5" gives 1.5, while "abc" throws NumberFormatException, which is
            // caught below and turns into defaultValue.
            return Double.parseDouble(value);
        } catch (Throwable t) {
            SLog.w(TAG, "getDouble failed, cannot parse value to int, name:" + name +
                    " value:" + value);
            return defaultValue;
        }
    }

    @Override
    public int getInt(String name, int defaultValue) {
        long start = SystemClock.elapsedRealtime();
        Document root = root();
        if (root == null) {
            return defaultValue;
        }
        String path = getPath(name);
        String value = XmlParser.getNodeTextValue(root, path);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // A value outside the int range, such as "3000000000", also throws and falls back to
            // defaultValue.
            return Integer.parseInt(value);
        } catch (Throwable t) {
            SLog.w(TAG, "getInt failed, cannot parse value to int, name:" + name +
                    " value:" + value);
            return defaultValue;
        }
    }

    @Override
    public long getLastUpdateTime() {
        // This is the fetch time that setConfig stores after a successful rename, not the
        // modification time of the config file.
        return AdCoreSharedPreferencesUtil.getInstance(getContext()).getYGLastUpdateTime();
    }

    @Override
    public long getLong(String name, long defaultValue) {
        long start = SystemClock.elapsedRealtime();
        Document root = root();
        if (root == null) {
            return defaultValue;
        }
        String path = getPath(name);
        String value = XmlParser.getNodeTextValue(root, path);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Values outside the long range or with a decimal point, such as "12.0", throw and
            // return defaultValue.
            return Long.parseLong(value);
        } catch (Throwable t) {
            SLog.w(TAG, "getLong failed, cannot parse value to int, name:" + name +
                    " value:" + value);
            return defaultValue;
        }
    }

    @Override
    public String getString(String name, String defaultValue) {
        long start = SystemClock.elapsedRealtime();
        Document root = root();
        if (root == null) {
            return defaultValue;
        }
        String path = getPath(name);
        String value = XmlParser.getNodeTextValue(root, path);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Unlike the numeric getters, any non-empty text is returned unchanged.
        return value;
    }

    @Override
    public ArrayList<String> getStringList(String name) {
        long start = SystemClock.elapsedRealtime();
        Document root = root();
        if (root == null) {
            SLog.i(TAG,
                    "getStringList -> root is empty, return default. name:" + name + " cost:"
                            + (SystemClock.elapsedRealtime() - start) + "ms");
            // Returns null rather than an empty list, so callers must null-check the result.
            return null;
        }
        String path = getPath(name);
        return XmlParser.getNodeTextValueList(root, path);
    }

    @Override
    public String getVersion() {
        // setConfig stores this from the sdk-xml-id-version header, so it can be null when the
        // server omitted that header.
        return AdCoreSharedPreferencesUtil.getInstance(getContext()).getYGVersion();
    }

    @Override
    public void refresh(String configurl) {
        SLog.i(TAG, "refresh:" + configurl);

        RequestRunnable r = new RequestRunnable(configurl);
        try {
            // The fetch runs asynchronously and its result only arrives through cHandler; if the
            // pool refuses the task, the error listeners get an exception ping and no fetch
            // happens.
            WorkThreadManager.getInstance().getBackgroundThreadPool().execute(r);
        } catch (Throwable t) {
            if (yingGuangErrorListeners != null) {
                for (YingGuangErrorListener listener : yingGuangErrorListeners) {
                    listener.onDoExcptionPing(t, "update AdConfig");
                }
            }
        }
    }

    @Override
    public void removeListener(ConfigChangeListener listener) {
        this.listeners.remove(listener);
    }

    private boolean checkDoc(Document doc) {
        // A document is accepted only when XmlParser returns a non-null value for
        // /root/config/expiredtime; the value itself is not parsed or compared.
        String value = XmlParser.getNodeTextValue(doc, "/root/config/expiredtime");
        if (value == null) {
            SLog.w(TAG, "checkDoc failed");
            return false;
        }
        return true;
    }

    /**
     * Resolves filesDir/ad_cache/, creating it if needed; if that path exists as a file, it is
     * deleted and recreated as a directory. Returns null only when no Context is available.
     */
    private File getConfigDir() {
        Context context = getContext();
        if (context != null) {
            File filesDir = context.getFilesDir();
            String path =
                    filesDir + File.separator + "ad_cache" + File.separator;
            SLog.d(TAG, "getConfigDir path: " + path);
            File dir = new File(path);
            if (!dir.exists()) {
                boolean ret = dir.mkdirs();
                SLog.d(TAG, "getConfigDir mkdirs success: " + ret);
            }
            if (!dir.isDirectory()) {
                // 不是一个目录？删除后再重建
                dir.delete();
                dir.mkdir();
            }
            return dir;
        } else {
            SLog.w(TAG, "getConfigDir failed: context is null");
            return null;
        }
    }

    private File getConfigFile() {
        // The config file sits in the ad_cache directory and is named after the string form of the
        // constant.
        return getConfigDir() != null ?
                new File(getConfigDir(),
                        String.valueOf(2))
                : null;
    }

    private Context getContext() {
        // Falls back to the static AdCoreUtils.CONTEXT when the service was constructed with a
        // null context.
        return context != null ? context : AdCoreUtils.CONTEXT;
    }

    private String getPath(String name) {
        // For example "soid" becomes "/root/extra/soid", while
        // "/root/controller/enableLogPrintOutside" is used unchanged; a slash anywhere in the name
        // counts as a full path.
        return name.contains("/") ? name : "/root/extra/" + name;
    }

    /**
     * Parses the saved config file into a DOM. Returns null when the file is absent or cannot be
     * parsed, and closes the stream in every case.
     */
    private Document read() {
        FileInputStream fis = null;
        Document doc;
        File configFile = getConfigFile();
        if (configFile != null && configFile.exists()) {
            try {
                fis = new FileInputStream(configFile);
                doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(fis);
                SLog.d(TAG, "read config from file succeed.");
                return doc;
            } catch (Throwable e) {
                SLog.e(TAG, "read config from file failed", e);
                return null;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Throwable e) {// ignore
                    }
                }
            }
        } else {
            SLog.w(TAG, "read config from file failed: empty file");
            return null;
        }
    }

    /**
     * Lazily loads root on the calling thread. When the file is missing or broken, an empty
     * Document is cached so later lookups do not reread the disk; after that, a newer file reaches
     * readers only through mHandler.
     */
    private Document root() {
        if (root == null) {
            Document doc = read();
            if (doc == null) {
                try {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    doc = db.newDocument();
                } catch (Throwable e) {
                    SLog.e(TAG, "create empty document failed", e);
                }
            }
            // If mHandler installed a fetched document while the file was being read, that
            // document is kept instead of the one just loaded.
            if (root == null) {
                root = doc; // 设置一个空的 DOM 对象，避免每次请求中 root = read(); 返回为 null 的时候
                // 都执行一次读取本地文件操作
            }
            if (root != null) {
                // root is non-null at this point, so the getBoolean call inside
                // setEnableLogPrintOutside does not come back into the loading branch.
                setEnableLogPrintOutside();
            }
        }
        return root;
    }

    /**
     * Runs on cHandler's looper. The order of steps is validate, write temp file, rename, save
     * preferences, then notify the main thread. A failure at any step returns early and leaves the
     * previous file, preferences and root unchanged.
     */
    private void setConfig(Package pg) {
        SLog.d(TAG, "setConfig");
        if (pg == null || pg.doc == null) {
            SLog.w(TAG, "fail to write config: pg is null or pg.doc is null");
            return;
        }
        if (!checkDoc(pg.doc)) {
            SLog.w(TAG, "fail to write config: check doc failed");
            return;
        }
        File configDir = getConfigDir();
        if (configDir == null) {
            SLog.w(TAG, "fail to write config: config dir is null");
            return;
        }
        //将pg写入tmp文件
        File tmp =
                new File(configDir, new Random(System.currentTimeMillis()).nextInt() + ".tmp");
        if (!write(pg, tmp)) {
            SLog.w(TAG, "fail to write config to:" + tmp);
            return;
        }
        //将tmp文件rename
        File configFile = getConfigFile();
        // The rename replaces the whole file at once, so read() never sees a partly written
        // config.
        if (configFile == null || !tmp.renameTo(configFile)) {
            SLog.w(TAG, "fail to rename config file to:" + configFile);
            return;
        }
        // 将版本和更新时间存到 preference 里
        AdCoreSharedPreferencesUtil.getInstance(getContext()).putYGVersion(pg.version);
        AdCoreSharedPreferencesUtil.getInstance(getContext()).putYGLastUpdateTime(
                pg.lastUpdateTime);

        mHandler.sendMessage(mHandler.obtainMessage(0, pg));
    }

    private void setEnableLogPrintOutside() {
        // The constant already contains a slash, so getPath uses it as is; when the node is
        // missing, outside log printing stays enabled because the default is true.
        SLog.setEnableLogPrintOutside(this.getBoolean(ENABLE_LOG_PRINT_OUTSIDE, true));
    }

    /**
     * Writes pg.sourse, the raw response bytes, rather than a serialization of pg.doc. Returns
     * false for a null package or any I/O error.
     */
    private boolean write(Package pg, File file) {
        if (pg == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(pg.sourse);
            SLog.d(TAG, "write config to file success.");
            return true;
        } catch (Exception e) {
            SLog.e(TAG, "write config to file failed", e);
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One config fetch. It POSTs JSON, reads the whole body, and checks the body's MD5 against the
     * sdk-xml-check header, a check that is skipped in debug builds. A verified body is parsed and
     * sent to cHandler. Otherwise one of the codes 401, 402 or 403 is sent to each error listener
     * along with the soid header value.
     */
    public class RequestRunnable implements Runnable {
        private String configurl;

        public RequestRunnable(String _configurl) {
            this.configurl = _configurl;
        }

        @Override
        public void run() {
            // Starts as an empty string so that failures before the headers are read still report
            // a soid; it becomes null if the response has no soid header.
            String a_soid = "";
            InputStream ins = null;
            try {
                URL url = null;
                Document doc = null;
                SLog.d(TAG, "configurl: " + configurl);
                url = new URL(configurl);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setInstanceFollowRedirects(true);
                // A 60-second connect or read timeout throws SocketTimeoutException, which is
                // reported as EC403 below.
                conn.setConnectTimeout(60 * 1000);
                conn.setReadTimeout(60 * 1000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setUseCaches(false);
                conn.setDoOutput(true);

                Map<String, Object> data = new HashMap<String, Object>();
                data.put("data", AdCoreUtils.getUserData(null));
                data.put("openudid", AdCoreSystemUtil.getOpenUdid());
                data.put("appversion", AdCoreSystemUtil.getAppVersionCode());
                data.put("pf", AdCoreSystemUtil.getPf());
                data.put("chid", AdCoreSetting.getChid());
                data.put("sdktype", "1");
                data.put("get_type", "sdkconfig");
                JSONObject postData = new JSONObject(data);

                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                dos.writeBytes(postData.toString());

                conn.connect();
                a_soid = conn.getHeaderField("soid");
                String versionCode = conn.getHeaderField("sdk-xml-id-version");
                String patchIdVersion = conn.getHeaderField("patchid-version");
                String patchMd5Check = conn.getHeaderField("patch-md5check");
                // getInputStream throws for HTTP error statuses, which ends up in the generic
                // Throwable branch and is reported as EC402.
                ins = conn.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int readBytes = 0;
                while ((readBytes = ins.read(buffer, 0, 4096)) != -1) {
                    baos.write(buffer, 0, readBytes);
                }
                byte[] httpBuf = baos.toByteArray();
                String tmpStr = new String(httpBuf, "UTF-8");
                try {
                    baos.close();
                    baos = null;
                } catch (Throwable e) {
                    SLog.w(TAG, "close outStream failed");
                }
                SLog.d(TAG, "config xml: " + tmpStr);

                // The MD5 is computed over the body decoded as UTF-8. If the sdk-xml-check header
                // is missing, equalsIgnoreCase(null) is false, so the response is rejected with
                // EC401 unless the build is in debug mode.
                String checkMd5 = AdCoreUtils.toMd5(tmpStr);
                String sdkXmlCheck = conn.getHeaderField("sdk-xml-check");

                if (SLog.isDebug() || checkMd5.equalsIgnoreCase(sdkXmlCheck)) {
                    try {
                        ins.close();
                    } catch (Throwable e) {// ignore
                    }
                    // The original stream is already fully read, so the verified text is wrapped
                    // in a new stream for parsing.
                    ins = AdCoreUtils.string2InputStreamUtf(tmpStr);

                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    if (ins != null) {
                        SLog.d(TAG, "get config xml succeed.");
                        doc = db.parse(ins);
                    }
                    // The header values are added as children of /root/extra, which is where
                    // getPath sends plain names; for example, getString("soid", d) returns the
                    // soid header. Only headers that are present get an element.
                    if (doc != null) {
                        // way of writing back info extra
                        Element root = doc.getDocumentElement();
                        Element extra = doc.createElement("extra");
                        // soid
                        if (a_soid != null) {
                            Element soid = doc.createElement("soid");
                            soid.appendChild(doc.createTextNode(a_soid));
                            extra.appendChild(soid);
                        }
                        // patch info
                        if (patchIdVersion != null) {
                            Element id = doc.createElement("patchIdVersion");
                            id.appendChild(doc.createTextNode(patchIdVersion));
                            extra.appendChild(id);
                        }
                        if (patchMd5Check != null) {
                            Element md5 = doc.createElement("patchMd5Check");
                            md5.appendChild(doc.createTextNode(patchMd5Check));
                            extra.appendChild(md5);
                        }
                        root.appendChild(extra);
                    }
                    // doc is null only when string2InputStreamUtf returned null, and setConfig
                    // then rejects the package.
                    Package pg = new Package();
                    pg.doc = doc;
                    pg.sourse = httpBuf;
                    pg.version = versionCode;
                    pg.lastUpdateTime = System.currentTimeMillis();
                    cHandler.sendMessage(cHandler.obtainMessage(1, pg));
                } else {
                    // The body failed the MD5 check, so nothing is stored and the current config
                    // stays in effect.
                    if (yingGuangErrorListeners != null) {
                        for (YingGuangErrorListener listener : yingGuangErrorListeners) {
                            if (listener != null) {
                                listener.onDoFeedBackPing(a_soid,
                                        AdCoreErrorCode.EC401);
                            }
                        }
                    }
                    SLog.w(TAG, "refresh failed:md5 does not match.");
                }
            } catch (SocketTimeoutException e) {
                if (yingGuangErrorListeners != null) {
                    for (YingGuangErrorListener listener : yingGuangErrorListeners) {
                        if (listener != null) {
                            listener.onDoFeedBackPing(a_soid,
                                    AdCoreErrorCode.EC403);
                        }
                    }
                }
                SLog.w(TAG, "refresh failed:timeout for read config file from server.");
            } catch (Throwable e) {
                // Every other failure, including a bad URL, network or HTTP errors and XML parse
                // errors, is reported as EC402.
                if (yingGuangErrorListeners != null) {
                    for (YingGuangErrorListener listener : yingGuangErrorListeners) {
                        if (listener != null) {
                            listener.onDoFeedBackPing(a_soid,
                                    AdCoreErrorCode.EC402);
                        }
                    }
                }
                SLog.e(TAG, "refresh failed:parse xml document failed.", e);
            } finally {
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (Throwable e) {// ignore
                    }
                    ins = null;
                }
            }
        }
    }
}
