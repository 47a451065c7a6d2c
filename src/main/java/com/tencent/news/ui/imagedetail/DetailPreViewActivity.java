/*
 * Full-screen image preview page. It reads image URLs, descriptions and original-image sizes from
 * the launching Intent, builds one ImageDetailItem per image plus a trailing placeholder page, and
 * shows them in a ViewPagerEx2 through ImageDetailAdapter. Touch events pass through
 * dispatchTouchEvent, which uses the first ten pixels of movement to decide between a horizontal
 * swipe, left to the pager, and a vertical drag, which moves the content through
 * SlidingImageAnimator and closes the page past a threshold. While the shared SwitchHolder flag is
 * on, each loaded image starts a 700 ms fade whose end moves to the next page, and the last page
 * ends playback. Most methods first ask PatchRedirectCenter for a redirector under their id and,
 * when one exists, hand the call to it.
 */
package com.tencent.news.ui.imagedetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.gallery.OriginImageDownloadItem;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.AnimRes;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.adapter.ImageDetailAdapter;
import com.tencent.news.R;
import com.tencent.news.ui.imagedetail.desc.ImageDescriptionView1;
import com.tencent.news.ui.imagedetail.util.GifDownloader;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingAnimHelper;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.SaveAndDecodeImagePopUpDialog;
import com.tencent.news.ui.view.SwipeIndexItem;
import com.tencent.news.ui.view.TouchImageView;
import com.tencent.news.ui.view.ViewPagerEx2;
import com.tencent.news.utils.SwitchHolder;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionUtils;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the router path shown. Extends BaseActivity, whose quitActivity, disableSlide,
 * isSliding, share dialog and mask-drag hooks this class overrides or calls.
 */
@LandingPage(path = "/newsdetail/image/preview")
@SuppressLint("ResourceAsColor")
public class DetailPreViewActivity extends BaseActivity {
    /**
     * Same value as the 1000 ms delay literal used in updateShowOriginalButton before a finished
     * original is hidden.
     */
    public static final int DELAY_1000 = 1000;
    /**
     * Same value as the 3000 ms duration literal given to nextGalleryAnimation in initView.
     */
    public static final int FADIN_OUT_DURATION = 3000;
    /**
     * Same value as the 700 ms duration literal given to imageTransAnimation in initView.
     */
    public static final int IMAGE_TRANS_ANIM_DURATION = 700;
    /**
     * Same value as the vertical distance, in pixels, that isMagicFinger requires before it
     * swallows a pointer event.
     */
    public static final int MAX_RAW_Y_DIFF = 100;
    /**
     * Same value as the drag multiplier used in refreshMaskViewDragOffset.
     */
    public static final float OFFSET_FACTOR = 1.5F;
    public static final double SLIDING_FACTOR = 0.75;
    public static final float TWICE = 2.0F;
    /**
     * Original-image byte sizes, one per index, taken from the Intent. getShowOriginalImageStr
     * appends the formatted size for the current index when it is above zero.
     */
    public List<Integer> origImageSizes;
    public TouchImageView currentTouchImageView;
    /**
     * Read from the Intent with a default of true. It controls whether the download icon is
     * visible and whether saveButton gets a click listener.
     */
    public boolean enableDownload;
    /**
     * Fades from 0 to 1 over 3000 ms once slide play passes the last page and a next gallery item
     * exists. Its end listener calls gotoNextGallery.
     */
    public com.tencent.news.anim.AlphaAnimation nextGalleryAnimation;
    /**
     * 700 ms fade started by onImageLoaded during slide play. Its end listener advances the page
     * through showNextImage(pendingImageUrl).
     */
    public Animation imageTransAnimation;
    /**
     * URL stored by onImageLoaded just before imageTransAnimation starts. The end listener passes
     * it to showNextImage, which advances only if the URL still belongs to the current page.
     */
    public String pendingImageUrl;
    public LinearLayout bottomLayout;
    public LinearLayout shareLayout;
    public ImageView slidePlayButton;
    public View maskView;
    public View bottomLine;
    /**
     * Page the activity opened at. quitActivity compares it with currentIndex to decide whether to
     * return a result.
     */
    public int initialIndex;
    public GifDownloader gifDownloader;
    public SaveAndDecodeImagePopUpDialog saveAndDecodeDialog;
    /**
     * Page shown now. onPageSelected keeps it in step with the pager; showNextImage and
     * gotoNextGallery also change it directly.
     */
    public int currentIndex;
    public Item newsItem;
    public View backgroundView;
    public ImageView backImage;
    public RelativeLayout operationBar;
    public Button cancelButton;
    public Button saveButton;
    /**
     * Created at the end of onCreate. It moves the pager, the original-image layout and the mask
     * during vertical drags, and it plays the restore or slide-out animation.
     */
    public SlidingImageAnimator slideAnimator;
    public ImageView downloadIcon;
    public ImageDescriptionView1 descriptionView;
    public Button shareButton;
    public ViewPagerEx2 viewPager;
    /**
     * One item per image, plus a trailing placeholder when there are two or more images.
     * refreshImageItems rebuilds it.
     */
    public List<ImageDetailItem> imageItems;
    public ImageDetailAdapter adapter;
    public TextView indexText;
    public List<ImgTxtLiveImage> images;
    public String pageArea;
    public List<String> compressImageUrls;
    public List<String> origImageUrls;
    public List<String> gifImageUrls;
    public List<String> imageDescs;
    public TextView showOriginalButton;
    public ViewGroup originalLayout;
    public Thread workerThread;
    public Item nextGalleryItem;
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public boolean shareEnabled;
    /**
     * Set by hideOperationBar when it treats slide play as resumed. onConfigurationChanged reads
     * it to decide whether to stop the slide animation, and clears it.
     */
    public boolean slidePlayStarted;
    /**
     * Set on entering landscape, so the next qualifying hideOperationBar records slide play as
     * started without calling slidePlay. That call also clears it.
     */
    public boolean skipSlidePlay;
    /**
     * True after the share button opens the share menu. It stops hideOperationBar from resuming
     * slide play, and every hideOperationBar that hides a visible bar clears it.
     */
    public boolean isSharing;
    /**
     * Set on each global layout of maskView. slide ignores drags until the first layout has
     * happened.
     */
    public boolean layoutFinished;
    /**
     * Set when a down event sees two or more pointers. While it is set, moves go straight to the
     * views. handleUp clears it on an up that sees one pointer.
     */
    public boolean multiPointer;
    /**
     * Gesture direction decided in handleMove: 0 is undecided, 1 is vertical and 2 is horizontal.
     * Every down event resets it to 0.
     */
    public int slideDirection;
    /**
     * Raw screen coordinates of the gesture origin. They are reset on each down and, for long
     * images, once more on the first move after an overscroll.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Guards initPosReal so seeOrgY is captured only until resetAnimation sets this flag. A real
     * page change clears it again.
     */
    public boolean positionInitialized;
    /**
     * Latched by slide once a drag passes getSlideThreshold and passed on to the animator.
     * quitAnimation and resetAnimation clear it.
     */
    public boolean overThreshold;
    public float descY;
    public float seeOrgY;
    /**
     * Set by the long image's overscroll listener. Until it is set, moves on an unzoomed long
     * image scroll the image instead of dragging the page.
     */
    public boolean overScrolled;
    /**
     * Makes handleLongImageMove move the gesture origin only once per gesture after an overscroll.
     * Each down event clears it.
     */
    public boolean overScrollPosReset;
    /**
     * Set by slide and cleared by resetAnimation; read from outside through accessSlidingStarted.
     */
    public boolean slidingStarted;
    /**
     * Slide-play animation loaded on first use by updateSlidePlayAnimation and then reused.
     * onConfigurationChanged clears it so the next use loads it again.
     */
    public Animation slidePlayAnimation;
    /**
     * Main-thread handler. Message 6 turns slide play on in the adapter and rebuilds the items,
     * and onDestroy removes every pending message.
     */
    public Handler handler;

    public DetailPreViewActivity() {
        // Pattern used throughout: look up a redirector for this class and method id, and when one
        // is registered hand the call to it and skip the body. Here that skips every field setup
        // below, including the handler, which onDestroy null-checks.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        nextGalleryItem = null;
        firstBitmap = null;
        secondBitmap = null;
        shareEnabled = false;
        slidePlayStarted = false;
        skipSlidePlay = false;
        isSharing = false;
        layoutFinished = false;
        multiPointer = false;
        slideDirection = 0;
        downRawX = 0.0F;
        downRawY = 0.0F;
        positionInitialized = false;
        overThreshold = false;
        descY = 0.0F;
        seeOrgY = 0.0F;
        overScrolled = false;
        overScrollPosReset = false;
        slidingStarted = false;
        slidePlayAnimation = null;
        handler = new Handler() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6829, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void handleMessage(Message message) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6829, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, message);
                    return;
                }
                // Only message code 6 is handled; any other code is ignored.
                if (message.what == 6) {
                    DetailPreViewActivity.this.adapter.onSlidePlayChanged(true);
                    DetailPreViewActivity.this.refreshImageItems();
                }
            }
        };
    }

    /**
     * Static accessors let the anonymous and inner classes reach this activity's members. Each
     * checks its own redirector id before touching the field or method.
     */
    public static TextView accessIndexText(DetailPreViewActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 79);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 79, activity);
        }
        return activity.indexText;
    }

    public static void accessRefreshOriginalButton(DetailPreViewActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 80);
        if (redirector != null) {
            redirector.redirect((short) 80, activity);
            return;
        }
        activity.refreshOriginalButton();
    }

    public static void accessSaveImage(DetailPreViewActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 81);
        if (redirector != null) {
            redirector.redirect((short) 81, activity);
            return;
        }
        activity.saveImage();
    }

    /**
     * Stores the flag and returns the same value, so the call can be used inside an expression.
     * The other access setters below work the same way.
     */
    public static boolean accessSetSharing(DetailPreViewActivity activity, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 82);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 82, activity, z);
        }
        activity.isSharing = z;
        return z;
    }

    /**
     * Returns the share dialog inherited from BaseActivity. accessShareDialog below returns the
     * same field.
     */
    public static ShareDialog accessGetShareDialog(DetailPreViewActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 83);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 83, activity);
        }
        return activity.mShareDialog;
    }

    public static ShareDialog accessShareDialog(DetailPreViewActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 84);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 84, activity);
        }
        return activity.mShareDialog;
    }

    public static void accessUpdateSlidePlayAnimation(DetailPreViewActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 67);
        if (redirector != null) {
            redirector.redirect((short) 67, activity);
            return;
        }
        activity.updateSlidePlayAnimation();
    }

    public static SaveAndDecodeImagePopUpDialog accessSaveAndDecodeDialog(DetailPreViewActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 85);
        if (redirector != null) {
            return (SaveAndDecodeImagePopUpDialog) redirector.redirect((short) 85, activity);
        }
        return activity.saveAndDecodeDialog;
    }

    public static TextView accessShowOriginalButton(DetailPreViewActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 86);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 86, activity);
        }
        return activity.showOriginalButton;
    }

    /**
     * Passes the result to getTaskIndex, so the result's tag must be an Integer page index.
     */
    public static int accessGetTaskIndex(DetailPreViewActivity activity, ImageLoader.ImageResult result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 87);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 87, activity, result);
        }
        return activity.getTaskIndex(result);
    }

    public static boolean accessIsCurrentItem(DetailPreViewActivity activity, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 88);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 88, activity, index);
        }
        return activity.isCurrentItem(index);
    }

    public static boolean accessSlidingStarted(DetailPreViewActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 68);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 68, activity);
        }
        return activity.slidingStarted;
    }

    public static void accessDecodeQrCode(DetailPreViewActivity activity, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 69);
        if (redirector != null) {
            redirector.redirect((short) 69, activity, url);
            return;
        }
        activity.decodeQrCode(url);
    }

    public static void accessHideOperationBar(DetailPreViewActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 70);
        if (redirector != null) {
            redirector.redirect((short) 70, activity);
            return;
        }
        activity.hideOperationBar();
    }

    public static void accessOnImageLoaded(DetailPreViewActivity activity, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 71);
        if (redirector != null) {
            redirector.redirect((short) 71, activity, url);
            return;
        }
        activity.onImageLoaded(url);
    }

    public static String accessPendingImageUrl(DetailPreViewActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 72);
        if (redirector != null) {
            return (String) redirector.redirect((short) 72, activity);
        }
        return activity.pendingImageUrl;
    }

    public static void accessShowNextImage(DetailPreViewActivity activity, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 73);
        if (redirector != null) {
            redirector.redirect((short) 73, activity, url);
            return;
        }
        activity.showNextImage(url);
    }

    public static boolean accessSetLayoutFinished(DetailPreViewActivity activity, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 74);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 74, activity, z);
        }
        activity.layoutFinished = z;
        return z;
    }

    public static TouchImageView accessSetCurrentTouchImageView(DetailPreViewActivity activity, TouchImageView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 66);
        if (redirector != null) {
            return (TouchImageView) redirector.redirect((short) 66, activity, view);
        }
        activity.currentTouchImageView = view;
        return view;
    }

    public static boolean accessSetOverScrolled(DetailPreViewActivity activity, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 75);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 75, activity, z);
        }
        activity.overScrolled = z;
        return z;
    }

    public static void accessLog(DetailPreViewActivity activity, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 76);
        if (redirector != null) {
            redirector.redirect((short) 76, activity, msg);
            return;
        }
        activity.log(msg);
    }

    public static boolean accessSetPositionInitialized(DetailPreViewActivity activity, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 77);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 77, activity, z);
        }
        activity.positionInitialized = z;
        return z;
    }

    public static int accessGetImageCount(DetailPreViewActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 78);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 78, activity);
        }
        return activity.getImageCount();
    }

    /**
     * Horizontal-slide requests go through disableSlide, so the landscape rule there applies to
     * them too.
     */
    @Override
    public void disableHorizontalSlide(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, z);
            return;
        }
        disableSlide(z);
    }

    @Override
    public void disableSlide(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this, z);
            return;
        }
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. If Resources is null, only the
        // caller's flag decides.
        Resources resources = getResources();
        // Sliding stays disabled in landscape
        super.disableSlide((resources != null && resources.getConfiguration().orientation == 2) || z);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, event);
        }
        // The event is reported to EventCollector before handling and again afterwards with the
        // final handled flag.
        EventCollector instance = EventCollector.getInstance();
        // Starts as true, so any path that skips super reports the event as consumed without it
        // reaching the views. Those paths are a magic-finger event and a move that handleMove
        // consumes.
        boolean handled = true;
        instance.onActivityDispatchTouchEvent(this, event, false, true);
        // In landscape every event goes straight to the views; drag-to-close is handled only in
        // portrait.
        if (isLandscape()) {
            log("isLandscape");
            handled = super.dispatchTouchEvent(event);
        } else if (!isMagicFinger(event)) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    log("_DWON");
                    // Each down starts a fresh gesture. Overscroll state is cleared, and the long
                    // image gets its overscroll listener if it lacks one, so a later overscroll in
                    // this gesture can be recorded.
                    overScrolled = false;
                    overScrollPosReset = false;
                    setOverScrolledListener();
                    // A second finger marks the gesture as multi-touch, so later moves are left to
                    // the pager and image zoom.
                    if (event.getPointerCount() >= 2) {
                        multiPointer = true;
                        log("multiPointer begin");
                    }
                    slideDirection = 0;
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    // Captures the original-layout position before the first drag on this page,
                    // then lets the views see the down.
                    initPosReal();
                    handled = super.dispatchTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // For an unzoomed long image before overscroll, moves go straight to the
                    // views. Otherwise handleMove either decides the direction and lets the event
                    // through, or drags the page and consumes it.
                    if (!multiPointer && event.getPointerCount() <= 1) {
                        if (handleLongImageMove(event)) {
                            handled = super.dispatchTouchEvent(event);
                        } else if (!handleMove(event)) {
                            handled = super.dispatchTouchEvent(event);
                        }
                    } else {
                        log("MOVEing but multiPointer, return.");
                        handled = super.dispatchTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // handleUp consumes the up only when it finishes a vertical drag; otherwise
                    // the views receive it.
                    if (!handleUp(event)) {
                        handled = super.dispatchTouchEvent(event);
                    }
                    break;
                default:
                    handled = super.dispatchTouchEvent(event);
                    break;
            }
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handled, false);
        return handled;
    }

    /**
     * Returns false only if reading the extras throws, and onCreate then closes the page. A null
     * Intent leaves every list null and still returns true.
     */
    public boolean getIntentData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        try {
            Intent intent = getIntent();
            if (intent != null) {
                images = intent.getParcelableArrayListExtra("com.tencent.news.view_image");
                imageDescs = intent.getStringArrayListExtra("com.tencent.news.desc_image");
                compressImageUrls = intent.getStringArrayListExtra("com.tencent.news.view_compress_image");
                origImageUrls = intent.getStringArrayListExtra("com.tencent.news.view_orig_image");
                gifImageUrls = intent.getStringArrayListExtra("com.tencent.news.view_gif_image");
                origImageSizes = intent.getIntegerArrayListExtra("com.tencent.news.view_orig_image_size");
                // A newsItem that is already set is kept; only a missing one is read from the
                // Intent.
                if (newsItem == null) {
                    newsItem = (Item) intent.getParcelableExtra("com.tencent.news.detail");
                }
                pageArea = intent.getStringExtra("pageArea");
                intent.getStringExtra("com.tencent_news_detail_chlid");
                // Both indexes start at the requested page, default 0, so quitActivity returns
                // nothing unless the user moves.
                currentIndex = initialIndex = intent.getIntExtra("com.tencent.news.view_image_index", 0);
                enableDownload = intent.getBooleanExtra("com.tencent.news.preview_image_enable_download", true);
            }
            return true;
        } catch (Exception e) {
            // On failure, shows a short toast and logs the exception under this class's tag.
            ToastHelper2.getInstance().showShort("\u6570\u636e\u5f02\u5e38\n\u52a0\u8f7d\u6587\u7ae0\u5931\u8d25");
            LogFacade.error("DetailPreViewActivity", "bundle\u6570\u636e\u89e3\u6790\u5f02\u5e38", e);
            return false;
        }
    }

    /**
     * Returns null when the adapter does not exist yet or has no entry for that index.
     */
    public OriginImageDownloadItem getOriginalImageDownloadItem(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 55);
        if (redirector != null) {
            return (OriginImageDownloadItem) redirector.redirect((short) 55, this, index);
        }
        ImageDetailAdapter imageDetailAdapter = adapter;
        return imageDetailAdapter != null ? imageDetailAdapter.getDownloadItem(Integer.valueOf(index)) : null;
    }

    /**
     * A missing entry counts as status 0, for which updateShowOriginalButton shows an enabled
     * button.
     */
    public int getOriginalImageDownloadStatus(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 56);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 56, this, index);
        }
        OriginImageDownloadItem originalImageDownloadItem = getOriginalImageDownloadItem(index);
        return originalImageDownloadItem != null ? originalImageDownloadItem.mOriginalImageStatus : 0;
    }

    /**
     * Path where the image cache keeps the file for this URL. markDownloadedOriginals tests
     * whether that file exists.
     */
    public String getPath(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 43);
        if (redirector != null) {
            return (String) redirector.redirect((short) 43, this, url);
        }
        return ImageCachePaths.getCachedImagePath(url);
    }

    /**
     * Builds the button label from the fixed label text, plus a space and the formatted size when
     * a positive size is known for currentIndex. If the size list is null or too short, the label
     * stays bare. Example: a size of 2048 at the current index is passed to formatByteSize as the
     * string "2048".
     */
    public String getShowOriginalImageStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 57);
        if (redirector != null) {
            return (String) redirector.redirect((short) 57, this);
        }
        StringBuilder builder = new StringBuilder("\u67e5\u770b\u539f\u56fe");
        List<Integer> list = origImageSizes;
        if (list != null && currentIndex < list.size()) {
            int intValue = origImageSizes.get(currentIndex).intValue();
            if (intValue > 0) {
                builder.append(" ");
                builder.append(StringUtil.formatByteSize("" + intValue));
            }
        }
        return builder.toString();
    }

    /**
     * Runs at the end of the next-gallery fade. It returns to the first page, rebuilds the items
     * and restarts the slide-play animation.
     */
    public void gotoNextGallery() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
            return;
        }
        // Set before the rebuild so refreshImageItems puts the pager and the index text at page 0.
        currentIndex = 0;
        refreshImageItems();
        ViewPager pager = viewPager;
        if (pager != null) {
            currentIndex = 0;
            // false jumps to the page without a scroll animation.
            pager.setCurrentItem(0, false);
            updateSlidePlayAnimation();
        }
    }

    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
            return;
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6839, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onPageSelected(int position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6839, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, position);
                    return;
                }
                DetailPreViewActivity activity = DetailPreViewActivity.this;
                // A real page change clears positionInitialized, so initPosReal captures the new
                // page's layout position on the next down.
                if (activity.currentIndex != position) {
                    DetailPreViewActivity.accessSetPositionInitialized(activity, false);
                }
                // The last page is the trailing placeholder item; jump back to the last real image
                if (position > DetailPreViewActivity.accessGetImageCount(DetailPreViewActivity.this) - 2
                        && DetailPreViewActivity.accessGetImageCount(DetailPreViewActivity.this) - 2 > 0) {
                    // Example: 4 images give 5 items. Selecting position 4 (> 3) jumps back to 3
                    // and returns; the resulting selection of page 3 then updates the state. With
                    // one image there is no placeholder and 1 - 2 is negative, so this never
                    // fires.
                    DetailPreViewActivity activity1 = DetailPreViewActivity.this;
                    activity1.viewPager.setCurrentItem(DetailPreViewActivity.accessGetImageCount(activity1) - 2);
                    return;
                }
                DetailPreViewActivity activity1 = DetailPreViewActivity.this;
                activity1.currentIndex = position;
                List<String> list = activity1.imageDescs;
                if (list != null && position >= 0 && position < list.size()) {
                    DetailPreViewActivity activity2 = DetailPreViewActivity.this;
                    String desc = activity2.imageDescs.get(activity2.currentIndex);
                }
                // Shows the 1-based position over the real image count, which leaves out the
                // placeholder. Index 2 with 4 images (5 items) reads 3/4.
                DetailPreViewActivity.accessIndexText(DetailPreViewActivity.this)
                        .setText(DetailPreViewActivity.this.currentIndex + 1 + "/"
                        + (DetailPreViewActivity.accessGetImageCount(DetailPreViewActivity.this) - 1));
                // Recomputes the show-original button for the new page, then calls the
                // onPageChanged hook.
                DetailPreViewActivity.accessRefreshOriginalButton(DetailPreViewActivity.this);
                DetailPreViewActivity.this.onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6839, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6839, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3,
                            new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset),
                                    Integer.valueOf(positionOffsetPixels)});
                }
            }
        });
        viewPager.setOverScrollListener(new ViewPagerEx2.OverScrollListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6820, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onOverScrollStart() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6820, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                // Overscrolling the pager past its edge closes the page as soon as the overscroll
                // starts.
                DetailPreViewActivity.this.quitActivity();
            }

            @Override
            public void onOverScrollEnd() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6820, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6821, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6821, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // The back image closes the operation bar rather than the page.
                DetailPreViewActivity.accessHideOperationBar(DetailPreViewActivity.this);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6822, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6822, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                }
            }
        });
        showOriginalButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6823, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6823, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                DetailPreViewActivity activity = DetailPreViewActivity.this;
                ImageDetailAdapter imageDetailAdapter = activity.adapter;
                if (imageDetailAdapter != null) {
                    // Marks the current index as status 1, creating an entry if none exists, then
                    // notifies the adapter to rebind pages. updateShowOriginalButton shows status
                    // 1 as a disabled button. Nothing happens before the adapter exists.
                    OriginImageDownloadItem downloadItem = imageDetailAdapter.getDownloadItem(activity.currentIndex);
                    if (downloadItem == null) {
                        downloadItem = new OriginImageDownloadItem();
                    }
                    downloadItem.mOriginalImageStatus = 1;
                    DetailPreViewActivity activity1 = DetailPreViewActivity.this;
                    activity1.adapter.putDownloadItem(activity1.currentIndex, downloadItem);
                    DetailPreViewActivity.this.adapter.notifyDataSetChanged();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // When downloads are disabled by the Intent, saveButton gets no listener.
        if (enableDownload) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6824, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6824, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, view);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(view);
                    DetailPreViewActivity.accessSaveImage(DetailPreViewActivity.this);
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        // Saves the same way as saveButton. It is attached whenever the view exists, even when
        // downloads are disabled; initView then hides the icon (GONE).
        ImageView icon = downloadIcon;
        if (icon != null) {
            icon.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6825, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6825, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, view);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(view);
                    DetailPreViewActivity.accessSaveImage(DetailPreViewActivity.this);
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6826, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6826, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                DetailPreViewActivity.accessHideOperationBar(DetailPreViewActivity.this);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6827, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6827, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // Sharing is flagged first so that hideOperationBar, at the end, does not restart
                // slide play. Then the share menu opens for newsItem and pageArea, and its data is
                // refreshed.
                DetailPreViewActivity.accessSetSharing(DetailPreViewActivity.this, true);
                ShareDialog shareDialog = DetailPreViewActivity.accessGetShareDialog(DetailPreViewActivity.this);
                DetailPreViewActivity activity = DetailPreViewActivity.this;
                shareDialog.showShareMenu(activity, activity.newsItem, activity.pageArea);
                DetailPreViewActivity.accessShareDialog(DetailPreViewActivity.this).refreshData();
                DetailPreViewActivity.accessHideOperationBar(DetailPreViewActivity.this);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // initView must run after setContentView and after getIntentData, because it reads
        // enableDownload and shareEnabled.
        maskView = findViewById(ResIds.maskView);
        viewPager = (ViewPagerEx2) findViewById(GalleryViewIds.viewPager);
        viewPager.setEnableTouchLeftEdgeReturn(true);
        operationBar = (RelativeLayout) findViewById(GalleryViewIds.operationBar);
        TextView titleText = (TextView) operationBar.findViewById(GalleryViewIds.titleText);
        backImage = (ImageView) operationBar.findViewById(GalleryViewIds.backImage);
        saveButton = (Button) operationBar.findViewById(GalleryViewIds.saveButton);
        TextView subtitleText = (TextView) operationBar.findViewById(GalleryViewIds.subtitleText);
        downloadIcon = (ImageView) findViewById(GalleryViewIds.downloadIcon);
        // 0 is View.VISIBLE and 8 is View.GONE.
        ViewUtils.setVisibility(downloadIcon, enableDownload ? 0 : 8);
        cancelButton = (Button) operationBar.findViewById(GalleryViewIds.cancelButton);
        bottomLine = operationBar.findViewById(ResIds.bottomLine);
        shareLayout = (LinearLayout) operationBar.findViewById(GalleryViewIds.shareLayout);
        shareButton = (Button) operationBar.findViewById(GalleryViewIds.shareButton);
        TextView shareText = (TextView) operationBar.findViewById(GalleryViewIds.shareText);
        // The share layout is hidden in three cases: sharing is not enabled here, a remote config
        // exists and disables snapshots, or no share app is available. && binds tighter than ||,
        // so the config test is a single term.
        if (!shareEnabled || RemoteConfigHelper.getInstance().getRemoteConfig() != null
                && !RemoteConfigHelper.getInstance().getRemoteConfig().isSnapScreenEnable()
                || !ShareUtil.isShareAppAvailable()) {
            shareLayout.setVisibility(8);
        }
        bottomLayout = (LinearLayout) findViewById(GalleryViewIds.bottomLayout);
        descriptionView = (ImageDescriptionView1) findViewById(GalleryViewIds.descriptionView);
        // The description view stays hidden. originalLayout is shown and is one of the views the
        // slide animator moves.
        descriptionView.setVisibility(8);
        int originalLayoutId = GalleryViewIds.originalLayout;
        originalLayout = (ViewGroup) findViewById(originalLayoutId);
        originalLayout.setVisibility(0);
        indexText = (TextView) findViewById(GalleryViewIds.indexText);
        showOriginalButton = (TextView) findViewById(GalleryViewIds.showOriginalButton);
        originalLayout = (ViewGroup) findViewById(originalLayoutId);
        adapter = new ImageDetailAdapter(this);
        adapter.setViewPager(viewPager);
        // ImageStatusListener refreshes the show-original button when a download for the current
        // page reports progress, success or error.
        adapter.setDownloadCallback(new ImageStatusListener());
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(ResourceIds.pageMargin));
        // The adapter's page callback and the listeners below are set after setAdapter on the same
        // adapter instance.
        adapter.setPageSelectedListener(new DetailPreViewActivity$ImagePageCallback(this));
        adapter.setDismissListener(new ImageDetailAdapter.DismissListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6830, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onDismiss() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6830, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // A dismiss from the adapter only hides the operation bar.
                DetailPreViewActivity.accessHideOperationBar(DetailPreViewActivity.this);
            }
        });
        adapter.setSlidePlayingListener(new ImageDetailAdapter.SlidePlayingListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6833, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onSlidePlay(String url) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6833, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, url);
                    return;
                }
                // Start of the slide-play chain. The adapter reports each loaded URL,
                // onImageLoaded starts imageTransAnimation, and that animation's end advances the
                // page.
                DetailPreViewActivity.accessOnImageLoaded(DetailPreViewActivity.this, url);
            }
        });
        adapter.setSlidePlayModeListener(new ImageDetailAdapter.SlidePlayModeListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6834, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onPlayModeChanged() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6834, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // A play-mode change only rebinds the pages.
                DetailPreViewActivity.this.adapter.notifyDataSetChanged();
            }
        });
        ThemeSettingsHelper.getInstance();
        backgroundView = findViewById(GalleryViewIds.backgroundView);
        SkinHelper.setViewBackgroundRes(backgroundView, ResColors.galleryBackground);
        // Fades from 0 to 1. Fill-after keeps the final state once the animation ends.
        nextGalleryAnimation = new com.tencent.news.anim.AlphaAnimation(0.0F, 1.0F, 1);
        nextGalleryAnimation.setFillAfter(true);
        nextGalleryAnimation.setDuration(3000L);
        nextGalleryAnimation.setAnimationListener(new Animation.AnimationListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6835, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6835, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                    return;
                }
                // Reaching the end of the fade restarts at the first page.
                DetailPreViewActivity.this.gotoNextGallery();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6835, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6835, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                }
            }
        });
        imageTransAnimation = new AlphaAnimation(0.0F, 1.0F);
        imageTransAnimation.setFillAfter(true);
        imageTransAnimation.setDuration(700L);
        imageTransAnimation.setAnimationListener(new Animation.AnimationListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6836, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6836, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                    return;
                }
                DetailPreViewActivity activity = DetailPreViewActivity.this;
                // Uses the URL stored by onImageLoaded. showNextImage ignores it if the current
                // page has changed since.
                DetailPreViewActivity.accessShowNextImage(activity, DetailPreViewActivity.accessPendingImageUrl(activity));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6836, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6836, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                }
            }
        });
        // Registered last. Until maskView has had its first layout, slide ignores drag offsets.
        observeLayoutFinished();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        // Landscape (2) marks slide play as not started and sets skipSlidePlay. If
        // hideOperationBar then hides a visible bar while the switch is on, it marks slide play
        // started without calling slidePlay.
        if (configuration.orientation == 2) {
            slidePlayStarted = false;
            skipSlidePlay = true;
            hideOperationBar();
            onOrientationChanged(2);
        } else {
            onOrientationChanged(1);
        }
        // Trace in landscape with the bar visible and the switch on: hideOperationBar sets
        // slidePlayStarted, so it is cleared here and stopSlideAnimation is skipped. If the bar
        // was already hidden, slidePlayStarted stays false and the slide animation is stopped.
        if (slidePlayStarted) {
            slidePlayStarted = false;
        } else {
            stopSlideAnimation();
        }
        setNextGalleryTitleBackground(configuration.orientation);
        // Makes updateSlidePlayAnimation load the animation again on its next use.
        slidePlayAnimation = null;
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, bundle);
            return;
        }
        super.onCreate(bundle);
        // The layout must be set before initView looks up views.
        setContentView(GalleryLayoutIds.detailPreview);
        // Intent data is read before initView, which depends on enableDownload. A parse failure
        // closes the page before any view setup.
        if (!getIntentData()) {
            quitActivity();
            return;
        }
        initView();
        // Listeners need the views found by initView, and refreshImageItems needs the adapter
        // created there.
        initListener();
        afterInit();
        refreshImageItems();
        initNextGalleryTitleBackground();
        // The animator comes last; touch handling reaches it through isVerticalSlide,
        // quitAnimation, resetAnimation and slide.
        slideAnimator = new SlidingImageAnimator(this, this, viewPager, originalLayout, null, maskView, null, null);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Each Intent-supplied list is cleared before its field is dropped.
        List<ImgTxtLiveImage> list = images;
        if (list != null) {
            list.clear();
            images = null;
        }
        List<String> list1 = imageDescs;
        if (list1 != null) {
            list1.clear();
            imageDescs = null;
        }
        List<String> list2 = compressImageUrls;
        if (list2 != null) {
            list2.clear();
            compressImageUrls = null;
        }
        List<String> list3 = origImageUrls;
        if (list3 != null) {
            list3.clear();
            origImageUrls = null;
        }
        List<String> list4 = gifImageUrls;
        if (list4 != null) {
            list4.clear();
            gifImageUrls = null;
        }
        if (workerThread != null) {
            workerThread = null;
        }
        // Both bitmaps are recycled, so nothing may still draw them at this point.
        Bitmap bitmap = firstBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            firstBitmap = null;
        }
        Bitmap bitmap1 = secondBitmap;
        if (bitmap1 != null) {
            bitmap1.recycle();
            secondBitmap = null;
        }
        Handler mainHandler = handler;
        if (mainHandler != null) {
            // Dropping pending messages stops message 6 from rebuilding items after destruction.
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Turns off the shared slide-play switch. Because the switch is now off,
        // updateSlidePlayAnimation clears the pager's animation.
        SwitchHolder.setEnabled(false);
        updateSlidePlayAnimation();
        GifDownloader downloader = gifDownloader;
        if (downloader != null) {
            // Stops a GIF save started by saveImage.
            downloader.cancelDownload();
        }
        Dialog dialog = saveAndDecodeDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                // Dismisses a showing QR dialog and drops it, so a late decode callback in
                // decodeQrCode finds it null and shows nothing.
                saveAndDecodeDialog.dismiss();
            }
            saveAndDecodeDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 39);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 39, this, keyCode, event);
        }
        // 4 is KEYCODE_BACK. Back first hides a visible operation bar, then stops slide play if it
        // is running, and only otherwise closes the page. In every case the key is reported as
        // handled.
        if (keyCode == 4) {
            if (operationBar.getVisibility() == 0) {
                hideOperationBar();
                return true;
            }
            if (SwitchHolder.isEnabled() && slidePlayButton != null) {
                ViewPagerEx2 pager = viewPager;
                if (pager != null && pager.getCurrentView() instanceof TouchImageView && adapter != null) {
                    SwitchHolder.setEnabled(false);
                    updateSlidePlayAnimation();
                    // Shows the play button again, calls slidePlayWithResetScake(false) on the
                    // current image and clears FLAG_KEEP_SCREEN_ON (128).
                    slidePlayButton.setVisibility(0);
                    ((TouchImageView) viewPager.getCurrentView()).slidePlayWithResetScake(false);
                    getWindow().clearFlags(128);
                    return true;
                }
            }
            quitActivity();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this);
            return;
        }
        RelativeLayout layout = operationBar;
        // Resumes slide play on return only when the bar is hidden and the switch is on. A visible
        // bar keeps playback paused until it is hidden.
        if (layout != null && layout.getVisibility() != 0 && SwitchHolder.isEnabled()) {
            ViewPagerEx2 pager = viewPager;
            if (pager != null && pager.getCurrentView() instanceof TouchImageView) {
                ((TouchImageView) viewPager.getCurrentView()).slidePlay();
            }
        }
        super.onResume();
    }

    @Override
    public void quitActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this);
            return;
        }
        // Returns the final page only when it differs from the opening page; -1 is RESULT_OK.
        // Example: opened at 2 and left at 5 gives a result with 5 under
        // "watich_image_index_back". Left at 2, no result is set.
        if (initialIndex != currentIndex) {
            Intent intent = new Intent();
            intent.putExtra("watich_image_index_back", currentIndex);
            setResult(-1, intent);
        }
        super.quitActivity();
    }

    @Override
    public void refreshMaskViewDragOffset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        ViewGroup group = viewPager;
        if (group != null) {
            // The drag fraction is |y × 1.5 / usable height| capped at 1, and the mask alpha is 1
            // minus that. Example: y = 400 and a height of 1920 give 600 / 1920 = 0.3125, so the
            // alpha is 0.6875. A drag of 1280 px or more gives full fade.
            float min = Math.min(1.0F, Math.abs(group.getY() * 1.5F / ScreenUtils.getUsableHeight()));
            setMaskViewDragOffset(min);
            ThemeViewSet.setBackgroundAlpha(maskView, 1.0F - min, ResColors.maskBackground);
        }
    }

    @Override
    public void setCreatePendingTransition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this);
            return;
        }
        // Entering and leaving both use the same pair of preview animations.
        overridePendingTransition(R.anim.preview_enter, R.anim.preview_exit);
    }

    @Override
    public void setFinishPendingTransition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 64);
        if (redirector != null) {
            redirector.redirect((short) 64, this);
            return;
        }
        overridePendingTransition(R.anim.preview_enter, R.anim.preview_exit);
    }

    public void refreshImageItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this);
            return;
        }
        List<ImgTxtLiveImage> list = images;
        // Null images give an empty item list.
        int size = list == null ? 0 : list.size();
        imageItems = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ImageItem imageItem = new ImageItem();
            // The per-index URL lists may be shorter than images; a missing entry leaves that URL
            // unset on the item.
            imageItem.setImageUrl(images.get(i).getImgurl());
            List<String> list1 = compressImageUrls;
            if (list1 != null && i < list1.size()) {
                imageItem.setImageCompressUrl(compressImageUrls.get(i));
            }
            List<String> list2 = origImageUrls;
            if (list2 != null && i < list2.size()) {
                imageItem.setImageOrigUrl(origImageUrls.get(i));
            }
            List<String> list3 = gifImageUrls;
            if (list3 != null && i < list3.size()) {
                imageItem.setImageGifUrl(gifImageUrls.get(i));
            }
            imageItems.add(imageItem);
        }
        if (size > 1) {
            // The counter is set only for two or more images, and it is counted before the
            // placeholder is added. At index 0, 5 images read 1/5.
            indexText.setText(currentIndex + 1 + "/" + getImageCount());
        }
        if (size > 1) {
            // Trailing placeholder page
            ImageItem imageItem = new ImageItem();
            // The placeholder gets only this fixed URL, with no compressed, original or GIF URL,
            // so refreshOriginalButton hides the button on it.
            imageItem.setImageUrl("!@#$%");
            imageItems.add(imageItem);
        }
        // Marks originals already in the cache before the items reach the adapter.
        markDownloadedOriginals();
        adapter.setGroupTag("tag_img_preview");
        adapter.setImageItems(imageItems);
        ViewPagerEx2 pager = viewPager;
        if (pager != null) {
            // With the placeholder, one less than the item count equals the real image count: 6
            // items give 5.
            pager.setpagerCount(imageItems.size() - 1);
            viewPager.setCurrentItem(currentIndex);
        }
        // The pager is positioned before notifyDataSetChanged, and refreshOriginalButton runs last
        // so it sees the new items.
        adapter.notifyDataSetChanged();
        refreshOriginalButton();
    }

    public final void observeLayoutFinished() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // The listener stays registered, so every later layout pass sets the flag to true again.
        maskView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6837, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                }
            }

            @Override
            public void onGlobalLayout() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6837, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                DetailPreViewActivity.accessSetLayoutFinished(DetailPreViewActivity.this, true);
            }
        });
    }

    public final void saveImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
            return;
        }
        // Below API 29 the download-picture permissions are needed. If they are missing, they are
        // requested with a callback that calls saveImage again on grant. This call returns unless
        // the request call reports true.
        if (Build.VERSION.SDK_INT < 29) {
            PermissionRequest2 permission = PermissionConfig.downloadPic;
            if (!PermissionUtils.hasPermissions(this, permission.getPermissions()) && !PermissionHelper.requestPermissionsWithListener(this,
                    permission, new PermissionRequest2.PermissionCallback() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6828, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                    }
                }

                @Override
                public void onPermissionGrant(Context context, int requestCode) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6828, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, context, requestCode);
                        return;
                    }
                    DetailPreViewActivity.accessSaveImage(DetailPreViewActivity.this);
                }
            })) {
                return;
            }
        }
        List<ImageDetailItem> list = imageItems;
        // currentIndex must fall within the items. Null or empty items skip the save and leave the
        // bar visible.
        if (list != null && !list.isEmpty() && currentIndex <= imageItems.size() - 1) {
            // URL priority is GIF, then compressed, then plain, else the empty string. Only a
            // non-empty GIF URL marks the save as a GIF.
            boolean isGif = true;
            String url;
            if (!StringUtil.isEmpty(imageItems.get(currentIndex).getImageGifUrl())) {
                url = imageItems.get(currentIndex).getImageGifUrl();
            } else {
                if (!StringUtil.isEmpty(imageItems.get(currentIndex).getImageCompressUrl())) {
                    url = imageItems.get(currentIndex).getImageCompressUrl();
                } else if (!StringUtil.isEmpty(imageItems.get(currentIndex).getImageUrl())) {
                    url = imageItems.get(currentIndex).getImageUrl();
                } else {
                    url = "";
                }
                isGif = false;
            }
            if (isGif) {
                // GIFs are saved from their URL by GifDownloader. It is kept in a field so
                // onDestroy can cancel it.
                gifDownloader = new GifDownloader(this);
                gifDownloader.saveImage(url);
            } else {
                // Other images are saved from the bitmap the pager shows now, as JPEG at quality
                // 85, named after the URL's file name. Nothing is saved while that bitmap is
                // missing or is the shared placeholder bitmap.
                Bitmap currentBitmap = viewPager.getCurrentBitmap();
                if (currentBitmap != null && !currentBitmap.equals(BackgroundImageUtils.getPlaceholderBitmap())) {
                    String savedPath = ImageUtil.saveBitmap(currentBitmap, Bitmap.CompressFormat.JPEG, 85,
                            StringUtil.getUrlFileName(url), "");
                    if (!StringUtil.isEmpty(savedPath)) {
                        // Scans the saved file into the media store and toasts success; an empty
                        // path toasts failure instead.
                        ImageUtil.scanMediaPath(this, savedPath);
                        ToastHelper2.getInstance().showShort("\u5df2\u4fdd\u5b58\u5230\u624b\u673a");
                    } else {
                        ToastHelper2.getInstance().showShort("\u4e0b\u8f7d\u5931\u8d25");
                    }
                }
            }
            // The bar is hidden after any save attempt that passes the index check, even one that
            // saved nothing.
            hideOperationBar();
        }
    }

    /**
     * Size of imageItems with the placeholder included, or 0 before the first rebuild.
     */
    public final int getImageCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 35);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 35, this);
        }
        List<ImageDetailItem> list = imageItems;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public int getSlideThreshold() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 60);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 60, this);
        }
        // Long images need 0.75 of half the usable height: 1920 gives (int)(960 × 0.75) = 720 px.
        // Other images use a fixed 240 px.
        if (isLongImage()) {
            return (int) (ScreenUtils.getUsableHeight() / 2.0F * 0.75);
        }
        return 240;
    }

    public final int getTaskIndex(ImageLoader.ImageResult result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 58);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 58, this, result);
        }
        // The result's tag must be an Integer page index. A null result gives -1, which matches no
        // pager position.
        return result != null ? ((Integer) result.getTag()).intValue() : -1;
    }

    public final boolean handleLongImageMove(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, event);
        }
        // On an unzoomed long image, every move returns true until an overscroll is recorded, so
        // the image scrolls itself. The first move after the overscroll moves the gesture origin
        // there, so the page drag is measured from that point.
        if (isLongImage() && !isZoomed()) {
            if (!overScrolled) {
                return true;
            }
            if (!overScrollPosReset) {
                slideDirection = 0;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                overScrollPosReset = true;
            }
        }
        return false;
    }

    public final void markDownloadedOriginals() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this);
            return;
        }
        // The index counts every item, placeholder included, so entries line up with pager
        // positions.
        int index = 0;
        for (ImageDetailItem imageDetailItem : imageItems) {
            String imageOrigUrl = imageDetailItem.getImageOrigUrl();
            // An original whose cached file already exists gets a fresh status-4 item at its
            // index, which hides the show-original button.
            if (!TextUtils.isEmpty(imageOrigUrl) && new File(getPath(imageOrigUrl)).exists()) {
                OriginImageDownloadItem downloadItem = new OriginImageDownloadItem();
                downloadItem.mOriginalImageStatus = 4;
                adapter.putDownloadItem(index, downloadItem);
            }
            index++;
        }
    }

    public final void initPosReal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        log("initPosReal()");
        // Captures seeOrgY only until resetAnimation marks the position as initialized.
        if (positionInitialized) {
            return;
        }
        ViewGroup group = originalLayout;
        if (group != null) {
            seeOrgY = group.getY();
        }
        log("initPosReal() end. descY:" + descY + "/seeOrgY:" + seeOrgY);
    }

    public final boolean isCurrentImageUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, this, url);
        }
        List<ImageDetailItem> list = imageItems;
        // url must not be null. Returns true when url equals any of the current item's original,
        // plain, compressed or GIF URLs; an out-of-range currentIndex returns false.
        return list != null && currentIndex < list.size() && (url.equals(imageItems.get(currentIndex).getImageOrigUrl())
                || url.equals(imageItems.get(currentIndex).getImageUrl())
                || url.equals(imageItems.get(currentIndex).getImageCompressUrl())
                || url.equals(imageItems.get(currentIndex).getImageGifUrl()));
    }

    public final boolean isCurrentItem(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 59);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 59, this, index);
        }
        ViewPager pager = viewPager;
        // False before the pager exists.
        return pager != null && pager.getCurrentItem() == index;
    }

    public final boolean isLandscape() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // 2 is ORIENTATION_LANDSCAPE.
        int orientation = getResources().getConfiguration().orientation;
        log("isLandscape() ori:" + orientation);
        return orientation == 2;
    }

    public final boolean isLongImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this);
        }
        // False when there is no pager or the current page is not a TouchImageView.
        ViewPagerEx2 pager = viewPager;
        if (pager != null) {
            SwipeIndexItem currentView = pager.getCurrentView();
            if (currentView != null && currentView instanceof TouchImageView) {
                return ((TouchImageView) currentView).isLongImage();
            }
        }
        return false;
    }

    public final boolean isMagicFinger(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, event);
        }
        // All must hold: a vertical gesture, an unzoomed image, more than 100 px of vertical
        // travel, and a pointer going down or up (5 or 6). Example: a second finger lands after a
        // 150 px drag, and that event is swallowed.
        if (slideDirection == 1 && !isZoomed() && Math.abs(event.getRawY() - downRawY) > 100.0F
                && (event.getActionMasked() == 5 || event.getActionMasked() == 6)) {
            log("magic finger");
            return true;
        }
        return false;
    }

    public final boolean isZoomed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        // False when there is no pager or the current page is not a TouchImageView.
        ViewPagerEx2 pager = viewPager;
        if (pager != null) {
            SwipeIndexItem currentView = pager.getCurrentView();
            if (currentView != null && currentView instanceof TouchImageView) {
                return ((TouchImageView) currentView).isZoomed();
            }
        }
        return false;
    }

    public final void hideOperationBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this);
            return;
        }
        RelativeLayout layout = operationBar;
        // Does nothing unless the bar is visible (0). Hiding sets INVISIBLE (4), so the bar keeps
        // its layout space.
        if (layout != null && layout.getVisibility() == 0) {
            operationBar.setVisibility(4);
            ImageDetailAdapter imageDetailAdapter = adapter;
            if (imageDetailAdapter != null) {
                // Unpauses the adapter whenever the bar is hidden.
                imageDetailAdapter.setPaused(false);
            }
            if (SwitchHolder.isEnabled()) {
                ViewPagerEx2 pager = viewPager;
                // Slide play resumes only for a TouchImageView page when the share menu was not
                // just opened. skipSlidePlay suppresses the slidePlay call but still records the
                // state.
                if (pager != null && pager.getCurrentView() instanceof TouchImageView && !isSharing) {
                    if (!skipSlidePlay) {
                        ((TouchImageView) viewPager.getCurrentView()).slidePlay();
                    }
                    slidePlayStarted = true;
                    skipSlidePlay = false;
                }
            }
            // The sharing flag is used up by the first hide after it was set, whether or not slide
            // play was considered.
            isSharing = false;
        }
    }

    public final void showNextImage(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, url);
            return;
        }
        int index = currentIndex;
        // Advances only while currentIndex is within 0 to count-2 and url still belongs to the
        // current page, so a stale URL from a page the user has left is ignored. Example: 3 images
        // give 4 items, and index 1 with a matching url moves to 2.
        if (index >= 0 && index < getImageCount() - 1) {
            if (isCurrentImageUrl(url)) {
                int next = ++currentIndex;
                ViewPager pager = viewPager;
                if (pager != null) {
                    pager.setCurrentItem(next, false);
                    updateSlidePlayAnimation();
                }
            }
        } else if (currentIndex == getImageCount() - 1) {
            playNextGallery();
        }
    }

    public final boolean handleUp(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, event);
        }
        log("_UP");
        // A finished vertical drag either closes the page or springs back, and the event is
        // consumed. Example: with a threshold of 240, an offset of -300 calls quitAnimation(true),
        // while an offset of 100 calls resetAnimation.
        if (isVerticalSlide()) {
            log("_UP dire = 1");
            float offsetY = event.getRawY() - downRawY;
            if (Math.abs(offsetY) > getSlideThreshold()) {
                quitAnimation(offsetY < 0.0F);
            } else {
                resetAnimation();
            }
            return true;
        }
        // ACTION_POINTER_UP still counts the lifting finger, so multi-touch ends only on the final
        // single-pointer up.
        if (event.getPointerCount() <= 1) {
            multiPointer = false;
            log("multiPointer end");
        }
        return false;
    }

    public final void quitAnimation(boolean up) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, up);
            return;
        }
        // up is true when the finger ended above the down point.
        log("quiteAnimation(" + up + ")");
        // Clears the latch before the slide-out so a later drag starts below the threshold.
        overThreshold = false;
        slideAnimator.animateSlideOut(up);
    }

    public final void updateShowOriginalButton(boolean hasOriginal, boolean isGif) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, new Object[]{this, Boolean.valueOf(hasOriginal), Boolean.valueOf(isGif)});
            return;
        }
        // Statuses as used here: 0 shows an enabled button, 1 and 2 show a disabled button in the
        // loading colour, 3 shows the completion text, and 4 hides the button. Without a distinct
        // original, or for a GIF, the button is hidden.
        if (hasOriginal && !isGif) {
            int originalImageDownloadStatus = getOriginalImageDownloadStatus(currentIndex);
            if (originalImageDownloadStatus == 0) {
                showOriginalButton.setEnabled(true);
                showOriginalButton.setText(getShowOriginalImageStr());
                SkinHelper.setTextColorRes(showOriginalButton, ResColors.originalButtonText);
                showOriginalButton.setVisibility(0);
                // Only this branch tags the button with its page index; the delayed task below
                // checks that tag.
                showOriginalButton.setTag("" + currentIndex);
            } else if (originalImageDownloadStatus == 1 || originalImageDownloadStatus == 2) {
                showOriginalButton.setEnabled(false);
                showOriginalButton.setText(getShowOriginalImageStr());
                SkinHelper.setTextColorRes(showOriginalButton, ResColors.originalButtonTextLoading);
                showOriginalButton.setVisibility(0);
            } else if (originalImageDownloadStatus == 3) {
                showOriginalButton.setEnabled(false);
                SkinHelper.setTextColorRes(showOriginalButton, ResColors.originalButtonText);
                showOriginalButton.setText("\u5df2\u5b8c\u6210");
                // The index is captured so the delayed task updates the page that finished, even
                // if the user has paged on by then.
                int index = currentIndex;
                TaskBridge.getDispatcher().postDelayed(new Runnable() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6832, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, DetailPreViewActivity.this, index);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6832, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this);
                            return;
                        }
                        OriginImageDownloadItem originalImageDownloadItem = DetailPreViewActivity.this.getOriginalImageDownloadItem(index);
                        if (originalImageDownloadItem != null) {
                            // After 1000 ms the entry moves to status 4, so later refreshes hide
                            // the button for that page.
                            originalImageDownloadItem.mOriginalImageStatus = 4;
                        }
                        // The button is hidden only if it was last tagged for this same index. If
                        // another page has since set its own tag, the button stays.
                        if (DetailPreViewActivity.accessShowOriginalButton(DetailPreViewActivity.this) != null && index
                                == StringUtil.parseIntOrDefault((String) DetailPreViewActivity.accessShowOriginalButton(DetailPreViewActivity.this)
                                .getTag(), -1)) {
                            DetailPreViewActivity.accessShowOriginalButton(DetailPreViewActivity.this).setVisibility(8);
                        }
                    }
                }, 1000L);
            } else if (originalImageDownloadStatus == 4) {
                showOriginalButton.setVisibility(8);
            }
        } else {
            showOriginalButton.setVisibility(8);
        }
    }

    public void resetAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        log("resetAnimation()");
        // Clears the threshold latch and the sliding flag, then restores the content to offset 0.
        overThreshold = false;
        slidingStarted = false;
        slideAnimator.restorePosition(0.0F);
        // Stops initPosReal from recapturing the original layout position on later downs for this
        // page.
        positionInitialized = true;
        resetTopBottom();
    }

    public final void resetTopBottom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        // Only TouchImageView pages have a top/bottom position to reset.
        ViewPagerEx2 pager = viewPager;
        if (pager != null) {
            SwipeIndexItem currentView = pager.getCurrentView();
            if (currentView != null && currentView instanceof TouchImageView) {
                ((TouchImageView) currentView).resetTopBottom();
            }
        }
    }

    public final void setOverScrolledListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        ViewPagerEx2 pager = viewPager;
        if (pager != null) {
            SwipeIndexItem currentView = pager.getCurrentView();
            if (currentView != null && currentView instanceof TouchImageView) {
                TouchImageView touchImageView = (TouchImageView) currentView;
                // Attaches only to a long image that has no listener yet, so repeated downs do not
                // add more.
                if (touchImageView.isLongImage() && !touchImageView.isSetedOverScrolledListener()) {
                    log("@setOverScrolledListener() set listener.");
                    touchImageView.setOverScrolledListener(new TouchImageView.OverscrollListener() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6838, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, DetailPreViewActivity.this);
                            }
                        }

                        @Override
                        public void onOverScroll() {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6838, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this);
                                return;
                            }
                            DetailPreViewActivity.accessSetOverScrolled(DetailPreViewActivity.this, true);
                            DetailPreViewActivity.accessLog(DetailPreViewActivity.this,
                                    "@setOverScrolledListener() rcv overScrolled.");
                        }
                    });
                }
            }
        }
    }

    public final void initNextGalleryTitleBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Applies the title background for the orientation in effect when the page is created.
        setNextGalleryTitleBackground(getResources().getConfiguration().orientation);
    }

    public final void refreshOriginalButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, this);
            return;
        }
        List<ImageDetailItem> list = imageItems;
        if (list != null && currentIndex < list.size()) {
            ImageDetailItem imageDetailItem = imageItems.get(currentIndex);
            String imageOrigUrl = imageDetailItem.getImageOrigUrl();
            String imageCompressUrl = imageDetailItem.getImageCompressUrl();
            // An original is offered only when the original and compressed URLs are both non-empty
            // and differ. A non-empty GIF URL marks the page as a GIF, which hides the button. An
            // out-of-range index does nothing.
            boolean hasOriginal = !TextUtils.isEmpty(imageOrigUrl) && !TextUtils.isEmpty(imageCompressUrl)
                    && !imageCompressUrl.equals(imageOrigUrl);
            List<ImageDetailItem> list1 = imageItems;
            updateShowOriginalButton(hasOriginal, list1 != null && currentIndex < list1.size()
                    && !TextUtils.isEmpty(imageItems.get(currentIndex).getImageGifUrl()));
        }
    }

    public final void updateSlidePlayAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        if (viewPager == null) {
            return;
        }
        // The shared SwitchHolder flag decides whether the pager runs the slide-play animation or
        // has its animation cleared.
        if (SwitchHolder.isEnabled()) {
            if (slidePlayAnimation == null) {
                slidePlayAnimation = AnimationUtils.loadAnimation(this, AnimRes.slidePlay);
            }
            viewPager.startAnimation(slidePlayAnimation);
        } else {
            viewPager.clearAnimation();
        }
    }

    public final boolean isVerticalSlide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        // All four must hold: a vertical direction, an unzoomed image, a single pointer, and no
        // slide animation already running.
        return slideDirection == 1 && !isZoomed() && !multiPointer && !slideAnimator.isAnimating();
    }

    public final void decodeQrCode(String imageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, imageUrl);
            return;
        }
        // The dialog is created once and reused. init runs before each decode.
        if (saveAndDecodeDialog == null) {
            saveAndDecodeDialog = new SaveAndDecodeImagePopUpDialog(this);
        }
        saveAndDecodeDialog.init();
        QrCodeHelper.decodeQrCode(viewPager.getCurrentBitmap(), new QrCodeHelper.TextCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6831, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailPreViewActivity.this, imageUrl);
                }
            }

            @Override
            public void complete(String text) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6831, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, text);
                    return;
                }
                // The callback checks that the dialog still exists and the activity is not
                // finishing, because onDestroy dismisses and drops the dialog.
                if (DetailPreViewActivity.accessSaveAndDecodeDialog(DetailPreViewActivity.this) != null
                        && !DetailPreViewActivity.this.isFinishing()) {
                    DetailPreViewActivity.accessSaveAndDecodeDialog(DetailPreViewActivity.this).showWithData(imageUrl, text);
                }
            }
        });
    }

    public final void onImageLoaded(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, url);
            return;
        }
        // A null URL is ignored, which keeps isCurrentImageUrl safe from a null argument.
        if (url == null) {
            return;
        }
        // Only a URL for the current page starts the fade. Its end listener then calls
        // showNextImage with the stored URL.
        if (isCurrentImageUrl(url)) {
            pendingImageUrl = url;
            viewPager.startAnimation(imageTransAnimation);
        }
    }

    public void slide(float offsetY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, new Object[]{this, Float.valueOf(offsetY)});
            return;
        }
        // The flag is set even when the layout has not finished and the drag is ignored.
        slidingStarted = true;
        log("slide(" + offsetY + ")");
        if (!layoutFinished) {
            log("@silde: layout no finished, return.");
            return;
        }
        // Example: with a threshold of 240, an offset of -260 latches overThreshold. It stays
        // latched if the finger moves back, until quitAnimation or resetAnimation clears it.
        if (Math.abs(offsetY) > getSlideThreshold()) {
            overThreshold = true;
        }
        slideAnimator.updateSlideProgress(0.0F, offsetY, overThreshold);
    }

    public final boolean handleMove(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, event);
        }
        // Until the direction is fixed, the larger axis wins once it passes 10 px. dx 4 and dy 15
        // mark the gesture vertical and bind the mask; dx 20 and dy 5 mark it horizontal. Ties
        // stay undecided.
        if (!isSliding() && slideDirection == 0) {
            float absX = Math.abs(event.getRawX() - downRawX);
            float absY = Math.abs(event.getRawY() - downRawY);
            if (absY > absX && absY > 10.0F) {
                slideDirection = 1;
                SlidingAnimHelper.setMaskBinding(this, true);
            }
            if (absY < absX && absX > 10.0F) {
                slideDirection = 2;
            }
        } else if (isVerticalSlide()) {
            slide(event.getRawY() - downRawY);
            return true;
        }
        return false;
    }

    public final void playNextGallery() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
            return;
        }
        // getDataFromAdapter runs first; nextGalleryItem is then tested to choose between the
        // next-gallery fade and ending playback.
        getDataFromAdapter();
        if (nextGalleryItem != null) {
            nextGalleryAnimation.start();
        } else {
            // Ending playback turns the switch off, stops the current image's animation, rebinds
            // pages, shows the play button and clears FLAG_KEEP_SCREEN_ON (128). The end toast is
            // shown in either case.
            if (SwitchHolder.isEnabled() && slidePlayButton != null) {
                ViewPagerEx2 pager = viewPager;
                if (pager != null && pager.getCurrentView() instanceof TouchImageView && adapter != null) {
                    SwitchHolder.setEnabled(false);
                    ((TouchImageView) viewPager.getCurrentView()).stopSlideAnimation();
                    adapter.notifyDataSetChanged();
                    slidePlayButton.setVisibility(0);
                    getWindow().clearFlags(128);
                }
            }
            ToastHelper2.getInstance().showShort("\u64ad\u653e\u7ed3\u675f");
        }
    }

    public final void stopSlideAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this);
            return;
        }
        // Acts only while the switch is on and the current page is a TouchImageView.
        if (SwitchHolder.isEnabled()) {
            ViewPagerEx2 pager = viewPager;
            if (pager != null && pager.getCurrentView() instanceof TouchImageView) {
                ((TouchImageView) viewPager.getCurrentView()).stopSlideAnimation();
            }
        }
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        // Interceptors are kept in SlideInterceptorRegistry under this activity; removeSlideCaller
        // takes them out again.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean disableReplace() {
        // Returns whatever ImmersiveChecker reports for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    public void getDataFromAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this);
        }
    }

    @Override
    public String getOperationPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "OldImageDetail";
    }

    @Override
    public boolean isFullScreenMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 62);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 62, this);
        }
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 61);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 61, this);
        }
        return false;
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    public void setNextGalleryTitleBackground(int orientation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this, orientation);
        }
    }

    public void onOrientationChanged(int orientation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, orientation);
        }
    }

    public final void afterInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        }
    }

    public final void log(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, this, msg);
        }
    }

    public void onPageChanged(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6841, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, position);
        }
    }

    /**
     * Set as the adapter's download callback. Each callback turns the result's tag into a page
     * index and refreshes the show-original button only when that page is current, so downloads
     * for neighbouring pages leave the label alone.
     */
    public class ImageStatusListener implements ImageLoadCallback {
        public ImageStatusListener() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6840, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, DetailPreViewActivity.this);
            }
        }

        @Override
        public void onError(ImageLoader.ImageResult result) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6840, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, result);
                return;
            }
            DetailPreViewActivity activity = DetailPreViewActivity.this;
            if (DetailPreViewActivity.accessIsCurrentItem(activity, DetailPreViewActivity.accessGetTaskIndex(activity, result))) {
                DetailPreViewActivity.accessRefreshOriginalButton(DetailPreViewActivity.this);
            }
        }

        @Override
        public void onReceiving(ImageLoader.ImageResult result, int current, int total) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6840, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, new Object[]{this, result, Integer.valueOf(current), Integer.valueOf(total)});
                return;
            }
            DetailPreViewActivity activity = DetailPreViewActivity.this;
            if (DetailPreViewActivity.accessIsCurrentItem(activity, DetailPreViewActivity.accessGetTaskIndex(activity, result))) {
                DetailPreViewActivity.accessRefreshOriginalButton(DetailPreViewActivity.this);
            }
        }

        @Override
        public void onResponse(ImageLoader.ImageResult result) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6840, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, result);
                return;
            }
            DetailPreViewActivity activity = DetailPreViewActivity.this;
            if (DetailPreViewActivity.accessIsCurrentItem(activity, DetailPreViewActivity.accessGetTaskIndex(activity, result))) {
                DetailPreViewActivity.accessRefreshOriginalButton(DetailPreViewActivity.this);
            }
        }
    }
}
