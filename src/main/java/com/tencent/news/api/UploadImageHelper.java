/*
 * Builds image uploads to the uploadPic endpoint. buildUploadRequest creates an upload TNRequest
 * and attaches UploadImageInterceptor. When the request runs, the interceptor resizes or
 * re-encodes the source file, reads its bounds and adds it as a multipart form part. Limits come
 * from getMaxWidth (a configured width capped by the usable screen width) and getMaxSize
 * (kilobytes). They pass through doCompressImage, which may write a cached copy, and then
 * createCompressedImageBody, which may downsample the bitmap and search for a quality setting
 * through compressBitmapToBytes. Each method checks for a PatchRedirectCenter redirector and, when
 * one is returned, hands the call to it.
 */
package com.tencent.news.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.monitor.module.ReportTag;
import com.tencent.news.storage.export.AppStorageExport;
import com.tencent.news.storage.file.app.AppFileInfo;
import com.tencent.news.ui.debug.DebugNetworkConfig;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.okhttp3.MediaType;
import com.tencent.okhttp3.MultipartBody;
import com.tencent.okhttp3.RequestBody;
import com.tencent.okhttp3.internal.Util;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片上传的帮助类，封装了TNRequest底层的封装。
 */
public class UploadImageHelper implements BehaviorMarker {

    /**
     * Holds what one upload needs: source path, form field name, file name sent to the server, and
     * scene. The file work is deferred to intercept, so it runs only when the request is executed.
     */
    public static class UploadImageInterceptor implements RequestInterceptor {

        public String filePath;
        public String fieldName;
        public String fileName;
        public String uploadScene;

        public UploadImageInterceptor(String filePath, String fieldName, String fileName) {
            // Delegates with scene "30" as the default. The redirector check here runs after the
            // fields are set, and it does not return early.
            this(filePath, fieldName, fileName, "30");
            final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20346, (short) 2);
            if (null != redirector) {
                redirector.redirect((short) 2, this, filePath, fieldName, fileName);
            }
        }

        /**
         * @param uploadScene 上传场景
         */
        public UploadImageInterceptor(String filePath, String fieldName, String fileName, String uploadScene) {
            final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20346, (short) 1);
            if (null != redirector) {
                redirector.redirect((short) 1, this, filePath, fieldName, fileName, uploadScene);
                return;
            }
            this.filePath = filePath;
            this.fieldName = fieldName;
            this.fileName = fileName;
            this.uploadScene = uploadScene;
        }

        /**
         * 压缩图片并作为表单文件加入请求
         */
        @Override
        public <T> CommandResult<T> intercept(Chain<T> chain) {
            final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20346, (short) 3);
            if (null != redirector) {
                return (CommandResult<T>) redirector.redirect((short) 3, this, chain);
            }

            // Limits are read once per request, and the same values are passed to both the file
            // step and the body step.
            int maxWidth = getMaxWidth();
            int maxSize = getMaxSize();

            // The result may be the original path or a cached copy, so the bounds below are read
            // from the file that is actually uploaded.
            String _filePath = compressImageFile(filePath, maxWidth, maxSize, uploadScene);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds only fills outWidth and outHeight without allocating pixels.
            // createCompressedImageBody relies on these values for its limit checks and sample
            // size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(_filePath, options);
            // The cast assumes the request was created as an upload request, as buildUploadRequest
            // does with TNRequest.upload.
            TNRequest.MultipartRequest<T> multipartRequest = (TNRequest.MultipartRequest<T>) chain.request().getConfig();

            RequestBody body = createUploadBody(options, maxWidth, maxSize, _filePath, uploadScene);
            // A null body means compression failed. The request then proceeds without the image
            // part and is not aborted.
            if (body != null) {
                multipartRequest.addPart(MultipartBody.Part.createFormData(fieldName, fileName, body));
            }
            return chain.proceed(multipartRequest.build());
        }
    }

    /**
     * Called by the interceptor with bounds decoded from filePath. It returns null when
     * compression throws.
     */
    public static RequestBody createUploadBody(BitmapFactory.Options options, int maxWidth, int maxSize,
                                                String filePath, String uploadScene) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 15);
        if (null != redirector) {
            return (RequestBody) redirector.redirect((short) 15, options, maxWidth, maxSize, filePath, uploadScene);
        }

        RequestBody body = createCompressedImageBody(options, maxWidth, maxSize, filePath, uploadScene);
        return body;
    }

    /**
     * Stays in step with getMaxWidthLimit unless a redirector replaces it.
     */
    public static int getMaxWidth() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 12);
        if (null != redirector) {
            return (Integer) redirector.redirect((short) 12);
        }

        return getMaxWidthLimit();
    }

    public static int getMaxSize() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 13);
        if (null != redirector) {
            return (Integer) redirector.redirect((short) 13);
        }

        return getMaxSizeConfig();
    }

    /**
     * Returns the path of the file to upload, which may differ from filePath. See doCompressImage.
     */
    public static String compressImageFile(String filePath, int maxWidth, int maxSize, String uploadScene) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 14);
        if (null != redirector) {
            return (String) redirector.redirect((short) 14, filePath, maxWidth, maxSize, uploadScene);
        }

        return doCompressImage(filePath, maxWidth, maxSize, uploadScene);
    }


    /**
     * 通过指定的图片文件路径，创建一个上传图片的RequestBody.
     */
    public static RequestBody createCompressedImageBody(BitmapFactory.Options options, int maxWidth, int maxSize, String path, @UploadScenes String uploadScene) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 8);
        if (null != redirector) {
            return (RequestBody) redirector.redirect((short) 8, options, maxWidth, maxSize, path, uploadScene);
        }

        File file = new File(path);
        MediaType mediaType = MediaType.parse("image/jpeg");

        // A GIF is sent unchanged as image/gif only in the special scene. In every other case the
        // body is typed image/jpeg.
        if (ImageBitmapUtils.isImageFormat(path, ImageFormat.GIF) && isSpecialScene(uploadScene)) {
            mediaType = MediaType.parse("image/gif");
            return RequestBody.create(mediaType, file);
        } else {
            // A file already within both width and kilobyte limits is streamed from disk without
            // being decoded.
            if (isWithinSizeLimit(options, maxWidth, maxSize, file)) {
                return RequestBody.create(mediaType, file);
            }
            try {
                // The sample size is the smaller of two ratios: width over maxWidth, and the byte
                // length over maxSize. For example, 4000 px wide with maxWidth 1000 gives 4, and
                // 8388608 bytes with maxSize 4096 gives 2048, so inSampleSize becomes 4.
                int w = options.outWidth / maxWidth;
                long h = file.length() / maxSize;
                long size = Math.min(w, h);
                options.inJustDecodeBounds = false;
                options.inSampleSize = (int) size;

                // This is the target height for an exact maxWidth scale, keeping the aspect ratio.
                // For example, 3000 px high and 4000 px wide with maxWidth 1000 gives 750.
                int resizedHeight = options.outHeight * maxWidth / options.outWidth;

                Bitmap decodeBitmap = BitmapFactory.decodeFile(path, options);
                //确认图片宽度是否符合要求
                if (decodeBitmap.getWidth() > maxWidth) {
                    // Subsampling only divides the width roughly, so a bitmap still wider than
                    // maxWidth is scaled to exactly maxWidth by resizedHeight.
                    decodeBitmap = ImageUtil.createScaledCopy(decodeBitmap, maxWidth, resizedHeight);
                }
                // After the dimensions are fixed, the encoded size is tuned toward maxSize
                // kilobytes.
                byte[] bytes = compressBitmapToBytes(decodeBitmap, maxSize);
                return RequestBody.create(mediaType, bytes);
            } catch (Exception e) {
                // Any failure is logged and turned into a null body, including a decode that
                // yields no bitmap and then fails at getWidth.
                LogFacade.errorWithThrowable("uploadpic", "compress error", e);
                return null;
            }
        }

    }

    /**
     * Encodes at quality 100 first and keeps that result if it is under maxSize kilobytes.
     * Otherwise it binary-searches quality between 30 and 100. It returns the last encoding
     * produced, or null if the first encode fails.
     */
    public static byte[] compressBitmapToBytes(Bitmap bitmap, int maxSize) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 10);
        if (null != redirector) {
            return (byte[]) redirector.redirect((short) 10, bitmap, maxSize);
        }

        int low = 30;
        int high = 100;
        int quality = 100;
        byte[] bytes = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageUtil.compressJpegOrPng(bitmap, quality, bos);
            bytes = bos.toByteArray();
            // With maxSize 4096 the threshold is 4194304 bytes. The accepted band below is
            // 3355443.2 to 5033164.8 bytes.
            if (bytes.length >= maxSize * 1024) {
                high = quality;
                // 二分查找压缩质量，使大小落在目标的80%~120%之间
                while (true) {
                    // The stream is reset before every attempt, so toByteArray holds only one
                    // encoding. The reset before break is harmless because bytes was already
                    // copied.
                    bos.reset();
                    // The range keeps shrinking: quality is always below high while high is
                    // greater than low, and low moves past quality. So the loop ends, keeping the
                    // last attempt even if it fell outside the band.
                    if (high == low) break;
                    // Example: a 6 MB result at quality 100 tries 65. If that gives 2 MB, low
                    // becomes 66 and the next try is 83. If that gives 4.5 MB, the loop stops.
                    quality = (high + low) / 2;
                    ImageUtil.compressJpegOrPng(bitmap, quality, bos);
                    bytes = bos.toByteArray();

                    if (bytes.length < maxSize * 1024 * 0.8F) {
                        low = quality + 1;
                    } else if (bytes.length > maxSize * 1024 * 1.2F) {
                        high = quality;
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable("uploadpic", "getBitmapBytes error", e);
        } finally {
            Util.closeQuietly(bos);
        }

        return bytes;
    }

    /**
     * 构建上传图片的TNRequest对象。
     */
    public static <T> TNRequest<T> buildUploadRequest(String path, String fieldName, String fileName, @UploadScenes String uploadScene) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 2);
        if (null != redirector) {
            return (TNRequest<T>) redirector.redirect((short) 2, path, fieldName, fileName, uploadScene);
        }

        // The interceptor does the file work later, so building the request touches no files.
        TNRequestBuilder<T> builder = TNRequest.upload(UrlConstants.fileHostUrl + "uploadPic");
        builder.addTNInterceptor(new UploadImageInterceptor(path, fieldName, fileName, uploadScene)).extraInfo(new ReportTag(ReportTag.RequestType.UPLOAD_PIC));
        // The scene is sent both to the interceptor and as the upload_scene URL parameter.
        builder.addUrlParams("upload_scene", uploadScene);
        return builder.build();
    }

    /**
     * 构建上传图片的TNRequest对象
     */
    public static <T> TNRequest<T> buildUploadRequestWithType(String path, String fieldName, String fileName, @UploadType String type, @UploadScenes String uploadScene) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 3);
        if (null != redirector) {
            return (TNRequest<T>) redirector.redirect((short) 3, path, fieldName, fileName, type, uploadScene);
        }

        TNRequest<T> tnRequest = buildUploadRequest(path, fieldName, fileName, uploadScene);
        // uploadtype is added to the built request's config, after buildUploadRequest has
        // finished.
        tnRequest.getConfig().addUrlParams("uploadtype", type);
        return tnRequest;
    }

    /**
     * 获取控制配置中的上传图片的最大尺寸.
     */
    public static int getMaxSizeConfig() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 4);
        if (null != redirector) {
            return (Integer) redirector.redirect((short) 4);
        }

        // A debug-configured value replaces the remote one only when both the app and the debug
        // network config are in debug mode.
        if (AppUtil.isDebugMode() && Services.call(DebugNetworkConfig.class).isDebug()) {
            return Services.call(DebugNetworkConfig.class).getReadTimeout();
        }
        // The value is in kilobytes: callers multiply it by 1024, so the default 4096 means
        // 4194304 bytes.
        return RemoteValueConfig.getRemoteInt("uploadpic_max_size", 4096);
    }

    /**
     * 获取控制配置里的上传图片的最大宽度.
     * 上传图片解析的最大宽度
     */
    public static int getMaxWidthLimit() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 5);
        if (null != redirector) {
            return (Integer) redirector.redirect((short) 5);
        }

        // The width from remote config, or from debug config in debug mode, is the starting value.
        int maxWidthConfig = 2000;
        if (AppUtil.isDebugMode() && Services.call(DebugNetworkConfig.class).isDebug()) {
            maxWidthConfig = Services.call(DebugNetworkConfig.class).getRetryCount();
        } else {
            maxWidthConfig = RemoteValueConfig.getRemoteInt("uploadpic_max_width", 2000);
        }
        //比较屏幕最大尺寸，取小值
        int limit = ScreenUtils.getUsableWidth();
        // Example: a configured 2000 on a screen with a usable width of 1080 gives 1080.
        return Math.min(maxWidthConfig, limit);
    }

    public static String doCompressImage(String path, int maxWidth, int maxSize, @UploadScenes String uploadScene) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 6);
        if (null != redirector) {
            return (String) redirector.redirect((short) 6, path, maxWidth, maxSize, uploadScene);
        }

        // Both checks read the format from the file at path, not from its name.
        boolean isGif = ImageBitmapUtils.isImageFormat(path, ImageFormat.GIF);
        boolean isJPEG = ImageBitmapUtils.isImageFormat(path, ImageFormat.JPEG);
        final String OUTPUT_PATH;
        //如果是gif则直接从本地读去，将其转为位图即可
        if (isGif) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // A GIF within limits in the special scene keeps its original path, so
            // createCompressedImageBody can send it as image/gif.
            if (isSpecialScene(uploadScene) && isWithinSizeLimit(options, maxWidth, maxSize, new File(path))) {
                return path;
            }
            // Any other GIF is decoded to a still bitmap scaled to maxWidth and written to the
            // cache file at quality 100. Size reduction is left to createCompressedImageBody.
            Bitmap image = ImageBitmapUtils.decodeScaledBitmap(path, maxWidth);

            OUTPUT_PATH = createCacheFilePath(path);
            ImageUtil.saveBitmap(image, OUTPUT_PATH, 100);
        } else if (isJPEG && !ImageUtil.isRotatedOrientation(path)) {
            // A JPEG that is not rotated is used in place, with no copy. Width and size are
            // enforced later.
            OUTPUT_PATH = path;
        } else {
            // Other formats, and rotated JPEGs, are loaded to fit maxWidth with no height bound,
            // then saved to a cache copy.
            Bitmap image = ImageUtil.loadBitmapFit(path, maxWidth, Integer.MAX_VALUE);
            OUTPUT_PATH = createCacheFilePath(path);
            ImageUtil.saveBitmap(image, OUTPUT_PATH, 100);
        }
        return OUTPUT_PATH;
    }

    public static String createCacheFilePath(String path) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 11);
        if (null != redirector) {
            return (String) redirector.redirect((short) 11, path);
        }

        // The name is the MD5 of the source path, so the same source path always maps to the same
        // cache file, which later uploads overwrite.
        AppFileInfo targetFile = AppStorageExport.getAppDir("data").addFilePart(StringUtil.md5OfString(path) + ".jpg");
        return targetFile.getAltPath();
    }

    /**
     * 是否特殊场景，用于不需要进行压缩的场景
     */
    public static boolean isSpecialScene(@UploadScenes String uploadScene) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 7);
        if (null != redirector) {
            return (Boolean) redirector.redirect((short) 7, uploadScene);
        }

        // True only when the scene equals "10", or when both it and "10" would count as empty.
        return StringUtil.isSameOrBothEmpty("10", uploadScene);
    }

    public static boolean isWithinSizeLimit(BitmapFactory.Options options, int maxWidth, int maxSize, File file) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20347, (short) 9);
        if (null != redirector) {
            return (Boolean) redirector.redirect((short) 9, options, maxWidth, maxSize, file);
        }

        // maxSize is in kilobytes. Both the decoded width and the file length must be within the
        // limits.
        if (options.outWidth > maxWidth || file.length() > maxSize * 1024) {
            return false;
        }
        return true;
    }
}
