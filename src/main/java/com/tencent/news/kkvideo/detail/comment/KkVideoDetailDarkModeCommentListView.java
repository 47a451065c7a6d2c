/*
 * Customises the shared comment list view. It installs a ThemedCommentHelper and a
 * KkVideoDetailCommentAdapter, answers false to the location-info query, and ties the placeholder
 * header, sofa view and forbid view to two flags. useHeader decides whether the placeholder header
 * stays in the list and whether the sofa title shows. isFobid is set by setForbidView and cleared
 * by setSofaLoneLyView and useHeader; together with useHeader it picks the empty-state image.
 * Every method first checks PatchRedirectCenter for a redirector under this class's id and its own
 * index, and if one exists it hands the call over and skips the body.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;

public class KkVideoDetailDarkModeCommentListView extends CommentListView {
    /**
     * Set only by setForbidView and cleared by setSofaLoneLyView and useHeader(boolean). It is
     * read in noCommentsOnlyExprListViewFootTheme.
     */
    private boolean isFobid;
    /**
     * Only stored and returned through setIsNewStyle and getIsNewStyle; nothing else in this class
     * reads it.
     */
    private boolean isNewStyle;

    /**
     * Chosen through useHeader(boolean). It decides whether initCommentViewHeader keeps the
     * placeholder header and whether setSofaLoneLyView shows the sofa title.
     */
    private boolean useHeader;

    /**
     * Helper created and installed by the constructors. It stays null when a constructor is
     * redirected.
     */
    private ThemedCommentHelper mKkCommentListHelper;

    public KkVideoDetailDarkModeCommentListView(Context context) {
        // Delegates to the two-argument constructor, so this redirector check runs only after that
        // whole constructor has finished.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public KkVideoDetailDarkModeCommentListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.isFobid = false;
        this.useHeader = false;
        this.themeSettingsHelper = ThemeSettingsHelper.getInstance();
        // The helper takes commentListType as it stands after the superclass constructor returns,
        // plus the fixed tag "half_replylist".
        this.mKkCommentListHelper = new ThemedCommentHelper(context, this.commentListType, "half_replylist");
        setCommentListHelper(this.mKkCommentListHelper);
    }

    public KkVideoDetailDarkModeCommentListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // Same setup as the two-argument constructor; a change to one has to be copied to the
        // other.
        this.isFobid = false;
        this.useHeader = false;
        this.themeSettingsHelper = ThemeSettingsHelper.getInstance();
        this.mKkCommentListHelper = new ThemedCommentHelper(context, this.commentListType, "half_replylist");
        setCommentListHelper(this.mKkCommentListHelper);
    }

    /**
     * Sets the recycler's background from an attribute resource id, and is skipped when mListView
     * is null.
     */
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        PullRefreshRecyclerView pullRefreshRecyclerView = this.mListView;
        if (pullRefreshRecyclerView != null) {
            SkinUtil.setBackgroundColor(pullRefreshRecyclerView, com.tencent.news.res.AttrRes2.attrGroup13);
        }
    }

    @Override // com.tencent.news.module.comment.commentlist.CommentListView
    public CommentListAdapter createCommentListAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 10);
        if (redirector != null) {
            return (CommentListAdapter) redirector.redirect((short) 10, this);
        }
        KkVideoDetailCommentAdapter themedCommentAdapter = new KkVideoDetailCommentAdapter(getContext(), getmListView());
        // The handler is built from the adapter, so the adapter has to exist first before it can
        // be given its own handler.
        themedCommentAdapter.setHandler(createCommentOperatorHandler(themedCommentAdapter));
        return themedCommentAdapter;
    }

    public boolean getIsNewStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return this.isNewStyle;
    }

    public ThemedCommentHelper getKkCommentListHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 8);
        if (redirector != null) {
            return (ThemedCommentHelper) redirector.redirect((short) 8, this);
        }
        return this.mKkCommentListHelper;
    }

    @Override // com.tencent.news.module.comment.commentlist.CommentListView
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return CommentListStrings.listLayoutId;
    }

    @Override // com.tencent.news.module.comment.commentlist.CommentListView
    public void initCommentViewHeader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.initCommentViewHeader();
        if (this.useHeader) {
            View view = this.mListPlaceholderHeader;
            if (view != null) {
                removeHeaderView(view);
                addHeaderView(this.mListPlaceholderHeader);
                return;
            }
            return;
        }
        removeHeaderView(this.mListPlaceholderHeader);
    }

    @Override // com.tencent.news.module.comment.commentlist.CommentListView
    public void noCommentsOnlyExprListViewFootTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // The default sofa image replaces the base empty-state theme only when the forbid view is
        // active and useHeader is true. Every other combination falls back to the base behaviour.
        if (this.isFobid && this.useHeader) {
            BackgroundImageUtils.setDefaultImage(this.mContext, this.commentSofaImage, CommentListLayouts.sofaImage);
        } else {
            super.noCommentsOnlyExprListViewFootTheme();
        }
    }

    @Override // com.tencent.news.module.comment.commentlist.CommentListView
    public boolean needLocationInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        // Returns false whenever no redirector handles the call, so this list does not request
        // location info.
        return false;
    }

    @Override // com.tencent.news.module.comment.commentlist.CommentListView
    public void setForbidView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.setForbidView();
        // The flag is raised only after the base forbid view is built, and the sofa title is then
        // hidden (8 = GONE) whatever useHeader says.
        this.isFobid = true;
        ViewUtils.setVisibility(this.mCommentSofaTitle, 8);
    }

    public void setIsNewStyle(boolean isNewStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, isNewStyle);
            return;
        }
        this.isNewStyle = isNewStyle;
    }

    @Override // com.tencent.news.module.comment.commentlist.CommentListView
    public void setPlaceholderHeader(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, view);
            return;
        }
        // Takes the previous placeholder header out of the list before the base class stores the
        // new one, so the old view is not left behind as a header.
        View view2 = this.mListPlaceholderHeader;
        if (view2 != null) {
            removeHeaderView(view2);
        }
        super.setPlaceholderHeader(view);
    }

    @Override // com.tencent.news.module.comment.commentlist.CommentListView
    public void setSofaLoneLyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // isFobid is cleared before the base sofa view is built. The title is then VISIBLE (0)
        // with useHeader and GONE (8) without it.
        this.isFobid = false;
        super.setSofaLoneLyView();
        if (this.useHeader) {
            ViewUtils.setVisibility(this.mCommentSofaTitle, 0);
        } else {
            ViewUtils.setVisibility(this.mCommentSofaTitle, 8);
        }
    }

    @Override // com.tencent.news.module.comment.commentlist.CommentListView
    public int updateSofaLoneLyViewTopPadding(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this, i);
        }
        getResources().getDimensionPixelSize(CommentListDrawables.sofaPaddingRes);
        // With a placeholder header, the sofa view sits 30dp down; otherwise it is centred by
        // height. For example, a view height of 1000 px and i of 200 give (1000/2)-(200/2) = 400.
        // Integer division truncates, so i = 201 also gives 400, and the result is negative once i
        // exceeds the height, e.g. 1200 gives -100.
        return this.mListPlaceholderHeader != null ? com.tencent.news.utils.view.DimenUtils.dpToPx(30) : (getHeight() / 2) - (i / 2);
    }

    public void useHeader(boolean useHeader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, useHeader);
            return;
        }
        // Changing the header mode also clears isFobid, so setForbidView must run again before the
        // forbid image case in noCommentsOnlyExprListViewFootTheme applies.
        this.useHeader = useHeader;
        this.isFobid = false;
    }

    @Override // com.tencent.news.module.comment.commentlist.CommentListView
    public void fixForbidViewPaddingTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18289, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        }
    }
}
