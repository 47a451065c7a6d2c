/*
 * Binds one comment row of a comment list. findViews looks up the child views once, widens the
 * touch areas of the reply, action and optional more layouts, and wires the praise gesture helper.
 * bindData then applies per-position sizing, calls the base binder, and runs bindGroup, which
 * fills the portrait, crown, actions, name line, content, label icon and topic from the group's
 * main comment. bindGroup stores that comment in boundComment and a parentComment built from the
 * parent user info; the touch listener and gesture callbacks read these fields when events arrive,
 * so they act on whichever comment was bound last. The visibility setters for topic, VIP
 * description and parent nick return the holder for chaining and take effect on the next bind.
 */
package com.tencent.news.module.comment.binder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.comment.AvatarSizeSpec;
import com.tencent.news.comment.PortraitSizes;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.CommentViewHelper;
import com.tencent.news.module.comment.constant.CommentTypes;
import com.tencent.news.module.comment.constant.PublishErrorConstants;
import com.tencent.news.module.comment.constant.ThumbDownConfig;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.module.comment.utils.CommentPaymentUtil;
import com.tencent.news.module.comment.utils.PraiseAnimator;
import com.tencent.news.module.comment.view.CommentContent;
import com.tencent.news.module.comment.view.UserRightLabel;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.oauth.GuestInfoCache;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.info.AvatarFrameWrapper;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.CommentPagePrefs;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topicweibo.SnapShowMethodProvider;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.utils.UiTextUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import kotlin.Unit;
import rx.functions.Action1;

/**
 * Relies on inherited state from BaseCommentBinder (view, owner, context, position, index,
 * getViewType); owner may be null, and most methods that touch it check for that first.
 */
public class CommentViewHolder extends BaseCommentBinder {
    /**
     * Assigned in bindGroup and null until the first successful bind, which is why bindThumbDown
     * checks it when findViews runs on a fresh holder.
     */
    public Comment boundComment;
    /**
     * Rebuilt on every bind from the parent user info; null when that info is not available, which
     * hides parentRightLabel and sends parent-nick touches to boundComment instead.
     */
    public Comment parentComment;

    public UserRightLabel userRightLabel;
    public TextView nickView;
    /**
     * May be absent from the layout; bindTouchListeners checks it before attaching or clearing a
     * listener.
     */
    @Nullable
    public TextView parentNickView;
    @Nullable
    public UserRightLabel parentRightLabel;
    public TextView replyView;
    public ViewGroup contentContainer;
    public CommentContent contentView;
    public TextView vipDescView;
    public RelativeLayout replyLayout;
    public RelativeLayout actionLayout;
    public RelativeLayout moreLayout;
    public AsyncImageView hotFlagView;
    public PortraitView portraitView;

    /**
     * When false, bindVipDesc hides vipDescView whatever vip_desc holds.
     */
    public boolean vipVisible = true;

    public LinearLayout userInfoLayout;
    public AsyncImageView labelIconView;
    @Nullable
    public TextView replyToView;
    public TextView likeView;
    public View animationView;
    public TextView coralScoreView;
    public IconFontView iconView;
    public TextView topicView;
    /**
     * A 3dp gap handed to the content view through setSpaceHeight on every bindContent call.
     */
    public int spaceHeight = DimenUtils.dp(3);
    /**
     * Created in initGestures only when moreLayout exists; stays null otherwise and no praise
     * gestures are wired.
     */
    public PraiseAnimator gestureHelper;
    public AsyncImageView crownView;
    public View actionArea;
    public ViewGroup dislikeArea;
    @Nullable
    public AvatarSizeSpec commentActions;

    public CommentViewHolder(Context context, int viewType, int pos) {
        super(context, viewType, pos);
    }

    @Override
    public int getLayoutId() {
        return CommentListLayouts.comment_list_item;
    }

    @Override
    public void findViews() {
        // Delegates to findViews(View) with the inherited root view.
        findViews(view);
    }

    @Override
    public void bindData(CommentGroup data, int position, String lastViewedCommentId) {
        // Runs before the base bind, so commentActions is current when bindGroup reaches
        // bindPortrait.
        commentActions = getCommentActions();
        if (commentActions != null) {
            // A non-null spec sizes the nick text from its height value and the action area's
            // height from its width value.
            ViewUtils.setTextSizePx(nickView, commentActions.getHeightPx());
            ViewUtils.setHeightValueLp(actionArea, commentActions.getWidthPx());
        } else if (CommentTypes.isSpecialType(this.position)) {
            CommentViewHelper.applyTextSize(actionArea, getViewType());
        }
        super.bindData(data, position, lastViewedCommentId);
        System.currentTimeMillis();
        // After the base bind, the steps run in order: bindGroup fills the views, applyStyle tags
        // them with the position, bindSkin colors the nick, VIP and topic text, and
        // applyCommentColor runs last.
        bindGroup(data, position);
        applyStyle(position);
        bindSkin(data);
        CommentViewHelper.applyCommentColor(getViewType(), this.position, topicView, contentView, dislikeArea, contentContainer);
    }

    @Nullable
    public final AvatarSizeSpec getCommentActions() {
        return CommentTypes.isPlainType(position) ?
                (!CommentViewHelper.isCommentType(getViewType()) ? PortraitSizes.getMiddleConfig() : PortraitSizes.getSmallConfig())
                : null;
    }

    /**
     * Writes the row position into the tag of each interactive and label view on every bind, so a
     * reused row's tags follow its current position.
     */
    public void applyStyle(int posision) {
        ViewUtils.setTagValue(userInfoLayout, posision);
        ViewUtils.setTagValue(portraitView, posision);
        ViewUtils.setTagValue(nickView, posision);
        ViewUtils.setTagValue(parentNickView, posision);
        ViewUtils.setTagValue(parentRightLabel, posision);
        ViewUtils.setTagValue(userRightLabel, posision);
        ViewUtils.setTagValue(crownView, posision);
        ViewUtils.setTagValue(vipDescView, posision);
        ViewUtils.setTagValue(labelIconView, posision);
        ViewUtils.setTagValue(replyLayout, posision);
        ViewUtils.setTagValue(moreLayout, posision);
        ViewUtils.setTagValue(likeView, posision);
        ViewUtils.setTagValue(animationView, posision);
        ViewUtils.setTagValue(replyView, posision);
        ViewUtils.setTagValue(contentView, posision);
    }

    /**
     * Looks up every child once, enlarges the tap targets, then wires gestures. bindThumbDown
     * returns early here on a fresh holder because no comment is bound yet.
     */
    public final void findViews(View view) {
        userInfoLayout = view.findViewById(ResIds.comment_user_info_layout);
        portraitView = view.findViewById(ResIds.comment_portrait);
        actionArea = view.findViewById(ResIds.comment_action_area);
        contentContainer = view.findViewById(ResIds.comment_content_container);
        nickView = view.findViewById(ResIds.comment_nick);
        userRightLabel = view.findViewById(ResIds.comment_user_right_label);
        crownView = view.findViewById(ResIds.comment_crown);
        replyToView = view.findViewById(CommentListIds.reply_to);
        parentNickView = view.findViewById(CommentListIds.parent_nick);
        parentRightLabel = view.findViewById(CommentListIds.parent_right_label);
        vipDescView = view.findViewById(ResIds.comment_vip_desc);
        labelIconView = view.findViewById(CommentListIds.label_icon);
        replyLayout = view.findViewById(ResIds.comment_reply_layout);
        actionLayout = view.findViewById(ResIds.comment_action_layout);
        moreLayout = view.findViewById(ResIds.comment_more_layout);
        likeView = view.findViewById(ResIds.comment_like);
        animationView = view.findViewById(ResIds.comment_like_animation);
        iconView = view.findViewById(ResIds.comment_icon);
        replyView = view.findViewById(CommentListIds.reply_button);
        contentView = view.findViewById(ResIds.comment_content);
        coralScoreView = view.findViewById(CommentListIds.coral_score);
        topicView = view.findViewById(CommentListIds.topic);
        hotFlagView = view.findViewById(ResIds.comment_hot_flag);
        dislikeArea = view.findViewById(ResIds.comment_dislike_area);
        // Each of the reply, action and more layouts is grown by 20dp on every side.
        int delta = DimenUtils.dp(20);
        TouchAreaUtils.expandTouchAreasUniform(delta, replyLayout);
        TouchAreaUtils.expandTouchAreasUniform(delta, actionLayout);
        // moreLayout is optional in the layout; a null moreLayout also means initGestures creates
        // no gestureHelper.
        if (moreLayout != null) {
            TouchAreaUtils.expandTouchAreasUniform(delta, moreLayout);
        }
        initGestures();
        bindThumbDown();
    }

    /**
     * Fills the row from the group's main comment and returns early when the group is null or
     * yields no comment. The main comment must be stored in boundComment and parentComment rebuilt
     * before bindTouchListeners and bindThumbDown run, because both read these fields.
     */
    public final void bindGroup(CommentGroup data, int pos) {
        if (data == null) {
            return;
        }
        // The like icon size is reapplied on every bind, to the animation view when it is a
        // TextView and always to iconView.
        if (animationView instanceof TextView) {
            ViewUtils.setTextSizePx((TextView) animationView, DimenUtils.getDimen(CommentListDrawables.like_icon_size));
        }
        ViewUtils.setTextSizePx(iconView, DimenUtils.getDimen(CommentListDrawables.like_icon_size));
        Comment comment = CommentHelper.getComment(data);
        if (comment == null) {
            return;
        }
        bindPortrait(comment);
        bindCrown(comment);
        // A cattr of "w_tx" hides the reply, more, like and animation views and skips the usual
        // visibility rules in updateActionVisibility.
        if ("w_tx".equals(comment.getCattr())) {
            hideReplyViews();
        } else {
            updateActionVisibility(comment);
        }
        // The action layout depends only on the item's payment check, so it is bound on both
        // branches above.
        bindActionArea(comment);
        updateReplyButton(comment);
        // reply
        boundComment = comment;
        // parentComment is rebuilt before touch listeners are attached, since touchListener
        // chooses between it and boundComment.
        parentComment = buildParentComment(comment);
        bindTouchListeners();

        //hot flag
        bindHotFlag(comment);

        // Name line
        comment.setAuthor(isAuthor(comment));
        // The label gets the reply-comment flag from the view type, then the row data and the VIP
        // icon for this comment.
        if (userRightLabel != null) {
            userRightLabel.setReplyComment(CommentViewHelper.isCommentType(getViewType()));
            userRightLabel.setData(position, getThemeSettings());
            userRightLabel.setVipIcon(comment, false, getItem());
        }
        if (parentRightLabel != null) {
            // The parent label is filled only when a parent comment could be built; otherwise it
            // is hidden, so a reused row does not keep an earlier parent's label.
            if (parentComment != null) {
                parentRightLabel.setReplyComment(CommentViewHelper.isCommentType(getViewType()));
                parentRightLabel.setData(position, getThemeSettings());
                parentRightLabel.setVipIcon(parentComment, false, getItem());
            } else {
                ViewUtils.setVisibilityValue(parentRightLabel, View.GONE);
            }
        }
        bindCoralScore(comment);
        bindNameLine(nickView, replyToView, parentNickView, comment);
        bindVipDesc(comment);

        // Comment content
        bindContent(data, pos);

        // Label icon
        bindLabelIcon(comment);

        // When the main comment carries no topic, the group's last comment supplies it.
        TopicItem topicInfo = comment.getTopicInfo();
        if (topicInfo == null) {
            final Comment fallbackedComment = CommentHelper.getLastComment(data);
            if (fallbackedComment != null) {
                topicInfo = fallbackedComment.getTopicInfo();
            }
        }
        // An empty string stands in when no topic is found, and the check below then hides
        // topicView.
        String tpname = topicInfo != null ? topicInfo.getTpname() : "";
        // The topic shows as "#name" only when topicVisible is set, the name is not empty and the
        // page is not a topic-weibo page.
        if (topicVisible && !StringUtil.isEmpty(tpname) && !isTopicWeiboPage()) {
            ViewUtils.setVisibilityValue(topicView, View.VISIBLE);
            ViewUtils.setTextValue(topicView, "#" + tpname);
        } else {
            ViewUtils.setVisibilityValue(topicView, View.GONE);
        }
        // The listener is attached even when topicView is hidden, and clickedTopic may be null if
        // no topic was found.
        final TopicItem clickedTopic = topicInfo;
        ViewUtils.setClickListenerWithArg(topicView, 500, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click reporting brackets the navigation: EventCollector hears about the view
                // before and after the topic page is opened through CommentListService2.
                EventCollector.getInstance().onViewClickedBefore(v);
                Services.call(CommentListService2.class).openTopicPage(context, clickedTopic, "");
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Runs last so the dislike and content visibility follows the comment just stored in
        // boundComment.
        bindThumbDown();
    }

    /**
     * Returns early on a null comment. For comment type 5, when a guest is cached, the avatar
     * frame comes from the cached guest info; otherwise it comes from cmtUser; with neither, the
     * frame wrapper is null.
     */
    public final void bindPortrait(Comment comment) {
        // Portrait
        if (comment == null) {
            return;
        }
        comment.debuggingPortrait();
        AvatarFrameWrapper avatarFrameWrapper = null;
        if (comment.getCommentType() == 5 && GuestInfoCache.getGuestInfo() != null) {
            avatarFrameWrapper = new AvatarFrameWrapper(GuestInfoCache.getGuestInfo().avatarFrameInfo);
        } else if (comment.cmtUser != null) {
            avatarFrameWrapper = new AvatarFrameWrapper(comment.cmtUser.avatarFrameInfo);
        }
        // The placeholder avatar is picked by the commenter's sex and shows until the face image
        // loads.
        portraitView.setPortraitImageHolder(GuestInfoUtils.getAvatarResBySex(comment.getSex()));
        portraitView.setVipTagImageHolder(CommentListLayouts.VIP_TAG_PLACEHOLDER);
        portraitView.getPortrait().setBatchResponse(true);
        portraitView.getPortrait().setDisableRequestLayout(true);
        // Portrait size comes from the view type together with the commentActions spec computed in
        // bindData.
        PortraitSize portraitSize = CommentViewHelper.getPortraitSizeFor(getViewType(), commentActions);
        portraitView.setData(VipPortraitBuilder.create()
                .setTag(comment.getUserFaceIconUrl())
                .setText(comment.getNick())
                .setVipResource(comment.getVipTypeNew())
                .setVipFlag(comment.vip_place)
                .setSizeConfig(portraitSize)
                .setPortraitInfo(avatarFrameWrapper)
                .build());
    }

    /**
     * The crown shows only when its URL is longer than one character and the reply id is not
     * empty; for example, a top-level comment with an empty reply id never shows a crown.
     */
    public void bindCrown(Comment comment) {
        if (crownView == null) {
            return;
        }
        if (comment.getUserCrownUrl().length() > 1 && comment.getReplyId().length() > 0) {
            crownView.setVisibility(View.VISIBLE);
            crownView.setUrl(comment.getUserCrownUrl(), ImageType.SMALL_IMAGE, null);
        } else {
            crownView.setVisibility(View.GONE);
        }
    }

    /**
     * The heat line appears only in debuggable builds with the show-heat preference on, and never
     * when the score string is "0".
     */
    public final void bindCoralScore(Comment comment) {
        if (coralScoreView != null) {
            if (AppUtil.isDebuggable() && CommentPagePrefs.isShowCommentHeat() && !comment.getCoralScore().equals("0")) {
                coralScoreView.setVisibility(View.VISIBLE);
                coralScoreView.setText(String.format("评论热度：%s", comment.getCoralScore()));
            } else {
                coralScoreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hot comments load both the getFlagIcon(true) and getFlagIcon(false) variants through
     * SkinHelper; any other comment hides the flag.
     */
    public final void bindHotFlag(Comment comment) {
        if (comment != null && comment.isHot()) {
            ViewUtils.setVisibilityValue(hotFlagView, View.VISIBLE);
            if (hotFlagView != null) {
                SkinHelper.loadImageWithBitmap(hotFlagView, comment.getFlagIcon(true), comment.getFlagIcon(false), null);
            }
        } else {
            ViewUtils.setVisibilityValue(hotFlagView, View.GONE);
        }
    }

    /**
     * When the owner allows user clicks, the nick and portrait use the owner's listener, while the
     * parent nick and dislike area use this holder's touchListener. Otherwise all four are
     * cleared, so a reused row keeps no old handlers.
     */
    public final void bindTouchListeners() {
        if (owner != null && owner.isUserClickEnabled()) {
            nickView.setOnTouchListener(owner.getTouchListener());
            portraitView.setOnTouchListener(owner.getTouchListener());
            if (parentNickView != null) {
                parentNickView.setOnTouchListener(touchListener);
            }
            dislikeArea.setOnTouchListener(touchListener);
        } else {
            nickView.setOnTouchListener(null);
            portraitView.setOnTouchListener(null);
            if (parentNickView != null) {
                parentNickView.setOnTouchListener(null);
            }
            dislikeArea.setOnTouchListener(null);
        }
    }

    /**
     * Forwards touches to the owner's action handler and returns false, leaving the event
     * unconsumed, when there is no view, owner or handler.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v != null && owner != null) {
                CommentActionHandler handler = owner.getActionHelper();
                if (handler == null) {
                    return false;
                }
                // Only the parent-nick view with a built parent comment acts on parentComment;
                // every other view acts on boundComment.
                if (v.getId() == CommentListIds.parent_nick && parentComment != null) {
                    // Touches on the parent nick act on the parent comment
                    handler.setClickedReplyItem(index, parentComment, v);
                    return handler.onTouch(index, v, event, parentComment, ThemeSettingsHelper.getInstance());
                } else {
                    handler.setClickedReplyItem(index, boundComment, v);
                    return handler.onTouch(index, v, event, boundComment, ThemeSettingsHelper.getInstance());
                }
            }
            return false;
        }
    };

    @Nullable
    public final Comment buildParentComment(@Nullable Comment comment) {
        if (comment == null) {
            return null;
        }
        GuestInfo parentUserinfo = comment.getParentUserinfo();
        if (!parentUserinfo.isAvaliable()) {
            return null;
        }
        Comment pc = new Comment();
        pc.setUin(parentUserinfo.getUin());
        pc.setOpenid(parentUserinfo.getOpenid());
        pc.setCoral_uid(parentUserinfo.getCoral_uid());
        pc.setSuid(parentUserinfo.getSuid());
        pc.setNick(parentUserinfo.getNick());
        pc.setMedal_info(parentUserinfo.getMedal_info());
        pc.setMb_nick_name(parentUserinfo.getMb_nick_name());
        pc.setMediaID(parentUserinfo.mediaid);
        pc.setVip_type(parentUserinfo.vip_type);
        pc.vip_type_new = parentUserinfo.vip_type_new;
        pc.setVip_desc(parentUserinfo.vip_desc);
        pc.vip_place = parentUserinfo.vip_place;
        pc.setHeadUrl(parentUserinfo.getHead_url());
        pc.vip_icon = parentUserinfo.vip_icon;
        pc.vip_icon_night = parentUserinfo.vip_icon_night;
        // The wrapper comment is carried over from the child comment.
        pc.setWrapperComment(comment.getWrapperComment());
        // The author flag is set when the parent user matches the guest of the owner's item.
        pc.setAuthor(GuestInfoUtils.isSameUser(GuestInfoUtils.getGuestInfo(owner.getItem()), parentUserinfo));
        return pc;
    }

    /**
     * Read by hasParentNick, so the change only shows on the next bindNameLine.
     */
    public CommentViewHolder setParentNickVisible(boolean visible) {
        this.parentNickVisible = visible;
        return this;
    }

    /**
     * Caps the nick at the owner's maximum width, and in debuggable builds with virtual tips
     * enabled prefixes "(v)" for comment type 5. When a parent nick is shown, both names share the
     * width from calcNameMaxWidth.
     */
    public void bindNameLine(TextView nameView, TextView nameReplyView, TextView parentNickView, Comment comment) {
        if (nameView == null) {
            return;
        }
        if (owner != null) {
            nameView.setMaxWidth(owner.getNickMaxWidth());
        }
        String str = getNickForShow(comment);
        if (AppUtil.isDebuggable() && CommentPagePrefs.isOpenVirtualTips()) {
            if (comment != null && comment.getCommentType() == 5) {
                str = "(v)" + str;
            }
        }
        // Name line
        if (comment != null && hasParentNick(comment)) {
            ViewUtils.setVisibilityValue(nameReplyView, View.VISIBLE);
            ViewUtils.setVisibilityValue(parentNickView, View.VISIBLE);
            // Each name gets half of the remaining width; for example, 400px left gives both the
            // nick and the parent nick a 200px maximum.
            int namemaxWidth = calcNameMaxWidth(nameReplyView) / 2;
            nameView.setMaxWidth(namemaxWidth);
            parentNickView.setMaxWidth(namemaxWidth);
            ViewUtils.setTextValue(nameView, str);
            ViewUtils.setTextValue(parentNickView, comment.getParentUserNick());
        } else {
            ViewUtils.setVisibilityValue(nameReplyView, View.GONE);
            ViewUtils.setVisibilityValue(parentNickView, View.GONE);
            // The single-name branch keeps the owner's maximum width set above.
            nameView.setText(str);
        }
    }

    public final String getNickForShow(Comment comment) {
        // A null comment shows as an empty nick.
        return comment != null ? comment.getUserNickNameForShow() : "";
    }

    /**
     * Subtracts from the usable screen width every fixed or measured element on the name line. For
     * example, 1080 − 32 padding − 40 margin − 30 reply-to text − 40 reply − 50 like − 60
     * animation − 10 gap = 818, before labels and the action layout are removed. The result is not
     * clamped at zero.
     */
    public final int calcNameMaxWidth(TextView replyToView) {
        int posImageWdt = 0;
        // Comment view types also leave room for the position image.
        if (CommentViewHelper.isCommentType(getViewType())) {
            posImageWdt = DimenUtils.getDimen(ResourceIds.position_image_width);
        }
        final int REPLY_COMMENT_MAX_WDTH;
        // A text-style animation view is measured from its current text; any other view uses a
        // fixed dimension.
        if (animationView instanceof TextView) {
            final TextView textView = (TextView) animationView;
            REPLY_COMMENT_MAX_WDTH = (int) UiTextUtils.measureTextWidth(textView.getText().toString(), DimenUtils.getDimen(ResourceIds.like_text_size));
        } else {
            REPLY_COMMENT_MAX_WDTH = DimenUtils.getDimen(ResourceIds.reply_comment_max_width);
        }
        final int USER_INFO_PADDING = DimenUtils.getDimen(ResourceIds.user_info_padding) * 2;
        // Requires the content container's layout params to be margin layout params.
        final int MARGIN = ((ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams()).leftMargin;
        // The reply-to text passed in is measured at the nick text size.
        final int NICK_WDTH = (int) UiTextUtils.measureTextWidth(replyToView.getText().toString(), DimenUtils.getDimen(ResourceIds.nick_text_size));
        final int REPLY_WDTH = DimenUtils.getDimen(ResourceIds.reply_width) * 2;
        final int LIKE_WDTH = (int) UiTextUtils.measureTextWidth(likeView.getText().toString(), DimenUtils.getDimen(ResourceIds.like_text_size));
        final int REPLY_LIKE_PADEDING = DimenUtils.getDimen(ResourceIds.reply_like_padding);
        int total = ScreenUtils.getUsableWidth() - USER_INFO_PADDING - MARGIN - NICK_WDTH - REPLY_WDTH - LIKE_WDTH - REPLY_COMMENT_MAX_WDTH;
        total -= REPLY_LIKE_PADEDING;
        total -= posImageWdt;
        // getWidth and getTotalWidth reflect the last layout pass; a view not yet laid out likely
        // subtracts nothing.
        if (userRightLabel != null) {
            total -= userRightLabel.getTotalWidth();
        }
        if (parentRightLabel != null) {
            total -= parentRightLabel.getTotalWidth();
        }
        if (coralScoreView != null) {
            total -= coralScoreView.getWidth();
        }
        // The action layout's width is removed only while it is visible.
        if (ViewUtils.isVisible(actionLayout)) {
            total -= actionLayout.getWidth();
        }
        return total;
    }

    public void bindVipDesc(Comment comment) {
        if (vipDescView == null) {
            return;
        }
        // A false vipVisible hides the description outright; otherwise setTextIfNotEmpty decides
        // based on vip_desc.
        if (!vipVisible) {
            vipDescView.setVisibility(View.GONE);
            return;
        }
        ListImageUtils.setTextIfNotEmpty(vipDescView, comment.vip_desc);
    }

    public void bindLabelIcon(Comment comment) {
        if (labelIconView == null) {
            return;
        }
        // Shown only when the comment has a label with a non-empty icon; the label's icon and
        // night icon are both passed to SkinHelper.
        if (comment.getLabel() != null && !StringUtil.isEmpty(comment.getLabel().getIcon())) {
            labelIconView.setVisibility(View.VISIBLE);
            SkinHelper.loadImageWithOptions(labelIconView, comment.getLabel().getIcon(), comment.getLabel().getIconNight(),
                    new AsyncImageView.LoadParams.LoadParamsBuilder()
                            .build());
        } else {
            labelIconView.setVisibility(View.GONE);
        }
    }

    public final void updateReplyButton(Comment comment) {
        if (comment == null) {
            return;
        }
        // The reply button appears only for type 5 comments whose status is the publish-error
        // value, and stays hidden when their request id matches the controller's current publisher
        // key. For example, a failed comment with an empty request id shows the button.
        if (comment.getCommentType() == 5 && comment.getStatus().equals(PublishErrorConstants.errorPublish)) {
            if (!TextUtils.isEmpty(comment.getRequestId()) && comment.getRequestId().equals(CommentController.getInstance().getPublisherKey())) {
                replyView.setVisibility(View.GONE);
            } else {
                replyView.setVisibility(View.VISIBLE);
            }
        } else {
            replyView.setVisibility(View.GONE);
        }
    }

    public final void updateActionVisibility(Comment comment) {
        if (comment == null) {
            return;
        }
        // The like view is bound first, even for comments whose action area ends up hidden.
        bindLikeView(comment);
        boolean isAnonymousUser = comment.commentType == 5;
        boolean isError = comment.getStatus().equals(PublishErrorConstants.errorPublish);
        // Type 5 comments, failed publishes and disliked comments all hide the action area and
        // reply layout together.
        boolean show = !isAnonymousUser && !isError && !comment.isDisliked();
        ViewUtils.setVisibleOrGone(actionArea, show);
        ViewUtils.setVisibleOrGone(replyLayout, show);
    }

    /**
     * moreLayout is optional, so it is checked for null here as in findViews.
     */
    public final void hideReplyViews() {
        // Unlike updateActionVisibility, this leaves actionArea as it is.
        replyLayout.setVisibility(View.GONE);
        if (moreLayout != null) {
            moreLayout.setVisibility(View.GONE);
        }
        likeView.setVisibility(View.GONE);
        animationView.setVisibility(View.GONE);
    }

    /**
     * Returns early when no comment can be taken from the group.
     */
    public void bindContent(CommentGroup data, int viewType) {
        if (data == null) {
            return;
        }
        Comment comment = CommentHelper.getComment(data);
        if (comment == null) {
            return;
        }
        // The show-all flag is reset on every bind, so expanded text from an earlier comment does
        // not carry over.
        contentView.setShowAllTxt(false);
        contentView.setSpaceHeight(spaceHeight);
        CommentViewHelper.applyCommentTextSize(contentView, getViewType(), position);
        // The content view gets both the main comment and the group's full comment list.
        contentView.setComments(comment, data.getComments(), false, false, getLabel());
        contentView.setVideoDarkMode(videoDarkMode);
    }

    /**
     * Does nothing unless thumb-down is enabled and a comment is bound. The dislike area and the
     * content are made mutually exclusive: a disliked comment shows only the dislike area.
     */
    public final void bindThumbDown() {
        if (!ThumbDownConfig.INSTANCE.isThumbDownEnabled()) {
            return;
        }
        if (boundComment == null) {
            return;
        }
        ViewUtils.setVisibleOrGone(dislikeArea, boundComment.isDisliked());
        ViewUtils.setVisibleOrGone(contentView, !boundComment.isDisliked());
    }

    /**
     * Expects non-null data. Groups with a comment list color the nick from the main comment;
     * groups without one use the default nick color.
     */
    public void bindSkin(CommentGroup data) {
        if (data.getComments() != null) {
            final Comment comment = CommentHelper.getComment(data);
            applyNickColor(nickView, comment);
        } else {
            SkinHelper.setTextColorRes(nickView, AttrRes2.attrGroup4Sub6);
        }
        SkinHelper.setTextColorRes(vipDescView, AttrRes2.attrGroup4Sub10);
        SkinHelper.setTextColorRes(topicView, AttrRes2.attrGroup4Sub13);
    }

    public CommentViewHolder setTopicVisible(boolean visible) {
        this.topicVisible = visible;
        return this;
    }

    public CommentViewHolder setVipVisible(boolean visible) {
        this.vipVisible = visible;
        return this;
    }

    /**
     * When the item requires payment, iconView shows the thumb state and the action layout becomes
     * visible and routes touches through touchListener; otherwise it is hidden.
     */
    public final void bindActionArea(Comment comment) {
        if (CommentPaymentUtil.isPaymentRequired(getItem())) {
            CommentActionHelper.updateThumbViews(comment, null, iconView, position, getItem(), true);
            actionLayout.setOnTouchListener(touchListener);
            ViewUtils.setVisibilityValue(actionLayout, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(actionLayout, View.GONE);
        }
    }

    /**
     * When updateThumbViews leaves the like view hidden, it is forced visible with the fixed text
     * "首赞".
     */
    public final void bindLikeView(Comment comment) {
        CommentActionHelper.updateThumbViews(comment, likeView, animationView, position, getItem(), false);
        if (isLikeGone()) {
            ViewUtils.setVisibilityValue(likeView, View.VISIBLE);
            ViewUtils.setTextValue(likeView, "首赞");
        }
    }

    public final boolean isLikeGone() {
        // Checks for a null view and null text before reading the visibility.
        return likeView != null && likeView.getText() != null && likeView.getVisibility() == View.GONE;
    }

    public Item getItem() {
        // Null when no owner is attached.
        return owner != null ? owner.getItem() : null;
    }

    public boolean isAuthor(Comment comment) {
        // False when either the comment or the owner is null.
        return comment != null && owner != null && GuestInfoUtils.isSameGuestForItemComment(owner.getItem(), comment);
    }

    /**
     * Passed to the content view on every bindContent call.
     */
    public boolean videoDarkMode = false;

    /**
     * A color string of length one or less falls back to the theme nick color. Otherwise the same
     * parsed color, such as "#FF8800", is used for both arguments; Color.parseColor throws on a
     * string it cannot parse.
     */
    public void applyNickColor(TextView nickTv, Comment comment) {
        if (nickTv == null) {
            return;
        }
        if (comment == null || comment.getUserNameColor().length() <= 1) {
            SkinHelper.setTextColorRes(nickTv, AttrRes2.attrGroup4Sub6);
        } else {
            SkinHelper.setTextColors(nickTv, Color.parseColor(comment.getUserNameColor()), Color.parseColor(comment.getUserNameColor()));
        }
    }

    /**
     * Read in bindGroup; defaults to showing the topic.
     */
    public boolean topicVisible = true;
    /**
     * Defaults to hidden, so the parent nick appears only after setParentNickVisible(true).
     */
    public boolean parentNickVisible = false;

    public final boolean hasParentNick(Comment comment) {
        // Requires the flag, a comment and a non-empty parent nick.
        return parentNickVisible && comment != null && !StringUtil.isEmpty(comment.getParentUserNick());
    }

    public final boolean isTopicWeiboPage() {
        // A ProxyActivity is unwrapped to its real activity before the SnapShowMethodProvider
        // check; a null context counts as not a topic-weibo page.
        Context context = this.context;
        if (context == null) {
            return false;
        }
        if (context instanceof ProxyActivity) {
            return ((ProxyActivity) context).getRealActivity() != null
                    && ((ProxyActivity) context).getRealActivity() instanceof SnapShowMethodProvider;
        }
        return context instanceof SnapShowMethodProvider;
    }

    public final void initGestures() {
        // A Lottie animation view loads the comment-like animation from its URL once, when the
        // views are found.
        if (animationView instanceof LottieAnimationView) {
            LottieAnimationView animationView = (LottieAnimationView) this.animationView;
            animationView.setAnimationFromUrl(LottieUrls.getCommentLikeLottie());
        }
        if (moreLayout != null) {
            // The context is cast to Activity, so this holder must be created with an Activity
            // context whenever moreLayout exists.
            gestureHelper = new PraiseAnimator(replyLayout, moreLayout, 19, (Activity) context);
        }
        if (gestureHelper != null) {
            // Click and long-press share one rule; release opens the comment menu.
            gestureHelper.setClickCallback(new com.airbnb.lottie.ext.ParticlesHelper.ParticlesListener() {

                @Override
                public boolean onClick() {
                    boolean bCanThumbUP;
                    // 只有网络情况好的时候才触发
                    if (NetStatusHelper.isConnected()) {
                        // A thumb-up is allowed only while connected and when the store records
                        // neither an up nor a down for this comment and reply id pair. The pair is
                        // read from boundComment when the gesture fires.
                        boolean bUp = CommentUpDownStore.isUp(boundCommentOf(CommentViewHolder.this).getCommentID(), boundCommentOf(CommentViewHolder.this).getReplyId());
                        boolean bDown = CommentUpDownStore.isDown(boundCommentOf(CommentViewHolder.this).getCommentID(), boundCommentOf(CommentViewHolder.this).getReplyId());
                        bCanThumbUP = !bUp && !bDown;
                    } else {
                        bCanThumbUP = false;
                    }

                    return bCanThumbUP;
                }

                // Same rule as onClick, applied to long presses.
                @Override
                public boolean onLongPress() {
                    boolean bCanThumbUP;
                    // 只有网络情况好的时候才触发
                    if (NetStatusHelper.isConnected()) {
                        boolean bUp = CommentUpDownStore.isUp(boundCommentOf(CommentViewHolder.this).getCommentID(), boundCommentOf(CommentViewHolder.this).getReplyId());
                        boolean bDown = CommentUpDownStore.isDown(boundCommentOf(CommentViewHolder.this).getCommentID(), boundCommentOf(CommentViewHolder.this).getReplyId());
                        bCanThumbUP = !bUp && !bDown;
                    } else {
                        bCanThumbUP = false;
                    }

                    return bCanThumbUP;
                }

                @Override
                public void onStop() {
                }

                @Override
                public void onRelease() {
                    // Releasing the gesture opens the comment menu for the bound comment.
                    showCommentMenuOf(CommentViewHolder.this);
                }

            });
            // Only an explicit false result starts the interceptor thumb-up; null and true do
            // nothing.
            gestureHelper.setStateCallback(new Action1<Boolean>() {

                @Override
                public void call(Boolean o) {
                    onThumbUpResult(o);
                }

                public void onThumbUpResult(Boolean result) {
                    if (result != null && !result) {
                        // The request is posted to the main thread before the ThumbUpInterceptor
                        // service is looked up.
                        AppUtil.postToMainThread(() -> requestThumbUp());
                    }
                }

                private void requestThumbUp() {
                    Services.callMayNull(ThumbUpInterceptor.class, (this::thumbUpWith));
                }

                private void thumbUpWith(ThumbUpInterceptor hander) {
                    // The interceptor gets the context, the reply layout as anchor, and a callback
                    // that opens the comment menu.
                    hander.thumbUp(context, replyLayoutOf(CommentViewHolder.this), () -> showMenu());
                }

                private Unit showMenu() {
                    showCommentMenuOf(CommentViewHolder.this);
                    return null;
                }
            });
            // On dismiss, the menu opens unless the bound comment is already marked down.
            gestureHelper.setDismissCallback(new Action1<Void>() {

                @Override
                public void call(Void aVoid) {
                    onCheckDown(aVoid);
                }

                public void onCheckDown(Void aVoid) {
                    // The down check uses the comment and reply id of the comment bound at dismiss
                    // time.
                    if (!CommentUpDownStore.isDown(boundCommentOf(CommentViewHolder.this).getCommentID(), boundCommentOf(CommentViewHolder.this).getReplyId())) {
                        showCommentMenuOf(CommentViewHolder.this);
                    }
                }
            });

            gestureHelper.setClickEventCallback(new Action1<PraiseAnimator.ClickEvent>() {

                @Override
                public void call(PraiseAnimator.ClickEvent o) {
                    onClickEvent(o);
                }

                public void onClickEvent(PraiseAnimator.ClickEvent event) {
                    // Tap events go to the owner's handler together with the reply layout and the
                    // bound comment, and are dropped when the owner or its handler is missing.
                    if (owner != null && owner.getActionHelper() != null) {
                        CommentActionHandler actionHandler = owner.getActionHelper();
                        actionHandler.handleUpClick(context, replyLayoutOf(CommentViewHolder.this), boundCommentOf(CommentViewHolder.this), event);
                    }
                }
            });
        }
    }

    /**
     * Expects an owner with a non-null action handler. It records the clicked item first, then
     * opens the item menu anchored on the reply layout with the reply layout's id.
     */
    public final void showCommentMenu() {
        final CommentActionHandler actionHandler = owner.getActionHelper();
        actionHandler.setClickedReplyItem(index, boundComment, replyLayout);
        actionHandler.onItemClick(index, replyLayout, boundComment, getThemeSettings(), ResIds.comment_reply_layout);
    }

    /**
     * Static accessors read fields at call time, so the gesture callbacks always see the holder's
     * current comment and layout.
     */
    public static Comment boundCommentOf(CommentViewHolder inst) {
        return inst.boundComment;
    }

    public static void showCommentMenuOf(CommentViewHolder inst) {
        inst.showCommentMenu();
    }

    public static RelativeLayout replyLayoutOf(CommentViewHolder inst) {
        return inst.replyLayout;
    }

    public static Comment parentCommentOf(CommentViewHolder inst) {
        return inst.parentComment;
    }

}
