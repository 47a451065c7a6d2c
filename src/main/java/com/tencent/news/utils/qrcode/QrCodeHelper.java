/*
 * Generates and decodes QR codes by sending Bundle requests to a plugin runtime service found
 * through ServiceManager; the QR work itself happens in the plugin. Creation entry points funnel
 * into createQrCodeInternal, which may add share parameters to an HTTP URL, makes sure the plugin
 * is downloaded, and then asks the service to "createQRCode" with size, color and edge options.
 * Decoding takes a bitmap, or first loads one from an image URL, makes sure the plugin is present,
 * and sends "analyseQRCode", reporting the text or an empty string. loadPluginThen uses one static
 * progress dialog field while a plugin download runs.
 */
package com.tencent.news.utils.qrcode;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.share.utils.QrCodeShareUrlBuilder;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog;
import com.tencent.tndownload.DownloadInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 二维码的生成与解析，由二维码插件提供的服务完成
 */
public class QrCodeHelper {
    /**
     * Shared by every caller: set when a plugin download starts and set back to null when it ends,
     * so overlapping loads all write this one field.
     */
    public static ProgressDialog progressDialog;

    // 返回二维码解析出的文本
    public interface TextCallback {
        /**
         * Receives the decoded text, or an empty string when loading, plugin lookup or decoding
         * fails.
         */
        void complete(String covertText);
    }

    // 通过Url 生成二维码
    public interface BitmapCallback {
        /**
         * Given a non-null bitmap that is not recycled; any other service outcome goes to onFailed
         * instead.
         */
        void onBitmapReady(Bitmap bitmap);
        void onFailed();
    }

    public static ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Returns its argument so a caller can store the dialog and use it in one expression.
     */
    public static ProgressDialog setProgressDialog(ProgressDialog progressDialog) {
        QrCodeHelper.progressDialog = progressDialog;
        return progressDialog;
    }


    public static void showMessage(String str) {
        logMessage(str);
    }

    /**
     * Delivery goes through completeOnMainThread, so complete runs later from the dispatcher, not
     * inside the caller's stack.
     */
    public static void notifyText(TextCallback callback, String text) {
        completeOnMainThread(callback, text);
    }

    /**
     * 分析二维码
     *
     */
    public static void decodeQrCode(final Bitmap bitmap, final TextCallback callback) {
        // Does not download the plugin first; decodeQrCodeWithPlugin is the entry point that
        // ensures the plugin before reaching this.
        decodeQrCodeViaService(bitmap, callback);
    }

    /**
     * 生成二维码
     */
    public static void createQrCode(String content, int width, int bgColor, boolean deleteWhiteEdge, boolean needPng, BitmapCallback callback) {
        createQrCodeViaService(content, width, bgColor, deleteWhiteEdge, needPng, callback);
    }

    /**
     * 分析图片二维码
     *
     * @param imageUrl
     * @param callback
     */
    public static void decodeImageUrl(String imageUrl, final TextCallback callback) {
        // With no callback nothing is loaded, because a result would have nowhere to go.
        if (callback == null) {
            return;
        }

        // The URL serves as both cache key and source, loaded as a small image; the returned
        // result can already hold a bitmap.
        ImageLoader.ImageResult loadedResult = ImageLoader.getInstance().loadImage(imageUrl, imageUrl, ImageType.SMALL_IMAGE, new ImageLoadCallback() {
            @Override
            public void onReceiving(ImageLoader.ImageResult result, int current, int target) {
            }

            @Override
            public void onError(ImageLoader.ImageResult result) {
                notifyText(callback, "");
            }

            @Override
            public void onResponse(ImageLoader.ImageResult result) {
                // A missing result or bitmap still answers the callback with an empty string, so
                // callers are never left waiting on this path.
                if (result == null || result.getBitmap() == null) {
                    notifyText(callback, "");
                } else {
                    decodeQrCodeWithPlugin(result.getBitmap(), callback);
                }
            }
        }, null);
        // 同步返回了可用的图片时直接解析
        if (loadedResult != null && loadedResult.getBitmap() != null && !loadedResult.getBitmap().isRecycled()) {
            // The recycled check matters because a recycled bitmap can no longer be read by the
            // decoder.
            decodeQrCodeWithPlugin(loadedResult.getBitmap(), callback);
        }
    }

    /**
     * 解析二维码
     *
     */
    public static void decodeQrCodeViaService(final Bitmap bitmap, final TextCallback callback) {
        // Uses the same service name and version as CREATE_QR_CODE_SERVICE_NAME and
        // SERVICE_VERSION, written out as literals.
        IRuntimeService pluginRuntimeService = ServiceManager.getInstance().query("com.tencent.news.qrcode.staticService", "0.1");
        // If the service is absent, is not an IPluginRuntimeService, or the bitmap is null, no
        // request is made and the else branch reports an empty string.
        if (pluginRuntimeService instanceof IPluginRuntimeService && bitmap != null) {
            IPluginRuntimeService service = (IPluginRuntimeService) pluginRuntimeService;
            Bundle bundle = new Bundle();
            bundle.putParcelable("qRCodeBitmap", bitmap);
            service.request("analyseQRCode", bundle, new IPluginRuntimeService.IReflectPluginRuntimeResponse() {
                @Override
                public void onSuccess(Bundle bundle) {
                    if (bundle == null) {
                        notifyText(callback, "");
                    } else {
                        // Bundle.getString returns null when the key is missing, and that null is
                        // passed on unchanged to the callback.
                        String result = bundle.getString("contentStr");
                        notifyText(callback, result);
                    }
                }

                @Override
                public void onFail(String s, Throwable error) {
                    notifyText(callback, "");
                }

                @Override
                public void onRawResponse(String s) {

                }
            });
        } else {
            // Failure is posted the same way as success, so the callback timing stays the same for
            // both outcomes.
            completeOnMainThread(callback, "");
        }
    }

    public static void logMessage(String str) {
    }

    /**
     * The null check sits inside the runnable, so the post still happens and a null callback is
     * simply skipped when it runs.
     */
    public static void completeOnMainThread(final TextCallback callback, final String text) {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.complete(text);
                }
            }
        });
    }

    /**
     * 生成二维码
     *
     * @param content         二维码要分享的url
     * @param width           二维码大小
     * @param bgColor         背景颜色
     * @param deleteWhiteEdge 是否删除白边
     * @param callback        返回对应的bitmap
     */
    public static void createQrCodeViaService(String content, int width, int bgColor, boolean deleteWhiteEdge, boolean needPng, final BitmapCallback callback) {
        // Unlike decoding, every outcome here calls the BitmapCallback directly from the service
        // response or this method, without posting through the dispatcher.
        IRuntimeService pluginRuntimeService = ServiceManager.getInstance().query(CREATE_QR_CODE_SERVICE_NAME, SERVICE_VERSION);
        if (pluginRuntimeService instanceof IPluginRuntimeService) {
            IPluginRuntimeService service = (IPluginRuntimeService) pluginRuntimeService;
            Bundle bundle = new Bundle();
            bundle.putString("contentStr", content);
            bundle.putInt("qRCodeWidth", width);
            // Width is sent as both dimensions, so the code is always requested square: width 300
            // asks for 300 by 300.
            bundle.putInt("qRCodeHeight", width);
            bundle.putInt("qRCodeBgColor", bgColor);
            bundle.putBoolean("deleteWhiteEdge", deleteWhiteEdge);

            // needPng reaches the plugin only when the remote switch is on; otherwise the key is
            // left out of the Bundle entirely.
            if (RemoteValueConfig.isQRCodeNewTypeEnabled()) {
                bundle.putBoolean("qRCodeNewType", needPng);
            }

            service.request("createQRCode", bundle, new IPluginRuntimeService.IReflectPluginRuntimeResponse() {
                @Override
                public void onSuccess(Bundle bundle) {
                    if (bundle == null) {
                        callback.onFailed();
                        return;
                    }

                    // The bitmap comes back under the same key that decoding sends its input
                    // under.
                    final Bitmap bitmap = (Bitmap) bundle.getParcelable("qRCodeBitmap");
                    if (bitmap == null || bitmap.isRecycled()) {
                        callback.onFailed();
                    } else {
                        callback.onBitmapReady(bitmap);
                    }
                }

                @Override
                public void onFail(String s, Throwable error) {
                    callback.onFailed();
                }

                @Override
                public void onRawResponse(String s) {

                }
            });
        } else {
            callback.onFailed();
        }
    }

    private static final String CREATE_QR_CODE_SERVICE_NAME = "com.tencent.news.qrcode.staticService";
    private static final String SERVICE_VERSION = "0.1";

    /**
     * 生成二维码
     *
     * @param content
     * @param size
     * @param callback
     */
    public static void createQrCodeDefault(String content, int size, boolean deleteWhiteEdge, BitmapCallback callback) {
        // Passes -1 as bgColor, needPng false and skipShareUrl false.
        createQrCodeInternal(content, size, -1, deleteWhiteEdge, false, false, callback);
    }

    /**
     * 生成二维码
     * 函数式编程风格
     *
     * @param content
     * @param defaultSize
     * @param callback
     */
    public static void createQrCodeAsync(String content, int defaultSize, boolean deleteWhiteEdge, final Function1<Bitmap, Unit> callback) {
        // needPng is true here; failures are dropped, so the Kotlin function runs only when a
        // bitmap is ready.
        createQrCodeInternal(content, defaultSize, -1, deleteWhiteEdge, true, false, new BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                callback.invoke(bitmap);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 生成二维码
     *
     * @param content
     * @param size
     * @param callback
     */
    public static void createQrCodeWithNewType(String content, int size, boolean deleteWhiteEdge, boolean needPng, QrCodeHelper.BitmapCallback callback) {
        createQrCodeInternal(content, size, -1, deleteWhiteEdge, needPng, false, callback);
    }

    /**
     * 生成二维码
     *
     * @param content
     * @param defaultSize
     * @param bgColor
     * @param callback
     */
    public static void createQrCodeWithPlugin(String content, int defaultSize, int bgColor, boolean deleteWhiteEdge, BitmapCallback callback) {
        createQrCodeInternal(content, defaultSize, bgColor, deleteWhiteEdge, false, false, callback);
    }

    /**
     * 生成二维码
     * 插件加载完成后再生成，结果通过回调返回
     *
     * @param content
     * @param defaultSize
     * @param callback
     */
    public static void createQrCodeInternal(String content, int defaultSize, int bgColor, boolean deleteWhiteEdge, boolean needPng, boolean skipShareUrl, final BitmapCallback callback) {
        // A null callback ends the call before any URL rewriting or plugin download.
        if (callback == null) {
            return;
        }

        String shareContent = content;
        // Only HTTP URLs get extra share parameters; plain text such as "hello" is encoded
        // unchanged. Every wrapper in this class passes skipShareUrl as false.
        if (StringUtil.isHttpUrl(shareContent) && !skipShareUrl) {
            QrCodeShareUrlBuilder builder = new QrCodeShareUrlBuilder();
            shareContent = builder.attachExtraParameters(null, shareContent);
        }
        // Copied into a new local because shareContent is reassigned and the anonymous callback
        // can capture only effectively final variables.
        String finalShareContent = shareContent;
        // Creation starts only after the download callback reports success; a failed download goes
        // straight to onFailed.
        TNRepluginUtil.downloadPlugin("com.tencent.news.qrcode", new TNRepluginUtil.DownloadCallback() {
            @Override
            public void onSuccess() {
                createQrCode(finalShareContent, defaultSize, bgColor, deleteWhiteEdge, needPng, callback);
            }

            @Override
            public void onFail(String msg) {
                callback.onFailed();
            }
        });
    }

    /**
     * 调用plugin的方法解析二维码
     *
     */
    public static void decodeQrCodeWithPlugin(final Bitmap bitmap, final TextCallback callback) {
        if (callback == null) {
            return;
        }

        // Decoding waits for the plugin download in the same way that createQrCodeInternal does
        // for creation.
        TNRepluginUtil.downloadPlugin("com.tencent.news.qrcode", new TNRepluginUtil.DownloadCallback() {
            @Override
            public void onSuccess() {
                decodeQrCode(bitmap, callback);
            }

            @Override
            public void onFail(String msg) {
                // This failure path calls complete directly, while the success path delivers
                // through the dispatcher post in completeOnMainThread.
                callback.complete("");
            }
        });
    }

    /**
     * Wraps a plugin download with a progress dialog shown in the given context, then posts the
     * caller's runnable whether the download succeeds or fails.
     */
    private static class PluginLoadCallback extends TNRepluginUtil.DownloadCallback {
        private final Context context;
        private final Runnable runnable;

        PluginLoadCallback(Context context, Runnable runnable) {
            this.context = context;
            this.runnable = runnable;
        }

        /**
         * Both inner runnables run the same caller runnable; the two types only separate the
         * success and failure paths.
         */
        private class RunAfterSuccess implements Runnable {
            @Override
            public void run() {
                runnable.run();
            }
        }

        private class RunAfterFailure implements Runnable {

            @Override
            public void run() {
                runnable.run();
            }
        }

        @Override
        public void onDownloadStart(DownloadInfo dlTask) {
            // Replaces the shared static dialog, so a dialog from an earlier download still open
            // is no longer held by the field.
            setProgressDialog(new ReportProgressDialog(context, ResourceIdSubset.progressDialogStyle));
            getProgressDialog().setMessage("分享准备中...");
            ViewUtils.showDialogSafely(getProgressDialog(), context);
        }

        @Override
        public void onSuccess() {
            // Dismisses before nulling the field, so the same dialog that was shown is the one
            // closed; afterwards getProgressDialog returns null.
            ViewUtils.dismissDialogSafely(getProgressDialog(), context);
            setProgressDialog(null);
            // The runnable is posted to the dispatcher rather than run inside the download
            // callback.
            TaskBridge.getDispatcher().post(new RunAfterSuccess());
            showMessage("fetchAndDownloadPlugin success");
        }

        @Override
        public void onFail(String msg) {
            ViewUtils.dismissDialogSafely(getProgressDialog(), context);
            setProgressDialog(null);
            TaskBridge.getDispatcher().post(new RunAfterFailure());
            showMessage("fetchAndDownloadPlugin failed");
        }
    }

    /**
     * 加载二维码插件，加载结束后（无论成功或失败）执行runnable
     *
     * @param context
     * @param runnable
     */
    public static void loadPluginThen(final Context context, final Runnable runnable) {
        // Returns without downloading when there is nothing to run afterwards or no context to
        // show the dialog in.
        if (runnable == null) {
            return;
        }

        if (context == null) {
            return;
        }

        TNRepluginUtil.downloadPlugin("com.tencent.news.qrcode", new PluginLoadCallback(context, runnable));
    }

    public static void releasePlugin() {
        // Calls the single-argument downloadPlugin with the plugin id and no callback, so no
        // result is reported here.
        TNRepluginUtil.downloadPlugin("com.tencent.news.qrcode");
    }
}
