package com.tencent.news.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.tencent.news.pullrefreshrecyclerview.interfaces.IFooter;
import com.tencent.news.res.R;
import com.tencent.news.skin.SkinHelper;

/**
 * 列表底部的加载状态栏：加载中、加载失败点击重试、手动加载、已到底部（或自定义的完成视图）。
 *
 * 子类可以换用自己的布局（{@link #getLayoutResId()}），布局中沿用本类的 view id 即可被
 * {@link #initView()} 找到；找不到的部分留空，对应的状态就不显示它。
 */
public class LoadAndRetryBar extends FrameLayout implements IFooter {

    /** 布局的根 View（inflate 进本控件的那一个）。 */
    protected View thisView;
    protected View mLayoutLoading;
    protected TextView mLoadingText;
    protected View mLayoutMessage;
    protected TextView shortText;
    /** 子类自定义的"已到底部"视图，{@link #mShowBaseComplete} 为 false 时由子类显示。 */
    protected View mCompleteLayout;
    protected TextView mCompleteText;
    /** true：到底时显示本类的提示文案；false：子类显示 {@link #mCompleteLayout}。 */
    protected boolean mShowBaseComplete = true;
    protected boolean mNeverShow;
    protected boolean mIsCardList;
    protected boolean mIsFullWidth;
    protected boolean mIsFullWidthEmptyBar;
    protected int mType;

    private String mCompleteTips;
    private String mUserDefinedMsg;
    @ColorRes
    private int mBgStartColorId;
    @ColorRes
    private int mBgEndColorId;
    /**
     * 状态栏背景色资源，0 为不设；子类可由 {@link #getBgColor()} 给出自己的颜色。
     */
    @ColorRes
    protected int mBgColorRes;
    /**
     * 文字颜色资源，0 为不设（沿用 load_and_retry_text 的日/夜间色）；由 {@link #setTextColorRes(int)} 设置。
     */
    @ColorRes
    private int mTextColorRes;

    public LoadAndRetryBar(Context context) {
        super(context);
        init();
    }

    public LoadAndRetryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * @param type 列表的 footer 类型（列表的 mFooterType，-1 为默认），由 {@link #getType()} 读回
     */
    public LoadAndRetryBar(Context context, int type) {
        super(context);
        mType = type;
        init();
    }

    private void init() {
        initView();
        applyBarTheme();
    }

    /**
     * 状态栏的布局，子类可换用自己的布局。
     */
    public int getLayoutResId() {
        return R.layout.load_and_retry_bar;
    }

    /**
     * inflate 布局并找到各状态的 View；子类覆写时先调用本方法。
     */
    public void initView() {
        thisView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), this, false);
        addView(thisView);
        mLayoutLoading = thisView.findViewById(R.id.load_and_retry_loading);
        mLoadingText = thisView.findViewById(R.id.load_and_retry_loading_text);
        mLayoutMessage = thisView.findViewById(R.id.load_and_retry_message);
        shortText = thisView.findViewById(R.id.load_and_retry_short_text);
        mCompleteLayout = thisView.findViewById(R.id.load_and_retry_complete);
        mCompleteText = thisView.findViewById(R.id.load_and_retry_complete_text);
        setClickable(true);
    }

    public int getType() {
        return mType;
    }

    @Override
    public void setType(int type) {
        mType = type;
    }

    public boolean isShowBaseComplete() {
        return mShowBaseComplete;
    }

    public void setShowBaseComplete(boolean showBaseComplete) {
        mShowBaseComplete = showBaseComplete;
    }

    public boolean isNeverShow() {
        return mNeverShow;
    }

    @Override
    public void setNeverShow(boolean neverShow) {
        mNeverShow = neverShow;
        if (neverShow) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        setVisible(thisView, false);
    }

    @Override
    public void showLoadingBar() {
        if (mNeverShow) {
            return;
        }
        setVisible(thisView, true);
        setVisible(mLayoutMessage, false);
        setVisible(mLayoutLoading, true);
    }

    @Override
    public void showLoadingText() {
        if (mNeverShow) {
            return;
        }
        showLoadingBar();
        if (mLoadingText != null) {
            mLoadingText.setText(R.string.load_and_retry_loading);
            mLoadingText.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showError() {
        showMessage(getResources().getString(R.string.load_and_retry_error));
    }

    @Override
    public void showManualMessage() {
        showMessage(getResources().getString(R.string.load_and_retry_manual));
    }

    /**
     * 到底部：优先显示自定义的文案（{@link #setUserDefinedMsgFootBar}），其次是
     * {@link #setShortCompleteTips} 设置的提示，都没有时显示默认提示。
     */
    @Override
    public void showComplete() {
        String text = !TextUtils.isEmpty(mUserDefinedMsg) ? mUserDefinedMsg
                : !TextUtils.isEmpty(mCompleteTips) ? mCompleteTips
                : getResources().getString(R.string.load_and_retry_complete);
        showMessage(text);
    }

    /**
     * 只显示一行文案、不带加载指示的状态栏。
     */
    public void showNoIndicatorBar(String text) {
        showMessage(text);
    }

    private void showMessage(String text) {
        if (mNeverShow) {
            return;
        }
        setVisible(thisView, true);
        setVisible(mLayoutLoading, false);
        setVisible(mLayoutMessage, true);
        if (shortText != null) {
            shortText.setText(text);
        }
    }

    @Override
    public void setShortCompleteTips(String complete) {
        mCompleteTips = complete;
    }

    /**
     * 自定义视图（{@link #mCompleteLayout}）中的完成文案。
     */
    public void setCompleteText(String completeText) {
        if (mCompleteText != null) {
            mCompleteText.setText(completeText);
        }
    }

    @Override
    public void setUserDefinedMsgFootBar(String footBarMsg) {
        mUserDefinedMsg = footBarMsg;
    }

    /**
     * 整行宽的空数据提示（列表为空时占满一行），{@link #resumeFromFullWidthEmptyBar()} 恢复。
     */
    @Override
    public void showFullWidthEmptyBar(String text) {
        mIsFullWidthEmptyBar = true;
        setFullWidth();
        showMessage(text);
    }

    @Override
    public void resumeFromFullWidthEmptyBar() {
        if (!mIsFullWidthEmptyBar) {
            return;
        }
        mIsFullWidthEmptyBar = false;
        if (shortText != null) {
            shortText.setText("");
        }
        setVisible(mLayoutMessage, false);
    }

    @Override
    public void setFullWidth() {
        mIsFullWidth = true;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(lp);
        }
    }

    @Override
    public void setIsCardList(boolean isCardList) {
        mIsCardList = isCardList;
        applyBarTheme();
    }

    /**
     * 背景色：日间取 startId，夜间取 endId。
     */
    @Override
    public void setBackgroundColor(@ColorRes int startId, @ColorRes int endId) {
        mBgStartColorId = startId;
        mBgEndColorId = endId;
        applyBarTheme();
    }

    /**
     * 各状态文字改用给定的颜色资源（按皮肤取色），之后的 {@link #applyBarTheme()} 也沿用它。
     */
    public void setTextColorRes(@ColorRes int textColorRes) {
        mTextColorRes = textColorRes;
        applyBarTheme();
    }

    /**
     * 状态栏的背景色资源 id（不是颜色值）。
     */
    @ColorRes
    public int getBgColor() {
        return mBgColorRes;
    }

    @Override
    public void applyBarTheme() {
        if (mBgStartColorId != 0 && mBgEndColorId != 0) {
            SkinHelper.setViewBackgroundColors(this, getResources().getColor(mBgStartColorId),
                    getResources().getColor(mBgEndColorId));
        } else if (thisView != null && getBgColor() > 0) {
            SkinHelper.setViewBackgroundRes(thisView, getBgColor());
        }
        if (mTextColorRes != 0) {
            for (TextView text : new TextView[]{shortText, mLoadingText, mCompleteText}) {
                if (text != null) {
                    SkinHelper.setTextColorRes(text, mTextColorRes);
                }
            }
            return;
        }
        int day = getResources().getColor(R.color.load_and_retry_text);
        int night = getResources().getColor(R.color.load_and_retry_text_night);
        if (shortText != null) {
            SkinHelper.setTextColors(shortText, day, night);
        }
        if (mLoadingText != null) {
            SkinHelper.setTextColors(mLoadingText, day, night);
        }
        if (mCompleteText != null) {
            SkinHelper.setTextColors(mCompleteText, day, night);
        }
    }

    @Override
    public TextView getShortText() {
        return shortText;
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            int v = visible ? VISIBLE : GONE;
            if (view.getVisibility() != v) {
                view.setVisibility(v);
            }
        }
    }
}
