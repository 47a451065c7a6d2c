/*
 * Binds the footer row of a comment item: author tag, name, reply text, time, like count,
 * location, reply count and title, share and dislike texts, the more icon, the dividers and the
 * thumb-down view. findViews resolves the views once through bindViews. Each bindData then binds
 * the comment returned by CommentHelper.getComment, records the text size, applies skin colours,
 * colours the thumb-down view and bottom divider, and updates thumb-down visibility last.
 * bindViews must run before any binding, since the later methods use the view fields without null
 * checks.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.commentlist.CommentListAttrs;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.module.comment.CommentTypeChecker;
import com.tencent.news.module.comment.CommentViewHelper;
import com.tencent.news.module.comment.constant.ThumbDownConfig;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.module.comment.view.AuthorTag;
import com.tencent.news.module.comment.view.CommentTagHelper;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;

public class CommentFooterBinder extends BaseCommentBinder {
    /**
     * These public view fields are filled by bindViews and read by the bind, theme and text-size
     * methods.
     */
    public View thumbDownView;
    public TextView nameText;
    public TextView timeText;
    public TextView replyText;
    public TextView likeCountText;
    public TextView locationText;
    public TextView titleText;
    public TextView replyCountText;
    public TextView shareText;
    public TextView dislikeText;
    public View thumbContainer;
    public View bottomDivider;
    public View topDivider;
    public IconFontView moreIcon;
    public AuthorTag authorTag;

    public CommentFooterBinder(Context context, int viewType, int position) {
        super(context, viewType, position);
        // In every method here, a redirector found under 18402 and the method's index takes over
        // the call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18402, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(viewType), Integer.valueOf(position)});
        }
    }

    public void hideDividers(int viewType, Comment firstComment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18402, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, viewType, firstComment);
            return;
        }
        // With a first comment, both dividers are hidden on every bind; without one, they keep
        // their earlier visibility. This runs inside bindComment, before applyTheme checks the
        // bottom divider.
        if (firstComment == null) {
            return;
        }
        bottomDivider.setVisibility(View.GONE);
        topDivider.setVisibility(View.GONE);
    }

    public final void applyTextSize(int newTextSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18402, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, newTextSize);
            return;
        }
        // The same value is recorded on ten views; nameText, replyText, thumbDownView,
        // thumbContainer and authorTag are not included.
        ViewUtils.setTagValue(timeText, newTextSize);
        ViewUtils.setTagValue(likeCountText, newTextSize);
        ViewUtils.setTagValue(moreIcon, newTextSize);
        ViewUtils.setTagValue(locationText, newTextSize);
        ViewUtils.setTagValue(titleText, newTextSize);
        ViewUtils.setTagValue(replyCountText, newTextSize);
        ViewUtils.setTagValue(shareText, newTextSize);
        ViewUtils.setTagValue(dislikeText, newTextSize);
        ViewUtils.setTagValue(bottomDivider, newTextSize);
        ViewUtils.setTagValue(topDivider, newTextSize);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18402, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return CommentListStrings.footerLayout;
    }

    public final void updateThumbDown(Comment firstComment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18402, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, firstComment);
            return;
        }
        // When the feature is off the view is never touched, so the visibility it already had
        // stands.
        if (!ThumbDownConfig.INSTANCE.isThumbDownEnabled()) {
            return;
        }
        // With no first comment, the view's visibility is left from the previous bind.
        if (firstComment == null) {
            return;
        }
        // The view is shown while the comment is not disliked and set to GONE once it is.
        ViewUtils.setVisibleOrGone(thumbDownView, !firstComment.isDisliked());
    }

    @Override
    public void bindData(CommentGroup data, int viewType, String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18402, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, data, Integer.valueOf(viewType), type});
            return;
        }
        // Order matters: bindComment hides the dividers before applyTheme reads bottomDivider's
        // visibility, so a group with a first comment never gets the divider background set here.
        super.bindData(data, viewType, type);
        bindComment(data, viewType);
        applyTextSize(viewType);
        applyTheme();
        // Colours for the thumb-down view and the bottom divider are chosen from the view type and
        // the item position.
        CommentViewHelper.applyCommentColor(getViewType(), position, thumbDownView, bottomDivider);
        CommentViewHelper.applyCommentTextColor(thumbDownView);

        updateThumbDown(CommentHelper.getComment(data));
    }

    @Override
    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18402, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // view is the item view held by the base class.
        bindViews(view);
    }

    public final void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18402, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        SkinHelper.setTextColorRes(nameText, AttrRes2.attrGroup1Sub13);
        // Most footer texts share the secondary comment colour. The name, reply count and dislike
        // text use their own attributes, and the dislike text also gets a background.
        int textColor = CommentListAttrs.COMMENT_TEXT_SECONDARY;
        SkinHelper.setTextColorRes(timeText, textColor);
        SkinHelper.setTextColorRes(likeCountText, textColor);
        SkinHelper.setTextColorRes(replyText, textColor);
        SkinHelper.setTextColorRes(locationText, textColor);
        SkinHelper.setTextColorRes(titleText, textColor);

        SkinHelper.setTextColorRes(replyCountText, AttrRes2.attrGroup4Sub6);
        SkinHelper.setTextColorRes(shareText, textColor);
        SkinHelper.setTextColorRes(dislikeText, AttrRes2.attrGroup4Sub9);
        SkinHelper.setViewBackgroundRes(dislikeText, ResIdsPrimary.dislikeBackgroundRes);
        // The bottom divider background is set only while the divider is visible. After
        // hideDividers it is GONE, so this applies only when the group had no first comment.
        if (bottomDivider.getVisibility() == View.VISIBLE) {
            SkinHelper.setViewBackgroundRes(bottomDivider, AttrRes2.attrGroup2Sub8);
        }
        SkinHelper.setTextColorRes(moreIcon, textColor);
    }

    public final void bindComment(CommentGroup data, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18402, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, data, viewType);
            return;
        }
        // Each step fetches the comment through CommentHelper.getComment on its own; with none,
        // bindAuthorAndText and hideDividers do nothing.
        bindAuthorAndText(data);
        bindExtra(data);
        hideDividers(viewType, CommentHelper.getComment(data));
    }

    public final void bindViews(View itemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18402, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, itemView);
            return;
        }
        // The ids come from ResIds and CommentListIds, and the TextView casts assume those layout
        // views are TextViews.
        thumbDownView = itemView.findViewById(ResIds.thumbDownViewId);
        nameText = (TextView) itemView.findViewById(ResIds.nameTextId);
        replyText = (TextView) itemView.findViewById(ResIds.replyTextId);
        timeText = (TextView) itemView.findViewById(ResIds.timeTextId);
        locationText = (TextView) itemView.findViewById(ResIds.locationTextId);
        likeCountText = (TextView) itemView.findViewById(ResIds.likeCountTextId);
        titleText = (TextView) itemView.findViewById(CommentListIds.titleTextId);
        replyCountText = (TextView) itemView.findViewById(CommentListIds.replyCountId);
        shareText = (TextView) itemView.findViewById(CommentListIds.shareTextId);
        dislikeText = (TextView) itemView.findViewById(CommentListIds.dislikeTextId);
        bottomDivider = itemView.findViewById(ResIds.bottomDividerId);
        topDivider = itemView.findViewById(ResIds.topDividerId);
        // moreIcon needs no cast, because the generic findViewById takes IconFontView from the
        // field type.
        moreIcon = itemView.findViewById(CommentListIds.moreIconId);
        authorTag = (AuthorTag) itemView.findViewById(ResIds.authorTagId);
        thumbContainer = itemView.findViewById(ResIds.thumbContainerId);
    }

    public final void bindAuthorAndText(CommentGroup data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18402, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, data);
            return;
        }
        Comment firstComment = CommentHelper.getComment(data);
        // Without a first comment nothing is bound, reported or labelled, and every view keeps the
        // state left by the previous bind.
        if (firstComment == null) {
            return;
        }
        CommentTagHelper.bindAuthorTag(authorTag, firstComment, data);

        // The fully qualified name is needed because a different CommentViewHelper, from the
        // comment package, is imported.
        com.tencent.news.module.comment.utils.CommentViewHelper.bindCommentViews(firstComment, position, nameText, replyText,
                timeText, likeCountText, locationText);
        com.tencent.news.module.comment.utils.CommentViewHelper.bindReplyCount(firstComment, position, getViewType(), replyCountText, titleText);
        com.tencent.news.module.comment.utils.CommentViewHelper.setReplyViewsVisibility(firstComment, position, dislikeText, shareText);
        // With no owner, no touch listeners are attached and moreIcon keeps the visibility it
        // already had.
        if (owner != null) {
            replyCountText.setOnTouchListener(owner.getTouchListener());
            dislikeText.setOnTouchListener(owner.getTouchListener());

            // A clickable comment shows the more icon at the parent's right edge, grows its touch
            // area uniformly by 40dp converted to pixels, and sends its touches to the owner's
            // listener. Otherwise the icon is GONE.
            if (CommentTypeChecker.isCommentClickable(moreIcon, owner.getItem(), firstComment, position)) {
                ViewUtils.setVisibilityValue(moreIcon, View.VISIBLE);
                // -1 equals RelativeLayout.TRUE, which turns the ALIGN_PARENT_RIGHT rule on.
                ViewUtils.addRelativeRule(moreIcon, RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                TouchAreaUtils.expandTouchAreasUniform(DimenUtils.dpToPx(40), moreIcon);
                moreIcon.setOnTouchListener(owner.getTouchListener());
            } else {
                ViewUtils.setVisibilityValue(moreIcon, View.GONE);
            }
        }

        // The em_more element report runs whenever a first comment exists, even when the icon is
        // hidden or there is no owner.
        new ElementReporter.ElementReporterBuilder().setElementWithId(moreIcon, "em_more").report();

        // The icon's accessibility label comes from a string resource.
        ViewUtils.setContentDescriptionValue(moreIcon, AppUtil.getString5(CommentListResIds.commentListResId31));
    }

    public final void bindExtra(CommentGroup data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18402, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, data);
            return;
        }
        CommentHelper.getComment(data);
    }
}
