/*
 * Wraps the app's image loader, and the Fresco request types it uses, into one-call helpers for
 * loading, prefetching, blurring and first-frame decoding. The most involved path is
 * preloadImages: it turns each URL into an Rx stream fed by fetchImageToEmitter, zips the streams
 * into one ordered bitmap list and applies a timeout. It then hands the outcome to
 * dispatchPreloadResult or onPreloadError on the main thread. The other helpers forward straight
 * to ImageLoader, AsyncImageView or BlurProcessor and hold no shared state.
 */
package com.tencent.news.utilshelper

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.tencent.fresco.drawee.backends.pipeline.Fresco
import com.tencent.fresco.imagepipeline.common.ImageDecodeOptions
import com.tencent.fresco.imagepipeline.request.BasePostprocessor
import com.tencent.fresco.imagepipeline.request.ImageRequest
import com.tencent.news.arch.mvi.presentation.MviViewModelUtils
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.image.utils.blur.BlurProcessor
import com.tencent.news.job.jobqueue.JobPriority
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.utils.AppUtil
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object ImageLoaderUtils {

/**
 * Uses the context itself when it already implements ILifeCycleCallbackEntry. Otherwise it wraps
 * the lifecycle owner found for the context in a PageImageReleaseHelper, and returns null when no
 * owner is found.
 */
fun getLifeCycleCallbackEntry(context: Context): ILifeCycleCallbackEntry? {
    return context as? ILifeCycleCallbackEntry
        ?: PageImageReleaseHelper(MviViewModelUtils.findLifecycleOwner(context) ?: return null)
}

/**
 * Blurs the bitmap returned by Bitmap.createBitmap of the source, not the source itself. A
 * BlurProcessor is sized to that bitmap's width and height.
 */
fun blurBitmap(context: Context, sentBitmap: Bitmap, radius: Int = 80): Bitmap {
    val bitmap = Bitmap.createBitmap(sentBitmap)
    val blurProcessor = BlurProcessor(bitmap.width, bitmap.height, context)
    return blurProcessor.blur(bitmap, radius)
}

/**
 * 预加载图片，成功和失败都调用回调
 */
fun preloadImages(
    imageUrls: List<String>,
    onSuccess: (List<Bitmap>) -> Unit,
    onFailure: () -> Unit,
    timeoutSeconds: Int = 3,
    imageType: ImageType = ImageType.LARGE_IMAGE,
    entry: ILifeCycleCallbackEntry? = null
) {
    // Holds one single-item stream per URL, in the same order as imageUrls, so the zipped list
    // lines up with the URLs.
    val observableList = ArrayList<Observable<Bitmap>>(imageUrls.size)
    for (url in imageUrls) {
        // BUFFER keeps bitmaps pushed from the loader callback until the subscriber requests them.
        val fetchObservable = Observable.create<Bitmap>({ emitter ->
            fetchImageToEmitter(url, imageType, entry, imageUrls, emitter)
        }, Emitter.BackpressureMode.BUFFER)
        // take(1) ends each stream after its first bitmap, so zip can finish even for URLs whose
        // emitter is never completed.
        observableList.add(fetchObservable.take(1))
    }

    // zip fires once, after every stream has emitted, and the timeout covers that whole wait. For
    // example, with three URLs where one never answers, the default 3 seconds pass, the timeout
    // error reaches onPreloadError, and onFailure runs.
    Observable.zip(observableList, { list -> toBitmapList(list) })
        .timeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.computation())
        .subscribe({ result ->
            dispatchPreloadResult(imageUrls, onSuccess, onFailure, result)
        }, { throwable ->
            onPreloadError(onFailure, throwable)
        })
}

private fun fetchImageToEmitter(
    url: String,
    imageType: ImageType,
    entry: ILifeCycleCallbackEntry?,
    imageUrls: List<String>,
    emitter: Emitter<Bitmap>
) {
    // The URL doubles as the cache key. A load error turns into a stream error, which fails the
    // whole zip.
    val imageResult = ImageLoader.getInstance().loadImage(url, url, imageType, object : ImageLoadCallback {
        override fun onReceiving(result: ImageLoader.ImageResult?, loadedBytes: Int, totalBytes: Int) {
        }

        override fun onResponse(result: ImageLoader.ImageResult) {
            emitter.onNext(result.bitmap)
            // Only the last url (or a single url) completes its stream
            if (imageUrls.size == 1 || url == imageUrls[imageUrls.size - 1]) {
                emitter.onCompleted()
            }
        }

        override fun onError(result: ImageLoader.ImageResult?) {
            emitter.onError(IllegalStateException("image load failed: $url"))
        }
    }, entry)
    // A bitmap handed back at once by fetch is emitted here as well as in onResponse, so one
    // stream may emit more than once; take(1) keeps only the first emission of each stream.
    imageResult.bitmap?.let { emitter.onNext(it) }
}

/**
 * zip delivers its values as Array<Any?>, so each element is cast back to Bitmap in URL order.
 */
private fun toBitmapList(list: Array<Any?>): List<Bitmap> {
    val bitmapList = ArrayList<Bitmap>(list.size)
    for (element in list) {
        bitmapList.add(element as Bitmap)
    }
    return bitmapList
}

private fun dispatchPreloadResult(
    imageUrls: List<String>,
    onSuccess: (List<Bitmap>) -> Unit,
    onFailure: () -> Unit,
    list: List<Bitmap>
) {
    // Success needs exactly one bitmap per requested URL. Any other count is reported through
    // onFailure.
    if (list.size == imageUrls.size) {
        onSuccess(list)
    } else {
        onFailure()
    }
}

private fun onPreloadError(onFailure: () -> Unit, throwable: Throwable) {
    onFailure()
    LogFacade.errorWithThrowable("doWhenImageReady", "error", throwable)
}

/**
 * Returns the bitmap that loadImage hands back at once, which may be null. When a callback is
 * given, it gets the bitmap later from onResponse, but only if that bitmap is non-null; load
 * errors are ignored.
 */
fun fetchBitmap(url: String?, callback: ((Bitmap) -> Unit)? = null): Bitmap? {
    val imageResult: ImageLoader.ImageResult? = ImageLoader.getInstance().loadImage(url, url, ImageType.LARGE_IMAGE,
        if (callback == null) null else object : ImageLoadCallback {
            override fun onReceiving(result: ImageLoader.ImageResult?, loadedBytes: Int, totalBytes: Int) {

            }

            override fun onResponse(result: ImageLoader.ImageResult?) {
                val bitmap = result?.bitmap
                bitmap?.let { callback.invoke(it) }
            }

            override fun onError(result: ImageLoader.ImageResult?) {

            }
        }, null)
    return imageResult?.bitmap
}

fun loadImage(req: ImageRequest2) {
    // Passes every ImageRequest2 field through unchanged, in the order loadDecodedImage takes its
    // parameters.
    ImageLoader.getInstance().loadDecodedImage(req.url, req.key, req.cacheKey, req.imageType, req.priority, req.circleCrop, req.fadeEnabled, req.skipMemoryCache, req.skipDiskCache, req.retryCount, req.requestListener, req.displayConfig, req.resizeOptions, req.prefetch, req.lifeCycleCallback, req.referer, req.progressive, req.debug)
}

fun loadImageWithResize(req: ImageRequest2) {
    // Fills resizeOptions from the Fresco config for the request's image type only when a type is
    // set and no resize options were supplied. This mutates req before loading it.
    req.imageType?.let { imageType ->
        if (req.resizeOptions == null) {
            req.resizeOptions = Fresco.getConfig()?.getResizeOptionByImageType(imageType)
        }
    }
    loadImage(req)
}

/**
 * 预加载小图
 * @param url 图片url
 */
fun prefetchImage(url: String?) {
    // Null or blank URLs are dropped without starting a fetch.
    if (url.isNullOrBlank()) {
        return
    }

    ImageLoader.getInstance().fetchImage(url, ImageRequest.ImageType.SMALL, null, null, false, "", JobPriority.DEFAULT)
}

/**
 * 预加载小图
 * @param url 图片url
 * @param callback 回调
 */
fun prefetchImageWithCallback(url: String?, callback: ImageLoadCallback?) {
    if (url.isNullOrBlank()) {
        return
    }

    ImageLoader.getInstance().fetchImage(url, ImageRequest.ImageType.SMALL, null, callback, false, "", JobPriority.DEFAULT)
}

/**
 * view drives the download, but the blurred result is shown in the separate imageView.
 */
fun loadBlurredImage(view: AsyncImageView, url: String, imageView: ImageView) {
    val loadParams = AsyncImageView.LoadParams.LoadParamsBuilder().setPostprocessor(object : BasePostprocessor() {
        private fun setBitmapToView(imageView: ImageView?, sourceBitmap: Bitmap) {
            // Forces the target view visible before setting the bitmap, since it may have been
            // hidden.
            if (imageView?.visibility != View.VISIBLE) {
                imageView?.visibility = View.VISIBLE
            }
            imageView?.setImageBitmap(sourceBitmap)
        }

        override fun process(bitmap: Bitmap) {
            // Each decoded bitmap is blurred with radius 100 using the application context. The
            // result is posted so that the view update runs through SchedulerDispatch rather than
            // inside process.
            val blurredBitmap = blurBitmap(AppUtil.getGlobalApplication(), bitmap, 100)

            SchedulerDispatch.postNow {
                setBitmapToView(imageView, blurredBitmap)
            }
        }
    }).setUrl(url).build()

    view.setUrl(loadParams)
}

/**
 * @param imageView 图片容器view
 * @param url 第一帧图片所在url
 * @param imageType 第一帧的图片类型
 * @param placeholder 占位图
 * @param callback progress回调
 */
fun loadImageFirstFrame(
    imageView: AsyncImageView, url: String?,
    imageType: ImageType,
    placeholder: Int,
    callback: AsyncImageView.ProgressCallback?
) {
    // The decode options request only the first frame, so animated sources show a still image.
    imageView.setUrl(
        url,
        false,
        imageType,
        true,
        null,
        placeholder,
        false,
        callback,
        "",
        ImageDecodeOptions.newBuilder().setNeedFirstFrameOnly(true).build()
    )
}
}
