/*
 * Draws a splash image on a transparent surface placed on top of the window, then plays the splash
 * image animation, the splash icon animation and later icon show, hide and remove animations. A
 * caller configures the view with setAnimParams, and optionally setAnimType and setExtraParams,
 * then calls start. Until the surface exists, start only records the request; surfaceCreated draws
 * the static image once and launches whatever was recorded. Every animation runs on a worker pool
 * thread, draws through the shared SurfaceHolder and reports progress through AnimListener. The
 * synchronized showIcon, hideIcon and removeIcon share the isIconAnimPlaying flag, so only one of
 * their animations is started at a time.
 */
package com.tencent.ams.splash.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.anim.followu.FollowUIconAnim;
import com.tencent.ams.splash.anim.followu.FollowUSplashIconAnim;
import com.tencent.ams.splash.anim.followu.FollowUSplashImageAnim;
import com.tencent.ams.splash.utility.TadUtil;

@SuppressLint("ViewConstructor")
public class AdFollowUSurfaceView extends SurfaceView implements
        SurfaceHolder.Callback {

    private static final String TAG = "AdFollowUSurfaceView";

    /**
     * Defaults for the show, hide and remove icon animations; setExtraParams replaces both.
     */
    private static final int ICON_ANIM_DURATION = 200;
    private static final int ICON_ANIM_DEST_ALPHA = 120;

    private SurfaceHolder mHolder;
    private Matrix mMatrix = null;
    private Bitmap imgBitmap;
    private Bitmap iconBitmap;
    private Bitmap closeBitmap;
    private FollowUSplashImageAnim followUSplashImageAnim;
    private FollowUSplashIconAnim followUSplashIconAnim;
    private FollowUIconAnim followUIconAnim;
    /**
     * Keeps startAnim from queuing a second image animation while one is still running; the worker
     * clears it when done.
     */
    private boolean isAnimRunning;
    /**
     * Record a start request made before the surface existed so surfaceCreated can run it;
     * isSurfaceCreated is never reset, so every later creation takes the resume branch.
     */
    private boolean isStartCalled = false;
    private boolean isStartIconCalled = false;
    private boolean isSurfaceCreated = false;
    private Rect targetRect;
    private Rect iconRect;
    /**
     * Volatile because worker threads write these flags while onTouchEvent and the synchronized
     * methods read them on the caller's thread.
     */
    private volatile boolean isIconHided;
    private volatile boolean isIconAnimPlaying;
    private int animType;
    private int iconAnimDuration = ICON_ANIM_DURATION;
    private int iconAnimDestAlpha = ICON_ANIM_DEST_ALPHA;
    private AnimListener animListener;

    public interface AnimListener {
        public void onSplashStart();

        public void onSplashIconEnd();

        public void onIconShown();

        public void onIconHidden();

        public void onIconRemoved();
    }

    public AdFollowUSurfaceView(Context context, Bitmap imgBitmap,
            Bitmap iconBitmap) {
        super(context);
        this.imgBitmap = imgBitmap;
        this.iconBitmap = iconBitmap;
        mHolder = getHolder();
        mHolder.addCallback(this);
        setZOrderOnTop(true);
        setBackgroundColor(Color.TRANSPARENT);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        closeBitmap = AdCoreUtils.bitmapFromAssets(context,
                "splash/images/followu_close.png");
    }

    /**
     * Without an image both image sizes are 0; a null result from TadUtil is replaced by an
     * identity matrix so drawBitmap always gets one.
     */
    private Matrix computeMatrix() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int imgWidth = 0;
        int imgHeight = 0;
        if (imgBitmap != null) {
            imgWidth = imgBitmap.getWidth();
            imgHeight = imgBitmap.getHeight();
        }
        Matrix matrix = TadUtil.computeMatrix(viewWidth, viewHeight, imgWidth,
                imgHeight);
        SLog.d(TAG, "computeMatrix, matrix: " + matrix);
        return matrix == null ? new Matrix() : matrix;
    }

    private void startAnim() {
        if (!isAnimRunning) {
            isAnimRunning = true;
            if (animListener != null) {
                animListener.onSplashStart();
            }
            // The listener hears onSplashStart on the calling thread before the work is queued.
            WorkThreadManager.getInstance().getImmediateThreadPool()
                    .execute(new Runnable() {

                        @Override
                        public void run() {
                            // The image animation is null until setAnimParams runs; in that case
                            // the task only clears isAnimRunning.
                            if (followUSplashImageAnim != null) {
                                followUSplashImageAnim.setMatrix(mMatrix);
                                followUSplashImageAnim.setViewSize(getWidth(),
                                        getHeight());
                                followUSplashImageAnim.run();
                                boolean isSplashImageAnimSuccess = followUSplashImageAnim
                                        .isFinished();
                                SLog.d(TAG, "startAnim, isSplashImageAnimSuccess: "
                                        + isSplashImageAnimSuccess);
                                // The icon animation follows only when the image animation reports
                                // itself finished.
                                if (isSplashImageAnimSuccess) {
                                    startIconAnim();
                                }
                            }
                            isAnimRunning = false;
                        }
                    });
        }
    }

    /**
     * Defers the icon-only start until surfaceCreated if the surface is not ready; startSplash
     * below does the same for the full splash.
     */
    private void startIcon() {
        isStartIconCalled = true;
        if (isSurfaceCreated) {
            startIconAnim();
        }
    }

    private void startIconAnim() {
        WorkThreadManager.getInstance().getImmediateThreadPool()
                .execute(new Runnable() {

                    @Override
                    public void run() {
                        // Also null until setAnimParams runs, in which case onSplashIconEnd is
                        // never sent.
                        if (followUSplashIconAnim != null) {
                            followUSplashIconAnim.run();
                            // anim type 2 hides the icon right after it is shown
                            if (animType == 2) {
                                hideIcon();
                            }
                            if (animListener != null) {
                                animListener.onSplashIconEnd();
                            }
                        }
                    }
                });
    }

    private void startSplash() {
        isStartCalled = true;
        if (isSurfaceCreated) {
            startAnim();
        }
    }

    /**
     * A hide requested while any show, hide or remove animation is running is dropped with no
     * listener call. isIconHided is set at once, so further taps in onTouchEvent queue nothing.
     */
    public synchronized void hideIcon() {
        SLog.d(TAG, "hideIcon, isIconAnimPlaying: " + isIconAnimPlaying);
        if (!isIconAnimPlaying) {
            isIconAnimPlaying = true;
            isIconHided = true;
            WorkThreadManager.getInstance().getImmediateThreadPool()
                    .execute(new Runnable() {

                        @Override
                        public void run() {
                            // mode 1: hide
                            followUIconAnim = new FollowUIconAnim(mHolder,
                                    iconRect, targetRect, iconBitmap,
                                    closeBitmap, iconAnimDuration,
                                    iconAnimDestAlpha,
                                    1);
                            followUIconAnim.run();
                            if (animListener != null) {
                                animListener.onIconHidden();
                            }
                            // Cleared only after run returns, which lets the next show, hide or
                            // remove through.
                            isIconAnimPlaying = false;
                        }
                    });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press while the icon is visible triggers the hide animation.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !isIconHided) {
            hideIcon();
        }
        // Returning false leaves the event unconsumed, so this view receives no further events of
        // the gesture.
        return false;
    }

    public synchronized void removeIcon() {
        SLog.d(TAG, "removeIcon, isIconAnimPlaying: " + isIconAnimPlaying);
        // Unlike show and hide, a busy remove is not dropped silently: the else branch reports
        // onIconRemoved right away without animating.
        if (!isIconAnimPlaying) {
            isIconAnimPlaying = true;
            WorkThreadManager.getInstance().getImmediateThreadPool()
                    .execute(new Runnable() {

                        @Override
                        public void run() {
                            // mode 2: remove
                            followUIconAnim = new FollowUIconAnim(mHolder,
                                    iconRect, targetRect, iconBitmap,
                                    closeBitmap, iconAnimDuration,
                                    iconAnimDestAlpha,
                                    2);
                            // Passes the current hidden flag to setShowing before running the
                            // remove animation.
                            followUIconAnim.setShowing(isIconHided);
                            followUIconAnim.run();
                            if (animListener != null) {
                                animListener.onIconRemoved();
                            }
                            isIconAnimPlaying = false;
                        }
                    });
        } else {
            if (animListener != null) {
                animListener.onIconRemoved();
            }
        }
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }

    public void setAnimParams(Rect targetRect, float iconScale,
            int expSeconds, int iconTopMargin, int magicValue) {
        this.targetRect = targetRect;
        // The icon rect is the target moved down and narrowed by the top margin, e.g. target (100,
        // 200, 300, 400) with margin 20 gives (100, 220, 280, 400). targetRect must not be null.
        iconRect = new Rect(targetRect.left, targetRect.top + iconTopMargin,
                targetRect.right - iconTopMargin, targetRect.bottom);
        // Both splash animations are built only here, so this must run before start and before
        // setExtraParams.
        followUSplashImageAnim = new FollowUSplashImageAnim(mHolder, iconRect,
                iconScale, expSeconds, imgBitmap, magicValue, 1);
        followUSplashIconAnim = new FollowUSplashIconAnim(mHolder, iconRect,
                targetRect, iconBitmap, closeBitmap);
    }

    public void setAnimType(int animType) {
        this.animType = animType;
    }

    public void setExtraParams(int splashInterval, int iconAnimDuration,
            int iconAnimDestAlpha) {
        // Read only when show, hide or remove builds a new FollowUIconAnim, so the new values
        // apply to later calls.
        this.iconAnimDuration = iconAnimDuration;
        this.iconAnimDestAlpha = iconAnimDestAlpha;
        // The frame count is lost if setAnimParams has not yet created the icon animation.
        if (followUSplashIconAnim != null) {
            followUSplashIconAnim.setFrameCount(splashInterval);
        }
    }

    public synchronized void showIcon() {
        SLog.d(TAG, "showIcon, isIconAnimPlaying: " + isIconAnimPlaying);
        if (!isIconAnimPlaying) {
            isIconAnimPlaying = true;
            isIconHided = false;
            WorkThreadManager.getInstance().getImmediateThreadPool()
                    .execute(new Runnable() {

                        @Override
                        public void run() {
                            // mode 0: show
                            followUIconAnim = new FollowUIconAnim(mHolder,
                                    iconRect, targetRect, iconBitmap,
                                    closeBitmap, iconAnimDuration,
                                    iconAnimDestAlpha,
                                    0);
                            followUIconAnim.run();
                            if (animListener != null) {
                                animListener.onIconShown();
                            }
                            isIconAnimPlaying = false;
                        }
                    });
        }
    }

    public void start() {
        SLog.d(TAG, "start, imgBitmap: " + imgBitmap);
        // Without a splash image only the icon animation plays; otherwise the image animation runs
        // first and leads into the icon animation.
        if (imgBitmap == null) {
            startIcon();
        } else {
            startSplash();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        SLog.d(TAG, "surfaceChanged, width: " + width + ", height: " + height);
        // Keeps the image animation's size in step with the surface before it is prepared.
        if (followUSplashImageAnim != null) {
            followUSplashImageAnim.setViewSize(width, height);
            followUSplashImageAnim.prepare();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // On a re-created surface the running icon animation is skipped to its end rather than
        // restarted; a show, hide or remove animation takes precedence over the splash icon
        // animation.
        if (isSurfaceCreated) {
            if (followUIconAnim != null) {
                followUIconAnim.skipToEnd();
            } else if (followUSplashIconAnim != null) {
                followUSplashIconAnim.skipToEnd();
            }
        } else {
            isSurfaceCreated = true;
            SLog.d(TAG, "surfaceCreated, imgBitmap: " + imgBitmap
                    + ", targetRect: " + targetRect);
            if (imgBitmap != null) {
                // Computed once on first creation and cached; startAnim hands the same matrix to
                // the image animation.
                if (mMatrix == null) {
                    mMatrix = computeMatrix();
                }
                Canvas canvas = TadUtil.lockCanvas(holder);
                canvas.drawBitmap(imgBitmap, mMatrix, null);
                holder.unlockCanvasAndPost(canvas);
            }
            // A splash start takes precedence over an icon-only start.
            if (isStartCalled) {
                startAnim();
            } else if (isStartIconCalled) {
                startIconAnim();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SLog.d(TAG, "surfaceDestroyed");
        // isSurfaceCreated stays true here, so the next surfaceCreated resumes by skipping to the
        // end instead of starting over.
        if (followUSplashImageAnim != null) {
            followUSplashImageAnim.stop();
        }
        if (followUSplashIconAnim != null) {
            followUSplashIconAnim.stop();
        }
        if (followUIconAnim != null) {
            followUIconAnim.stop();
        }
    }
}
