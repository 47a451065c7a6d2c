/*
 * Builds a comment item from a CommentViewHolder and a CommentItemHolder configured for the
 * special layout, then recolours the whole item view after binding. The view holder is set to show
 * the parent nickname and to hide the VIP mark and topic. The item holder has its extra section
 * turned off.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.CommentViewHelper;
import com.tencent.news.module.comment.pojo.CommentGroup;

import java.util.ArrayList;
import java.util.List;

public class CommentSpecialBinder extends CommentBinderGroup {
    public CommentSpecialBinder(Context context, int viewType, int position) {
        super(context, viewType, position);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18412, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(viewType), Integer.valueOf(position)});
            return;
        }

        List<BaseCommentBinder> binders = new ArrayList<>();
        binders.add(new CommentViewHolder(this.context, viewType, position)
                .setParentNickVisible(true)
                .setVipVisible(false)
                .setTopicVisible(false));
        binders.add(new CommentItemHolder(context, viewType, position).setShowExtra(false));
        setBinders(binders);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18412, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return CommentListStrings.specialLayout;
    }

    @Override
    public void bindData(CommentGroup data, int viewType, String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18412, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, data, Integer.valueOf(viewType), type});
            return;
        }
        // refreshLayout runs after super.bindData, so it acts on the view as the group's binding
        // left it, using the position held by the base class.
        super.bindData(data, viewType, type);
        refreshLayout();
    }

    public void refreshLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18412, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The default text colour is applied to the whole item view, with the item's position
        // passed along.
        CommentViewHelper.applyDefaultTextColor(view, position);
    }
}
