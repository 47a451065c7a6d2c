/*
 * Variant of the GIF input panel that shows one column and sizes adapter images to
 * CommentGifUtils.GIF_WIDTH instead of the parent's defaults. Each constructor runs the parent
 * constructor first and only then offers the call to a redirector, so the redirector sees an
 * already built panel and has no local body to replace. The two overrides change only the column
 * count and the image size set after the parent's adapter setup.
 */
package com.tencent.news.module.comment.commentgif;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.commentgif.utils.CommentGifUtils;

public class CommentGifInputPannelWeibo extends CommentGifInputPannel {
    public CommentGifInputPannelWeibo(Context context) {
        // The parent constructor runs before the redirector check, since Java requires super to
        // come first; the redirector call is not followed by a return because there is nothing
        // left to skip.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18429, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override // com.tencent.news.module.comment.commentgif.CommentGifInputPannel
    public int getColumnSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18429, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // A fixed single column, whatever the screen width.
        return 1;
    }

    @Override // com.tencent.news.module.comment.commentgif.CommentGifInputPannel
    public void initAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18429, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The parent must create mAdapter first; the image size is applied on top of whatever the
        // parent configured.
        super.initAdapter();
        CommentGifAdapter commentGifAdapter = this.mAdapter;
        // If the parent left mAdapter unset, the size step is skipped instead of throwing.
        if (commentGifAdapter != null) {
            commentGifAdapter.setImageSize(CommentGifUtils.GIF_WIDTH);
        }
    }

    public CommentGifInputPannelWeibo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18429, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public CommentGifInputPannelWeibo(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18429, (short) 3);
        if (redirector != null) {
            // With three or more extra arguments the redirector takes them packed in an Object
            // array, the int boxed.
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    public CommentGifInputPannelWeibo(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18429, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attributeSet, Integer.valueOf(i), Integer.valueOf(i2));
        }
    }
}
