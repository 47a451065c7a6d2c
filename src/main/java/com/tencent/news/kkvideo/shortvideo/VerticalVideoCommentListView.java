/*
 * Comment list for the vertical video panel. It supplies its own layout, a
 * ShortVideoCommentAdapter, the page type "half_replylist", no location info, and the top padding
 * that centres the empty-list view. When the view has not been measured yet,
 * updateSofaLoneLyViewTopPadding works from a height computed from dimension resources.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListDimens;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.api.CommentApiDimens;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.commentlist.CommentListView;

public class VerticalVideoCommentListView extends CommentListView {
    /**
     * Delegates through the two-argument constructor to the three-argument one, which passes 0 as
     * the third argument to the CommentListView constructor.
     */
    public VerticalVideoCommentListView(Context context) {
        this(context, null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18302, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    @Override
    public CommentListAdapter createCommentListAdapter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18302, (short) 6);
        if (iPatchRedirector != null) {
            return (CommentListAdapter) iPatchRedirector.redirect((short) 6, (Object) this);
        }
        // The adapter is built first because its operator handler is created from it, and the
        // handler is then attached to that same adapter.
        ShortVideoCommentAdapter v = new ShortVideoCommentAdapter(getContext(), getmListView(), this.themeSettingsHelper);
        v.setHandler(createCommentOperatorHandler(v));
        return v;
    }

    @Override
    public int updateSofaLoneLyViewTopPadding(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18302, (short) 7);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 7, (Object) this, i)).intValue();
        }
        // Centres a view of height i: half the available height minus half of i. Example: height
        // 1000 and i 200 give 500 - 100 = 400; with integer division, height 999 and i 201 give
        // 499 - 100 = 399.
        int height = getHeight();
        // Zero means the view is not laid out yet; the panel height minus the header height minus
        // the bottom bar height is then used as the space the list would get.
        if (height == 0) {
            height = (getResources().getDimensionPixelSize(CommentListDimens.panelHeight) - getResources().getDimensionPixelSize(CommentListDimens.headerHeight)) - getResources().getDimensionPixelSize(CommentApiDimens.bottomBarHeight);
        }
        return (height / 2) - (i / 2);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18302, (short) 5);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 5, (Object) this)).intValue() : CommentListLayouts.verticalVideoCommentList;
    }

    @Override
    public String getCommentPageType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18302, (short) 4);
        // The same page type string that VerticalVideoDetailReplyListView passes to its
        // ShortVideoCommentPanel.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, (Object) this) : "half_replylist";
    }

    @Override
    public boolean needLocationInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18302, (short) 8);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 8, (Object) this)).booleanValue();
        }
        // This list never requests location info.
        return false;
    }

    public VerticalVideoCommentListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18302, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public VerticalVideoCommentListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18302, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
