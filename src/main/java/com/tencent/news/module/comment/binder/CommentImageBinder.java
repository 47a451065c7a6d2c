/*
 * Binds the image row of a comment list: it supplies a layout ID, finds an icon view and its
 * container in the inflated view, and re-applies the skin icon and container adjustment on each
 * bind. Every method first asks PatchRedirectCenter for a redirector and, if one exists, hands the
 * call to it. findViews must run before bindData so the view fields are set.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.CommentContainerHelper;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 图片的binder
 */

public class CommentImageBinder extends BaseCommentBinder {
    public ViewGroup container;
    public ImageView imageView;

    public CommentImageBinder(Context context, int type, int id) {
        super(context, type, id);
        // Hotfix hook: a patch may take over any method of this class
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18413, (short) 1);
        // With a patch present the constructor still runs super first and the patch only adds to
        // it, while the other methods return right after redirecting.
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(type), Integer.valueOf(id)});
        }
    }

    @Override
    public int getLayoutId() {
        // The short value identifies the method under class key 18413 (1 constructor, 2 findViews,
        // 3 getLayoutId, 4 bindData, 5 findViews(View), 6 applyTheme), so each value must stay
        // unique within this class.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18413, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return CommentListStrings.commentImageLayout;
    }

    @Override
    public void bindData(CommentGroup commentGroup, int position, String owner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18413, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, commentGroup, Integer.valueOf(position), owner});
            return;
        }
        // Base binding comes first; adjustContainer then reads this.position, not the parameter,
        // and so relies on the value the base class holds after this call.
        super.bindData(commentGroup, position, owner);
        applyTheme();
        CommentContainerHelper.adjustContainer(getViewType(), this.position, container);
    }

    @Override
    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18413, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The root view is made visible before the lookup, so a recycled row that was hidden shows
        // again.
        ViewUtils.setVisibility(view, View.VISIBLE);
        findViews(view);
    }

    public final void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18413, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // imageView is null until findViews(View) has run, or if the layout lacks the ID, and then
        // theming is skipped.
        if (imageView != null) {
            SkinHelper.setImageViewRes(imageView, AttrRes2.commentImageIcon);
        }
    }

    public final void findViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18413, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view);
            return;
        }
        // Both lookups use the root view set up by the base class; either may return null if the
        // ID is absent.
        imageView = view.findViewById(ResIds.commentImage);
        container = view.findViewById(ResIds.commentImageContainer);
    }
}
