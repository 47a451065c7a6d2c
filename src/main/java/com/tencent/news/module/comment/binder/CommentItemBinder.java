/*
 * Binds a single comment row: a title line, a reply count and an optional header area. findViews
 * runs initViews, which finds the container and divider and then calls bindViews to look up the
 * title, reply and header views and apply the skin text color and font. bindData stores the group
 * through the base class, shows the group's first comment, and tags the divider, title and reply
 * views with the row index. setOperatorHandler passes the handler to CommentPaymentUtil to fill
 * the header area when the layout has one.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.utils.CommentPaymentUtil;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 评论 item 的 binder
 */
public class CommentItemBinder extends BaseCommentBinder {

    public TextView titleView;
    public View divider;
    public TextView replyView;
    /**
     * Null when the inflated layout has no view with the header id. setOperatorHandler checks for
     * null before using it.
     */
    @Nullable
    public LinearLayout extraLayout;
    public View container;

    public CommentItemBinder(Context context, int position, int viewType) {
        super(context, position, viewType);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18397, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(position), Integer.valueOf(viewType)});
        }
    }

    /**
     * findViews must have run first, because all three views are used without null checks. Each
     * view gets the same boxed index as its tag.
     */
    public final void bindTags(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18397, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, index);
            return;
        }
        divider.setTag(Integer.valueOf(index));
        titleView.setTag(Integer.valueOf(index));
        replyView.setTag(Integer.valueOf(index));
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18397, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return CommentListStrings.ITEM_LAYOUT;
    }

    @Override
    public void setOperatorHandler(CommentItemInfo operatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18397, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, operatorHandler);
            return;
        }
        // Does nothing when the layout has no header area.
        if (extraLayout != null) {
            CommentPaymentUtil.bindCommentHeader(operatorHandler, extraLayout);
        }
    }

    @Override
    public void bindData(CommentGroup comment, int index, String label) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18397, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, comment, Integer.valueOf(index), label});
            return;
        }
        // The base call stores the group first, then the first comment is shown, and the tags are
        // set last.
        super.bindData(comment, index, label);
        bindComment(comment, index);
        bindTags(index);
    }

    @Override
    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18397, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        initViews(view);
    }

    public void bindViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18397, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }
        // findViewById returns null when the layout lacks an id. Later code treats only
        // extraLayout as optional.
        titleView = (TextView) view.findViewById(ResIds.comment_title);
        replyView = (TextView) view.findViewById(ResIds.reply_num);
        extraLayout = (LinearLayout) view.findViewById(ResIds.comment_header_layout);
        FontRenderApplyKt.applyTextFont(replyView);

        SkinHelper.setTextColorRes(titleView, ResColors.comment_text_color);
        SkinHelper.setTextColorRes(replyView, ResColors.comment_text_color);
    }

    public void initViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18397, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view);
            return;
        }
        container = view.findViewById(ResIds.comment_container);
        setDividerVisible(true);
        divider = view.findViewById(ResIds.divider);
        bindViews(view);
    }

    public void bindComment(CommentGroup comment, int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18397, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, comment, pos);
            return;
        }
        // Leaves the views unchanged for a null group, a missing or empty comment array, or a null
        // first element. Only the first comment is shown: a group of three comments displays
        // comments[0].
        if (null == comment) {
            return;
        }
        Comment[] comments = comment.getComments();
        if (null == comments || comments.length < 1 || null == comments[0]) {
            return;
        }
        bindCommentData(comments[0], pos);
    }


    public void bindCommentData(Comment comment, int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18397, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, comment, pos);
            return;
        }
        // Shows the comment title when it is non-empty, otherwise the author's nickname.
        if (!StringUtil.isEmpty(comment.getTitle())) {
            ViewUtils.setTextValue(titleView, comment.getTitle());
            comment.getTitle();
        } else {
            ViewUtils.setTextValue(titleView, comment.getNick());
            comment.getNick();
        }

        String reply_num = comment.getReply_num();
        // Shows the count only when it parses to a positive number. For "0", or text that fails to
        // parse, the text is cleared.
        if (!StringUtil.isEmpty(reply_num) && StringUtil.parseIntOrZero(reply_num) > 0) {
            ViewUtils.setTextValue(replyView, reply_num);
        } else {
            ViewUtils.setTextValue(replyView, "");
        }

        // A uin equal to "relate_news" hides the reply count with GONE. Any other uin makes it
        // visible, even when its text was just cleared.
        if ("relate_news".equals(comment.uin)) {
            ViewUtils.setVisibilityValue(replyView, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(replyView, View.VISIBLE);
        }
    }

    public void setDividerVisible(boolean paramBoolean) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18397, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, paramBoolean);
            return;
        }
        // Acts only when the root carries RecyclerView layout params. Otherwise the call has no
        // effect.
        if (this.view != null && (this.view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) this.view.getLayoutParams();
            if (paramBoolean) {
                this.view.setVisibility(View.VISIBLE);
                // -2 and -1 are the ViewGroup.LayoutParams values WRAP_CONTENT and MATCH_PARENT.
                layoutParams.height = -2;
                layoutParams.width = -1;
            } else {
                this.view.setVisibility(View.GONE);
                // Hiding also shrinks the row to 0 by 0 so it takes no space in the list.
                layoutParams.height = 0;
                layoutParams.width = 0;
                this.view.setLayoutParams(layoutParams);
            }
        }
    }
}
