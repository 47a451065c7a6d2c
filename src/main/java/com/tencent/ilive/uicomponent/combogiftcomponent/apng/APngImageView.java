/*
 * Shows a gift image fetched through the adapter's image loader, either as a plain bitmap or, for
 * animated PNGs, by decoding the disk-cached file off the UI thread into an AttachmentMatch
 * drawable. setImageUrl hides the view and starts the load. On completion it either sets the
 * bitmap directly, or stores the URL in mUrl and queues mLoadDrawable, which decodes the file and
 * hands the result to mSetDrawable on the UI thread. mUrl and mApngDrawable are shared between
 * those threads, and detaching cancels queued tasks and makes late load callbacks return early.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent.apng;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.falco.base.libapi.imageloader.ImageLoadListener;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.falco.utils.HandlerUtils.HandlerTarget;
import com.tencent.ilive.apng.AttachmentMatch;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter;

import java.io.File;

/**
 * Apng图片封装
 */
public class APngImageView extends ImageView implements HandlerTarget {

    /**
     * Background decode task: reads the cached file for mUrl, builds the drawable and posts
     * mSetDrawable; each constructor builds the same one.
     */
    private Runnable mLoadDrawable;
    /**
     * UI-thread task that installs the decoded drawable and clears it, so a repeated post does
     * nothing.
     */
    private Runnable mSetDrawable;
    /**
     * Written on attach and detach and read in the load callback, which may arrive after the view
     * has left the window.
     */
    private boolean mIsDetached = false;
    /**
     * URL handed from the load callback to the background decode; reads and writes of it are
     * guarded by this view's monitor.
     */
    private String mUrl;
    /**
     * Decoded drawable passed from the background task to the UI task.
     */
    private AttachmentMatch mApngDrawable;

    public APngImageView(Context context) {
        super(context);
        mLoadDrawable = new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(mUrl)) {
                    return;
                }

                try {
                    String url;
                    // mUrl is taken and cleared together, so a second run of this task with no
                    // new URL returns at the empty check instead of decoding twice.
                    synchronized (APngImageView.this) {
                        url = mUrl;
                        mUrl = null;
                    }
                    // The display options cache on disk, so the completed load is expected to have
                    // left a file here; if the lookup or the decode throws, the exception is only
                    // printed and no drawable is set.
                    File file = sComboGiftAdapter.getImageLoaderInterface().getDiskCachedFile(url);
                    mApngDrawable = new AttachmentMatch(file, getResources());

                    // Targeting this view as the handler owner lets onDetachedFromWindow drop a
                    // pending swap with removeTasks.
                    HandlerUtils.runOnUiThread(APngImageView.this, mSetDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mSetDrawable = new Runnable() {

            @Override
            public void run() {
                if (mApngDrawable != null) {
                    APngImageView.this.setApngDrawable(mApngDrawable);
                    mApngDrawable = null;
                }
            }
        };
    }

    /**
     * Same task setup as the one-argument constructor; the three copies must be changed together.
     */
    public APngImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadDrawable = new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(mUrl)) {
                    return;
                }

                try {
                    String url;
                    synchronized (APngImageView.this) {
                        url = mUrl;
                        mUrl = null;
                    }
                    File file = sComboGiftAdapter.getImageLoaderInterface().getDiskCachedFile(url);
                    mApngDrawable = new AttachmentMatch(file, getResources());

                    HandlerUtils.runOnUiThread(APngImageView.this, mSetDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mSetDrawable = new Runnable() {

            @Override
            public void run() {
                if (mApngDrawable != null) {
                    APngImageView.this.setApngDrawable(mApngDrawable);
                    mApngDrawable = null;
                }
            }
        };
    }

    /**
     * Same task setup as the one-argument constructor.
     */
    public APngImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLoadDrawable = new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(mUrl)) {
                    return;
                }

                try {
                    String url;
                    synchronized (APngImageView.this) {
                        url = mUrl;
                        mUrl = null;
                    }
                    File file = sComboGiftAdapter.getImageLoaderInterface().getDiskCachedFile(url);
                    mApngDrawable = new AttachmentMatch(file, getResources());

                    HandlerUtils.runOnUiThread(APngImageView.this, mSetDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mSetDrawable = new Runnable() {

            @Override
            public void run() {
                if (mApngDrawable != null) {
                    APngImageView.this.setApngDrawable(mApngDrawable);
                    mApngDrawable = null;
                }
            }
        };
    }

    private ImageLoaderOptions mDisplayImageOptions;

    /**
     * Built once per view and reused: disk cache on so the APNG path can find the file by URL,
     * memory cache off.
     */
    private ImageLoaderOptions getDisplayOption() {
        if (mDisplayImageOptions == null) {
            mDisplayImageOptions = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
                    .cacheOnDisk(true).cacheInMemory(false)
                    .build();
        }
        return mDisplayImageOptions;
    }

    /**
     * Calls ImageView's setImageDrawable directly rather than any override in this class.
     */
    private void setApngDrawable(AttachmentMatch apngDrawable) {
        super.setImageDrawable(apngDrawable);
    }

    @Override
    public void onAttachedToWindow() {
        mIsDetached = false;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Set before the tasks are removed, so a callback arriving during teardown returns early.
        mIsDetached = true;
        try {
            // Any exception from cancelling is swallowed, so the superclass detach still runs.
            HandlerUtils.removeBackgroundTask(mLoadDrawable);
            HandlerUtils.removeTasks(APngImageView.this);
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        // Every URI is treated as a static image; a null uri throws here.
        setImageUrl(uri.toString(), false);
    }

    /**
     * Alpha 0 hides the old image until the load completes; on failure only a log line is written
     * and the view stays invisible.
     */
    public void setImageUrl(String url, boolean isApng) {
        setImageAlpha(0);
        if (isApng) {
            // For animated images a preload is also requested, with no listener.
            sComboGiftAdapter.getImageLoaderInterface().preload(url, null);
        }

        sComboGiftAdapter.getImageLoaderInterface().loadImage(url, getDisplayOption(),
                new ImageLoadListener() {
                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (mIsDetached) {
                            //页面已经被释放，滞后操作退出
                            return;
                        }
                        APngImageView.this.setImageAlpha(255);
                        if (isApng) {
                            //apng 图片，需要走 apng 解析
                            synchronized (APngImageView.this) {
                                // The URL reported by the loader, not the argument, is what the
                                // decode looks up in the disk cache.
                                mUrl = s;
                            }
                            // If two loads complete before the task runs, the later URL overwrites
                            // mUrl and only that one is decoded; the second run then finds mUrl
                            // empty.
                            HandlerUtils.runOnBackground(mLoadDrawable);
                        } else {
                            //static image
                            APngImageView.this.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, String reason) {
                        sComboGiftAdapter.getLogger().e("APngImageView", "error:" + reason);
                    }

                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }

                }
        );
    }

    private ComboGIftAdapter sComboGiftAdapter;

    /**
     * Must be called before setImageUrl or setImageURI, because every load path reads this field
     * without a null check.
     */
    public void setsComboGiftAdapter(ComboGIftAdapter sComboGiftAdapter) {
        this.sComboGiftAdapter = sComboGiftAdapter;
    }
}
