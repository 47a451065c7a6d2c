/*
 * Binds the footer row that loads more comments. It reads a load state from the first comment of
 * the bound group and switches between a loading look (spinner shown, text "正在加载") and an idle
 * look (spinner hidden, text "展开更多评论" with an expand arrow on the right). findViews must run
 * before bindData, because bindData writes straight to the progress bar and text view. After each
 * bind, applyTheme reapplies the skin text color, the arrow and the spinner drawable to match the
 * current state.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;

public class LoadMoreBinder extends BaseCommentBinder {
    public ProgressBar progressBar;
    public TextView textView;
    /**
     * Last load state read in bindData. applyTheme uses it to decide whether the arrow is shown.
     */
    public int loadState;

    public LoadMoreBinder(Context context, int position, int viewType) {
        super(context, position, viewType);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18391, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(position), Integer.valueOf(viewType)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18391, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return NewsListResourceIds.comment_load_more;
    }

    @Override
    public void bindData(CommentGroup comment, int index, String label) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18391, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, comment, Integer.valueOf(index), label});
            return;
        }
        super.bindData(comment, index, label);
        // The group must hold at least one non-null comment. The state is taken only from element
        // 0.
        loadState = comment.getComments()[0].commentLoadState;

        // 3 为加载中
        if (loadState == 3) {
            textView.setText("正在加载");
            progressBar.setVisibility(View.VISIBLE);
            // Switching indeterminate mode off and then on starts the indeterminate animation
            // again each time the loading state is bound.
            progressBar.setIndeterminate(false);
            progressBar.setIndeterminate(true);
        } else {
            textView.setText("展开更多评论");
            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(false);
        }
        applyTheme();
    }

    @Override
    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18391, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        progressBar = (ProgressBar) view.findViewById(ResIds.load_more_progress);
        textView = (TextView) view.findViewById(ResIds.load_more_text);
    }

    public final void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18391, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        SkinHelper.setTextColorRes(textView, ResColors.comment_text_color);
        if (3 == loadState) {
            // While loading, all compound drawables are cleared, so no arrow sits beside the
            // loading text.
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            // The arrow gets explicit bounds at its minimum size, because setCompoundDrawables
            // draws a drawable using the bounds it already has.
            Drawable rightDrawable = SkinHelper.getDrawableRes(NewsListLayouts.expand_more_arrow);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, rightDrawable, null);
        }
        // The spinner drawable is refreshed on every bind, whatever the load state.
        setProgressDrawable(NewsListLayouts.loading_progress);
    }

    public void setProgressDrawable(int drawableRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18391, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, drawableRes);
            return;
        }
        // Swaps in the skinned drawable only when the bar already has an indeterminate drawable.
        // The new drawable takes the old one's bounds so the spinner keeps its size and position.
        Drawable progressDrawable = this.progressBar.getIndeterminateDrawable();
        if (progressDrawable != null) {
            Rect rect = progressDrawable.getBounds();
            if (rect != null) {
                Drawable usedProgressDrawable =  SkinHelper.getDrawableRes(drawableRes);
                usedProgressDrawable.setBounds(rect);
                this.progressBar.setIndeterminateDrawable(usedProgressDrawable);
            }
        }
    }
}
