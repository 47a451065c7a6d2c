/*
 * Specializes ReplyCommentItemView with its own layout id and top and bottom padding. The one- and
 * two-argument constructors chain down to the three-argument one, which is the only constructor
 * that calls init. The isGod constructor goes straight to the parent. Each member checks for a
 * redirector under class id 18763 before running its body.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 二级评论内评论
 */
public class ReplyTwoCommentItemView extends ReplyCommentItemView {

    public ReplyTwoCommentItemView(Context context) {
        // Chains with null attrs and then defStyleAttr 0, so the padding from init applies. The
        // redirector check below runs only after that whole chain has finished.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18763, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
        }
    }

    public ReplyTwoCommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18763, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs);
        }
    }

    /**
     * Skips init, so views built this way get no padding from this class.
     */
    public ReplyTwoCommentItemView(Context context, boolean isGod) {
        super(context, isGod);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18763, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Boolean.valueOf(isGod)});
        }
    }

    public ReplyTwoCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18763, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18763, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Top and bottom padding come from dimension resources converted to pixels. Left and right
        // are forced to 0, replacing any horizontal padding set earlier.
        setPadding(0, DimenUtils.getPixelSize(CommentListDrawables.paddingTopDimen), 0, DimenUtils.getPixelSize(CommentListDrawables.paddingBottomDimen));
    }

    @Override
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18763, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // Returns a constant, so it gives the same id even if called while the parent constructor
        // is still running.
        return CommentListStrings.LAYOUT_REPLY_TWO_COMMENT_ITEM;
    }
}
