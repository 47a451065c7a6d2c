/*
 * Singleton that starts and stops video preloads for PreloadItems by posting the work onto
 * TaskBridge's dispatcher. preloadInner uses the TVK preload manager when VideoPreloadSwitchKt
 * allows the item, or a CGI request when the remote flag allows it, and records the item under the
 * returned playId. The TVK callbacks look the item up by that id to notify its listener. enabled
 * is read once from the fullscreen feature flag; when it is false, preloadMgr is never created and
 * every entry point returns early.
 */
package com.tencent.news.video.preload;

import android.util.SparseArray;

import androidx.annotation.UiThread;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.tvk.TvkPlayerFactoryProvider;
import com.tencent.news.qnplayer.tvk.TvkVideoInfoHelper;
import com.tencent.news.qnplayer.tvk.wrapper.SceneParamsKt;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.video.DefinitionExp;
import com.tencent.news.video.VideoFeatureFlags;
import com.tencent.news.video.misc.VideoP2pConfig;
import com.tencent.qqlive.tvkplayer.api.ITVKPreloadMgr;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

import java.lang.ref.WeakReference;

/**
 * 预加载逻辑
 */
public class PreloadManager implements PreloadTaskPool, ITVKPreloadMgr.IPreloadListener {
    public ITVKPreloadMgr preloadMgr;
    /**
     * Keyed by playId and holding weak references, so the map does not keep items alive, and a
     * collected item turns its callback into a silent no-op.
     */
    public SparseArray<WeakReference<PreloadItem>> preloadTasks;

    public boolean enabled;

    /**
     * The holder class delays creating the instance until the first getInstance call, and class
     * initialisation makes that creation happen once.
     */
    public static class SingletonHolder {
        public static final PreloadManager INSTANCE = new PreloadManager();
    }

    public static PreloadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PreloadManager() {
        enabled = Services.call(VideoFeatureFlags.class).isSupportFullscreen();
        this.preloadTasks = new SparseArray<>();
        if (enabled) {
            PreloadLog.logInfo("[PreLoadManager] #init");
            this.preloadMgr = TvkPlayerFactoryProvider.getProxyFactory().createPreloadMgr(AppUtil.getGlobalApplication());
        }
    }

    private void preloadInner(PreloadItem preloadItem) {
        if (!enabled) return;

        VideoP2pConfig.applyConfig();
        ITVKPreloadMgr.PreloadParam preloadParam = new ITVKPreloadMgr.PreloadParam();
        preloadParam.setUseSurfaceView(false);
        preloadParam.setStartPositionMs(preloadItem.startPositionMs);

        // The TVK download path is tried first, and when neither condition holds nothing is
        // preloaded or recorded.
        if (VideoPreloadSwitchKt.canPreloadItem(preloadItem)) {
            PreloadLog.logInfo("[PreLoadManager] #preloadInner, type = download, %s", preloadItem);
            // videoInfo must be filled in first, because the same object is handed to the preload
            // call.
            prepareVideoInfo(preloadItem);
            // The singleton is passed as the listener, so its onPreloadSuccess and onPreloadError
            // receive the results.
            preloadItem.playId = preloadMgr.preload(preloadItem.userInfo, preloadItem.videoInfo, preloadItem.sessionId, preloadParam, getInstance());
            // putTask must follow the assignment, because playId is the map key.
            putTask(preloadItem);
        } else if (PreloadLog.isPreloadAllowed()) {
            PreloadLog.logInfo("[PreLoadManager] #preloadInner, type = cgi, %s", preloadItem);
            prepareVideoInfo(preloadItem);
            try {
                preloadItem.playId = CgiPreloader.preloadByCgi(preloadItem, preloadParam);
                // Registration sits inside the try, so an Error from the CGI call leaves the item
                // unregistered and its playId unchanged.
                putTask(preloadItem);
            } catch (Error error) {
                // CGI 预加载抛出的 Error 直接忽略
            }
        }
    }

    public final void prepareVideoInfo(PreloadItem preloadItem) {
        Item origin = preloadItem.item;
        TVKPlayerVideoInfo videoInfo = preloadItem.videoInfo;

        if (origin instanceof IAdvert) {
            String sdtfrom = ((IAdvert) origin).getSdtFrom();
            // Ad items pass their sdtfrom string and a fixed 6 as scene params, and skip the
            // column auth extras.
            SceneParamsKt.addSceneParams(videoInfo,  sdtfrom, 6);
        } else {
            TvkVideoInfoHelper.addColumnAuthExt(videoInfo, origin);
            // Non-ad items pass an empty string, their list index and the experiment definition
            // rule.
            SceneParamsKt.addSceneParams(videoInfo,  "", preloadItem.getIndex(), DefinitionExp.getExpDefinitionRule());
        }
    }

    private void stopPreloadInner(PreloadItem preloadItem) {
        if (!enabled) return;
        // The CGI request is cancelled whichever path started the preload, before the TVK preload
        // is stopped by playId.
        CgiPreloader.cancelCgi(preloadItem);
        if (this.preloadMgr == null) {
            return;
        }
        this.preloadMgr.stopPreload(preloadItem.playId);
    }

    @Override
    public void onPreloadDownloadProgressUpdate(int i, ITVKPreloadMgr.IPreloadListener.DownloadProgressInfo downloadProgressInfo) {
    }

    @Override
    public void onPreloadError(int playId) {
        PreloadItem taskById = getTaskByPlayId(playId);
        if (taskById != null) {
            taskById.notifyError();
        }
    }

    @Override
    public void onPreloadSuccess(int playId) {
        PreloadItem taskById = getTaskByPlayId(playId);
        if (taskById != null) {
            taskById.notifySuccess();
        }
    }

    @UiThread
    @Override
    public PreloadItem createTask(PreloadItem preloadItem) {
        PreloadLog.logInfo("[PreLoadManager] #startPreload %s", preloadItem);
        if (!enabled) {
            PreloadLog.logInfo("[PreLoadManager] not allow, do not preload");
            return null;
        }
        // The work is posted, so the returned item has no playId yet; a disabled manager returns
        // null instead.
        postPreloadTask(preloadItem);
        return preloadItem;
    }

    @Override
    public void destroyTask(final PreloadItem preloadItem) {
        PreloadLog.logWarn("[PreloadManager] stop: %s", preloadItem);
        TaskBridge.getDispatcher().post(() -> stopPreloadInner(preloadItem));
    }

    public void postPreloadTask(PreloadItem preloadItem) {
        TaskBridge.getDispatcher().post(() -> preloadInner(preloadItem));
    }

    public final synchronized void putTask(PreloadItem preloadItem) {
        preloadTasks.put(preloadItem.playId, new WeakReference<>(preloadItem));
    }

    public final synchronized PreloadItem getTaskByPlayId(int playId) {
        WeakReference<PreloadItem> ref = preloadTasks.get(playId);
        return ref != null ? ref.get() : null;
    }
}
