/*
 * Shows a one-off overlay over video that teaches the gesture for switching between multiple
 * screens, using two Lottie animations: a text animation and an arrow animation. Their JSON files
 * are copied from a zip in the app assets to app storage, unpacked, and loaded asynchronously;
 * loading is retried from whichever step is still missing the next time showTips runs. The two
 * loaded flags decide what showTips can display. A persisted counter limits the text-and-arrow
 * version to the first two showings, after which only the arrow is shown. Delayed tasks on a
 * shared dispatcher drive playback and hiding, and the detached flag stops queued tasks from
 * touching the view after it leaves the window.
 */
package com.tencent.news.video.view.ToastView;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.tencent.news.biz.qnplayer.PlayerDrawableIds;
import com.tencent.news.biz.qnplayer.PlayerLayoutIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.storage.export.AppStorageExport;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.attitude.CubicBezierInterpolator;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.file.FileTraverser;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.file.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;

/**
 * 视频多屏切换的手势提示toast
 */
public class VideoSwitchGestureToast extends RelativeLayout {

    /**
     * Used as both the x1 and y1 control points of the enter curve, so the show interpolator is
     * the cubic Bezier (0.167, 0.167, 0, 1).
     */
    public static final float SHOW_ANIM_BIZIER_START = 0.167f;
    /**
     * Used as both the x2 and y2 control points of the exit curve, so the hide interpolator is the
     * cubic Bezier (1, 0, 0.833, 0.833).
     */
    public static final float HIDE_ANIM_BEIZER_END = 0.833f;

    private static final String TAG = "VideoSwitchGestureToast";

    /**
     * Name of the asset bundled with the app, and also the name of its copy in storage; it holds
     * the two JSON files below.
     */
    private static final String FILE_NAME_MULTI_VIDEO_ZIP = "multi_video_json.zip";
    private static final String FILE_NAME_TEXT_JSON = "multi_video_text.json";
    private static final String FILE_NAME_ARROW_JSON = "multi_video_arrow.json";

    /**
     * Computed once when the class loads, and shared by every instance; each file path is formed
     * by appending a file name straight onto this string.
     */
    private static final String LOTTIE_JSON_STORAGE_DIR = AppStorageExport.getAppDir("video_lottie_json").getPath();

    /**
     * How long, in milliseconds, a shown tip stays up before its scheduled hide runs.
     */
    public static final int DELAY_4500 = 4500;

    private Context mContext;
    private View mRootView;
    private LottieAnimationView mTipsText;
    private LottieAnimationView mTipsImg;

    private boolean mDetached = false;
    /**
     * Set to true only in the Lottie load callback, so each flag turns true only after its
     * composition is actually loaded into the view, not when the file merely exists.
     */
    private boolean mTxtHasSet = false, mImgHasSet = false;
    public VideoSwitchGestureToast(Context context) {
        this(context, null);
    }

    public VideoSwitchGestureToast(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSwitchGestureToast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(PlayerLayoutIds.videoSwitchGestureToast, this, true);

        mTipsText = mRootView.findViewById(ResIds.tipsText);
        mTipsImg = mRootView.findViewById(ResIds.tipsImg);

        // Starts loading at construction, so that the animations are usually ready by the first
        // showTips call.
        checkCopyUnCompressAndSet();
    }

    /**
     * Picks the cheapest way to get both compositions loaded. If both JSON files already exist,
     * they are loaded directly. Otherwise, if the zip exists, it is only unpacked. If neither
     * exists, the zip is first copied from assets and then unpacked. The last two run as posted
     * tasks.
     */
    private void checkCopyUnCompressAndSet() {
        final boolean fileExistFlag = FileUtil2.fileExists(LOTTIE_JSON_STORAGE_DIR + FILE_NAME_TEXT_JSON)
                && FileUtil2.fileExists(LOTTIE_JSON_STORAGE_DIR + FILE_NAME_ARROW_JSON);
        if (!fileExistFlag) {
            if (!FileUtil2.fileExists(LOTTIE_JSON_STORAGE_DIR + FILE_NAME_MULTI_VIDEO_ZIP)) {
                //压缩包不存在只能去抽取拷贝
                copyUnCompressAndSet();
            } else {
                unCompressAndSet();
            }
        } else{
            setComposition(mTipsText, LOTTIE_JSON_STORAGE_DIR + FILE_NAME_TEXT_JSON);
            setComposition(mTipsImg, LOTTIE_JSON_STORAGE_DIR + FILE_NAME_ARROW_JSON);
        }
    }

    /**
     * Each step runs only if the one before it succeeded, so a failed asset copy leaves nothing
     * unpacked and neither flag set. The whole chain runs again on a later showTips call.
     */
    private void copyUnCompressAndSet() {
        TaskDispatcher.postToUiPool(new NamedPriorityTask("VideoSwitchGestureToast#copyUnCompressAndSet") {
            @Override
            public void run() {
                final boolean copyFlag = copy2SdCard(FILE_NAME_MULTI_VIDEO_ZIP, LOTTIE_JSON_STORAGE_DIR + FILE_NAME_MULTI_VIDEO_ZIP);
                if (copyFlag) {
                    final boolean uncompressFlag = unZip2SdCard(LOTTIE_JSON_STORAGE_DIR + FILE_NAME_MULTI_VIDEO_ZIP, LOTTIE_JSON_STORAGE_DIR);
                    if (uncompressFlag) {
                        setComposition(mTipsText, LOTTIE_JSON_STORAGE_DIR + FILE_NAME_TEXT_JSON);
                        setComposition(mTipsImg, LOTTIE_JSON_STORAGE_DIR + FILE_NAME_ARROW_JSON);
                    }
                }
            }
        });
    }

    /**
     * Used when the zip is already in storage but the JSON files are not, so the asset copy is
     * skipped.
     */
    private void unCompressAndSet(){
        TaskDispatcher.postToUiPool(new NamedPriorityTask("VideoSwitchGestureToast#unCompressAndSet") {
            @Override
            public void run() {
                final boolean uncompressFlag = unZip2SdCard(LOTTIE_JSON_STORAGE_DIR + FILE_NAME_MULTI_VIDEO_ZIP, LOTTIE_JSON_STORAGE_DIR);
                if (uncompressFlag) {
                    setComposition(mTipsText, LOTTIE_JSON_STORAGE_DIR + FILE_NAME_TEXT_JSON);
                    setComposition(mTipsImg, LOTTIE_JSON_STORAGE_DIR + FILE_NAME_ARROW_JSON);
                }
            }
        });
    }

    /**
     * Unpacks every entry, but drops any folders in the entry name, so each file lands directly
     * under saveFilePath. Returns false for empty arguments or when unzip throws. Otherwise it
     * returns true, and the caller relies on setComposition's own existence check for the files.
     */
    private boolean unZip2SdCard(final String zipPath, final String saveFilePath) {
        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(saveFilePath)) {
            return false;
        }
        File zipFile = new File(zipPath);
        try {
            ZipUtil.unzip(zipFile, saveFilePath, new ZipUtil.UnzipCallback() {
                @Override
                public String getTargetPath(FileTraverser traverser, ZipEntry zipEntry) {
                    String word = zipEntry.getName();
                    word = ZipUtil.getFileName(word);
                    // Keeps only the part after the last separator, so an entry named
                    // "dir/multi_video_text.json" is written as saveFilePath +
                    // "multi_video_text.json".
                    word = word.substring(word.lastIndexOf(File.separator) + 1);

                    return saveFilePath + word;
                }

                @Override
                public boolean shouldUnzip(FileTraverser traverser, ZipEntry zipEntry) {
                    return true;
                }

                @Override
                public boolean onUnzipError(FileTraverser traverser, ZipEntry zipEntry, Exception e) {
                    //拷贝异常，不继续
                    traverser.cancel();
                    return false;
                }

                @Override
                public boolean onEntryUnzipped(ZipEntry zipEntry, String fullFileName) {
                    return true;
                }
            });
            return true;
        } catch (Throwable throwable) {
            LogUtils.logError(TAG, "VideoSwitchGestureToast.unZip2SdCard", throwable);
        }
        return false;
    }

    /**
     * Copies the named asset to outputFilePath, creating any parent folders first. Returns true
     * only when the stream copy reports success; empty arguments or any exception give false.
     */
    private boolean copy2SdCard(String inputFileName, String outputFilePath) {
        if (TextUtils.isEmpty(inputFileName) || TextUtils.isEmpty(outputFilePath)) {
            return false;
        }
        boolean copyFlag = false;
        InputStream is = null;
        try {
            File file = FileUtil2.createFileWithParents(outputFilePath);
            AssetManager asset = AppUtil.getGlobalApplication().getAssets();
            is = asset.open(inputFileName);
            copyFlag = FileUtil2.copyStreamToFile(is, file);
        } catch (Throwable throwable) {
            LogUtils.logError(TAG, "VideoSwitchGestureToast.copy2SdCard", throwable);
        } finally {
            // Runs on both success and failure, so the asset stream is released even when the copy
            // throws.
            FileUtil2.closeQuietly(is);
        }
        return copyFlag;
    }

    /**
     * Parses the JSON asynchronously and does nothing if the view is null or the file is missing.
     * The file stream stays open until the load callback, which closes it, so it must not be
     * closed here.
     */
    private void setComposition(final LottieAnimationView view, final String filePath) {
        if (view == null) {
            return;
        }

        final boolean exists = FileUtil2.fileExists(filePath);

        if (!exists) {
            return;
        }

        try {
            final InputStream inputStream = new FileInputStream(filePath);
            LottieComposition.Factory.fromInputStream(inputStream, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    view.setComposition(composition);

                    FileUtil2.closeQuietly(inputStream);
                    // Matches on view identity to decide which loaded flag to set, so only the two
                    // member views can mark themselves ready.
                    if (view == mTipsText) {
                        mTxtHasSet = true;
                    } else if (mTipsImg == view) {
                        mImgHasSet = true;
                    }
                }
            });
        } catch (Throwable throwable) {
            LogUtils.logError(TAG, "VideoSwitchGestureToast.setCompositions", throwable);
        }
    }

    /**
     * Shows both animations. The arrow plays at once, and the text starts from a task posted with
     * no delay. Any pending play or hide tasks are cleared first, so a stale hide from an earlier
     * showing cannot cut this one short. After 4500 ms, hideTxtTipsRunnable animates both views
     * out.
     */
    private void showTxtImgTips() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            TaskBridge.getDispatcher().removeCallbacks(txtAnimRunnable);
            TaskBridge.getDispatcher().removeCallbacks(hideTxtTipsRunnable);
            TaskBridge.getDispatcher().removeCallbacks(hideTipsRunnable);
            mTipsImg.playAnimation();
            TaskBridge.getDispatcher().postDelayed(txtAnimRunnable, 0);

            Animation enterAnim = AnimationUtils.loadAnimation(mContext, PlayerDrawableIds.tipsEnterAnim);
            enterAnim.setInterpolator((new CubicBezierInterpolator(SHOW_ANIM_BIZIER_START, SHOW_ANIM_BIZIER_START, 0, 1)));
            mTipsImg.startAnimation(enterAnim);

            TaskBridge.getDispatcher().postDelayed(hideTxtTipsRunnable, DELAY_4500);
        }
    }

    /**
     * Shows only the arrow by hiding the text view, and schedules the whole-layout hide after 4500
     * ms. The showing counter is not changed here.
     */
    private void showImgTips(){
        if (getVisibility() != VISIBLE) {
            setVisibility(View.VISIBLE);
            mTipsText.setVisibility(View.GONE);

            mTipsImg.playAnimation();
            TaskBridge.getDispatcher().removeCallbacks(hideTxtTipsRunnable);
            TaskBridge.getDispatcher().removeCallbacks(hideTipsRunnable);

            Animation enterAnim = AnimationUtils.loadAnimation(mContext, PlayerDrawableIds.tipsEnterAnim);
            enterAnim.setInterpolator((new CubicBezierInterpolator(SHOW_ANIM_BIZIER_START, SHOW_ANIM_BIZIER_START, 0, 1)));
            mTipsImg.startAnimation(enterAnim);

            TaskBridge.getDispatcher().postDelayed(hideTipsRunnable, DELAY_4500);
        }
    }

    /**
     * Does nothing while detached or already visible. For example, with a stored count of 0, a
     * call with both compositions loaded saves 1 and shows text plus arrow. A call at count 1
     * saves 2, and every later call takes the arrow-only branch.
     */
    public void showTips() {
        if (mDetached) {
            return;
        }

        if (getVisibility() != VISIBLE) {
            int showNum = PrefsHelper.getVideoSwitchGestureShowNum();
            // When the animations are not ready yet, this call only starts loading and shows
            // nothing, and the count is not increased. A later call can then display the tip.
            if (showNum < 2) {
                final boolean fileExistFlag = mTxtHasSet && mImgHasSet;
                // The count is saved before anything is displayed, so a showing is recorded even
                // if the toast is detached before its animation runs.
                if (fileExistFlag) {
                    showNum++;
                    PrefsHelper.saveVideoSwitchGestureShowNum(showNum);
                    showTxtImgTips();
                } else {
                    final boolean fileExistFlag1 = FileUtil2.fileExists(LOTTIE_JSON_STORAGE_DIR + FILE_NAME_TEXT_JSON)
                            && FileUtil2.fileExists(LOTTIE_JSON_STORAGE_DIR + FILE_NAME_ARROW_JSON);
                    if (fileExistFlag1) {
                        if (!mTxtHasSet) {
                            setComposition(mTipsText, LOTTIE_JSON_STORAGE_DIR + FILE_NAME_TEXT_JSON);
                        }
                        if (!mImgHasSet) {
                            setComposition(mTipsImg, LOTTIE_JSON_STORAGE_DIR + FILE_NAME_ARROW_JSON);
                        }
                    } else {
                        if (FileUtil2.fileExists(LOTTIE_JSON_STORAGE_DIR + FILE_NAME_MULTI_VIDEO_ZIP)) {
                            unCompressAndSet();
                        } else {
                            copyUnCompressAndSet();
                        }
                    }
                }
            } else{
                // From the third showing on, only the arrow composition is needed, so only its
                // file is checked and loaded.
                if (mImgHasSet) {
                    showImgTips();
                } else{
                    final boolean fileExistFlag2 = FileUtil2.fileExists(LOTTIE_JSON_STORAGE_DIR + FILE_NAME_ARROW_JSON);
                    if (fileExistFlag2) {
                        if (!mImgHasSet) {
                            setComposition(mTipsImg, LOTTIE_JSON_STORAGE_DIR + FILE_NAME_ARROW_JSON);
                        }
                    } else {
                        if (FileUtil2.fileExists(LOTTIE_JSON_STORAGE_DIR + FILE_NAME_MULTI_VIDEO_ZIP)) {
                            unCompressAndSet();
                        } else {
                            copyUnCompressAndSet();
                        }
                    }
                 }
            }
        }
    }

    /**
     * Pending hides are cancelled and the whole-layout hide is posted with no delay. Any hide
     * requested from outside therefore always uses runHideTips, even if the text-first hide was
     * scheduled.
     */
    public void hideTips() {
        TaskBridge.getDispatcher().removeCallbacks(hideTxtTipsRunnable);
        TaskBridge.getDispatcher().removeCallbacks(hideTipsRunnable);

        TaskBridge.getDispatcher().postDelayed(hideTipsRunnable, 0);
    }

    private NamedPriorityTask txtAnimRunnable = new NamedPriorityTask("VideoSwitchGestureToast.txtAnimRunnable") {
        @Override
        public void run() {
            txtAnim();
        }
    };

    private void txtAnim() {
        if (mDetached) {
            return;
        }
        mTipsText.playAnimation();
    }

    private NamedPriorityTask hideTxtTipsRunnable = new NamedPriorityTask("VideoSwitchGestureToast.hideTxtTipsRunnable") {
        @Override
        public void run() {
            runHideTextTips();
        }
    };

    /**
     * Text-first hide, used after the text-and-arrow showing. The text and the arrow each run
     * their own exit animation, and only the end of the arrow's exit sets the layout to GONE. The
     * visibility check makes it a no-op if the toast was already hidden.
     */
    private void runHideTextTips() {
        if (mDetached) {
            return;
        }

        if (getVisibility() == View.VISIBLE) {
            Animation animation1 = AnimationUtils.loadAnimation(mContext, PlayerDrawableIds.tipsTextExitAnim);
            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTipsText.cancelAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Stops the Lottie playback before the view exit animation starts, so the text no
            // longer advances while it fades out.
            mTipsText.cancelAnimation();
            mTipsText.startAnimation(animation1);

            Animation animation2 = AnimationUtils.loadAnimation(mContext, PlayerDrawableIds.tipsExitAnim);
            animation2.setInterpolator(new CubicBezierInterpolator(1, 0f, HIDE_ANIM_BEIZER_END, HIDE_ANIM_BEIZER_END));
            animation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTipsImg.cancelAnimation();

                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mTipsImg.cancelAnimation();
            mTipsImg.startAnimation(animation2);
        }
    }

    private NamedPriorityTask hideTipsRunnable = new NamedPriorityTask("VideoSwitchGestureToast.hideTipsRunnable") {
        @Override
        public void run() {
            runHideTips();
        }
    };

    /**
     * Hides the layout as a whole by running the exit animation on the container instead of on
     * each child. When it ends, both Lottie animations stop and the layout becomes GONE.
     */
    private void runHideTips() {
        if (mDetached) {
            return;
        }
        if (getVisibility() == View.VISIBLE) {
            Animation animation1 = AnimationUtils.loadAnimation(mContext, PlayerDrawableIds.tipsExitAnim);
            animation1.setInterpolator(new CubicBezierInterpolator(1, 0f, HIDE_ANIM_BEIZER_END, HIDE_ANIM_BEIZER_END));
            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTipsText.cancelAnimation();
                    mTipsImg.cancelAnimation();

                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Clears any animation still running on the container, so the new exit animation
            // starts from a known state.
            clearAnimation();
            startAnimation(animation1);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Set before the callbacks are removed, so any queued task that still runs sees the flag
        // and returns without touching the view.
        mDetached = true;

        TaskBridge.getDispatcher().removeCallbacks(txtAnimRunnable);
        TaskBridge.getDispatcher().removeCallbacks(hideTxtTipsRunnable);
        TaskBridge.getDispatcher().removeCallbacks(hideTipsRunnable);

        if (null != mTipsText) {
            mTipsText.cancelAnimation();
        }

        if (null != mTipsImg) {
            mTipsImg.cancelAnimation();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-enables the tasks and showTips. A toast that was still visible when it was detached
        // never reached its GONE callback, so it is animated away here instead of staying on
        // screen.
        mDetached = false;
        if (getVisibility() == View.VISIBLE) {
            hideTips();
        }
    }
}
