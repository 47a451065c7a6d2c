/*
 * Adapts Universal Image Loader to the library-neutral ImageLoader interface. setup stores a disk
 * cache directory and a PipWidget callback. onCreate then sizes a memory cache from the heap
 * class, builds the downloader and configuration, and initialises the loader's shared singleton.
 * It also registers a listener that relays start, completion and failure to the callback. Every
 * load, display and cache method after that calls the singleton, converting options through
 * createOptions and createDisplayer and wrapping listeners in LoadingListenerAdapter. setup must
 * run before onCreate for the directory to take effect.
 */
package com.tencent.falco.base.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.falco.base.libapi.imageloader.ImageLoadListener;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.base.libapi.imageloader.PipWidget;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *
 * <p/>
 * Description: 基于UIL(universal-image-loader)具体库的实现
 */

public class UniversalImageLoaderImpl implements ImageLoader {

    /**
     * Read once in onCreate; null or empty means the configuration gets a null disk cache.
     */
    public String cacheDir;
    public Context context;
    /**
     * Read each time the registered listener fires, so it may be null or replaced after onCreate.
     */
    public PipWidget callback;

    public void setup(String cacheDir, PipWidget callback){
        this.cacheDir = cacheDir;
        this.callback = callback;
    }

    @Override
    public void onCreate(Context context) {
        // Kept for createOptions, which reads drawables from its Resources and returns null until
        // this is set.
        this.context = context;

        int memoryClass;
        final ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        memoryClass = am.getMemoryClass();
        // Apps that declare largeHeap use the larger per-app limit instead.
        if (isLargeHeap(context)) {
            memoryClass = am.getLargeMemoryClass();
        }
        // One eighth of the heap limit, in bytes: a memory class of 128 MB gives 1024 * 1024 * 128
        // / 8 = 16,777,216 bytes for the bitmap cache.
        int cacheSize = 1024 * 1024 * memoryClass / 8;

        com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache discCache = null;
        if(!TextUtils.isEmpty(cacheDir)){
            File file = new File(cacheDir);
            discCache = new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(file);
        }

        com.nostra13.universalimageloader.core.download.BaseImageDownloader downloader = new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context){
            @Override
            public InputStream getStream(String imageUri, Object extra) throws IOException {
                if(imageUri.startsWith("file:/")){
                    String path = imageUri.substring(6);
                    return new com.nostra13.universalimageloader.core.assist.ContentLengthInputStream(new BufferedInputStream(new FileInputStream(path), 32 * 1024), (int) new File(path).length());
                }
                return super.getStream(imageUri, extra);
            }
        };
        //初始化ImageLoader,配置ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(800, 800) // max width, max height
                .threadPoolSize(3)//线程池内加载的数量
                .threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(discCache)
                .imageDownloader(downloader)//增加自定义downloader
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .memoryCache(new KeyStrippingBitmapCache(cacheSize))
                .build(); //开始构建
        // The configuration built above uses three loader threads at priority 3 and LIFO order, so
        // the newest request runs first. It caps memory-cached images at 800x800 and uses the
        // key-stripping cache. init installs it on the process-wide singleton that every other
        // method here calls.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
        //初始化监听器，监听图片加载对象的信息
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().ʻʻ(new com.nostra13.universalimageloader.core.listener.d() {
            //开始加载图片
            @Override
            public void ʻ(String imageUri) {
                // The callback field is read when the event fires, so while it is null, events are
                // dropped.
                if(callback != null){
                    callback.onLoadingStarted(imageUri);
                }
            }

            //完成加载图片
            @Override
            public void ʼ(String imageUri) {
                if(callback != null){
                    callback.onLoadingComplete(imageUri);
                }
            }

            //出现错误
            @Override
            public void ʽ(String imageUri, FailReason failReason) {
                if(callback != null){
                    callback.onLoadingFailed(imageUri, FailReasonNames.toName(failReason));
                }
            }
        });
    }

    /**
     * Check if the application declares largeheap memory in manifest
     * 判断当前应用是否声明使用largeheap
     */
    public final boolean isLargeHeap(Context context) {
        // True when the largeHeap flag is set in the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    @Override
    public void clearEventOutput() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadImage(String imageUri, ImageLoadListener listener) {
        // The listener is wrapped so that failures reach it as names rather than FailReason
        // objects; a null listener gives an adapter that forwards nothing.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(imageUri, new LoadingListenerAdapter(listener));
    }

    @Override
    public void loadImageWithOptions(String uri, ImageLoaderOptions options, ImageLoadListener listener) {
        // createOptions returns null when options is null or onCreate has not yet stored a
        // context.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(uri, createOptions(options), new LoadingListenerAdapter(listener));
    }

    @Override
    public void displayImage(String imageUri, ImageView imageView, ImageLoaderOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUri, imageView, createOptions(options));

    }

    @Override
    public void displayImageWithListener(String imageUri, ImageView imageView, ImageLoaderOptions options, ImageLoadListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUri, imageView, createOptions(options), new LoadingListenerAdapter(listener));
    }

    @Override
    public Bitmap loadImageSync(String uri, ImageLoaderOptions options) {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(uri, createOptions(options));
    }

    @Override
    public File getDiskCachedFile(String uri) {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(uri);
    }

    @Override
    public Bitmap removeFromMemoryCache(String uri){
        // The uri reaches KeyStrippingBitmapCache.remove unchanged, while that cache's get and put
        // strip everything from the last underscore, so the uri must equal the stripped key to
        // remove an entry.
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache().remove(uri);
    }

    @Override
    public void cancelDisplayTask(ImageView imageView){
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    @Override
    public void cancelDisplayTaskForUri(String uri, ImageView imageAware) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().ʾ(uri, imageAware);
    }

    /**
     * 通用的ImageLoaderOptions转换成UIL的DisplayImageOptions
     */
    public final DisplayImageOptions createOptions(final ImageLoaderOptions options) {
        // Null covers both cases, absent options or no context yet, and is passed straight on to
        // the loader by the callers above.
        if(options == null || context == null){
            return null;
        }
        // Both the loading resource ID and the loading drawable are given to the builder; caching
        // flags, bitmap config, delay, scale type and reset come straight from options.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(options.getLoadingResId())
                .cacheInMemory(options.isCacheInMemory())
                .cacheOnDisk(options.isCacheOnDisk())
                .showImageOnLoading(options.getLoadingDrawable(context.getResources()))
                .showImageForEmptyUri(options.getEmptyUriDrawable(context.getResources()))
                .showImageOnFail(options.getFailDrawable(context.getResources()))
                .bitmapConfig(options.getBitmapConfig())
                .delayBeforeLoading(options.getDelayBeforeLoading())
                .imageScaleType(options.getImageScaleType())
                .resetViewBeforeLoading(options.isResetViewBeforeLoading())
                .postProcessor(new com.nostra13.universalimageloader.core.process.BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bitmap) {
                        // The processor is read from options for every bitmap, so it may be set or
                        // cleared after conversion; without one, the bitmap passes through
                        // unchanged.
                        ImageLoaderOptions.BitmapProcessor tmp = options.getPostProcessor();
                        return (tmp == null) ? bitmap : tmp.process(bitmap);
                    }
                })
                //ImageLoader与自有的displayer适配
                ;

        // A displayer is set only when the options carry one; otherwise the builder keeps its own.
        if(createDisplayer(options) != null){
            builder.displayer(createDisplayer(options));
        }
        return builder.build();
    }



    /**
     * 通用ImageLoaderOptions中的displayer转换成UIL的displayer
     */
    public final com.nostra13.universalimageloader.core.display.BitmapDisplayer createDisplayer(final ImageLoaderOptions options) {
        if(options == null || options.getDisplayer() == null){
            return null;
        }
        return new com.nostra13.universalimageloader.core.display.BitmapDisplayer() {
            @Override
            public void display(Bitmap loadedBitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, LoadedFrom loadedFrom) {
                // The custom displayer is called only when the wrapped view is an ImageView; for
                // any other view, or a null imageAware, nothing is drawn here.
                if(imageAware != null && imageAware.getWrappedView() instanceof ImageView){
                    options.getDisplayer().display(imageAware.getWrappedView(), loadedBitmap);
                }
            }
        };
    }
}
