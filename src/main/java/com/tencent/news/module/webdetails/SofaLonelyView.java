/*
 * Shows the empty-comments view: an image, a text and a title inflated in init, with the image and
 * colors applied right away by applyTheme. How the title looks depends on both the comment list
 * type and on whether the operator handler's item is tagged as a column. For that reason
 * refreshTitleVisibility runs again when setCommentListType or setOperatorHandler changes either
 * input. Setting the handler also binds a comment header into the extension container through
 * CommentPaymentUtil.
 */
package com.tencent.news.module.webdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.config.api.ShareConfig2;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.utils.CommentPaymentUtil;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.utils.CommentPaddingHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class SofaLonelyView extends FrameLayout {
    // 沙发
    public LinearLayout commentSofaContent;
    public AsyncImageView commentSofaImage;
    public TextView commentSofaTxt;
    public TextView mCommentSofaTitle;

    /**
     * Null until setOperatorHandler; while null the article is not treated as a column.
     */
    public CommentItemInfo mCommentOperatorHandler;
    /**
     * Defaults to 0, which is one of the types that hide the title.
     */
    public int mCommentListType;
    @Nullable
    private LinearLayout mExtendContainer;


    public SofaLonelyView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18889, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Every constructor ends in init, so the child fields are set before the public methods
        // are used, unless the call is redirected.
        init();
    }

    public SofaLonelyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18889, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public SofaLonelyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18889, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18889, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(CommentListStrings.sofa_lonely_layout, this, true);
        commentSofaContent = view.findViewById(CommentListIds.comment_sofa_content);
        commentSofaImage = view.findViewById(CommentListIds.comment_sofa_image);
        commentSofaTxt = view.findViewById(CommentListIds.comment_sofa_txt);
        mCommentSofaTitle = view.findViewById(CommentListIds.comment_sofa_title);
        // May be null when the layout has no such view; setOperatorHandler checks for it.
        mExtendContainer = view.findViewById(ResIds.extend_container);
        ViewUtils.setPaddingTop(mCommentSofaTitle, CommentPaddingHelper.getCommentMargin());
        // Runs last so the image view and both text views have already been looked up.
        applyTheme();
    }

    private boolean isColumnArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18889, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        if (mCommentOperatorHandler == null) {
            return false;
        }
        // The handler's item must be non-null, or getTagInfoItem throws.
        BaseItem item = mCommentOperatorHandler.getItem();
        if (item.getTagInfoItem() != null
            && TagInfoItemKt.isColumn(item.getTagInfoItem())) {
            return true;
        }
        return false;
    }

    private void refreshTitleVisibility(int commentListType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18889, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, commentListType);
            return;
        }
        // Types 10, 0 and 20 hide the title; any other type leaves its current visibility
        // unchanged. A column article then forces it visible with the column text size. E.g. type
        // 10 for a column hides and then shows the title.
        if (commentListType == 10 || commentListType == 0 || commentListType == 20) {
            ViewUtils.setVisibilityValue(mCommentSofaTitle, GONE);
        }
        if (isColumnArticle()) {
            ViewUtils.setVisibleOrGone(mCommentSofaTitle, true);
            ViewUtils.setTextSizePx(mCommentSofaTitle, DimenUtils.getDimen(ResourceIds.comment_sofa_title_size_column));
        } else {
            ViewUtils.setTextSizePx(mCommentSofaTitle, DimenUtils.getDimen(ResourceIds.comment_sofa_title_size));
        }
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18889, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Both URLs are read from the ShareConfig2 service on every call, so a re-theme picks up
        // current values.
        BackgroundImageUtils.setImageWithPlaceholder(getContext(), commentSofaImage,
                CommentListLayouts.comment_sofa_placeholder, Services.call(ShareConfig2.class).getUrl(),
                Services.call(ShareConfig2.class).getImageUrl());
        // Colors are set through SkinHelper by attribute, so applyTheme must run again after a
        // theme change.
        SkinHelper.setTextColorRes(commentSofaTxt, AttrRes2.comment_sofa_txt_color);
        SkinHelper.setTextColorRes(mCommentSofaTitle, AttrRes2.comment_sofa_title_color);
    }

    public void setCommentListType(int commentListType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18889, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, commentListType);
            return;
        }
        // Stored so setOperatorHandler can later refresh the title with the same type.
        this.mCommentListType = commentListType;
        refreshTitleVisibility(commentListType);
    }

    public void setOperatorHandler(CommentItemInfo operatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18889, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, operatorHandler);
            return;
        }
        this.mCommentOperatorHandler = operatorHandler;
        // Without the container the handler is still stored, but the title is not recomputed until
        // the next setCommentListType.
        if (mExtendContainer != null) {
            CommentPaymentUtil.bindCommentHeader(operatorHandler, mExtendContainer);
            refreshTitleVisibility(mCommentListType);
        }
    }
}
