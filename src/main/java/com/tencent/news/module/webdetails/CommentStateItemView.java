/*
 * A FrameLayout that shows one of four comment list states using child views inflated in init.
 * State 0 hides every child. State 1 shows the sofa view. State 2 shows the loading view in error
 * mode wired to the retry listener. State 3 shows the loading animation, plus the loading bar
 * unless the list type is 20. showState stores the list type before dispatching, because showEmpty
 * passes it to the sofa view and showLoading reads it to decide on the bar. The setters forward
 * listeners and the operator handler to the sofa view, except the retry listener, which is held
 * until showError runs.
 */
package com.tencent.news.module.webdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.ui.view.LoadingAnimView;

public class CommentStateItemView extends FrameLayout {

    private LoadingAnimView mLoadingAnimView;
    private SofaLonelyView mSofaLonelyView;
    private LoadAndRetryBar mLoadingBar;
    private int mCommentListType;
    /**
     * Read only inside showError, so a listener set after an error is already shown does not reach
     * the displayed error view.
     */
    private View.OnClickListener mRetryClickListener;
    /**
     * Kept alongside being applied straight to the sofa view.
     */
    private View.OnClickListener mSofaClickListener;

    public CommentStateItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Each constructor calls super first and then init, so child views exist before any other
        // method runs, unless the call is redirected.
        init();
    }

    public CommentStateItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public CommentStateItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // In the layout editor the layout is not inflated, so every child field stays null and
        // methods that use them would throw.
        if (isInEditMode()) {
            return;
        }
        // attachToRoot is true, so the inflated views become direct children of this frame and
        // findViewById below can reach them.
        LayoutInflater.from(getContext()).inflate(CommentListStrings.comment_state_item_layout, this, true);
        mLoadingAnimView = findViewById(ResIds.loading_anim_view);
        mLoadingBar = findViewById(CommentListIds.loading_bar);
        mSofaLonelyView = findViewById(CommentListIds.sofa_lonely_view);
    }

    /**
     * List type 20 gets the loading circle without the bar.
     */
    private boolean shouldShowLoadingCircleOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return mCommentListType == 20;
    }

    private void showEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The list type is handed over only here, which makes the sofa view refresh its title for
        // that type.
        mSofaLonelyView.setVisibility(VISIBLE);
        mSofaLonelyView.setCommentListType(mCommentListType);
        mLoadingAnimView.setVisibility(GONE);
        mLoadingBar.setVisibility(GONE);
    }

    private void showError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The loading bar is not touched, so it keeps whatever visibility the previous state left;
        // after showLoading for a type other than 20 it stays visible.
        mSofaLonelyView.setVisibility(GONE);
        mLoadingAnimView.setVisibility(VISIBLE);
        mLoadingAnimView.showError(mRetryClickListener);
    }

    private void showList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        mSofaLonelyView.setVisibility(GONE);
        mLoadingAnimView.setVisibility(GONE);
        mLoadingBar.setVisibility(GONE);
    }

    private void showLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        mSofaLonelyView.setVisibility(GONE);
        mLoadingAnimView.setVisibility(VISIBLE);
        mLoadingAnimView.showLoading();
        // E.g. list type 20 hides the bar, while type 10 shows it beside the animation.
        mLoadingBar.setVisibility(shouldShowLoadingCircleOnly() ? GONE : VISIBLE);
    }

    public void showState(int state, int commentListType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(state), Integer.valueOf(commentListType)});
            return;
        }
        // Stored before the switch so showEmpty and showLoading read the new type; an unknown
        // state only updates the type.
        this.mCommentListType = commentListType;
        switch (state) {
            case 0:
                showList();
                break;
            case 1:
                showEmpty();
                break;
            case 2:
                showError();
                break;
            case 3:
                showLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Re-themes the sofa view and the loading bar; the loading animation view is not re-themed
     * here.
     */
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // 主题相关
        mSofaLonelyView.applyTheme();
        mLoadingBar.applyBarTheme();
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        super.onDetachedFromWindow();
    }

    public void setOperatorHandler(CommentItemInfo operatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, operatorHandler);
            return;
        }
        // The sofa view refreshes its title with the list type it last received, which comes only
        // through showEmpty.
        mSofaLonelyView.setOperatorHandler(operatorHandler);
    }

    public void setRetryClickListener(View.OnClickListener clickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, clickListener);
            return;
        }
        // Stored only; it takes effect the next time showError runs.
        this.mRetryClickListener = clickListener;
    }

    public void setSofaClickListener(View.OnClickListener clickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18840, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, clickListener);
            return;
        }
        this.mSofaClickListener = clickListener;
        // The sofa view is null when init skipped inflation in edit mode; otherwise the listener
        // covers the whole sofa view.
        if (mSofaLonelyView != null) {
            mSofaLonelyView.setOnClickListener(clickListener);
        }
    }
}
