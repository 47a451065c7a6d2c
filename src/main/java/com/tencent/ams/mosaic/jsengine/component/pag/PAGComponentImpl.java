/*
 * Wraps a libpag PAGView as a script-facing animation component. A path from JavaScript is either
 * downloaded into an on-disk cache or loaded directly from assets or the file system, then turned
 * into a PAGFile and handed to the view. setPath sends http/https URLs to downloadPagFile and all
 * other paths to setPagPath, and both routes end in setComposition. Playback intent is kept in
 * mIsPlayed, so a play() issued before an asynchronous download finishes still starts the
 * animation once the composition arrives. View lifecycle events and load failures are forwarded to
 * JavaScript callbacks registered through setEventsListener, and failures carry a negative
 * ErrorCode.
 */
package com.tencent.ams.mosaic.jsengine.component.pag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.ams.hippo.quickjs.android.JSFunction;
import com.tencent.ams.mosaic.MosaicConfig;
import com.tencent.ams.mosaic.jsengine.JSEngine;
import com.tencent.ams.mosaic.jsengine.common.download.DownloadRequest;
import com.tencent.ams.mosaic.jsengine.common.download.IDownload;
import com.tencent.ams.mosaic.jsengine.common.download.IMosaicDownloadManager;
import com.tencent.ams.mosaic.jsengine.component.BasicComponent;
import com.tencent.ams.mosaic.utils.MLog;
import com.tencent.ams.mosaic.utils.MosaicUtils;

import java.io.File;

import org.libpag.PAGComposition;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Acts both as the component and as the listener of its own PAGView, which the constructor
 * registers.
 */
public class PAGComponentImpl extends BasicComponent
        implements PAGComponent, PAGView.PAGViewListener
{
    // tag
    private static final String TAG = "PAGComponentImpl";

    // Assets文件的前缀
    private static final String ASSETS_PREFIX = "assets://";

    // 上下文
    private final Context mContext;

    // 文件缓存路径
    private final String mCacheDir;

    // 下载器
    private IDownload mDownloader;

    // PAG View
    private final PAGView mPagView;

    // JS事件的回调
    private JSFunction mOnStartFunction;
    /**
     * Any of these may be null, in which case the matching event is simply not forwarded to
     * JavaScript.
     */
    private JSFunction mOnEndFunction;
    private JSFunction mOnCancelFunction;
    private JSFunction mOnRepeatFunction;
    private JSFunction mOnErrorFunction;

    // 是否已播放
    private boolean mIsPlayed = false;

    // 是否自动播放
    private boolean mIsAutoPlay = true;

    // 当前文件路径
    private String mCurrentPath;

    public PAGComponentImpl(Context context, String id, float width, float height)
    {
        super(context, id, width, height);
        this.mContext = context;
        // The cache directory is resolved once here; a null result makes every later download
        // attempt report PATH_NULL.
        this.mCacheDir = getCacheDir(context);
        this.mPagView = new PAGView(context);
        // The listener is registered before any composition is set, so start, end, cancel and
        // repeat events from the very first playback reach the JS callbacks.
        this.mPagView.addListener(this);
        // The repeat count starts at -1 and keeps that value until a script calls setRepeatCount,
        // which passes its value straight to the view.
        this.mPagView.setRepeatCount(-1);
    }

    /**
     * 下载pag文件
     *
     * @param url 下载地址
     */
    private void downloadPagFile(String url)
    {
        MLog.i(TAG, "downloadPagFile, url: " + url);
        // 生成文件名称
        String fileName = MosaicUtils.toMd5(url);
        // A missing cache directory (no context or no files dir) or an empty file name ends here
        // with PATH_NULL, before any download is created.
        if (TextUtils.isEmpty(mCacheDir) || TextUtils.isEmpty(fileName))
        {
            notifyOnError(ErrorCode.PATH_NULL);
            return;
        }

        if (mDownloader != null && mDownloader.isRunning())
        {
            // setPath updates mCurrentPath only after this method returns, so here it still holds
            // the previous request; the same URL arriving twice while its download runs is ignored
            // rather than restarted.
            if (url.equals(mCurrentPath))
            {
                MLog.i(TAG, "same file is downloading.");
                return;
            }

            MLog.i(TAG, "cancel diff file.");
            // A different URL replaces the running download; the cancel callback only logs, so
            // nothing from the old request is applied through it.
            mDownloader.cancel();
            mDownloader = null;
        }

        // 判断目标文件是否存在
        File file = new File(mCacheDir, fileName);
        // The cache key is the hashed URL and only existence is checked, so a file already stored
        // under that name is loaded without a network request; a second component given the same
        // URL, for example, skips the download.
        if (file.exists())
        {
            MLog.i(TAG, "file is cached.");
            setPagPath(file.getAbsolutePath());
        }
        else
        {
            MLog.i(TAG, "download pag file, " + "url: " + url + ", filePath: " + file.getAbsoluteFile());

            DownloadRequest request = new DownloadRequest(url, null, mCacheDir, fileName);
            IMosaicDownloadManager downloadManager = MosaicConfig.getInstance().getDownloadManager();
            if (downloadManager != null)
            {
                MLog.i(TAG, "start download, request: " + request);
                // The callback drives the rest asynchronously: only completion and failure act,
                // loading the file through setPagPath or reporting FILE_DOWNLOAD_FAIL; start,
                // pause, resume, progress and cancel are only logged.
                mDownloader = downloadManager.download(request, new IMosaicDownloadManager.IDownloadCallback()
                {
                    @Override
                    public void onCanceled()
                    {
                        MLog.i(TAG, "onCanceled");
                    }

                    @Override
                    public void onDownloadComplete(String path)
                    {
                        MLog.i(TAG, "onDownloadComplete, path: " + path);
                        setPagPath(path);
                    }

                    @Override
                    public void onDownloadPause()
                    {
                        MLog.i(TAG, "onDownloadPause");
                    }

                    @Override
                    public void onDownloadResume()
                    {
                        MLog.i(TAG, "onDownloadResume");
                    }

                    @Override
                    public void onDownloadStart()
                    {
                        MLog.i(TAG, "onDownloadStart");
                    }

                    @Override
                    public void onDownloadUpdate(int totalSize, int currentSize)
                    {
                        MLog.d(TAG, "onDownloadUpdate, total: " + totalSize + ", current: " + currentSize);
                    }

                    @Override
                    public void onFailed(int errCode)
                    {
                        MLog.i(TAG, "onFailed, errorCode: " + errCode);
                        notifyOnError(ErrorCode.FILE_DOWNLOAD_FAIL);
                    }
                });
            }

            // Starting is a separate step from creating the request; with no downloader nothing
            // would ever call back, so the failure is reported at once.
            if (mDownloader != null)
            {
                mDownloader.start();
            }
            else
            {
                notifyOnError(ErrorCode.FILE_DOWNLOAD_FAIL);
            }
        }
    }

    private String getCacheDir(Context context)
    {
        // Returns the files dir joined with the preload resource path from MosaicConfig, or null
        // when there is no context or no files dir.
        if (context == null)
        {
            return null;
        }
        File filesDir = context.getFilesDir();
        if (filesDir != null)
        {
            File file = new File(filesDir, MosaicConfig.getInstance().getPreloadResourcePath());
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * 触发错误事件
     */
    private void notifyOnError(@ErrorCode int errorCode)
    {
        MLog.i(TAG, "notifyOnError, errorCode: " + errorCode);
        JSEngine jsEngine = getJSEngine();
        // Errors stay silent unless a JS engine is attached and an error callback was registered;
        // the callback receives the single negative code as its only argument.
        if (jsEngine != null && mOnErrorFunction != null)
        {
            Object[] args = {errorCode};
            jsEngine.callJsFunction(mOnErrorFunction, args, null);
        }
    }

    private void setComposition(PAGComposition pagComposition)
    {
        MLog.i(TAG, "setComposition");
        if (mPagView != null)
        {
            mPagView.setComposition(pagComposition);
            // Replaying after a composition swap keeps a play() request alive across reloads: if
            // play() ran before a download finished, the animation starts as soon as the file
            // arrives, while after stop() it stays still.
            if (mIsPlayed)
            {
                mPagView.play();
            }
        }
    }

    /**
     * 设置PAG文件路径
     *
     * @param path 支持本地assets资源和本地文件
     */
    private void setPagPath(String path)
    {
        MLog.i(TAG, "setPagPath, path: " + path);
        if (TextUtils.isEmpty(path))
        {
            notifyOnError(ErrorCode.PATH_NULL);
            return;
        }

        try
        {
            long start = System.currentTimeMillis();
            if (path.toLowerCase().startsWith(ASSETS_PREFIX))
            {
                PAGFile pagFile = null;
                if (mContext != null)
                {
                    String fileName = path.substring(ASSETS_PREFIX.length());
                    pagFile = PAGFile.Load(mContext.getAssets(), fileName);
                }
                // Without a context pagFile stays null, and this is reported as a load error, the
                // same as an asset libpag could not read.
                if (pagFile == null)
                {
                    notifyOnError(ErrorCode.FILE_LOAD_ERROR);
                }
                else
                {
                    setComposition(pagFile);
                }
            }
            else
            {
                File file = new File(path);
                // Any other path is treated as a local file; a missing file gives FILE_NOT_EXIST,
                // while an existing file that libpag cannot parse gives FILE_LOAD_ERROR.
                if (file.exists())
                {
                    PAGFile pagFile = PAGFile.Load(path);
                    if (pagFile == null)
                    {
                        notifyOnError(ErrorCode.FILE_LOAD_ERROR);
                    }
                    else
                    {
                        setComposition(pagFile);
                    }
                }
                else
                {
                    notifyOnError(ErrorCode.FILE_NOT_EXIST);
                }
            }
            // The time cost is logged only when no exception was thrown during lookup and parsing.
            long end = System.currentTimeMillis();
            MLog.i(TAG, "load pag file timeCost: " + (end - start));
        }
        catch (Throwable t)
        {
            // Any throwable raised while loading, including errors from the native library, is
            // logged and mapped to OTHER so it does not propagate back to the caller.
            MLog.e(TAG, "setPagPath error.", t);
            notifyOnError(ErrorCode.OTHER);
        }
    }

    /**
     * 获取动画播放时长
     */
    @Override
    public long getDuration()
    {
        return mPagView == null ? 0 : mPagView.duration();
    }

    /**
     * 获取视图View
     */
    @Override
    @NonNull
    public View getView()
    {
        return mPagView;
    }

    /**
     * PAG动画是否在播放中
     */
    @Override
    public boolean isPlaying()
    {
        return mPagView != null && mPagView.isPlaying();
    }

    /**
     * None of the lifecycle callbacks pass arguments to JS, and each is dropped when no engine is
     * attached or no matching function was registered.
     */
    @Override
    public void onAnimationCancel(PAGView pagView)
    {
        MLog.i(TAG, "onAnimationCancel");

        JSEngine jsEngine = getJSEngine();
        if (jsEngine != null && mOnCancelFunction != null)
        {
            jsEngine.callJsFunction(mOnCancelFunction, null, null);
        }
    }

    @Override
    public void onAnimationEnd(PAGView pagView)
    {
        MLog.i(TAG, "onAnimationEnd");

        JSEngine jsEngine = getJSEngine();
        if (jsEngine != null && mOnEndFunction != null)
        {
            jsEngine.callJsFunction(mOnEndFunction, null, null);
        }
    }

    @Override
    public void onAnimationRepeat(PAGView pagView)
    {
        MLog.i(TAG, "onAnimationRepeat");

        JSEngine jsEngine = getJSEngine();
        if (jsEngine != null && mOnRepeatFunction != null)
        {
            jsEngine.callJsFunction(mOnRepeatFunction, null, null);
        }
    }

    @Override
    public void onAnimationStart(PAGView pagView)
    {
        MLog.i(TAG, "onAnimationStart");

        JSEngine jsEngine = getJSEngine();
        if (jsEngine != null && mOnStartFunction != null)
        {
            jsEngine.callJsFunction(mOnStartFunction, null, null);
        }
    }

    @Override
    public String tag()
    {
        return TAG;
    }

    /**
     * 播放PAG动画
     */
    @Override
    public void play()
    {
        MLog.i(TAG, "play");
        // The flag is set before calling the view so that a composition loaded later by
        // setComposition also starts playing.
        mIsPlayed = true;
        if (mPagView != null)
        {
            mPagView.play();
        }
    }

    /**
     * 设置是否自动播放
     */
    @Override
    public void setAutoPlay(boolean isAutoPlay)
    {
        MLog.i(TAG, "setAutoPlay, isAutoPlay: " + isAutoPlay);
        mIsAutoPlay = isAutoPlay;
        // Turning auto play on starts playback immediately; turning it off only records the flag,
        // without stopping an animation already playing or clearing mIsPlayed.
        if (mIsAutoPlay)
        {
            play();
        }
    }

    /**
     * 设置事件监听回调
     */
    @Override
    public void setEventsListener(JSFunction jsStartFunction, JSFunction jsEndFunction, JSFunction jsCancelFunction,
            JSFunction jsRepeatFunction, JSFunction jsErrorFunction)
    {
        MLog.i(TAG, "setEventListener");
        // Each call replaces all five callbacks, so passing null for one clears any earlier
        // function for that event.
        mOnStartFunction = jsStartFunction;
        mOnEndFunction = jsEndFunction;
        mOnCancelFunction = jsCancelFunction;
        mOnRepeatFunction = jsRepeatFunction;
        mOnErrorFunction = jsErrorFunction;
    }

    /**
     * 设置PAG文件路径
     */
    @Override
    public void setPath(String path)
    {
        MLog.i(TAG, "setPath, path: " + path);
        if (TextUtils.isEmpty(path))
        {
            notifyOnError(ErrorCode.PATH_NULL);
            return;
        }
        String pathLower = path.toLowerCase();
        // Only http and https URLs, compared in lower case, go through the download cache;
        // everything else is treated as an assets or file path.
        if ((pathLower != null && pathLower.startsWith("http://")) || pathLower.startsWith("https://"))
        {
            downloadPagFile(path);
        }
        else
        {
            // A local path supersedes a pending download; cancelling it stops its completion
            // callback from loading the downloaded file over this one.
            if (mDownloader != null && mDownloader.isRunning())
            {
                MLog.i(TAG, "cancel running download.");
                mDownloader.cancel();
                mDownloader = null;
            }
            setPagPath(path);
        }
        // Recorded even when loading failed, and used by the next downloadPagFile call to detect a
        // repeated URL.
        mCurrentPath = path;
    }

    /**
     * 设置动画播放重复次数
     */
    @Override
    public void setRepeatCount(int count)
    {
        MLog.i(TAG, "setRepeatCount, count: " + count);
        if (mPagView != null)
        {
            // Overrides the -1 set in the constructor, and the value is passed to the view
            // unchecked.
            mPagView.setRepeatCount(count);
        }
    }

    /**
     * 停止播放PAG动画
     */
    @Override
    public void stop()
    {
        MLog.i(TAG, "stop");
        // Clearing the flag keeps a later reload from auto-starting in setComposition.
        mIsPlayed = false;
        if (mPagView != null)
        {
            mPagView.stop();
        }
    }

    /**
     * PAG设置错误码
     */
    public @interface ErrorCode
    {
        // 资源为空
        int PATH_NULL = -1;

        // 文件不存在
        int FILE_NOT_EXIST = -2;

        // 资源下载失败
        int FILE_DOWNLOAD_FAIL = -3;

        // 文件加载错误
        int FILE_LOAD_ERROR = -4;

        // 其他错误
        int OTHER = -5;
    }
}
