package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.tencent.news.res.R;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.interfaces.LoadingStateView;

/**
 * 页面加载状态视图：加载中、加载失败（点击重试）、只显示背景。
 *
 * 设置了 {@link #setLoadingStatusListener} 时，状态同时交给监听者（比如由它来显示自己的错误页）。
 */
public class LoadingAnimView extends FrameLayout {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_LOADING = 1;
    /** 加载失败 */
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_BACKGROUND_ONLY = 3;

    /** 默认延迟多久才显示加载动画（毫秒），加载很快结束时不闪一下。 */
    public static final long DEFAULT_LOADING_ANIM_DELAY = 500L;

    /** 深色皮肤下的文字颜色。 */
    private static final int BLACK_SKIN_TEXT_COLOR = 0xCCFFFFFF;

    /**
     * 提供所在页面的状态（比如列表的 ListPage），由宿主设置。
     */
    public interface PageStatusOffer<T> {
        T getPageStatus();
    }

    private final LinearLayout mLoadingLayout;
    private final ProgressBar mProgressBar;
    private final TextView mLoadingText;
    private final TextView mErrorText;

    private int mViewStatus = STATUS_NONE;
    private LoadingAnimMode mLoadingAnimMode = LoadingAnimMode.NORMAL;
    private int mLoadingMarginTopInPx;
    private PageStatusOffer<?> mPageStatusOffer;
    private LoadingStateView mLoadingStatusListener;
    private long mLoadingAnimDelay = DEFAULT_LOADING_ANIM_DELAY;
    private LoadingAnimSkin mLoadingAnimSkin = LoadingAnimSkin.DEFAULT;

    /** 延迟到点时仍在加载中才显示加载动画。 */
    private final Runnable mShowLoadingLayout = new Runnable() {
        @Override
        public void run() {
            if (mViewStatus == STATUS_LOADING) {
                mLoadingLayout.setVisibility(VISIBLE);
            }
        }
    };

    public LoadingAnimView(Context context) {
        this(context, null);
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLoadingLayout = new LinearLayout(context);
        mLoadingLayout.setOrientation(LinearLayout.VERTICAL);
        mLoadingLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mProgressBar = new ProgressBar(context);
        mLoadingLayout.addView(mProgressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLoadingText = new TextView(context);
        mLoadingText.setText(R.string.load_and_retry_loading);
        mLoadingLayout.addView(mLoadingText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mLoadingLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mErrorText = new TextView(context);
        mErrorText.setText(R.string.load_and_retry_error);
        mErrorText.setGravity(Gravity.CENTER);
        addView(mErrorText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        applyTextColors();
        mLoadingLayout.setVisibility(GONE);
        mErrorText.setVisibility(GONE);
    }

    public void showLoading() {
        mViewStatus = STATUS_LOADING;
        choiceVisibility(VISIBLE);
        mErrorText.setVisibility(GONE);
        mLoadingText.setVisibility(mLoadingAnimMode == LoadingAnimMode.NORMAL ? VISIBLE : GONE);
        removeCallbacks(mShowLoadingLayout);
        if (mLoadingAnimDelay > 0) {
            // 背景先遮住内容，加载动画到点才出现
            postDelayed(mShowLoadingLayout, mLoadingAnimDelay);
        } else {
            mLoadingLayout.setVisibility(VISIBLE);
        }
        if (mLoadingStatusListener != null) {
            mLoadingStatusListener.showLoading();
        }
    }

    public void hideLoading() {
        removeCallbacks(mShowLoadingLayout);
        mLoadingLayout.setVisibility(GONE);
        if (mViewStatus == STATUS_LOADING) {
            mViewStatus = STATUS_NONE;
            choiceVisibility(GONE);
        }
        if (mLoadingStatusListener != null) {
            mLoadingStatusListener.hide();
        }
    }

    /**
     * 加载失败：点击错误提示时回调 retryListener（可为 null）。
     */
    public void showError(View.OnClickListener retryListener) {
        mViewStatus = STATUS_ERROR;
        removeCallbacks(mShowLoadingLayout);
        mLoadingLayout.setVisibility(GONE);
        mErrorText.setOnClickListener(retryListener);
        if (mLoadingStatusListener != null) {
            mLoadingStatusListener.showError();
        } else {
            choiceVisibility(VISIBLE);
            mErrorText.setVisibility(VISIBLE);
        }
    }

    public void hideError() {
        mErrorText.setVisibility(GONE);
        mErrorText.setOnClickListener(null);
        if (mViewStatus == STATUS_ERROR) {
            mViewStatus = STATUS_NONE;
            choiceVisibility(GONE);
        }
        if (mLoadingStatusListener != null) {
            mLoadingStatusListener.hide();
        }
    }

    /**
     * 只显示背景（遮住下面的内容），不显示加载动画和错误提示。
     */
    public void showBackgroundOnly() {
        mViewStatus = STATUS_BACKGROUND_ONLY;
        removeCallbacks(mShowLoadingLayout);
        mLoadingLayout.setVisibility(GONE);
        mErrorText.setVisibility(GONE);
        choiceVisibility(VISIBLE);
    }

    /**
     * @return {@link #STATUS_NONE}、{@link #STATUS_LOADING}、{@link #STATUS_ERROR} 或 {@link #STATUS_BACKGROUND_ONLY}
     */
    public int getViewStatus() {
        return mViewStatus;
    }

    public void setLoadingAnimMode(LoadingAnimMode mode) {
        if (mode != null) {
            mLoadingAnimMode = mode;
        }
    }

    public LoadingAnimMode getLoadingAnimMode() {
        return mLoadingAnimMode;
    }

    /**
     * 加载动画在 {@link #showLoading} 之后多久出现（毫秒），默认 {@link #DEFAULT_LOADING_ANIM_DELAY}；0 时立即出现。
     */
    public void setLoadingAnimDelay(long delayInMs) {
        mLoadingAnimDelay = Math.max(0L, delayInMs);
    }

    public long getLoadingAnimDelay() {
        return mLoadingAnimDelay;
    }

    /**
     * 加载动画的皮肤：{@link LoadingAnimSkin#BLACK} 用在深色背景上，文字换成浅色。
     */
    public void setLoadingAnimSkin(LoadingAnimSkin skin) {
        if (skin != null && skin != mLoadingAnimSkin) {
            mLoadingAnimSkin = skin;
            applyTextColors();
        }
    }

    public LoadingAnimSkin getLoadingAnimSkin() {
        return mLoadingAnimSkin;
    }

    private void applyTextColors() {
        int day;
        int night;
        if (mLoadingAnimSkin == LoadingAnimSkin.BLACK) {
            day = BLACK_SKIN_TEXT_COLOR;
            night = BLACK_SKIN_TEXT_COLOR;
        } else {
            day = getResources().getColor(R.color.load_and_retry_text);
            night = getResources().getColor(R.color.load_and_retry_text_night);
        }
        SkinHelper.setTextColors(mLoadingText, day, night);
        SkinHelper.setTextColors(mErrorText, day, night);
    }

    public void setBackgroundColorRes(@ColorRes int colorRes) {
        SkinHelper.setViewBackgroundRes(this, colorRes);
    }

    /**
     * 加载动画离顶部的距离；0 时居中。
     */
    public void setLoadingMarginTopInPx(int marginTopInPx) {
        mLoadingMarginTopInPx = marginTopInPx;
        LayoutParams lp = (LayoutParams) mLoadingLayout.getLayoutParams();
        if (marginTopInPx > 0) {
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            lp.topMargin = marginTopInPx;
        } else {
            lp.gravity = Gravity.CENTER;
            lp.topMargin = 0;
        }
        mLoadingLayout.setLayoutParams(lp);
    }

    public int getLoadingMarginTopInPx() {
        return mLoadingMarginTopInPx;
    }

    public void resetLoadingCenter() {
        setLoadingMarginTopInPx(0);
    }

    public void setPageStatusOffer(PageStatusOffer<?> offer) {
        mPageStatusOffer = offer;
    }

    /**
     * 宿主页面的状态，没有设置 {@link #setPageStatusOffer} 时为 null。
     */
    public Object getPageStatus() {
        return mPageStatusOffer == null ? null : mPageStatusOffer.getPageStatus();
    }

    public void setLoadingStatusListener(LoadingStateView listener) {
        mLoadingStatusListener = listener;
    }

    /** 页面回到前台：正在加载时让动画继续。 */
    public void onShow() {
        if (mViewStatus == STATUS_LOADING) {
            mProgressBar.setVisibility(VISIBLE);
        }
    }

    /** 页面退到后台：停下动画。 */
    public void onHide() {
        mProgressBar.setVisibility(INVISIBLE);
    }

    public void choiceVisibility(int visibility) {
        if (getVisibility() != visibility) {
            setVisibility(visibility);
        }
    }
}
