/*
 * Drives live-stream preloading through a download proxy. startTask may rewrite the URL host and
 * may resolve the URL through StreamDispatcher asynchronously. doPreload then deletes any cached
 * file for the URL's key, starts a proxy task that saves into flvCache, and stores the proxy id
 * and local playback URL on the task. Each started task gets a PlayListener that turns proxy
 * callbacks into task state changes and Listener notifications posted to the main thread. The ids
 * of running proxy tasks live in taskIds, guarded by mLock, and init must run first because start,
 * pause and stop return early while downloadProxy is null.
 */
package com.tencent.ilivesdk.avpreloadservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.avpreloadservice_interface.AVPreloadTaskInterface;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPPlayListener;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDLProxyInitParam;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadParam;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyFactory;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PreloadEngine {

    private static final String TAG = "AVPreloadEngine";

    private static final String CORE_TAG = "AVPreload|Core";

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, whichever
     * proxy or decoder thread posted it; all listener notifications go through it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until init obtains it from TPDownloadProxyFactory. release does not clear it, so after
     * release isReleased turns true only because context becomes null.
     */
    public ITPDownloadProxy downloadProxy;

    /**
     * Ids returned by startPlay, read and written only under mLock. stopTask removes its id, but
     * pauseTask leaves its id here, so release still stops a paused proxy task.
     */
    public List<Long> taskIds = new ArrayList<>();

    /**
     * Built once in the constructor and reused for every dispatched task; startTask sets its
     * domain just before each dispatch.
     */
    public  StreamDispatcher streamDispatcher;

    /**
     * Guards taskIds. notifyTaskIds hands each listener the live list, not a copy, while holding
     * this lock.
     */
    public final Object mLock = new Object();
    /**
     * Set to null by release, which makes isReleased true and so keeps doPreload from starting new
     * proxy tasks.
     */
    public Context context;

    // set the buffer size
    public int preloadSize = 200 * 1024 * 8;
    // preload duration
    public long preloadDuration = 20 * 60;

    /**
     * Engine-wide, not per task: updated only by a preload-finished payload that has an
     * updateSpeed key and a positive speed, and copied onto tasks in doPreload, onPreloadFinished
     * and decodeFirstFrame. Stays 0 until such a payload arrives.
     */
    public int speed = 0;

    /**
     * When false, the config-frame message is logged and dropped, so no decode runs and
     * onFirstFrame is never raised.
     */
    public boolean enableScreenShot = true;

    /**
     * Takes effect only with a non-empty frameSeekDomain, in which case startTask swaps the URL
     * host for that domain.
     */
    public boolean enableFrameSeek = false;

    public String frameSeekDomain = "";

    /**
     * Takes effect only with a non-empty dispatchDomain; the preload then starts from the
     * dispatcher's callback instead of inside startTask.
     */
    public boolean enableDispatch = false;

    public String dispatchDomain = "";

    /**
     * The engine cannot run tasks until init supplies a download proxy; the constructor only keeps
     * the context and builds the dispatcher.
     */
    public PreloadEngine(Context context, HttpInterface httpInterface) {
        this.context = context;
        streamDispatcher = new StreamDispatcher(httpInterface);
    }

    /**
     * A HashSet, so adding the same listener twice registers it once, and the order listeners are
     * called in is not defined. Null entries are skipped everywhere.
     */
    public Set<Listener> listeners = new HashSet<>();


    public void setFrameSeekDomain(String frameSeekDomain) {
        this.frameSeekDomain = frameSeekDomain;
    }
    public void setDispatchDomain(String dispatchDomain) {
        this.dispatchDomain = dispatchDomain;
    }

    /**
     * Starts one proxy download for avTask from taskUrls and stores the proxy id, START state,
     * local URL and current speed on the task. It does nothing once released. It also returns
     * silently when flvCache is missing and cannot be created, leaving the task without a proxy
     * task. Both callers wrap it in try/catch, so exceptions are only printed.
     */
    public final void doPreload(final AVPreloadTaskInterface avTask, ArrayList<String> taskUrls) {
        if (isReleased()){
            return;
        }

        ITPPlayListener playListener = new PlayListener(avTask);

        TPDownloadParam downloadParam = null;
        Map<String, Object> params = new HashMap<>();

        params.put("dl_param_preload_size", preloadSize);
        params.put("dl_param_preload_duration", preloadDuration);

        // mkdir creates only the flvCache directory itself, not missing parent directories.
        String dirPath = context.getExternalFilesDir(null) + "/flvCache";
        File flvDir = new File(dirPath);
        if (!flvDir.exists()) {
            boolean result = flvDir.mkdir();
            PreloadLog.info(TAG, "flv dir path " + dirPath + "is not exist, and mkdir, result=" + result);
            if (!result) {
                return;
            }
        }
        // The key from FileNameHelper names both the .flv cache file and the proxy play key.
        String key_id = FileNameHelper.getKey(avTask.getUrl());
        String filePath = dirPath + "/" + key_id + ".flv";
        File flv = new File(filePath);

        // A file left under the same key by an earlier preload is deleted, so the proxy starts a
        // fresh file.
        if (flv.exists()) {
            boolean delete = flv.delete();
        }
        params.put("dl_param_save_path", filePath);

        // 17: flv download format
        downloadParam = new TPDownloadParam(taskUrls, 17, params);

        // The returned id is how every later proxy call refers to this download; recording it
        // under mLock lets release stop it.
        long taskId = downloadProxy.startPlay(key_id, downloadParam, playListener);
        synchronized (mLock) {
            taskIds.add(taskId);
        }
        avTask.setTaskId(taskId);
        avTask.setPreloadState(AVPreloadTaskInterface.AVPreloadState.PRELOAD_START);

        // The id is narrowed to int here as in the other proxy calls; the returned URL is the
        // local proxy address stored on the task for playback.
        String localProxyUrl = downloadProxy.getPlayUrl((int)taskId, 0);
        avTask.setLocalUrl(localProxyUrl);
        avTask.setSpeed(speed);
        // Listeners hear of the new id on the main thread, after the list has already changed.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyTaskIds();
            }
        });
        PreloadLog.info(TAG, "start reload taskId #" + avTask.getTaskId() + " url = " + avTask.getUrl() + "local url=" + localProxyUrl + " key id = " + avTask.getKeyId());
    }

    /**
     * Returns without effect if the proxy is not initialised or the task is null. A task already
     * playing keeps its proxy task. Otherwise any old proxy task is stopped and a new one is
     * started, either at once or when the dispatcher answers.
     */
    public void startTask(final AVPreloadTaskInterface avTask) {
        if (downloadProxy == null) {
            return;
        }

        if (avTask == null) {
            PreloadLog.error(TAG, "start task is null.");
            return;
        }

        // A non-zero id means the task already has a proxy task. A task that is playing keeps
        // its current proxy task, and no new one is started.
        if (avTask.getTaskId() != 0) {
            if (avTask.isPlaying()) {
                return;
            }
            // stop current
            stopTask(avTask);
        }

        final String url = avTask.getUrl();
        PreloadLog.info(TAG,"AVPreload start task! url: " + url);

        String taskUrl = url;
        // Example: with host a.cdn and frameSeekDomain b.cdn, every occurrence of the text a.cdn
        // in the URL becomes b.cdn, since String.replace works on the whole string. The URL must
        // parse as a URI, or URI.create throws IllegalArgumentException.
        if (enableFrameSeek) {
            if (frameSeekDomain != null && !frameSeekDomain.isEmpty()) {
                String originalUrl = url;
                URI uri = URI.create(originalUrl);
                String host = uri.getHost();
                taskUrl = url.replace(host, frameSeekDomain);
                PreloadLog.info(TAG,"AVPreload will frame seek! frameSeekDomain: " + frameSeekDomain + " taskUrl:" + taskUrl);
            }
        }

        // Dispatch receives the URL after any frame-seek rewrite.
        if (enableDispatch) {
            if (dispatchDomain != null && !dispatchDomain.isEmpty()) {
                String finalTaskUrl = taskUrl;
                PreloadLog.info(TAG,"AVPreload will use dispatch! dispatchDomain: " + dispatchDomain + " taskUrl:" + finalTaskUrl);

                streamDispatcher.setDispatchDomain(dispatchDomain);
                // The URL handed to onResponse is preloaded whether isSuccess is true or false.
                streamDispatcher.dispatch(finalTaskUrl, new StreamDispatcher.DispatchCallback() {
                    @Override
                    public void onResponse(boolean isSuccess, String newUrl) {
                        PreloadLog.info(TAG,"StreamDispatcher onResponse is: " + isSuccess + " url: " + newUrl);
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(newUrl);

                        try {
                            doPreload(avTask, urls);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                // Returning here leaves the start to the callback, so avTask's id is still 0 when
                // startTask returns.
                return;
            }
        }

        PreloadLog.info(TAG,"AVPreload do not use dispatch! taskUrl:" + taskUrl);

        final ArrayList<String> urls = new ArrayList<>();
        urls.add(taskUrl);

        // An exception from doPreload is printed and swallowed; the task then has no proxy task
        // and no listener is notified.
        try {
            doPreload(avTask, urls);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the proxy download and detaches it from the task: id reset to 0, state set to STOP,
     * and onStop posted, the same notice stopTask sends. Unlike stopTask, it also pauses a playing
     * task, keeps the playable flag, and leaves the id in taskIds.
     */
    public void pauseTask(final AVPreloadTaskInterface avTask) {
        if (downloadProxy == null) {
            return;
        }
        if (avTask == null) {
            PreloadLog.error(TAG, "pause task is null.");
            return;
        }
        PreloadLog.info(TAG, "pause reload taskId #" + avTask.getTaskId() + " key id =" + avTask.getKeyId());
        downloadProxy.pauseDownload((int) avTask.getTaskId());
        avTask.setTaskId(0);
        avTask.setPreloadState(AVPreloadTaskInterface.AVPreloadState.PRELOAD_STOP);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onStop(avTask);
                }
            }
        });
    }

    /**
     * Stops the proxy task and resets avTask to id 0, STOP and not playable, and removes the id
     * from taskIds. A playing task is left untouched and no notice is sent.
     */
    public void stopTask(final AVPreloadTaskInterface avTask) {
        if (downloadProxy == null) {
            return;
        }
        if (avTask == null) {
            PreloadLog.error(TAG, "stop task is null.");
            return;
        }
        if (avTask.isPlaying()) {
            return;
        }
        PreloadLog.debug(TAG, "stop reload taskId #" + avTask.getTaskId() + " key id =" + avTask.getKeyId());
        downloadProxy.stopPlay((int) avTask.getTaskId());
        synchronized (mLock) {
            // The cast selects remove(Object), so the matching id value is removed rather than an
            // element at an index.
            taskIds.remove((Long) avTask.getTaskId());
        }
        avTask.setTaskId(0);
        avTask.setPreloadState(AVPreloadTaskInterface.AVPreloadState.PRELOAD_STOP);
        avTask.setPlayable(false);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onStop(avTask);
                }
            }
        });
    }

    /**
     * Stops by raw id only; neither taskIds nor any task object is updated.
     */
    public void stopPlayById(int taskId) {
        if (downloadProxy == null) {
            return;
        }
        downloadProxy.stopPlay(taskId);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * doPreload posts this to the main thread. mLock is held while each listener reads the list,
     * so a slow listener delays start, stop and release on other threads.
     */
    public final void notifyTaskIds() {
        for (Listener listener : listeners) {
            if (listener == null) {
                continue;
            }
            synchronized (mLock) {
                listener.onTaskIdsChanged(taskIds);
            }
        }
    }

    public void clearListeners() {
        listeners.clear();
    }


    /**
     * Must precede any task call. If the factory returns null, the engine stays unusable and the
     * task methods keep returning early. The context passed here goes only to the proxy; the
     * engine keeps the constructor's context.
     */
    public void init(Context context, int playerType, String dlApiKey) {
        downloadProxy = TPDownloadProxyFactory.getTPDownloadProxy(playerType);
        if (downloadProxy == null) {
            return;
        }
        TPDLProxyInitParam dlInitParam = new TPDLProxyInitParam(playerType, "1.0", dlApiKey);
        downloadProxy.init(context, dlInitParam);
    }

    /**
     * True before init has produced a proxy and after release, because release nulls context.
     */
    public final boolean isReleased() {
        if (downloadProxy == null || context == null){
            return true;
        }

        return false;
    }

    /**
     * Stops every proxy task still listed, drops all listeners and nulls context. taskIds and
     * downloadProxy are kept, so later stop or pause calls still reach the proxy while doPreload
     * refuses new work.
     */
    public void release() {
        if (downloadProxy == null) {
            return;
        }
        synchronized (mLock) {
            for (long taskId : taskIds) {
                downloadProxy.stopPlay((int) taskId);
            }
        }
        clearListeners();
        context = null;
    }

    /**
     * One instance per started proxy task, bound to its task. It updates that task's state from
     * proxy callbacks and posts notifications through the engine's handler and listener set.
     */
    public class PlayListener implements ITPPlayListener {

        public AVPreloadTaskInterface task;

        public PlayListener(AVPreloadTaskInterface task) {
            this.task = task;
        }

        @Override
        public Object onPlayCallback(int arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
            handleCallback(arg0, arg1, arg2, arg3, arg4);
            return null;
        }

        /**
         * Only message 5 is acted on. arg1 selects the sub-case and must be a boxed Integer,
         * because of the cast. arg3 carries the text or JSON payload, and for the config frame
         * arg2 carries the raw bytes. All other messages are ignored.
         */
        public final void handleCallback(int arg0, Object arg1, Object arg2, Object arg3, Object arg4) {

            switch (arg0) {
                // download proxy info message
                case 5:
                    switch ((int) arg1) {
                        // preload finished
                        case 1: {
                            onPreloadFinished(arg3.toString());
                        }
                        break;
                        // preload playable
                        case 2: {
                            onPlayable();
                        }
                        break;

                        // gap time
                        case 5:{
                            onGapTime(arg3.toString());
                            break;
                        }
                        // h264 config frame
                        case 4:{
                            if (!enableScreenShot){
                                PreloadLog.error(TAG, "enableScreenShot = false");
                                break;
                            }

                            // If arg2 is not a byte array or the JSON is bad, the exception is
                            // printed. The frame is still decoded with the fields not yet set left
                            // at their defaults: null data and zero sizes.
                            FrameInfo frame = new FrameInfo();
                            String frameJson = (String) arg3;
                            try {
                                frame.data = (byte [])arg2;
                                frame.dataSize = frame.data.length;
                                JSONObject jsonObject = new JSONObject(frameJson);
                                frame.width = jsonObject.getInt("width");
                                frame.height = jsonObject.getInt("height");
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }

                            decodeFirstFrame(frame);
                        }
                        break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDownloadCdnUrlExpired(Map<String, String> arg0) {
            PreloadLog.info(CORE_TAG, "onDownloadCdnUrlExpired");
        }

        @Override
        public void onDownloadCdnUrlInfoUpdate(String arg0, String arg1, String arg2, String aerrorcodestr) {
            PreloadLog.info(CORE_TAG, "onDownloadCdnUrlInfoUpdate " + "url=" + arg0 + "cdnIp=" + arg1 + "uip=" + arg2 + "errorCodeStr=" + aerrorcodestr);
        }

        @Override
        public void onDownloadCdnUrlUpdate(String arg0) {
            PreloadLog.info(CORE_TAG, "onDownloadCdnUrlUpdate url =" + arg0);
        }

        /**
         * Marks the task FAILED with the proxy's error code and posts onDownloadError2; the id
         * stays on the task and in taskIds.
         */
        @Override
        public void onDownloadError(int arg0, int avPreloadDownloadErrorCode, String arg2) {
            PreloadLog.info(TAG, "download error taskId #" + task.getTaskId() + " key id =" + task.getKeyId());
            task.setPreloadState(AVPreloadTaskInterface.AVPreloadState.PRELOAD_FAILED);
            task.setErrorCode(avPreloadDownloadErrorCode);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Listener listener : listeners) {
                        if (listener == null) {
                            continue;
                        }
                        listener.onDownloadError2(task);
                    }
                }
            });
        }

        /**
         * Sets COMPLETED, a different state from the PRELOAD_FINISH set by onPreloadFinished.
         */
        @Override
        public void onDownloadFinish() {
            PreloadLog.info(TAG, "download finish taskId #" + task.getTaskId() + " key id =" + task.getKeyId());
            task.setPreloadState(AVPreloadTaskInterface.AVPreloadState.PRELOAD_COMPLETED);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Listener listener : listeners) {
                        if (listener == null) {
                            continue;
                        }
                        listener.onDownloadComplete(task);
                    }
                }
            });
        }

        @Override
        public void onDownloadProgressUpdate(int arg0, int arg1, long arg2, long arg3, String arg4) {
            PreloadLog.error(TAG, "onDownloadProgressUpdate");

        }

        @Override
        public void onDownloadProtocolUpdate(String arg0, String arg1) {
            PreloadLog.info(CORE_TAG, "onDownloadProtocolUpdate protocol=" + arg0 + " protocolVer" + arg1);

        }

        @Override
        public void onDownloadStatusUpdate(int arg0) {
            PreloadLog.info(CORE_TAG, "onDownloadStatusUpdate");

        }

        @Override
        public int onReadData(int arg0, String arg1, long arg2, long arg3) {
            return 0;
        }

        @Override
        public int onStartReadData(int arg0, String arg1, long arg2, long arg3) {
            return 0;
        }

        @Override
        public int onStopReadData(int arg0, String arg1, int arg2) {
            return 0;
        }

        /**
         * The flag is set on the callback thread before the post, so it is already set when
         * listeners run.
         */
        public final void onPlayable() {
            task.setPlayable(true);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Listener listener : listeners) {
                        if (listener == null) {
                            continue;
                        }
                        listener.onPlayable(task);
                    }
                }
            });
        }

        /**
         * One message carries two payload kinds. One with an updateSpeed key only refreshes the
         * engine-wide speed and stops there. Otherwise the JSON fills a PreloadInfo, the task
         * becomes playable in PRELOAD_FINISH with the current speed, and onPreloadFinish is
         * posted. A missing field throws JSONException before any task setter runs, so the task is
         * left unchanged.
         */
        public final void onPreloadFinished(String ext1) {
            PreloadLog.info(TAG, "onPlayCallback MESSAGE_PRELOAD_FINISH taskId #" + task.getTaskId() + " key id =" + task.getKeyId() + "  data: " + ext1
                    + "     url: " + task.getUrl());
            try {
                JSONObject jsonObject = new JSONObject(ext1);
                if (jsonObject.has("updateSpeed")) {
                    // Example: {"updateSpeed":1,"speed":350} sets speed to 350, while a speed of 0
                    // or less keeps the previous value.
                    int tmpSpeed = jsonObject.getInt("speed");
                    if (tmpSpeed > 0) {
                        speed = tmpSpeed;
                    }
                    return;
                }

                AVPreloadTaskInterface.PreloadInfo preloadInfo = new AVPreloadTaskInterface.PreloadInfo();
                preloadInfo.setDuration(jsonObject.getInt("duration"));
                preloadInfo.setRecvBytes(jsonObject.getInt("recvBytes"));
                preloadInfo.setPreloadDurationMs(jsonObject.getLong("preloadDurationMS"));
                preloadInfo.setPreloadBytes(jsonObject.getLong("preloadBytes"));
                // An isPlayerConnected value of 0 gives playerNotConnected true; any other value
                // gives false.
                preloadInfo.setPlayerNotConnected((jsonObject.getInt("isPlayerConnected") == 0));
                preloadInfo.setSpeed(jsonObject.getInt("speed"));
                preloadInfo.setIp(jsonObject.getString("ipStr"));
                task.setPreloadInfo(preloadInfo);

                task.setPlayable(true);
                task.setPreloadState(AVPreloadTaskInterface.AVPreloadState.PRELOAD_FINISH);
                task.setSpeed(speed);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Listener listener : listeners) {
                            if (listener == null) {
                                continue;
                            }
                            listener.onPreloadFinish(task, task.getUrl(), task.getPreloadInfo());
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public long getAdvRemainTime() {
            return 0;
        }

        @Override
        public String getContentType(int arg0, String arg1) {
            return null;
        }

        @Override
        public int getCurrentPlayClipNo() {
            return 0;
        }

        @Override
        public long getCurrentPlayOffset() {
            return 0;
        }

        @Override
        public long getCurrentPosition() {
            return 0;
        }

        @Override
        public String getDataFilePath(int arg0, String arg1) {
            return null;
        }

        @Override
        public long getDataTotalSize(int arg0, String arg1) {
            return 0;
        }

        @Override
        public Object getPlayInfo(long arg0) {
            return null;
        }

        @Override
        public Object getPlayInfo(String arg0) {
            return null;
        }

        @Override
        public long getPlayerBufferLength() {
            return 0;
        }


        /**
         * Runs on the main thread. isLandscape is true only when width is greater than height, so
         * a square frame counts as portrait. The bitmap reference is dropped after delivery.
         */
        public class FirstFrameTask implements Runnable {

            public Bitmap frame;

            public FirstFrameTask(Bitmap frame) {
                this.frame = frame;
            }

            @Override
            public void run() {
                for (Listener listener : listeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onFirstFrame(task, frame, frame.getWidth() > frame.getHeight());
                }
                frame = null;
            }
        }

        /**
         * Parsing happens inside the posted Runnable. A malformed payload is only printed, on the
         * main thread, and the task's gap time keeps its old value.
         */
        public final void onGapTime(String ext1) {
            PreloadLog.info(TAG, "onPlayCallback MESSAGE_GAPTIME taskId #" + task.getTaskId() + " url =" + task.getUrl() + "  ext1: " + ext1);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(ext1);
                        final long gap = jsonObject.getLong("gapTime");
                        task.setGapTime(gap);
                        for (Listener listener : listeners) {
                            if (listener == null) {
                                continue;
                            }
                            listener.onGapTime(task, task.getUrl(), gap);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        /**
         * Decodes the first frame on a worker thread, scaling large frames down to at most 400px
         * on the longer side, and posts the bitmap to the listeners.
         *
         * @param frame
         */
        public final void decodeFirstFrame(final FrameInfo frame){
            PreloadLog.info(TAG, "onPlayCallback MESSAGE_PRELOAD_H264_CONFIG taskId #" + task.getTaskId() + " url =" + task.getUrl());
            // Decoding runs on a new named thread, so the proxy callback returns at once; the task
            // setters below are called from that thread.
            HandlerUtils.runInNewThread(new Runnable() {
                @Override
                public void run() {
                    PreloadLog.debug(TAG, "start decoder");
                    FrameDecoder decoder = FrameDecoder.getInstance();
                    int scaledWidth = 0;
                    int scaledHeight = 0;

                    // Frames above 230*400 = 92,000 pixels get a target size that keeps the aspect
                    // ratio; smaller frames pass 0 for both target sizes. Example: 1280x720 gives
                    // 400 by 720/(1280/400) = 720/3.2 = 225, and 720x1280 gives 225 by 400. A
                    // square frame takes the else branch.
                    if (frame.width * frame.height > 230 * 400){
                        if (frame.width < frame.height){
                            scaledWidth = (int)(frame.width / (1.0f * frame.height / 400));
                            scaledHeight = (int)400.0f;
                        }
                        else {
                            scaledHeight = (int)(frame.height / (1.0f * frame.width / 400));
                            scaledWidth = (int)400.0f;
                        }
                    }

                    long startTime = System.currentTimeMillis();
                    //decode now
                    Bitmap bitmap = decoder.decodeToBitmap(context, frame.data, frame.dataSize, frame.width, frame.height, scaledWidth, scaledHeight);
                    // One retry with the same arguments. A second null is logged, and no first
                    // frame is posted.
                    if (bitmap == null) {
                        PreloadLog.error(CORE_TAG, "------first frame decoder fail! Retry one!!");
                        bitmap = decoder.decodeToBitmap(context, frame.data, frame.dataSize, frame.width, frame.height, scaledWidth, scaledHeight);
                    }

                    // These are written even when decoding fails, and the decode time covers both
                    // attempts. firstFrameTime is System.nanoTime in microseconds, so it compares
                    // only with other nanoTime-based values.
                    task.setVideoWidth(frame.width);
                    task.setVideoHeight(frame.height);
                    task.setSpeed(speed);
                    task.setDecodeCostTime(System.currentTimeMillis() - startTime);
                    task.setFirstFrameTime(System.nanoTime() /1000);
                    if (bitmap == null){
                        PreloadLog.error(CORE_TAG, "------first frame decoder fail, bitmap is null");
                    }
                    else {
                        mainHandler.post(new FirstFrameTask(bitmap));
                    }
                }
            },"decoder_first_frame_thread");
        }
    }

    public void setEnableScreenShot(boolean enable){
        enableScreenShot = enable;
    }

    public void setEnableFrameSeek(boolean frameSeek) {
        enableFrameSeek = frameSeek;
    }

    public void setEnableDispatch(boolean b) {
        enableDispatch = b;
    }

    /**
     * Every callback is posted to the main thread. onStop comes from both pauseTask and stopTask.
     */
    public interface Listener {
        void onDownloadError2(AVPreloadTaskInterface avTask);

        void onDownloadComplete(AVPreloadTaskInterface avTask);

        void onPlayable(AVPreloadTaskInterface avTask);

        void onPreloadFinish(AVPreloadTaskInterface avTask, String url, AVPreloadTaskInterface.PreloadInfo byteLength);

        void onGapTime(AVPreloadTaskInterface avTask, String url, long dt);

        void onStop(AVPreloadTaskInterface avTask);

        void onTaskIdsChanged(List<Long> taskIds);

        void onFirstFrame(AVPreloadTaskInterface avTask, Bitmap frame, boolean isLandscape);
    }

    /**
     * Config-frame bytes and dimensions taken from the proxy payload; when data is set, dataSize
     * equals data.length.
     */
    public class FrameInfo{
        public byte[] data;
        public int dataSize;
        public int width;
        public int height;
    }
}
