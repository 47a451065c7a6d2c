/*
 * Comment view for vertical video that replaces the inherited comment list with a
 * VerticalVideoCommentListView inflated from a view stub. It also skins itself and its tips text
 * with the page background and tips colours. When initSomethingWhenInitView runs, the old list
 * view is hidden and mCommentListView is repointed at the new list, so later inherited code works
 * on it. clearReference hands the view to ViewPoolUtils.recycle.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinUtil;

public class VerticalVideoCommentView extends CommentView {
    public VerticalVideoCommentView(Context context) {
        this(context, null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2361, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    public VerticalVideoCommentView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2361, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public VerticalVideoCommentView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2361, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // Skinning is skipped when a redirector took the call, and the tips view is styled only
        // when the parent constructor left it non-null.
        TextView textView = this.commentViewTips;
        if (textView != null) {
            SkinUtil.setViewBackgroundRes(textView, ResColors.pageBackground);
            SkinUtil.setTextColorRes(this.commentViewTips, ResColors.tipsTextColor);
        }
        SkinUtil.setViewBackgroundRes(this, ResColors.pageBackground);
    }

    @Override
    public void init(String str, Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2361, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, str, item);
        } else {
            super.init(str, item);
        }
    }

    @Override
    public void clearReference() {
        // There is no redirector check here; the view always goes straight to
        // ViewPoolUtils.recycle.
        ViewPoolUtils.recycle(this);
    }

    @Override
    public void initSomethingWhenInitView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2361, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
            return;
        }
        super.initSomethingWhenInitView();
        // A ViewStub replaces itself in the hierarchy when inflated, so on a repeated call this
        // lookup returns null and inflation is skipped.
        ViewStub viewStub = (ViewStub) findViewById(CommentListIds.verticalCommentListStub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        VerticalVideoCommentListView verticalVideoCommentListView = (VerticalVideoCommentListView) findViewById(CommentListIds.verticalCommentList);
        RelativeLayout relativeLayout = this.mCommentListView;
        if (relativeLayout != null) {
            // 8 is View.GONE, so the inherited list stays in the layout but takes no space and is
            // not drawn.
            relativeLayout.setVisibility(8);
        }
        // If the list id is not found, the field becomes null after the old list has already been
        // hidden.
        this.mCommentListView = verticalVideoCommentListView;
    }
}
