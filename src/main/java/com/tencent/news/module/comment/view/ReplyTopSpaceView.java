/*
 * Builds a vertical container that inflates its layout into itself during construction and keeps
 * the inner content area for colouring and theming. Every constructor calls init, which stores the
 * context and then runs initView. That order matters because initView inflates through
 * LayoutInflater.from(mContext). applyTheme resets the content area's background from the skin.
 * getThemeSettingHelper prefers the helper of the CommentItemInfo given to setOperatorHandler.
 * Each member first checks for a redirector under class id 18762 and, if one exists, hands it the
 * call and skips the body.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.CommentViewHelper;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

/**
 * 二级评论内评论详情和热门回复之前的白色区域
 */
public class ReplyTopSpaceView extends LinearLayout {

    /**
     * Set only by initView from the inflated layout; applyTheme dereferences it.
     */
    private LinearLayout commentReplyContentArea;
    /**
     * Optional handler whose ThemeSettingsHelper, when non-null, is returned by
     * getThemeSettingHelper. It is public, so it can also be assigned directly instead of through
     * setOperatorHandler.
     */
    public CommentItemInfo mCommentOperatorHandler;
    private Context mContext;

    public ReplyTopSpaceView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18762, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The layout is built eagerly in each constructor, so the content area exists before any
        // applyTheme call.
        init(context);
    }

    public ReplyTopSpaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18762, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public ReplyTopSpaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18762, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18762, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Must be stored before initView runs, because inflation reads this context.
        mContext = context;
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18762, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot true, the inflated views become children of this view and the call
        // returns this view itself, so the lookup below searches inside it.
        View replyTopSpaceView = LayoutInflater.from(mContext).inflate(getLayoutResId(),
                this, true);
        // The cast requires the view with this id to be a LinearLayout; any other type throws
        // ClassCastException.
        commentReplyContentArea = (LinearLayout) replyTopSpaceView.findViewById(CommentListIds.COMMENT_REPLY_CONTENT_AREA);
        CommentViewHelper.applyCommentColor(108, 6, commentReplyContentArea);
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18762, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Call this again after a theme switch. It changes only the content area's background, and
        // initView must already have run.
        SkinHelper.setViewBackgroundRes(commentReplyContentArea, ResIdsPrimary.contentBackground);
    }

    /**
     * Public and non-final, so a subclass can supply another layout. initView calls it from this
     * class's constructor, before any subclass fields are initialized.
     */
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18762, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return CommentListStrings.REPLY_TOP_SPACE_LAYOUT;
    }

    public ThemeSettingsHelper getThemeSettingHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18762, (short) 8);
        if (redirector != null) {
            return (ThemeSettingsHelper) redirector.redirect((short) 8, this);
        }
        // Falls back to the shared ThemeSettingsHelper instance, so callers get a helper even if
        // setOperatorHandler was never called.
        return mCommentOperatorHandler != null ? mCommentOperatorHandler.getThemeSettingsHelper() : ThemeSettingsHelper.getInstance();
    }

    public void setOperatorHandler(CommentItemInfo handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18762, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, handler);
            return;
        }
        // There is no null check: passing null makes getThemeSettingHelper fall back to the shared
        // instance.
        this.mCommentOperatorHandler = handler;
    }
}
