/*
 * Composite binder that holds a list of child BaseCommentBinders and passes each lifecycle call on
 * to them. Text size, operator handler and data are first applied to the group itself through the
 * base class, then to every child in list order. inflateView creates or adopts one root view and
 * hands that same view to each child, so all children look up their widgets inside one shared
 * layout. The child list starts empty, and setBinders replaces it as a whole.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.pojo.CommentGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CommentBinderGroup extends BaseCommentBinder {

    public List<BaseCommentBinder> binders;

    public CommentBinderGroup(Context context, int position, int viewType) {
        super(context, position, viewType);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18382, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(position), Integer.valueOf(viewType)});
            return;
        }
        // Starts empty, so every forwarding loop below does nothing until children are added or
        // setBinders supplies a list.
        binders = new ArrayList<>();
    }

    @Override
    public void setTextSize(int paramInt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18382, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, paramInt);
            return;
        }
        // The base call records the value on the group first, then each child gets the same value.
        super.setTextSize(paramInt);
        for (CommentBindable binder : binders) {
            binder.setTextSize(paramInt);
        }
    }

    @Override
    public void setOperatorHandler(CommentItemInfo operatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18382, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, operatorHandler);
            return;
        }
        super.setOperatorHandler(operatorHandler);
        for (CommentBindable binder : binders) {
            binder.setOperatorHandler(operatorHandler);
        }
    }

    @Override
    public void bindData(CommentGroup comment, int index, String module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18382, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, comment, Integer.valueOf(index), module});
            return;
        }
        // The group stores the data for getReplyId and getLabel, then every child binds the same
        // group, index and label.
        super.bindData(comment, index, module);
        for (CommentBindable binder : binders) {
            binder.bindData(comment, index, module);
        }
    }

    @Override
    public void inflateView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18382, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }
        // Unlike the base version, the group does not call findViews on itself. Each child's
        // inflateView gets the shared non-null root, so the child reuses it instead of inflating
        // its own layout, and then runs its own findViews.
        if (view == null) {
            this.view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        } else {
            this.view = view;
        }

        for (BaseCommentBinder binder : binders) {
            binder.inflateView(this.view);
        }
    }

    @Override
    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18382, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Only the children do lookups. The group has no widgets of its own.
        for (BaseCommentBinder binder : binders) {
            binder.findViews();
        }
    }

    public void setBinders(List<BaseCommentBinder> binders) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18382, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, binders);
            return;
        }
        // Keeps the caller's list reference rather than a copy, so later changes to that list are
        // seen by the loops here.
        this.binders = binders;
    }
}
