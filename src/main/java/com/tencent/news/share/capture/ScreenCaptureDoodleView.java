/*
 * A horizontal layout that turns either a bitmap preview or an external doodle view into a share
 * image. Callers first call setBitmap, which sizes the CapturePreview and gives it the bitmap, or
 * setDoodleView, which hides that preview and adds its view to the wrapper. Both record the share
 * URL and theme that the share step later reads. create renders on the main thread, passes the
 * bitmap to CaptureBitmapFunc on a background scheduler, and reports through ShareCallback.
 */
package com.tencent.news.share.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.boss.ShareTo;
import com.tencent.news.doodle.CapturePreview;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.model.pojo.ShareResouce;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.share.ShareViewIds;
import com.tencent.news.share.ShareLayoutIds;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ScreenCaptureDoodleView extends LinearLayout {
    public static final String ERROR_CANNOT_GENERATE_BITMAP = "生成分享截图失败，请稍后重试。";
    public static final String KEY_SHARE_URL = "share_url";
    public static final String KEY_THEME = "theme";
    public static final float DOODLE_VIEW_SCALE = 0.9f;
    private static final String TAG = "ScreenCaptureDoodleView";
    CapturePreview mCaptureView;
    /**
     * Non-null only after setDoodleView. It decides, both here and in CaptureBitmapFunc, whether
     * the image comes from this view or from the preview's saved file.
     */
    View mExtendView;
    /**
     * Read by ShareBitmapEmitter as the QR code link when the share resource is null.
     */
    String mShareUrl;
    /**
     * Passed by ShareBitmapEmitter to the share view it builds.
     */
    int mTheme;
    private Context context;
    private ViewGroup mDoodleWrapper;

    public ScreenCaptureDoodleView(Context context) {
        this(context, null);
    }

    public ScreenCaptureDoodleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenCaptureDoodleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTheme = 0;
        this.context = context;
        init();
    }

    private void init() {
        if (!RemoteValueConfig.isAndroidOScreenShotApiEnabled()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        setOrientation(HORIZONTAL);
        initView();
    }


    private void initCanvasSize(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The usable long side is the display's long side minus the status bar and a fixed
        // dimension. It becomes the preview's height, while the value named height becomes its
        // width, scaled by the bitmap's aspect ratio. For example, 2000 − 80 − 120 = 1800, and a
        // 1080×2160 bitmap has ratio 2.0, giving a width of 900.
        int widthEnableSeam = ScreenUtils.getDisplayLongSide() - ScreenUtils.getStatusBarHeight(context)
                - DimenUtils.getDimenPixels(ResourceIds.Dimen_49_0);
        int height = (int) (widthEnableSeam * 1.0F / ((1.0F * bitmap.getHeight()) / bitmap.getWidth()));
        // The cast requires the preview's parent to supply LinearLayout.LayoutParams; otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LayoutParams) mCaptureView.getLayoutParams();
        params.width = height;
        params.height = widthEnableSeam;
        mCaptureView.setLayoutParams(params);
    }

    private void initView() {
        LayoutInflater.from(context).inflate(ShareLayoutIds.screen_capture_doodle_view, this);
        mDoodleWrapper = (ViewGroup) findViewById(ShareViewIds.doodle_wrapper);
        mCaptureView = (CapturePreview) findViewById(ShareViewIds.capture_preview);
    }


    /**
     * 截取当前内容并生成分享图，结果通过 callback 回调。
     */
    public void create(final ShareCallback callback, final ShareResouce resouce,
            @ShareTo final String shareTo) {
        // subscribeOn(mainThread) runs this callable, which reads views, on the main thread.
        // onCaptured fires there before the bitmap moves to the background scheduler.
        Observable.fromCallable(() -> {
            Bitmap bitmap = null;
            if (mExtendView != null) {
                System.currentTimeMillis();
                // A DoodleSource's ready-made bitmap is used unless it is null or recycled; in
                // that case its doodle view is rendered instead.
                if (mExtendView instanceof DoodleSource) {
                    bitmap = ((DoodleSource) mExtendView).getSupplyBitmap();
                    if (bitmap == null || bitmap.isRecycled()) {
                        bitmap = ImageUtil.viewToBitmap(((DoodleSource) mExtendView).getDoodleView());
                    }
                } else {
                    bitmap = ImageUtil.viewToBitmap(mExtendView);
                }
            }
            if (callback != null) {
                callback.onCaptured();
            }

            // Null when no extended view was set; CaptureBitmapFunc then loads the bitmap from the
            // preview's saved file.
            return bitmap;
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(ShareUtil.getPreloadScheduler("share_capture")).flatMap(new CaptureBitmapFunc(this, callback, resouce, shareTo)).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                handleResult(result);
            }

            // A false result needs nothing here, because CaptureBitmapFunc already called onError
            // before emitting false.
            void handleResult(@NonNull Boolean result) {
                if (result) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            // 错误通过 onError 回调
            void handleError(Throwable throwable) {
                if (callback != null) {
                    callback.onError(ERROR_CANNOT_GENERATE_BITMAP);
                }
            }
        }, new Action0() {
            @Override
            public void call() {
            }
        });
    }


    /**
     * A null bitmap skips the sizing step but is still handed to the preview.
     */
    public void setBitmap(Bitmap bitmap, String url, int theme) {
        initCanvasSize(bitmap);
        mCaptureView.setCaptureBitmap(bitmap);
        mShareUrl = url;
        mTheme = theme;
    }

    /**
     * A null view is ignored, which leaves the earlier URL, theme and extended view in place.
     */
    public void setDoodleView(View doodleView, String url, int theme) {
        if (doodleView == null) {
            return;
        }
        mShareUrl = url;
        mTheme = theme;
        mExtendView = doodleView;
        // Hiding the preview leaves the added view as the only visible content, and create
        // captures that view.
        ViewUtils.setVisibilityValue(mCaptureView, View.GONE);
        ViewUtils.addViewSafely(mDoodleWrapper, mExtendView);
    }

    /**
     * onCaptured follows the capture step, onSuccess follows only a true result, and onError
     * receives a fixed message.
     */
    public interface ShareCallback {
        void onCaptured();

        void onSuccess();

        void onError(String errorMsg);
    }

    /**
     * create prefers getSupplyBitmap, which may return null, and falls back to rendering
     * getDoodleView.
     */
    public interface DoodleSource {
        View getDoodleView();

        @Nullable
        Bitmap getSupplyBitmap();
    }
}
