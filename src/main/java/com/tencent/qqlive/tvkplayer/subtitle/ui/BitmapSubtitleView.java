/*
 * Renders bitmap subtitle frames onto either a SurfaceView or an ImageView, held in a FrameLayout
 * that is added to the parent view group. updateSubtitle fills a reused ARGB_8888 bitmap from the
 * frame's first data plane, copies it and posts the copy to showBitmap. Building views, layout
 * changes and teardown are also posted through ExecutorHolder rather than run inline. initView
 * builds the container lazily and only once; clearView or attachTo must drop it before it is
 * rebuilt. videoWidth, videoHeight and renderMode feed the surface view's measurement. Subtitle,
 * track and URL selection do nothing here.
 */
package com.tencent.qqlive.tvkplayer.subtitle.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;
import com.tencent.thumbplayer.api.common.TPSubtitleData;
import com.tencent.thumbplayer.api.common.TPSubtitleFrameBuffer;

import java.nio.ByteBuffer;

/**
 * desc: API required for bitmap type subtitles
 **/
public class BitmapSubtitleView implements SubtitleView {


    public final Logger logger;
    public Context context;
    /**
     * Created by initView only when useSurface is false; otherwise stays null, so showBitmap skips
     * it.
     */
    public ImageView imageView = null;
    /**
     * Created by initView only when useSurface is true; drawBitmap dereferences it without a null
     * check, so only showBitmap's guarded path should reach it.
     */
    public TVKSubtitleSurfaceView surfaceView = null;
    /**
     * Reused buffer for frames larger than 1x1; reallocated only when the frame size changes.
     */
    public Bitmap bitmap; // current: subtitle bitmap
    /**
     * Separate reused buffer for 1x1 frames, so a tiny frame does not force the full-size bitmap
     * to be reallocated.
     */
    public Bitmap placeholderBitmap; // current:  placeholder  bitmap
    /**
     * Points to whichever of bitmap or placeholderBitmap the latest frame was written into.
     */
    public Bitmap currentBitmap = null;
    public FrameLayout container;
    public ViewGroup parentGroup;
    public int videoWidth;
    public int videoHeight;
    /**
     * Read only when initView runs, so changing it takes effect only when the views are rebuilt,
     * as attachTo does.
     */
    public boolean useSurface = true;
    /**
     * Starts at 0, which the surface view's measurement handles in its default aspect-fit branch.
     */
    public int renderMode = 0;

    /**
     * Builds no views; init or attachTo must run before anything can be shown.
     */
    public BitmapSubtitleView(TVKContext tvkContext, ViewGroup parentGroup, boolean useSurface) {
        logger = new LogImpl(tvkContext, "TVKSubtitleForBitmap");
        context = tvkContext.getContext();
        this.parentGroup = parentGroup;
        this.useSurface = useSurface;
    }


    @Override
    public void selectSubTitle(TVKNetVideoInfo.SubTitle subTitle) {

    }

    @Override
    public void selectTrack(int track) {

    }

    /**
     * A second call does nothing, because initView returns early once the container exists.
     */
    public void init() {
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                initView(context);
            }
        });
    }

    @Override
    public void setSubtitleUrl(String url) {

    }

    /**
     * Only the container is detached and dropped; the surfaceView and imageView fields keep their
     * references.
     */
    public void stop() {
        clearView();
    }

    public void refreshLayout() {
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                applyLayout();
            }
        });
    }

    /**
     * Clears the locked surface canvas, then scales the whole bitmap with filtering to fill the
     * surface view. If bitmap is null, the canvas is cleared before getWidth throws. The exception
     * is logged, and the cleared canvas is still posted, which erases the shown subtitle.
     */
    public final void drawBitmap(Bitmap bitmap) {

        Canvas canvas = null;
        try {
            // lockCanvas yields null while the surface is not available, in which case nothing is
            // drawn or posted.
            canvas = surfaceView.getHolder().lockCanvas();
            if (null != canvas) {
                clearCanvas(canvas);
                Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                Rect dst = new Rect(0, 0, surfaceView.getWidth(), surfaceView.getHeight());
                Paint bitmapPaint = new Paint();
                bitmapPaint.setFilterBitmap(true);
                canvas.drawBitmap(bitmap, src, dst, bitmapPaint);
            }
        } catch (Exception e) {
            logger.error("drawBitmap has exception:" + e.toString());
        } finally {
            // The canvas is unlocked and posted only when it was locked, even if drawing threw.
            if (canvas != null) {
                surfaceView.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * The sizes are stored at once, but the surface view only sees them when the posted
     * applyLayout runs.
     */
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        logger.debug("videoSizeChange, mVideoWidth:" + this.videoWidth
                + ", mVideoHeight:" + this.videoHeight);
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                applyLayout();
            }
        });

    }

    /**
     * API level 18 clears with drawColor in CLEAR mode. Other levels paint the whole canvas with a
     * CLEAR transfer mode. Either way every pixel becomes transparent.
     */
    public static void clearCanvas(Canvas c) {
        if (Build.VERSION.SDK_INT == 18) {
            c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } else {
            Paint paint = new Paint();
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            paint.setXfermode(xfermode);
            c.drawPaint(paint);
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
            paint.setXfermode(xfermode);
        }
    }

    public final void clearView() {
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (null != container) {
                    if (container.getParent() != null) {
                        ((ViewGroup) container.getParent()).removeView(container);
                    }
                    container = null;
                }
            }
        });
    }

    /**
     * parentGroup and useSurface change at once. The posted task removes any existing container
     * and then rebuilds the views with the new settings. It rebuilds only when a parent is set.
     * Failures are logged as warnings.
     */
    public void attachTo(ViewGroup parent, boolean useSurface) {
        this.parentGroup = parent;
        this.useSurface = useSurface;
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (container != null) {
                        if (container.getParent() != null) {
                            ((ViewGroup) container.getParent()).removeView(container);
                        }
                        container = null;
                    }
                    if (parentGroup != null) {
                        initView(context);
                    }
                } catch (Exception e) {
                    logger.warn(e.toString());
                }
            }
        });
    }


    /**
     * Returns early when a container exists, which keeps repeated init calls from stacking
     * duplicate views.
     */
    public final void initView(Context context) {

        logger.debug("initView start");
        if (null != container) {
            return;
        }
        container = new FrameLayout(context);

        // The single child fills the container and is centred with no margins.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 0);
        lp.gravity = Gravity.CENTER;

        if (useSurface) {
            surfaceView = new TVKSubtitleSurfaceView(context);
            surfaceView.setVideoWidthHeight(videoWidth, videoHeight, renderMode);
            container.addView(surfaceView, lp);
        } else {
            imageView = new ImageView(context);
            container.addView(imageView, lp);
        }

        // Without a parent the views are built but left unattached; a later attachTo discards and
        // rebuilds them.
        if (parentGroup == null) {
            return;
        }
        // parentGroup must implement ITVKVideoViewBase or this cast throws. When it exposes a
        // subtitle view, the container goes there instead of directly into the parent.
        if (((ITVKVideoViewBase) parentGroup).getSubtitleView() != null) {
            ((ITVKVideoViewBase) parentGroup).getSubtitleView().addView(container);
        } else {
            parentGroup.addView(container);
        }
    }

    /**
     * Reallocates only on a size change. Example: after 1280x720, a 1x1 frame fills
     * placeholderBitmap. The next 1280x720 frame differs from currentBitmap, but
     * reuseOrCreateBitmap finds bitmap already 1280x720 and reuses it.
     */
    public final void updateBitmap(TPSubtitleFrameBuffer frameBuffer){
        if (currentBitmap == null
                || currentBitmap.getWidth() != frameBuffer.getWidth()
                || currentBitmap.getHeight() != frameBuffer.getHeight()) {
            if (frameBuffer.getWidth() == 1 && frameBuffer.getHeight() == 1) {
                // 1x1 frames use a separate placeholder bitmap
                placeholderBitmap = reuseOrCreateBitmap(frameBuffer, placeholderBitmap);
                currentBitmap = placeholderBitmap;
            } else {
                bitmap = reuseOrCreateBitmap(frameBuffer, bitmap);
                currentBitmap = bitmap;
            }
        }
    }

    /**
     * Runs later through the executor and feeds whichever view exists. A null bitmap clears the
     * surface through drawBitmap and empties the image view.
     */
    public final void showBitmap(Bitmap btm){
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (surfaceView != null) {
                    drawBitmap(btm);
                }
                if (imageView != null) {
                    imageView.setImageBitmap(btm);
                }
            }
        });
    }

    /**
     * data[0] must hold width*height*4 bytes in ARGB_8888 order. A shorter buffer makes
     * copyPixelsFromBuffer throw, which is caught and logged, and the stale pixels are still
     * shown. Other data, including null, fails the instanceof test and clears the display.
     */
    @Override
    public void updateSubtitle(TPSubtitleData subtitleData) {

        if (subtitleData instanceof TPSubtitleFrameBuffer) {
            TPSubtitleFrameBuffer frameBuffer = (TPSubtitleFrameBuffer) subtitleData;
            logger.info("updateSubtitle: width: " + frameBuffer.getWidth() + ", height: " + frameBuffer.getHeight());
            updateBitmap(frameBuffer);
            try {
                if (frameBuffer.getData() != null) {
                    // Only the first plane of the frame buffer is read.
                    ByteBuffer byteBuffer = ByteBuffer.wrap(frameBuffer.getData()[0]);
                    currentBitmap.copyPixelsFromBuffer(byteBuffer);
                }
            } catch (Exception e) {
                logger.error("updateSubtitle, createBitmap has exception:" + e.toString());
            }
            // Each frame reuses the same bitmap, so the posted display is given its own copy that
            // the next frame cannot overwrite.
            showBitmap(currentBitmap.copy(Bitmap.Config.ARGB_8888, false));
        } else {
            logger.debug("updateSubtitle: frameBuffer is null");
            showBitmap(null);
        }
    }

    /**
     * Pushes the stored size and render mode to the surface view, whose setter requests a new
     * layout. For the image view it only resets the margins to zero.
     */
    public final void applyLayout() {
        if (surfaceView != null) {
            surfaceView.setVideoWidthHeight(videoWidth, videoHeight, renderMode);
        }
        if (imageView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            imageView.setLayoutParams(lp);
        }
    }

    /**
     * Returns reuse unchanged when its size matches the frame; otherwise returns a new ARGB_8888
     * bitmap of the frame's size.
     */
    public final Bitmap reuseOrCreateBitmap(TPSubtitleFrameBuffer frameBuffer, Bitmap reuse) {
        Bitmap currentSubtitleBitmap = reuse;
        if (currentSubtitleBitmap == null || currentSubtitleBitmap.getWidth() != frameBuffer.getWidth()
                || currentSubtitleBitmap.getHeight() != frameBuffer.getHeight()) {
            logger.debug("updateSubtitle: Bitmap.createBitmap " + frameBuffer.getWidth() + " * " + frameBuffer.getHeight());
            currentSubtitleBitmap = Bitmap.createBitmap(frameBuffer.getWidth(), frameBuffer.getHeight(), Bitmap.Config.ARGB_8888);
        }
        return currentSubtitleBitmap;
    }

}
