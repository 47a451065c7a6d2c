/*
 * A FrameLayout that inflates the weibo publish menu and paints its own dark rounded background,
 * with an upward arrow whose x position callers set through setArrowPosition. initView inflates
 * the layout, looks up the image-text, article and video buttons, and creates an optional
 * live-anchor entry through Services. That entry's close action climbs the parent chain and hides
 * any FocusTabPubWeiBoView it finds; initView also registers exposure reporting for the three
 * buttons. setOnItemClickListener gives the shared mPluginDownloadListener to the article and
 * video click listeners; that listener feeds download progress and failure states into
 * mPubArticleWrapper and fires mLaunchSuccessCallBack on success. Each method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, delegates to it and skips its own
 * body.
 */
package com.tencent.news.topic.recommend.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.live.LiveAnchorEntryCreator;
import com.tencent.news.live.Refreshable;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.recommend.controller.TopicRecommendClickListener;
import com.tencent.news.topic.recommend.ui.view.PubAnimBtnView;
import com.tencent.news.ui.cp.focus.guide.FocusGuideToast;
import com.tencent.news.ui.my.utils.MyCenterNavigator;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.CommonTipsToast;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.tndownload.DownloadInfo;

import kotlin.Unit;

/**
 * 微博 + 按钮浮层
 */
public class FocusTabPubWeiBoContentView extends FrameLayout {

    /**
     * Height of the arrow triangle and also half the width of its base. The rounded rect starts
     * this many pixels down so the arrow sits on top of it.
     */
    private static final int TRIANGLE_SIZE = AppUtil.getGlobalApplication().getResources()
            .getDimensionPixelOffset(ResourceIds.resId083);
    /**
     * Used as both the x and y corner radius of the background.
     */
    private static final float RECT_RADIUS = AppUtil.getGlobalApplication().getResources()
            .getDimensionPixelOffset(ResourceIds.resId096);
    public static final int MARGIN_RIGHT = AppUtil.getGlobalApplication().getResources()
            .getDimensionPixelOffset(ResourceIds.resId109);
    public static final int MARGIN_TOP = AppUtil.getGlobalApplication().getResources()
            .getDimensionPixelOffset(ResourceIds.resId048);

    /**
     * Insets the rounded rect on its left, right and bottom. It reads the same dimension resource
     * as MARGIN_TOP.
     */
    private static final int SHADOW_BLUR_RADIUS = AppUtil.getGlobalApplication().getResources()
            .getDimensionPixelOffset(ResourceIds.resId048);

    private View mPubTextPicWrapper;
    public PubAnimBtnView mPubArticleWrapper;
    public PubAnimBtnView mPubVideoWrapper;

    /**
     * Stays null when Services.getMayNull yields no entry, so every use must check for null, as
     * initPubWeiBoBtnViewKt does.
     */
    @Nullable
    public Refreshable mAnchorEntry;
    private Paint mFullPaint;
    private Path mPath;
    /**
     * X pixel of the arrow tip, measured from this view's left edge. It stays 0 until
     * setArrowPosition is called.
     */
    private int mArrowPosition;
    private RectF mFullRectF;

    /**
     * Both the article and the video button receive this listener, but its progress and error
     * callbacks write only to mPubArticleWrapper.
     */
    public TNRepluginUtil.DownloadCallback mPluginDownloadListener = new TNRepluginUtil.DownloadCallback() {
        {
            // Instance initializer: a registered redirector receives the new listener and its
            // enclosing view, and nothing else runs here.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5325, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, FocusTabPubWeiBoContentView.this);
            }
        }

        @Override
        public void onDownloading(long downloadedSize, DownloadInfo downloadInfo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5325, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, downloadedSize, downloadInfo);
                return;
            }
            // Skips reports with a negative size or a total that is not positive, which also keeps
            // the division below from dividing by zero.
            if (downloadedSize >= 0 && downloadInfo.totalSize > 0) {
                // Uses float division, then scales to a percentage. For example, 30 of 120 bytes
                // gives 0.25 * 100 = 25. The clamps below keep the value within 0..100, so an
                // over-count still shows 100.
                int percent = (int) (1.0f * downloadedSize / downloadInfo.totalSize * 100);
                percent = percent > 100 ? 100 : percent;
                percent = percent < 0 ? 0 : percent;
                mPubArticleWrapper.setProgressData(percent);
            }
        }

        @Override
        public void onSuccess() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5325, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // If no callback was set through setSuccessCallBack, success has no visible effect
            // here.
            if (mLaunchSuccessCallBack != null) {
                mLaunchSuccessCallBack.call();
            }
        }

        @Override
        public void onFail(String errorType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5325, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, errorType);
                return;
            }

            String content = "";
            String actionWording = "";
            int iconId = 0;
            int barBgColor = AttrRes2.attrGroup4Sub6;
            int actionTextColor = AttrRes2.attrGroup4Sub6;
            View.OnClickListener reportClick = null;
            // errorType must be non-null, because a switch on a null String throws
            // NullPointerException. Unrecognised types fall through to the feedback variant.
            switch (errorType) {
                case "NO_ENOUGH_SPACE":
                    content = "下载失败";
                    actionWording = "请清理内存后重试";
                    break;
                case "DOWNLOAD_FAIL":
                    content = "下载失败";
                    actionWording = "请检查网络后重试";
                    break;
                // Any other error gets an icon, a different action colour and a click that opens
                // feedback. The click is passed both to the tip view and to showTip.
                default:
                    content = "下载失败";
                    actionWording = "去反馈问题";
                    actionTextColor = AttrRes2.attrGroup4Sub13;
                    iconId = ResIdsPrimary.resId2130904534;
                    reportClick = v -> {
                        onFeedbackClick(v);
                    };
                    break;
            }

            View toastView = CommonTipsToast.getInstance().createTipViewWithAction(content, actionWording, iconId, reportClick, barBgColor, actionTextColor);
            FocusGuideToast.getInstance().showTip(toastView, reportClick);
            // After the tip is shown, the article button switches to its error layout, whatever
            // the error type.
            mPubArticleWrapper.setErrorLayout();
        }

        private void onFeedbackClick(View v) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5325, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, v);
                return;
            }
            // The feedback navigation is wrapped in EventCollector's before and after click hooks,
            // so the collector records the click around it.
            EventCollector.getInstance().onViewClickedBefore(v);
            MyCenterNavigator.openFeedback(mContext);
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    private View mRoot;

    /**
     * 插件下载成功时回调
     */
    private LaunchSuccessCallback mLaunchSuccessCallBack;
    /**
     * Context given to the constructor. It is used to inflate the layout and to open feedback.
     */
    private Context mContext;

    public void setSuccessCallBack(LaunchSuccessCallback launchSuccessCallBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, launchSuccessCallBack);
            return;
        }
        mLaunchSuccessCallBack = launchSuccessCallBack;
    }

    /**
     * Invoked from mPluginDownloadListener.onSuccess once the plugin download reports success.
     */
    public interface LaunchSuccessCallback {
        void call();
    }

    /**
     * Only a Context constructor exists, so this view cannot be inflated from XML, which needs a
     * (Context, AttributeSet) constructor.
     */
    public FocusTabPubWeiBoContentView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // mContext must be set before init(), because initView inflates with it.
        mContext = context;
        init();
    }

    private void hideMenu(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }

        // Climbs from the given view toward the root, hiding every FocusTabPubWeiBoView it passes.
        // It stops at the first parent that is not a View, such as the top-level ViewParent.
        if (view == null) return;
        if (view instanceof FocusTabPubWeiBoView) {
            view.setVisibility(GONE);
        }
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            hideMenu((View) parent);
        }

    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        initView();
    }

    private void initPaint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        mFullPaint = new Paint();
        mFullPaint.setStyle(Paint.Style.FILL);
        mFullPaint.setAntiAlias(true);

        mPath = new Path();
        mFullRectF = new RectF(0, 0, 0, 0);
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // A FrameLayout skips onDraw by default, so setWillNotDraw(false) is what lets the
        // background and arrow be painted.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);

        // Inflating with attachToRoot true returns the root, so mRoot is this view itself.
        mRoot = LayoutInflater.from(mContext).inflate(WeiboLayoutIds.layoutA6, this, true);
        mPubTextPicWrapper = findViewById(WeiboViewIds.viewA13);
        mPubArticleWrapper = findViewById(WeiboViewIds.viewA8);
        mPubVideoWrapper = findViewById(WeiboViewIds.viewA12);

        final ViewStub stub = findViewById(WeiboViewIds.viewA10);
        final View dialogRoot = findViewById(WeiboViewIds.viewB2);
        // The close action hides the enclosing menu. It returns Unit.INSTANCE because the creator
        // expects a Kotlin function.
        mAnchorEntry = Services.getMayNull(
                LiveAnchorEntryCreator.class, creator -> creator.createEntry(stub, dialogRoot, () -> {
                    hideMenu(FocusTabPubWeiBoContentView.this);
                    return Unit.INSTANCE;
                }));

        // Must run before the first onDraw, which uses mFullPaint, mPath and mFullRectF without
        // null checks.
        initPaint();
        applyTheme();

        // All three buttons report under the same element id and are told apart by weibo_pub_type.
        setReportData(mPubTextPicWrapper, "img");
        setReportData(mPubArticleWrapper, "article");
        setReportData(mPubVideoWrapper, "video");
    }

    private void setReportData(View view, String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, view, type);
            return;
        }
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(view, "em_weibo_pub_entrance")
                .putParam("weibo_pub_type", type)
                .setEnableExposure(true)
                .setExposeAll(true)
                .report();
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Only schedules a redraw. onDraw uses a fixed colour, so no theme value is re-read.
        postInvalidate();
    }

    public void initPubWeiBoBtnViewKt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // 按钮文案写死中文
        if (mPubArticleWrapper != null) {
            // Runs separately from construction. The anchor entry, if present, is refreshed here
            // as well.
            mPubArticleWrapper.initLayout("发图文", LottieUrls.getPublishArticleLayerLottie());
        }

        if (mPubVideoWrapper != null) {
            mPubVideoWrapper.initLayout("发视频", LottieUrls.getPublishVideoLayerLottie());
        }

        if (mAnchorEntry != null) {
            mAnchorEntry.refresh();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, canvas);
            return;
        }
        super.onDraw(canvas);

        // Drawing relies on the measured size, so drawing before the first measure gives an empty
        // rectangle.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Example: with T=10, S=16 and a 200x120 view, the rect spans x 16..184 and y 10..104,
        // leaving the top T pixels for the arrow.
        mFullRectF.set(SHADOW_BLUR_RADIUS, TRIANGLE_SIZE, width - SHADOW_BLUR_RADIUS, height - SHADOW_BLUR_RADIUS);
        mFullPaint.setColor(Color.parseColor("#404040"));
        canvas.drawRoundRect(mFullRectF, RECT_RADIUS, RECT_RADIUS, mFullPaint);
        mPath.reset();
        // The triangle runs from (pos+T, T) to the tip at (pos, 0) and back to (pos-T, T). With
        // pos 150 and T 10, its base covers 140..160 on the rect's top edge. It shares the rect's
        // paint, so the two blend into one shape.
        mPath.moveTo(mArrowPosition + TRIANGLE_SIZE, TRIANGLE_SIZE);
        mPath.lineTo(mArrowPosition, 0);
        mPath.lineTo(mArrowPosition - TRIANGLE_SIZE, TRIANGLE_SIZE);
        mPath.close();
        canvas.drawPath(mPath, mFullPaint);
    }

    public void setArrowPosition(int arrowPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, arrowPosition);
            return;
        }
        // Takes effect on the next draw, which postInvalidate schedules and which may be called
        // from any thread.
        mArrowPosition = arrowPosition;
        postInvalidate();
    }

    public void setContentY(int y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, y);
            return;
        }
        if (mRoot != null) {
            // Because mRoot is this view, this moves the whole menu, background and arrow
            // included.
            mRoot.setY(y);
        }
    }

    // 设置按钮点击事件
    public void setOnItemClickListener(View.OnClickListener imgListener, TopicRecommendClickListener articleListener, TopicRecommendClickListener videoListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5328, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, imgListener, articleListener, videoListener);
            return;
        }
        if (mPubTextPicWrapper != null) {
            mPubTextPicWrapper.setOnClickListener(imgListener);
        }
        if (mPubArticleWrapper != null) {
            // articleListener and videoListener must be non-null whenever their button exists,
            // since setListener is called on them without a check. imgListener may be null.
            articleListener.setListener(mPluginDownloadListener);
            mPubArticleWrapper.setClickEvent(articleListener);
        }
        if (mPubVideoWrapper != null) {
            videoListener.setListener(mPluginDownloadListener);
            mPubVideoWrapper.setClickEvent(videoListener);
        }
    }
}
