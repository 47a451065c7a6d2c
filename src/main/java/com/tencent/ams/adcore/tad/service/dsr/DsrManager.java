/*
 * Acts as the single coordinator of voice recognition. It reads its tuning values from a JSON
 * config once, when the class loads. It keeps an access token fresh through DsrServerProxy,
 * records audio with AdAudioRecorder into either a pipe or a file, and sends the audio, packed
 * behind a JSON header, for recognition. The calls must come in order: prepareRecord creates the
 * recorder that startRecord uses, and startRecord sets the timer without which stopRecord does
 * nothing. stopRecord(true) hands the bytes to onRecordSuccess, in the same RecordParam and byte[]
 * form that doThinking accepts. Proxy replies arrive through the IServerProxyListener callbacks
 * and are passed on to one IDsrStatusListener. Most of these are suppressed once cancelAll sets
 * isCanceled.
 */
package com.tencent.ams.adcore.tad.service.dsr;

import android.media.MediaRecorder;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.tencent.ams.adcore.report.AdCoreReporter;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.tad.core.network.AbstractServerProxy;
import com.tencent.ams.adcore.tad.core.network.CommManager;
import com.tencent.ams.adcore.tad.core.network.IServerProxyListener;
import com.tencent.ams.adcore.tad.serverproxy.DsrServerProxy;
import com.tencent.ams.adcore.utility.AdAudioRecorder;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.news.perf.hook.ThreadEx;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DsrManager implements IServerProxyListener {

    public static final String ERROR = "voice error: ";

    public static final String PATH_DIV = File.separator;
    public static final String FOLDER_RECORD = "h5_record";
    /**
     * Created eagerly, so the constructor reads the keys and config when the class is first
     * loaded.
     */
    private static DsrManager dsrManager = new DsrManager();

    private String token = "";
    private String appId;
    private String appSecret;

    /**
     * expiredTime is the token lifetime in seconds, and lastAuthorTime is the wall-clock ms when
     * it was obtained. startAuthorization combines the two to decide on a refresh.
     */
    private long expiredTime = -1;
    private long lastAuthorTime = -1;
    private long startAuthorTime;
    private long authorCostTime;
    /**
     * Starting as AUTHOR_FAILED guarantees that the first startAuthorization gets past the early
     * return.
     */
    private AuthorStatus authorStatus = AuthorStatus.AUTHOR_FAILED;

    private IDsrStatusListener dsrListener;
    private int ret;
    /**
     * Set by cancelAll and cleared by prepareRecord, setDsrStatusListener and startAuthorization.
     * While set, it blocks every listener callback except onAuthorized.
     */
    private boolean isCanceled = false;

    private AdAudioRecorder adAudioRecorder;

    private ArrayList<DsrServerProxy.DsrResult> dsrResults = new ArrayList<>();

    private DsrServerProxy dsrServerProxy = new DsrServerProxy(CommManager.getInstance(), this);

    /**
     * Non-null only between a successful startRecord and the next stopRecord. stopRecord uses it
     * as its guard.
     */
    private Timer timer;

    private AdAudioRecorder.RecordParam param;
    /**
     * The two pipe ends and the stream over the read end. constructRecordOutput creates them and
     * stopRecord drains and closes them.
     */
    public ParcelFileDescriptor parcelRead;
    public ParcelFileDescriptor parcelWrite;
    public InputStream recordInputstream;

    private String con_strategy;
    private int con_longclick;
    private int con_volumefreq;
    private int con_volumeLayers;
    private int con_startColor;
    private int con_endColor;
    private int con_backColor;
    private boolean con_delayAuth;
    private boolean con_hideDetail;
    private boolean con_fuzzyMatch;
    private long con_safeExpired;

    private DsrManager() {
        updateKeys();
        JSONObject json = new JSONObject();
        // A missing or unparsable config leaves an empty object, so every value below falls back
        // to its default.
        if (!TextUtils.isEmpty(AdCoreConfig.getInstance().getDsrConfigs())) {
            try {
                json = new JSONObject(AdCoreConfig.getInstance().getDsrConfigs());
            } catch (JSONException e) {
                SLog.e(getClass().getName(), e);
            }
        }
        // "pipe" records into an in-memory pipe; any other value records to a file on external
        // storage.
        con_strategy = json.optString(DsrConfigKeys.Strategy.name(), "pipe");
        con_longclick = json.optInt(DsrConfigKeys.LongClick.name(), 120);
        con_volumefreq = json.optInt(DsrConfigKeys.VolumeFreq.name(), 100);
        con_volumeLayers = json.optInt(DsrConfigKeys.VolumeLayers.name(), 4);
        con_startColor = json.optInt(DsrConfigKeys.StartColor.name(), 0xd8ff7000);
        con_endColor = json.optInt(DsrConfigKeys.EndColor.name(), 0x4cff7000);
        con_backColor = json.optInt(DsrConfigKeys.BackColor.name(), 0x99000000);
        // The key is read with the enum name as spelled, so the config must use exactly
        // "dealyAuth".
        con_delayAuth = json.optBoolean(DsrConfigKeys.dealyAuth.name(), true);
        con_hideDetail = json.optBoolean(DsrConfigKeys.HideDetail.name(), false);
        con_fuzzyMatch = json.optBoolean(DsrConfigKeys.FuzzyMatch.name(), false);
        // This is a margin in ms taken off the token lifetime. With the default of 6,600,000 and
        // expires_in 7200, a refresh is due 7,200,000 - 6,600,000 = 600,000 ms after
        // authorization.
        con_safeExpired = json.optLong(DsrConfigKeys.SafeExpired.name(), 6600 * 1000);
    }

    /**
     * Nulling the recorder makes isRecording and isPrepared report false afterwards.
     */
    private void stopRecorder() {

        if (null != adAudioRecorder) {
            adAudioRecorder.stopRecord();
            adAudioRecorder = null;
        }
    }

    public static DsrManager getInstance() {
        return dsrManager;
    }

    private void updateKeys() {
        String values = AdCoreConfig.getInstance().getDsrKeys();
        // Expects exactly "appid,secret". Any other number of parts leaves the current keys
        // unchanged.
        String[] keys = values.split(",");
        if (null != keys && keys.length == 2) {
            appId = keys[0];
            appSecret = keys[1];
        }
    }

    public void prepareRecord() {
        isCanceled = false;
        SLog.d(getClass().getName(), "prepare record:isNull:" + (adAudioRecorder == null));
        // The recorder must exist before constructRecordOutput, because the pipe branch
        // synchronizes on it.
        adAudioRecorder = new AdAudioRecorder();
        param = new AdAudioRecorder.RecordParam();
        constructRecordOutput(param);
        try {
            // Looks up the RAW_AMR constant by reflection and falls back to AMR_NB if it is
            // unavailable.
            Field field = MediaRecorder.OutputFormat.class.getField("RAW_AMR");
            param.format = field.getInt(null);
        } catch (Exception e) {
            param.format = MediaRecorder.OutputFormat.AMR_NB;
        }
        param.encoer = MediaRecorder.AudioEncoder.AMR_NB;
        // doThinking reports this value as samples_per_sec, so the two must agree.
        param.samples = 8000;
        param.freq = con_volumefreq;
        try {
            // Failures are only logged here, so callers learn the outcome from isPrepared.
            adAudioRecorder.startRecord(param, null, false);
        } catch (Exception e) {
            SLog.e(getClass().getName(), e);
        }
    }

    public void setDsrStatusListener(IDsrStatusListener listener) {
        isCanceled = false;
        this.dsrListener = listener;
    }

    public void startAuthorization() {
        isCanceled = false;
        SLog.d(getClass().getName(),
                "prepare record:startAuth:lastTime[" + lastAuthorTime + "]currentTime[" + System.currentTimeMillis() + "]expiredTime[" + expiredTime + "]con_safeExpired["
                        + con_safeExpired + "]authorStatus[" + authorStatus.name() + "]appid[" + appId + "]secret[" + (TextUtils.isEmpty(appSecret) ? "" : "***")
                        + "]token[" + (TextUtils.isEmpty(token) ? "" : "***") + "]");
        // Example: lastAuthorTime 1,000,000, expiredTime 7200, margin 6,600,000 gives a threshold
        // of 1,600,000 ms. Before the first authorization, the -1 values make the threshold
        // negative, so a refresh is always due.
        boolean needRefresh =
                System.currentTimeMillis() >= lastAuthorTime + expiredTime * 1000 - con_safeExpired;
        // Skips the request while one is already pending, or while a token is held that is not yet
        // due for refresh. A margin of 0 disables this skip entirely.
        if (con_safeExpired != 0
                && authorStatus != AuthorStatus.AUTHOR_FAILED
                && !(authorStatus == AuthorStatus.AUTHORED && needRefresh)) {
            return;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            updateKeys();
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            authorStatus = AuthorStatus.AUTHOR_FAILED;
            return;
        }
        // Marking AUTHORING before sending makes repeated calls return early until a reply or
        // error changes the status.
        authorStatus = AuthorStatus.AUTHORING;
        startAuthorTime = System.currentTimeMillis();
        dsrServerProxy.sendDsrAuthorization(appId, appSecret);
    }

    public void startRecord(boolean needVolumeHit) {
        SLog.d(getClass().getName(), "start record");
        try {
            AdAudioRecorder.AudioVolumeObserver volumeObserver = null;
            if (needVolumeHit) {
                volumeObserver = new AdAudioRecorder.AudioVolumeObserver() {

                    @Override
                    public void audioVolumeUpdate(int volume) {
                        double db = 0;
                        // Converts amplitude to decibels, so a volume of 100 gives 20·log10(100) =
                        // 40. Volumes of 1 or less report 0.
                        if (volume > 1) {
                            db = 20 * Math.log10(volume);// 先把振幅转换成分贝振幅
                        }
                        if (null != dsrListener && !isCanceled) {
                            dsrListener.onDsrVolumeUpdate(db);
                        }
                    }

                };
            }
            // Reuses the recorder from prepareRecord. Without that call the recorder is null, the
            // call throws, and the failure path below runs.
            adAudioRecorder.startRecord(null, volumeObserver, true);
        } catch (Exception e) {
            // 启动失败
            stopRecorder();

            // 通知
            if (null != dsrListener && !isCanceled) {
                dsrListener.onRecordFailed("", "record error:" + e.getMessage());
            }
            return;
        }
        // 启动定时器
        timer = ThreadEx.newTimer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (null != dsrListener && !isCanceled) {
                    dsrListener.onRecordTimeOut();
                }
            }
        };
        // After 10000 ms the task only notifies the listener; it does not stop the recording,
        // which stays with stopRecord.
        timer.schedule(task, 10000);
    }

    public void stopRecord(boolean hasResult) {
        SLog.d(getClass().getName(), "stop record");
        // Returns when startRecord never succeeded or stopRecord already ran, so a second call
        // touches neither the pipe nor the listener.
        if (null == timer) {
            return;
        }
        timer.cancel();
        timer = null;
        stopRecorder();
        byte[] bytes = null;
        // Takes the param and clears the field, so a later prepareRecord starts fresh while this
        // call still uses the old path.
        AdAudioRecorder.RecordParam recordParam = param;
        param = null;
        // Without a result, the pipe ends are closed and the data is dropped. In file mode the
        // recorded file is left on disk.
        if (!hasResult) {
            if (con_strategy.equals("pipe")) {
                try {
                    parcelWrite.close();
                    recordInputstream.close();
                    parcelRead.close();
                } catch (Exception e) {
                    SLog.e(getClass().getName(), e);
                }
            }
            return;
        }
        if (con_strategy.equals("pipe")) {
            try {
                // The write end is closed first, so the read loop can reach end of stream (-1)
                // once the recorder has stopped writing.
                parcelWrite.close();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] temp = new byte[1024];
                int size = 0;
                while ((size = recordInputstream.read(temp, 0, temp.length)) != -1) {
                    out.write(temp, 0, size);
                }
                out.flush();
                bytes = out.toByteArray();
                out.close();
                recordInputstream.close();
                parcelRead.close();
            } catch (Exception e) {
                SLog.e(getClass().getName(), e);
            }
        } else {
            // An empty path, from no SD card or an unwritable folder, leaves bytes null and ends
            // in "no record data".
            if (!TextUtils.isEmpty(recordParam.recordPath)) {
                File recordFile = new File(recordParam.recordPath);
                try {
                    if (recordFile.exists()) {
                        bytes = readFile(recordParam.recordPath);
                    }
                } catch (Exception e) {
                    SLog.e(getClass().getName(), e);
                }
            }
        }
        // Only a non-empty byte array counts as a successful recording.
        if (null != bytes && bytes.length > 0) {
            if (null != dsrListener && !isCanceled) {
                dsrListener.onRecordSuccess(recordParam, bytes);
            }
        } else {
            if (null != dsrListener && !isCanceled) {
                dsrListener.onRecordFailed("", "no record data");
            }
        }

    }

    /**
     * Sizes the buffer from the file length cast to int and fills it with a single read call.
     */
    public byte[] readFile(String filePath) throws Exception {
        File file = new File(filePath);
        FileInputStream in = new FileInputStream(file);
        long size = file.length();
        byte[] allData = new byte[(int) size];
        try {
            in.read(allData);
        } catch (Exception e) {
            throw e;
        } finally {
            in.close();
        }
        return allData;
    }

    /**
     * The package is the UTF-8 JSON header, then one zero byte, then the audio. For example, a
     * 20-byte header with 1000 audio bytes makes 1021 bytes, with the audio starting at index 21.
     */
    public void doThinking(AdAudioRecorder.RecordParam p, byte[] recordBytes) {
        SLog.d(getClass().getName(), "start reco:token[" + (TextUtils.isEmpty(token) ? "" : "***") + "]");
        JSONObject jsonInfo = new JSONObject();
        byte[] infoBuffer = null;
        try {
            jsonInfo.put("appid", appId);
            // voice_len counts only the audio bytes, not the header or the separator.
            jsonInfo.put("voice_len", recordBytes.length);
            jsonInfo.put("samples_per_sec", p.samples);
            jsonInfo.put("comp_type", "amr");
            jsonInfo.put("file_type", "raw");
            jsonInfo.put("max_result_count", 1);
            infoBuffer = jsonInfo.toString().getBytes("UTF-8");
        } catch (Exception e) {
            SLog.e(getClass().getName(), e.getMessage());
        }

        byte[] resultPackage = null;
        if (null != infoBuffer) {
            resultPackage = new byte[1 + recordBytes.length + infoBuffer.length];
            System.arraycopy(infoBuffer, 0, resultPackage, 0, infoBuffer.length);
            resultPackage[infoBuffer.length] = 0;
            System.arraycopy(recordBytes, 0, resultPackage, infoBuffer.length + 1,
                    recordBytes.length);
        }
        // If the header could not be built, nothing is sent and no listener callback fires.
        if (null != resultPackage) {
            dsrServerProxy.sendDsr(token, resultPackage);
        }
    }

    /**
     * Resetting AUTHORING to FAILED stops a reply that never arrives from blocking the next
     * startAuthorization at its early return.
     */
    public void release() {
        cancelAll();
        dsrListener = null;
        if (authorStatus == AuthorStatus.AUTHORING) {
            authorStatus = AuthorStatus.AUTHOR_FAILED;
        }
    }

    /**
     * Only sets the flag; the recorder and the timeout timer keep running until stopRecord.
     */
    public void cancelAll() {
        isCanceled = true;
    }

    @SuppressWarnings("deprecation")
    private void constructRecordOutput(AdAudioRecorder.RecordParam p) {
        if (con_strategy.equals("pipe")) {
            try {
                // Index 0 is the read end and index 1 the write end. The recorder is given the
                // write descriptor and the stream reads from the read end.
                ParcelFileDescriptor[] parcelPairs = ParcelFileDescriptor.createPipe();
                parcelRead = new ParcelFileDescriptor(parcelPairs[0]);
                parcelWrite = new ParcelFileDescriptor(parcelPairs[1]);
                synchronized (adAudioRecorder) {
                    p.outputFile = parcelWrite.getFileDescriptor();
                }
                recordInputstream = new ParcelFileDescriptor.AutoCloseInputStream(parcelRead);
            } catch (Exception e) {
                SLog.e(getClass().getName(), e);
            }
        } else {
            // Builds a timestamp-named .aac path under the h5_record folder. The path stays empty
            // if there is no SD card or the folder cannot be written.
            String recordPath = "";
            String recordDir = "";
            if (AdCoreUtils.isSDCardExist()) {
                recordDir = AdCoreUtils.getExternalStoragePath() + FOLDER_RECORD + PATH_DIV;
                File recordFile = new File(recordDir);
                if (!(recordFile.exists()) && !(recordFile.mkdirs())) {
                    SLog.d(getClass().getName(), "dsr make path failed:" + recordFile.getAbsolutePath());
                }
                if (recordFile.canWrite()) {
                    recordPath = recordFile.getAbsolutePath() + PATH_DIV + System.currentTimeMillis() + ".aac";
                }
            }
            p.recordPath = recordPath;
        }

    }

    @Override
    public void networkError(AbstractServerProxy proxy, byte flag, String tip) {
        SLog.i(this.getClass().getName(), proxy.getRequestAction() + ":dsr network error");
        // An authorization failure notifies the listener even when canceled. A recognition failure
        // notifies it only when not canceled.
        if (proxy.getRequestAction() == "dsrAuth" && proxy instanceof DsrServerProxy) {
            authorStatus = AuthorStatus.AUTHOR_FAILED;
            if (null != dsrListener) {
                dsrListener.onAuthorized(false);
            }
            AdCoreReporter.getInstance().reportException(ERROR + "get token network error");
        }
        if (proxy.getRequestAction() == "dsr" && proxy instanceof DsrServerProxy) {
            if (null != dsrListener && !isCanceled) {
                dsrListener.onDsrFailed("", "recognize network error");
            }
        }
    }

    @Override
    public boolean isAllowNetworkRequest(AbstractServerProxy proxy) {
        return false;
    }

    @Override
    public void transactionError(AbstractServerProxy proxy) {
        SLog.i(this.getClass().getName(), proxy.getRequestAction() + "-dsr transaction " + "error:"
                + proxy.getErrCode() + "-" + proxy.getErrMsg());
        if (proxy.getRequestAction() == "dsrAuth" && proxy instanceof DsrServerProxy) {
            authorStatus = AuthorStatus.AUTHOR_FAILED;
            if (null != dsrListener) {
                dsrListener.onAuthorized(false);
            }
            AdCoreReporter.getInstance().reportException(
                    ERROR + proxy.getErrCode() + "_" + proxy.getErrMsg());
        }
        if (proxy.getRequestAction() == "dsr" && proxy instanceof DsrServerProxy) {
            if (null != dsrListener && !isCanceled) {
                dsrListener.onDsrFailed(proxy.getErrCode(), proxy.getErrMsg());
                // For these three codes the token is dropped and a new authorization is sent. This
                // happens only inside the listener and cancel check above.
                if ("40001".equals(proxy.getErrCode()) || "40014".equals(proxy.getErrCode())
                        || "42001".equals(proxy.getErrCode())) {
                    authorStatus = AuthorStatus.AUTHOR_FAILED;
                    startAuthorization();
                }
            }
        }
    }

    @Override
    public void transactionFinished(AbstractServerProxy proxy, String data) {
        if (proxy.getRequestAction() == "dsrAuth" && proxy instanceof DsrServerProxy) {
            token = ((DsrServerProxy) proxy).getToken();
            SLog.i(this.getClass().getName(), "dsr author finished:" + (TextUtils.isEmpty(token) ? "" : "***"));
            // A reply with an empty token counts as a failure and is reported as "emptytoken".
            if (!TextUtils.isEmpty(token)) {
                authorStatus = AuthorStatus.AUTHORED;
                lastAuthorTime = System.currentTimeMillis();
                authorCostTime = lastAuthorTime - startAuthorTime;
                // If the reply had no expires_in, -1 makes the next startAuthorization refresh at
                // once.
                expiredTime = ((DsrServerProxy) proxy).getExpired();
            } else {
                authorStatus = AuthorStatus.AUTHOR_FAILED;
                AdCoreReporter.getInstance().reportException(ERROR + "emptytoken");
            }
            if (null != dsrListener) {
                dsrListener.onAuthorized(authorStatus == AuthorStatus.AUTHORED);
            }
        }
        if (proxy.getRequestAction() == "dsr" && proxy instanceof DsrServerProxy) {
            ret = ((DsrServerProxy) proxy).getRet();
            // Holds the proxy's own list, which the next sendDsr clears.
            dsrResults = ((DsrServerProxy) proxy).getDsrResults();
            SLog.i(this.getClass().getName(), "dsr recognize finished:" + dsrResults.size());
            if (null != dsrListener && !isCanceled) {
                // ret alone decides between finished and failed. ret is -1 when the reply lacked
                // it.
                if (ret == 0) {
                    dsrListener.onDsrFinished(dsrResults);
                } else {
                    dsrListener.onDsrFailed(proxy.getErrCode(), proxy.getErrMsg());
                }
            }
        }
    }

    @Override
    public void updateTransactionStatus(AbstractServerProxy proxy, byte status) {

    }

    /**
     * Accepts a token obtained elsewhere and assumes a 7200-second lifetime. With the default
     * margin, a refresh is due after 600,000 ms.
     */
    public void updateAccessToken(String accessToken) {
        token = accessToken;
        SLog.i(this.getClass().getName(), "update access toke:" + (TextUtils.isEmpty(accessToken) ? "" : "***"));
        if (!TextUtils.isEmpty(token)) {
            authorStatus = AuthorStatus.AUTHORED;
            lastAuthorTime = System.currentTimeMillis();
            authorCostTime = 0;// 不计算
            expiredTime = 7200;
        } else {
            authorStatus = AuthorStatus.AUTHOR_FAILED;
            AdCoreReporter.getInstance().reportException(ERROR + "emptytoken");
        }
    }

    public boolean isDelayAuth() {
        return con_delayAuth;
    }

    /*
     * longclick:长按时长
     */
    public int getLongClickTime() {
        return con_longclick;
    }

    public int getEndColor() {
        return con_endColor;
    }

    public int getBackColor() {
        return con_backColor;
    }

    public int getStartColor() {
        return con_startColor;
    }

    public int getVolumeLayers() {
        return con_volumeLayers;
    }

    /*
     * 是否隐藏详细结果
     */
    public boolean needHideDetail() {
        return con_hideDetail;
    }

    /*
     * 是否使用模糊查找
     */
    public boolean needFuzzyMatch() {
        return con_fuzzyMatch;
    }

    public boolean isAuthorized() {
        return authorStatus == AuthorStatus.AUTHORED;
    }

    /*
     * 获取鉴权时间
     */
    public long getAuthorCostTime() {
        // The value can be read once: it is reset to 0, so a second call returns 0 until the next
        // authorization finishes.
        long t = authorCostTime;
        authorCostTime = 0;
        return t;
    }

    public boolean isRecording() {
        return null != adAudioRecorder && adAudioRecorder.isRecording();
    }

    public boolean isPrepared() {
        return null != adAudioRecorder && adAudioRecorder.isPrepared();
    }

    public enum DsrStatus {
        PREPARING, RECORDING, THINKING, SUCCESS, FAILED
    }

    /**
     * The names are used through name() as the config JSON keys, so renaming a constant changes
     * the key that is read.
     */
    public enum DsrConfigKeys {
        Strategy, LongClick, VolumeFreq, VolumeLayers, StartColor, EndColor, BackColor, dealyAuth, HideDetail, FuzzyMatch, SafeExpired
    }

    /**
     * Goes AUTHOR_FAILED to AUTHORING in startAuthorization, then to AUTHORED or AUTHOR_FAILED on
     * reply. release sends AUTHORING back to AUTHOR_FAILED.
     */
    public enum AuthorStatus {
        AUTHORING, AUTHOR_FAILED, AUTHORED
    }
}
