/*
 * Base for binders that turn one comment-list row into a view. It keeps the context, position and
 * view type given at construction, the data passed to bindData, and the inflated root view. The
 * expected order is inflateView first, which inflates getLayoutId() when no view is passed and
 * then calls the abstract findViews so subclasses can look up child views, and then bindData and
 * the other CommentBindable callbacks. Each method first checks for a redirector and, if one
 * exists, delegates to it. release and updateCount have no body beyond that check.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.behavior.BehaviorHost;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.pojo.ReplyIdHolder;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public abstract class BaseCommentBinder implements CommentBindable, BehaviorHost {
    public Context context;
    public ReplyIdHolder comment;
    /**
     * -1 marks position and viewType as not yet assigned. The constructor overwrites both.
     */
    public int position = -1;
    public int index;
    public String label;
    public CommentItemInfo owner;
    public int viewType = -1;
    public View view;

    /**
     * When a redirector handles construction it returns early, and none of the fields are assigned
     * here.
     */
    public BaseCommentBinder(Context context, int position, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(position), Integer.valueOf(viewType)});
            return;
        }
        this.context = context;
        this.position = position;
        this.viewType = viewType;
        context.getResources();
    }

    @Override
    public String getReplyId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        // Returns an empty string rather than null when no comment has been bound yet, so callers
        // can compare ids without a null check.
        return comment == null ? "" : comment.getReplyId();
    }

    @Override
    public void setTextSize(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, position);
            return;
        }
        // At this level the argument is only stored in position. CommentBinderGroup also forwards
        // it to its child binders.
        this.position = position;
    }

    @Override
    public void setOperatorHandler(CommentItemInfo owner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, owner);
            return;
        }
        this.owner = owner;
    }

    @Override
    public void bindData(CommentGroup comment, int index, String label) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, comment, Integer.valueOf(index), label});
            return;
        }
        // Stores the group, index and label so that getReplyId and getLabel can read them later.
        // Subclasses call this through super before they touch their views.
        this.comment = comment;
        this.index = index;
        this.label = label;
    }

    public String getLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return this.label;
    }

    public Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 2);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 2, this);
        }
        return this.context;
    }

    public ThemeSettingsHelper getThemeSettings() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 12);
        if (redirector != null) {
            return (ThemeSettingsHelper) redirector.redirect((short) 12, this);
        }
        // Uses the owner's theme helper when setOperatorHandler has supplied an owner. Before
        // that, it falls back to the shared ThemeSettingsHelper instance.
        return owner != null ? owner.getThemeSettingsHelper() : ThemeSettingsHelper.getInstance();
    }

    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return viewType;
    }

    public abstract void findViews();

    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this);
        }
        return view;
    }

    public void inflateView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view);
            return;
        }
        // A null argument means the binder inflates its own root from getLayoutId() with no
        // parent. A non-null view is reused as given. findViews runs only after this.view is set,
        // because subclasses read it there.
        if (view == null) {
            this.view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        } else {
            this.view = view;
        }

        findViews();
    }

    @Override
    public void release() {
        // Apart from the redirector check, release and updateCount have no body of their own here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        }
    }

    @Override
    public void updateCount(String itemId, int pos, int cnt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18383, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, itemId, Integer.valueOf(pos), Integer.valueOf(cnt)});
        }
    }
}
