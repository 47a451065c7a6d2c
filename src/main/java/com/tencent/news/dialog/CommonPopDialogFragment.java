package com.tencent.news.dialog;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.basebiz.BaseBizLayouts;
import com.tencent.news.basebiz.R;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.widget.nb.view.MaxHeightScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 通用弹框：shows what its {@link CommonPopDialogViewModel} puts in {@link PopDialogState.Showing}
 * (icon, title, message, two buttons, close button) and hands the clicks to the state's
 * {@link BasePopDialogFragment.DialogClickListener}. As the listeners in the tree read them: the
 * main button calls onDialogDismiss (confirm), the second button and a cancel call onDialogShow
 * (decline), the close button calls onDialogAction.
 */
public class CommonPopDialogFragment extends BasePopDialogFragment {

    /**
     * Popup type whose message is aligned to the start (long texts such as an agreement); every
     * other type centres it.
     */
    public static final int POPUP_TYPE_START_ALIGNED = 0;

    public CommonPopDialogViewModel model;

    private int popupType = 1;

    private PopDialogState.Showing showingState;

    private View contentView;
    private View headerView;
    private MaxHeightScrollView scrollView;
    private View defaultContent;
    private AsyncImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private View bottomView;
    private TextView positiveBtn;
    private TextView negativeBtn;
    private View closeBtn;

    public static CommonPopDialogFragment newInstance(CommonPopDialogViewModel model) {
        CommonPopDialogFragment fragment = new CommonPopDialogFragment();
        fragment.bindViewModel(model);
        return fragment;
    }

    /**
     * The plain dialog: only its buttons close it.
     */
    public static CommonPopDialogFragment createDefault(CommonPopDialogViewModel model) {
        return newInstance(model);
    }

    /**
     * The dialog that back press and an outside touch also close.
     */
    public static CommonPopDialogFragment create(CommonPopDialogViewModel model) {
        CommonPopDialogFragment fragment = new CommonPopDialogFragment2();
        fragment.bindViewModel(model);
        return fragment;
    }

    /**
     * The dialog whose message area shrinks to keep the card on screen (the user-focus scene).
     */
    public static CommonPopDialogFragment createForUserFocus(CommonPopDialogViewModel model) {
        CommonPopDialogFragment fragment = new CommonPopDialogFragment3();
        fragment.bindViewModel(model);
        return fragment;
    }

    public void bindViewModel(CommonPopDialogViewModel model) {
        this.model = model;
        setDialogClickListener(model);
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
        applyPopupType();
    }

    public int getPopupType() {
        return popupType;
    }

    @Override
    public boolean enableRealShow() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return BaseBizLayouts.commonPopDialog;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Only the buttons (or a subclass) close the dialog.
        setCancelable(false);
        contentView = $(R.id.common_pop_content);
        headerView = $(R.id.common_pop_header);
        scrollView = $(R.id.common_pop_scroll);
        defaultContent = $(R.id.common_pop_default_content);
        iconView = $(R.id.common_pop_icon);
        titleView = $(R.id.common_pop_title);
        messageView = $(R.id.common_pop_message);
        bottomView = $(R.id.common_pop_bottom);
        positiveBtn = $(R.id.common_pop_positive);
        negativeBtn = $(R.id.common_pop_negative);
        closeBtn = $(R.id.common_pop_close);
    }

    public TextView titleView() {
        return titleView;
    }

    public TextView subtitleView() {
        return messageView;
    }

    public View bottomView() {
        return bottomView;
    }

    public View footerView() {
        return closeBtn;
    }

    public View defaultContent() {
        return defaultContent;
    }

    public View getContentView() {
        return contentView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public MaxHeightScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public void bindData() {
        super.bindData();
        if (model == null) {
            return;
        }
        PopDialogStateObserver.observePopDialogState(this, model, state -> {
            render(state);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void addListeners() {
        super.addListeners();
        setViewOnClickListener(R.id.common_pop_positive, v -> {
            if (mDialogClickListener != null) {
                mDialogClickListener.onDialogDismiss(this);
            }
        });
        setViewOnClickListener(R.id.common_pop_negative, v -> {
            if (mDialogClickListener != null) {
                mDialogClickListener.onDialogShow(this);
            }
        });
        setViewOnClickListener(R.id.common_pop_close, v -> {
            if (mDialogClickListener != null) {
                mDialogClickListener.onDialogAction(this);
            }
        });
    }

    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (mDialogClickListener != null) {
            mDialogClickListener.onDialogShow(this);
        }
    }

    /**
     * The state's tag names the dialog in the fragment manager.
     */
    @Override
    public String getNameTag() {
        PopDialogState.Showing state = currentShowing();
        if (state != null && !TextUtils.isEmpty(state.getTagName())) {
            return state.getTagName();
        }
        return super.getNameTag();
    }

    @Override
    public boolean enableDTLogicParent() {
        PopDialogState.Showing state = currentShowing();
        if (state != null && state.getReportParams() != null) {
            return state.getReportParams().getEnableDtLogicParent();
        }
        return super.enableDTLogicParent();
    }

    private PopDialogState.Showing currentShowing() {
        if (showingState != null) {
            return showingState;
        }
        if (model != null && model.getUiState().getValue() instanceof PopDialogState.Showing) {
            return (PopDialogState.Showing) model.getUiState().getValue();
        }
        return null;
    }

    protected void render(PopDialogState state) {
        if (!(state instanceof PopDialogState.Showing)) {
            // A dialog that was showing closes when its model goes back to Dismissed.
            if (showingState != null) {
                dismissDialog();
            }
            return;
        }
        PopDialogState.Showing showing = (PopDialogState.Showing) state;
        showingState = showing;
        mDialogClickListener = showing.getDialogClickListener();

        setTextOrHide(titleView, showing.getTitleText());
        bindMessage(showing);
        setTextOrHide(positiveBtn, showing.getPositiveBtnText());
        setTextOrHide(negativeBtn, showing.getNegativeBtnText());
        if (closeBtn != null) {
            closeBtn.setVisibility(showing.getHideCloseBtn() ? View.GONE : View.VISIBLE);
        }
        if (iconView != null) {
            if (TextUtils.isEmpty(showing.getImgUrl())) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                SkinHelper.loadImage(iconView, showing.getImgUrl(), showing.getImgNightUrl(),
                        new AsyncImageView.LoadParams.LoadParamsBuilder().build(), true);
            }
        }
        applyPopupType();
        report(showing.getReportParams());
        refreshUi();
    }

    private void bindMessage(PopDialogState.Showing showing) {
        if (messageView == null) {
            return;
        }
        SpannableStringBuilder spannable = showing.getContentSpannableStr();
        if (spannable == null) {
            setTextOrHide(messageView, showing.getContentMsgText());
            return;
        }
        Function2<View, URLSpan, Unit> urlClick = showing.getUrlSpanClickListener();
        if (urlClick != null) {
            // Links of the text go to the model's handler instead of opening by themselves.
            for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                int flags = spannable.getSpanFlags(span);
                spannable.removeSpan(span);
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        urlClick.invoke(widget, span);
                    }
                }, start, end, flags == 0 ? Spanned.SPAN_EXCLUSIVE_EXCLUSIVE : flags);
            }
        }
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(spannable);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setHighlightColor(0);
    }

    private void applyPopupType() {
        if (messageView != null) {
            messageView.setGravity(popupType == POPUP_TYPE_START_ALIGNED ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        }
    }

    private void report(CommonPopDialogReportParams params) {
        if (params == null || mRootView == null) {
            return;
        }
        new ElementReporter.Builder().element(mRootView, params.getElementId()).params(params.getParams()).report();
        reportButton(positiveBtn, params.getPositiveParams());
        reportButton(negativeBtn, params.getNegativeParams());
        reportButton(closeBtn, params.getCloseParams());
    }

    private static void reportButton(View button, CommonPopDialogReportParams4Btn params) {
        if (button == null || params == null) {
            return;
        }
        new ElementReporter.Builder()
                .element(button, params.getElementId())
                .params(params.getElementParams())
                .exposure(params.getEnableExposure())
                .report();
        if (params.getEnableClick()) {
            ElementReporter.enableClick(button);
        } else {
            ElementReporter.disableClick(button);
        }
    }

    private static void setTextOrHide(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
