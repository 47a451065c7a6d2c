/*
 * A FrameLayout that holds a vinyl animator view and a guide animator view and runs a start,
 * pause, resume and release lifecycle through volatile flags. mRunning gates the auto-jump
 * Runnable posted to ViewUtils.MAIN_HANDLER, and mReleased makes every later lifecycle call stop
 * early. start builds the views once, on the main thread, through initView, guarded by
 * mFirstStart. release destroys both child views, removes any pending auto-jump post and nulls the
 * task.
 */
package com.tencent.ams.fusion.widget.slidevinyl;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.utils.Logger;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * SlideVinyl Widget，黑胶光效
 */
public class SlideVinylWidget extends FrameLayout {

    private static final String TAG = "SlideVinylWidget";
    private VinylAnimatorView mVinylAnimatorView;
    private GuideAnimatorView mGuideAnimatorView;
    /**
     * Volatile, like the flags below, so lifecycle writes are visible to the Runnable when it runs
     * on the main thread.
     */
    private volatile Runnable mAutoJumpTask;
    private volatile long mAutoJumpCostTime;
    private volatile long mAutoJumpStartTime;
    private volatile boolean mAutoJumped;

    private volatile boolean mReleased;
    private volatile boolean mFirstStart = true;
    private volatile boolean mRunning = false;

    private volatile SlideVinylInfo mSlideVinylInfo;
    private Context mContext;
    private volatile boolean mShowedBonus;

    public SlideVinylWidget(@NonNull Context context,
            @NonNull SlideVinylInfo slideVinylInfo) {
        super(context);
        mContext = context;
        // If the check fails, the constructor returns before the auto-jump Runnable is created, so
        // mAutoJumpTask stays null.
        if (!checkState()) {
            return;
        }

        // 自动跳转任务
        mAutoJumpTask = new Runnable() {
            @Override
            public void run() {
                // 仅在运行状态下执行自动跳转
                try {
                    // Checked again at run time, because pause or release may clear mRunning
                    // between the post and the run.
                    if (mRunning) {
                        // Once set, handleAutoJump returns early, so at most one jump happens.
                        mAutoJumped = true;
                        SlideVinylInfo slideVinylInfo = mSlideVinylInfo;
                        Logger.i(TAG, "mAutoJumpTask, auto jump success.");
                    } else {
                        Logger.i(TAG, "mAutoJumpTask, auto jump fail, not mRunning "
                                + "state.");
                    }
                } catch (Throwable t) {
                    Logger.e(TAG, "mAutoJumpTask, jump fail, error", t);
                }
            }
        };
    }

    private boolean checkState() {
        return checkState(false);
    }

    /**
     * 处理自动跳转
     */
    private void handleAutoJump(long delayMills) {
        if (mReleased) {
            Logger.i(TAG, "handleAutoJump, mReleased.");
            return;
        }

        if (!mRunning) {
            Logger.i(TAG, "handleAutoJump, not mRunning state.");
            return;
        }

        if (mAutoJumped) {
            Logger.i(TAG, "handleAutoJump, already auto jumped");
            return;
        }

        // Example: 0 or -1 posts the task at once, so it runs later on the main thread; 500 skips
        // the post and only logs below.
        if (delayMills <= 0) {
            Logger.i(TAG, "handleAutoJump, delayMills <= 0, :" + delayMills);
            // 直接Post异步task进行跳转
            ViewUtils.MAIN_HANDLER.post(mAutoJumpTask);
            return;
        }

        Logger.i(TAG, "handleAutoJump, fail, slideVinylInfo is null.");
    }

    private void initView() {
        // The Runnable catches any Throwable and logs it, so the caller of start does not see a
        // failure that happens inside it.
        ViewUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SlideVinylInfo slideVinylInfo = mSlideVinylInfo;
                    TextView textView = new TextView(mContext);
                    throw null;
                } catch (Throwable t) {
                    Logger.e(TAG, "initView error", t);
                }
            }
        });
    }

    /**
     * 暂停widget
     */
    public void pause() {
        Logger.i(TAG, "pause");
        if (!checkState()) {
            return;
        }

        // Clearing this makes a queued auto-jump task log a failure instead of jumping.
        mRunning = false;

        Logger.w(TAG, "pause error, slideInfo is null.");
    }

    /**
     * 释放
     */
    public void release() {
        Logger.i(TAG, "release");
        try {
            if (!checkState(true)) {
                return;
            }

            mRunning = false;
            // Set after mRunning is cleared; from now on checkState returns false for every public
            // call.
            mReleased = true;
            setEnabled(false);

            if (mGuideAnimatorView != null) {
                mGuideAnimatorView.destroy();
                mGuideAnimatorView = null;
            }

            if (mVinylAnimatorView != null) {
                mVinylAnimatorView.destroy();
                mVinylAnimatorView = null;
            }

            // 移除异步任务
            ViewUtils.MAIN_HANDLER.removeCallbacks(mAutoJumpTask);
            mAutoJumpTask = null;
        } catch (Throwable t) {
            Logger.e(TAG, "release error", t);
        }
    }

    /**
     * 恢复widget
     */
    public void resume() {
        Logger.i(TAG, "resume");
        if (!checkState()) {
            return;
        }

        mRunning = true;

    }

    /**
     * 开始widget运行
     */
    public void start() {
        Logger.i(TAG, "start");
        if (!checkState()) {
            return;
        }

        // mFirstStart ensures the views are built only once; later starts only set the running
        // state again.
        if (mFirstStart) {
            mFirstStart = false;
            initView();
        }

        mRunning = true;
        setEnabled(true);
        throw null;
    }

    private boolean checkState(boolean force) {
        // Both branches return false; the released case only changes which warning is logged.
        if (mReleased) {
            Logger.w(TAG, "widget already mReleased.");
            return false;
        }
        Logger.w(TAG, "slide vinyl info is null.");
        return false;
    }
}
