/*
 * Builds the header row of a feed card for a post, comment, question or answer: the author
 * portrait, name, badges, a description line (hot prefix, time, question or answer suffix) and a
 * set of action buttons (follow, dislike, more, delete). The host first calls setRelatedViews to
 * supply the list-item actions, the card root, the title view and the abstract view, and then
 * calls setData on each bind. setData runs a fixed chain of setters, and the order matters: button
 * visibility is decided before setDescPartShowLength reads it, and the description builder is
 * rendered last. The follow button goes through a lazily created CardFocusBehavior. The "more"
 * button opens a reusable popup for reporting, placed just above the title or abstract.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.CommonResIds;
import com.tencent.news.DrawableResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder;
import com.tencent.news.biz.weibo.api.WeiboCardView;
import com.tencent.news.biz.weibo.api.WeiboItemActions;
import com.tencent.news.biz.weibo.api.WeiboStyleIds;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.feedbackcell.FeedbackSceneRegistry;
import com.tencent.news.focus.behavior.config.DefaultBehaviorConfig;
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract;
import com.tencent.news.focus.behavior.config.NoBackgroundBehaviorConfig;
import com.tencent.news.focus.view.IconFontCustomFocusBtn;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.model.pojo.ListItemLeftBottomLabelKt;
import com.tencent.news.model.pojo.my.msg.atme.Msg;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.msg.api.MsgSwitchApi;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.info.AvatarFrameWrapper;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.api.vip.VipType;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.recommendtab.ui.FocusTabReporter;
import com.tencent.news.reportbad.ReportBadNavigator;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.api.TopicLabelBuilder;
import com.tencent.news.topic.api.TopicLabelBuilderFactory;
import com.tencent.news.topic.pubweibo.db.WeiboDeleteManager;
import com.tencent.news.topic.weibo.utils.DislikeHelper;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;
import com.tencent.news.ui.guest.UserTag.IconTag;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ItemActionCallback;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.medal.view.OneMedalView;
import com.tencent.news.ui.search.SearchHighlighter;
import com.tencent.news.ui.view.WeiBoCardPopBar;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.VoteViewHelper;
import com.tencent.news.utils.WeiBoAuditTextHelper;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;

import org.jetbrains.annotations.NotNull;

public class WeiboUserTopView extends RelativeLayout implements WeiboCardView {

    public static final int DEFAULT_VIP_DESC_MAX_LENGTH = 15;
    /**
     * Length budget for the description line. When a read count is shown the limit starts at 21
     * and drops by 3 if the dislike button is visible and by 4 if the delete button is visible.
     * For example, with both buttons visible the limit is 21 - 3 - 4 = 14.
     */
    private static final int TOP_MEDIA_DESC_CUT_LENGTH_FOR_DISLIKE = 3;
    private static final int TOP_MEDIA_DESC_CUT_LENGTH_FOR_DELETE = 4;
    private static final int TOP_MEDIA_DESC_SUB_LENGTH = 21;
    private AsyncImageView mAuthorTip;
    @Nullable
    private View mAbstract;
    /**
     * Supplied by setRelatedViews. Until then it is null, and busy, focus, remove and change
     * callbacks are skipped or treated as disabled.
     */
    private WeiboItemActions mListItem;
    private ImageView mAnswererLabel;
    public String mChannel;
    private Context mContext;
    public IconFontView mFontUnCheck;

    public TextView mMediaDesc;
    private TextView mMediaName;
    private TextView mMediaNameExt;
    private OneMedalView mOneMedalView;
    /**
     * Host passed in setData. The dislike check needs it to be non-null.
     */
    private ListItemHost mOperatorHandler;
    public PortraitView mPortraitView;
    private ViewGroup mRoot;
    private IconTag mIconTag;
    public Item mItem;
    public IconFontCustomFocusBtn mSubscribe;
    public View mLineChecking;
    public View mLineReAsk;
    public TextView mTvChecking;
    public TextView mTvReAsk;
    public TextView mTvUnCheck;
    private TextView mVoteSidesLabel;
    private WeiBoCardPopBar mWeiBoCardPopBar;
    /**
     * Created on the first tap of the "more" button and reused after that. It is dismissed when
     * the view is detached.
     */
    private PopupWindow mPopCommentWindow;
    public FocusBehaviorConfigContract mFocusBtnConfigBehavior;
    public TextView mWeiBoDelBtn;
    private TextView mWeiBoStatusView;
    private View mTitleView;
    private IconFontView mTopMore;
    public View mHeaderLineLayout;
    private View mFocusWrapper;
    /**
     * Comes from an optional service, so it can be null. Every use checks for null first.
     */
    public TopicLabelBuilder mRecommendFocusTopDescPart;
    public TextView mTvReadCount;
    public View mReadCountTagView;
    public TextView mTvNimingTag;
    public View mViewNimingTagView;
    public TextView mTvSelfVisibleTag;
    public View mViewSelfVisibleTagView;
    private IconFontView mWeiboDislikeBtn;

    private boolean mWeiboDetailPage = false;
    public boolean mIsCardShare = false;
    /**
     * When true, the time is shown even for items that forbid timestamps.
     */
    private boolean mForceShowPubTime;

    public boolean isFocusBtnNoBg = false;
    /**
     * Created lazily by getCardFocusBehavior. Use that method instead of reading the field.
     */
    private CardFocusBehavior mCardFocusBehavior;

    public WeiboUserTopView(Context context) {
        this(context, null);
    }

    public WeiboUserTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initListener and setReportInfo, because both use the child views it
     * looks up. Clipping is turned off so children can draw beyond this layout's bounds and
     * padding.
     */
    public WeiboUserTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        setClipToPadding(false);
        initView(context);
        initListener();
        setReportInfo();
    }

    /**
     * Returns null until setRelatedViews has supplied a list item.
     */
    private ItemActionCallback getShareHandler() {
        return mListItem != null ? mListItem.getItemHandler() : null;
    }

    private void initListener() {
        mPortraitView.setOnClickListener(v -> {
            onMediaIconClick("head_img");
        });
        (DeviceInfo2.isTouchExplorationEnabled() ? mHeaderLineLayout : mMediaName)
                .setOnClickListener(v -> {
                    onMediaIconClick("head_name");
                });
        // mRoot comes from setRelatedViews, so the dislike popup needs that call to have happened
        // first.
        mWeiboDislikeBtn.setOnClickListener(v -> DislikeHelper.tryShowDislike(mChannel, mItem, mOperatorHandler, mWeiboDislikeBtn, mRoot));
        mTopMore.setOnClickListener(v -> {
            onTopMoreClick();
        });
        mWeiBoDelBtn.setOnClickListener(v -> {
            onWeiBoDelClicked();
        });
    }

    private boolean isFocusBtnNoBg() {
        return isFocusBtnNoBg;
    }

    /**
     * Does nothing while the popup is already showing or when no item is bound. The popup and its
     * bar are built once. Tapping the bar opens the report page for the current mItem and then
     * closes the popup.
     */
    private void onTopMoreClick() {
        if ((mPopCommentWindow != null && mPopCommentWindow.isShowing()) || mItem == null) {
            return;
        }

        if (mPopCommentWindow == null) {
            if (mWeiBoCardPopBar == null) {
                mWeiBoCardPopBar = new WeiBoCardPopBar(mContext);
                mWeiBoCardPopBar.setOnClickListener(v -> {
                    Services.callMayNull(ReportBadNavigator.class, navigator -> navigator.openReportForItemFrom(mItem, mContext));
                    mPopCommentWindow.dismiss();
                });
            }
            mPopCommentWindow = new PopupWindow(mWeiBoCardPopBar, ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);

            // PopupWindow needs a non-null background for outside-touch and back-key dismissal to
            // work on older platform versions.
            mPopCommentWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources()));
            mPopCommentWindow.setTouchable(true);
            mPopCommentWindow.setFocusable(true);
            mPopCommentWindow.setOutsideTouchable(true);
            mPopCommentWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            mPopCommentWindow.update();
        }

        // The popup's bottom edge is placed at the anchor's top, and the popup is centred across
        // the root. For example, root at screen y 500, anchor offset 120 and popup height 80 give
        // y = 540. Root width 1080 and popup width 400 give x = 340.
        int offsetX, offsetY;
        int rootY = ViewUtils.getScreenY(mRoot);

        int popHeight = ViewUtils.getMeasuredHeightSafe(mWeiBoCardPopBar);
        int popWidth = ViewUtils.getMeasuredWidthSafe(mWeiBoCardPopBar);

        View theView;
        // 回答类且摘要可见时以摘要为锚点，否则以标题为锚点
        if (mItem.isAnswer() && ViewUtils.isVisible(mAbstract)) {
            theView = mAbstract;
        } else {
            theView = mTitleView;
        }

        // 锚点可见时相对锚点定位，否则相对本控件底部定位
        if (ViewUtils.isVisible(theView)) {
            offsetY = ViewUtils.getOffsetY(theView, mRoot);
            SkinHelper.setViewBackgroundRes(theView, AttrRes2.bg_anchor_pressed);
        } else {
            // If the anchor is hidden, the position is measured from this view's screen Y plus its
            // height, so the popup sits just above the header's bottom edge.
            rootY = ViewUtils.getScreenY(this);
            offsetY = getHeight();
        }
        offsetY += rootY;
        offsetY -= popHeight;
        offsetX = mRoot.getWidth() / 2 - popWidth / 2;
        mPopCommentWindow.showAtLocation(mRoot, Gravity.NO_GRAVITY, offsetX, offsetY);
        View abstractView = theView;
        // A new listener replaces the old one on each show. It resets the background of the anchor
        // chosen this time.
        mPopCommentWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 恢复锚点背景
                SkinHelper.setViewBackgroundRes(abstractView, AttrRes2.bg_anchor_normal);
            }
        });
    }

    /**
     * Branch order decides the case. The at-me timeline comes first, then posts, then comment
     * posts, then answers and questions. In every dialog the negative button is labelled "confirm"
     * and runs the action, while the positive button only dismisses.
     */
    private void onWeiBoDelClicked() {
        if (mItem == null) {
            return;
        }
        if (FeedbackSceneRegistry.isSecondTimeline(mItem)) {
            // Falls back to an empty id when the item has no Msg stored under "msg_data".
            final String atMeMsgId = getAtMeMsgId();
            DialogBuilder.createDialogBuilder(mContext).setTitle(WeiboStyleIds.at_me_delete_title)
                    .setMessage(mContext.getResources().getString(WeiboStyleIds.at_me_delete_message))
                    .setNegativeButton(mContext.getResources().getString(ResourceIdTable.dialog_confirm),
                            (dialog, which) -> Services.instance().get(MsgSwitchApi.class).setSwitchValue(atMeMsgId))
                    .setPositiveButton(mContext.getResources().getString(ResourceIdTable.dialog_cancel),
                            (dialog, which) -> dialog.dismiss()).create().show();

        } else if (mItem.isWeiBo()) {
            //删除微博
            int msgRId = WeiboStyleIds.delete_weibo_message;
            if (mItem.isVideoWeiBo()) {
                msgRId = WeiboStyleIds.delete_video_weibo_message;
            }

            DialogBuilder.createDialogBuilder(mContext).setMessage(mContext.getResources().getString(msgRId))
                    .setNegativeButton(mContext.getResources().getString(ResourceIdTable.dialog_confirm),
                            (dialog, which) -> WeiboDeleteManager.getInstance().deleteItem(mItem))
                    .setPositiveButton(mContext.getResources().getString(ResourceIdTable.dialog_cancel),
                            (dialog, which) -> dialog.dismiss()).create().show();

            // This report fires when the dialog opens, not when deletion is confirmed.
            FocusTabReporter.reportAttentionClick(mItem, mChannel,
                    getShareHandler() != null ? getShareHandler().getChannel() : "");
        } else if (mItem.isCommentWeiBo()) {
            //删除评论

            DialogBuilder.createDialogBuilder(mContext).setMessage(mContext.getResources().getString(WeiboStyleIds.delete_comment_message))
                    .setNegativeButton(mContext.getResources().getString(ResourceIdTable.dialog_confirm),
                            (dialog, which) -> //删除评论
                                    CommentController.getInstance().dispatchComment(mItem.getFirstComment(), mContext,
                                            mItem))
                    .setPositiveButton(mContext.getResources().getString(ResourceIdTable.dialog_cancel),
                            (dialog, which) -> dialog.dismiss()).create().show();
        } else if (ItemClassifier.containsArticleType233(mItem) || ItemClassifier.containsArticleType232(mItem)) {
            // An item matching both types counts as an answer, because type 233 is checked first.
            String title = ItemClassifier.containsArticleType233(mItem) ? "确定删除该回答？" : "确定删除该问题？";
            DialogBuilder.createDialogBuilder(mContext)
                    .setMessage(title)
                    .setNegativeButton("确定", (dialog, which) -> {
                        if (mListItem != null && mItem != null) {
                            mListItem.onItemRemoved(mItem);
                        }
                    })
                    .setPositiveButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
        }
    }

    /**
     * The delete button shows when the caller asks for comment deletion, the card check allows it,
     * or the item is in the at-me timeline. Otherwise it is hidden. A null item leaves the button
     * as it was.
     */
    private void setDelWeiBoBtn(Item item, boolean isCommentDeleteShow) {
        if (item == null) {
            return;
        }

        if (mWeiBoDelBtn != null) {
            if (isCommentDeleteShow || WeiboItemUtils.canShowWeiboCard(mContext, item) || FeedbackSceneRegistry.isSecondTimeline(item)) {
                mWeiBoDelBtn.setVisibility(View.VISIBLE);
            } else {
                mWeiBoDelBtn.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Integer.MAX_VALUE means no limit. The cuts only apply after a limit has been set, so a
     * shared card or an item with no read count stays unlimited. This relies on setData having
     * already set the dislike and delete button visibility.
     */
    private void setDescPartShowLength(Item item) {
        if (item == null) {
            return;
        }
        if (mRecommendFocusTopDescPart == null) {
            return;
        }
        int showLength = Integer.MAX_VALUE;
        if (ListItemUtils.isReadCountPositive(item) && !mIsCardShare) {
            showLength = TOP_MEDIA_DESC_SUB_LENGTH;
        }
        if (ViewUtils.isVisible(mWeiboDislikeBtn) && showLength < Integer.MAX_VALUE) {
            showLength -= TOP_MEDIA_DESC_CUT_LENGTH_FOR_DISLIKE;
        }
        if (ViewUtils.isVisible(mWeiBoDelBtn) && showLength < Integer.MAX_VALUE) {
            showLength -= TOP_MEDIA_DESC_CUT_LENGTH_FOR_DELETE;
        }
        mRecommendFocusTopDescPart.setTextSize(showLength);
    }

    private void setNimingTag(Item item) {
        if (item == null) {
            return;
        }

        // The anonymous label and its divider show only when the QA info flag equals 1.
        if (item.getQAInfo().isAnonymous == 1) {
            ViewUtils.setVisibleOrGone(mTvNimingTag, true);
            ViewUtils.setVisibleOrGone(mViewNimingTagView, true);
        } else {
            ViewUtils.setVisibleOrGone(mTvNimingTag, false);
            ViewUtils.setVisibleOrGone(mViewNimingTagView, false);
        }
    }

    /**
     * Only guest question items (type 232) get a status. Status 2 shows the "unchecked" icon and
     * text plus the re-ask link and its divider. Status 1 shows the "checking" text and its
     * divider. Any other value hides all six.
     */
    private void setQuestionStatus(final Item item) {
        ViewUtils.setVisibleOrGone(mTvUnCheck, ItemClassifier.containsArticleType232(item) && !WeiboItemUtils.isNotGuestWeibo(item)
                && ItemClassifier.getArticleStatus(item) == 2);
        ViewUtils.setVisibleOrGone(mFontUnCheck, ItemClassifier.containsArticleType232(item) && !WeiboItemUtils.isNotGuestWeibo(item)
                && ItemClassifier.getArticleStatus(item) == 2);
        ViewUtils.setVisibleOrGone(mLineReAsk, ItemClassifier.containsArticleType232(item) && !WeiboItemUtils.isNotGuestWeibo(item)
                && ItemClassifier.getArticleStatus(item) == 2);
        ViewUtils.setVisibleOrGone(mTvReAsk, ItemClassifier.containsArticleType232(item) && !WeiboItemUtils.isNotGuestWeibo(item)
                && ItemClassifier.getArticleStatus(item) == 2);
        ViewUtils.setVisibleOrGone(mTvChecking, ItemClassifier.containsArticleType232(item) && !WeiboItemUtils.isNotGuestWeibo(item)
                && ItemClassifier.getArticleStatus(item) == 1);
        ViewUtils.setVisibleOrGone(mLineChecking, ItemClassifier.containsArticleType232(item) && !WeiboItemUtils.isNotGuestWeibo(item)
                && ItemClassifier.getArticleStatus(item) == 1);

        // The listener is replaced on every bind so it captures the current item. Nothing happens
        // until setRelatedViews has supplied a list item.
        mTvReAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListItem != null) {
                    mListItem.onItemChanged(item);
                }
            }
        });
    }

    private void setReadCount(Item item) {
        if (item == null) {
            return;
        }

        if (ListItemUtils.isReadCountPositive(item)) {
            ViewUtils.setVisibilityValue(mTvReadCount, View.VISIBLE);
            ViewUtils.setVisibilityValue(mReadCountTagView, View.VISIBLE);
            // The formatted count gets a fixed suffix, for example formatCount result + "阅读".
            ViewUtils.setTextValue(mTvReadCount, StringUtil.formatCount(item.getReadCount()) + "阅读");
        } else {
            ViewUtils.setVisibilityValue(mTvReadCount, View.GONE);
            ViewUtils.setVisibilityValue(mReadCountTagView, View.GONE);
        }
    }

    /**
     * Gives each interactive child an element id for automatic reporting. This runs once, from the
     * constructor.
     */
    private void setReportInfo() {
        new ElementReporterBuilder().setElementWithId(mWeiboDislikeBtn, "em_dislike").report();
        new ElementReporterBuilder().setElementWithId(mPortraitView, "em_user_head").report();
        new ElementReporterBuilder().setElementWithId(mMediaName, "em_user_nick").report();
        new ElementReporterBuilder().setElementWithId(mTopMore, "em_more").report();
        new ElementReporterBuilder().setElementWithId(mWeiBoDelBtn, "em_delete").report();
        new ElementReporterBuilder().setElementWithId(mTvReAsk, "em_edit").report();
    }

    private void setSelfVisibleTag(Item item) {
        if (item == null) {
            return;
        }

        // The "only visible to me" tag is for answers (type 233) whose question was deleted, flag
        // equal to 1.
        if (ItemClassifier.containsArticleType233(item) && item.getQAInfo().isQuestionDelete == 1) {
            ViewUtils.setVisibleOrGone(mTvSelfVisibleTag, true);
            ViewUtils.setVisibleOrGone(mViewSelfVisibleTagView, true);
        } else {
            ViewUtils.setVisibleOrGone(mTvSelfVisibleTag, false);
            ViewUtils.setVisibleOrGone(mViewSelfVisibleTagView, false);
        }
    }

    private void setTopMore() {
        // The "more" button shows only when a list item is present and reports itself busy.
        if (mListItem != null && mListItem.isItemBusy()) {
            ViewUtils.setVisibilityValue(mTopMore, View.VISIBLE);
            ViewUtils.setTextResource(mTopMore, ResourceIdTable.icon_more);
        } else {
            ViewUtils.setVisibilityValue(mTopMore, View.GONE);
        }
    }

    /**
     * Resets portrait size and top margin, and the name and description colours and text sizes, to
     * the defaults from resources. Each view is null-checked.
     */
    public void applyStyleDefault() {

        if (mPortraitView != null) {
            int size = DimenUtils.getDimenPxInt(DrawableResIds.portrait_size);
            mPortraitView.setPortraitIconSize(size, size);
            ViewUtils.setTopMarginFromDimen(mPortraitView, ResourceIds.portrait_margin_top);
        }

        if (mMediaName != null) {
            SkinHelper.setTextColorRes(mMediaName, AttrRes2.text_media_name);
            SkinHelper.setTextAppearanceRes(mMediaName, DimenUtils.getDimenPxInt(DrawableResIds.media_name_text_size));
        }
        if (mMediaDesc != null) {
            SkinHelper.setTextColorRes(mMediaDesc, AttrRes2.text_media_desc);
            SkinHelper.setTextAppearanceRes(mMediaDesc, DimenUtils.getDimenPxInt(DrawableResIds.media_desc_text_size));
        }
    }

    /**
     * 是否展示不感兴趣按钮：特定频道及自己的微博不展示
     */
    public boolean canShowWeiboDislike() {
        if (ListItemUtils.isCustomSearchChannel(mChannel)) {
            return false;
        }
        // A null guest info skips the own-post check. Without a host, a bound item and an
        // enable-delete flag of exactly 1, the result is false.
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(mItem);
        // 下面两种情况不显示
        // 1: 当前用户是点击 自己的微博
        if (guestInfo != null && GuestInfoUtils.isCurrentUser(guestInfo)) {
            return false;
        }
        // 2: 返回值控制不能删除的微博
        return mOperatorHandler != null && mItem != null && mItem.getWeiboEnableDelete() == 1;
    }

    public boolean disableFocus() {
        // Focus actions are disabled when no list item is set, or when it is expanded or busy.
        return mListItem == null || mListItem.isExpanded() || mListItem.isItemBusy();
    }

    /**
     * Hides every action and tag used in the feed, so a card rendered for sharing shows only
     * identity and description.
     */
    public void doForeCardShare() {
        ViewUtils.setVisibilityValue(mWeiboDislikeBtn, View.GONE);
        ViewUtils.setVisibilityValue(mTopMore, View.GONE);
        ViewUtils.setVisibilityValue(mWeiBoDelBtn, View.GONE);
        ViewUtils.setVisibilityValue(mFocusWrapper, View.GONE);
        ViewUtils.setVisibilityValue(mTvReadCount, View.GONE);
        ViewUtils.setVisibilityValue(mViewNimingTagView, View.GONE);
        ViewUtils.setVisibilityValue(mTvNimingTag, View.GONE);
        ViewUtils.setVisibilityValue(mViewSelfVisibleTagView, View.GONE);
        ViewUtils.setVisibilityValue(mTvSelfVisibleTag, View.GONE);
        ViewUtils.setVisibilityValue(mReadCountTagView, View.GONE);
    }

    /**
     * Needs a bound mItem. Returns an empty string when the "msg_data" extra is missing or not a
     * Msg.
     */
    public String getAtMeMsgId() {
        Object obj = mItem.getExtraData("msg_data");
        if (obj instanceof Msg) {
            return ((Msg) obj).msg_id;
        }
        return "";
    }

    public String getAtMeTime() {
        Object obj = mItem.getExtraData("msg_data");
        if (obj instanceof Msg) {
            // The numeric timestamp is turned into a string and formatted the same way as post
            // times.
            return TimeFormatUtil.formatSquareTime(String.valueOf(((Msg) obj).timestamp));
        }
        return "";
    }

    /**
     * Has layout side effects on every call. It moves the dislike button's left margin, and in
     * no-background mode it makes the follow button wrap its content. In that mode it returns a
     * new config each time; otherwise it returns the stored one, which is DefaultBehaviorConfig
     * unless setFocusBtnConfigBehavior replaced it.
     */
    public FocusBehaviorConfigContract getBtnConfigBehavior() {
        if (isFocusBtnNoBg()) {
            NoBackgroundBehaviorConfig focusConfig = new NoBackgroundBehaviorConfig();
            mSubscribe.setWrapContentNoBg();
            ViewUtils.setLeftMarginFromDimen(mWeiboDislikeBtn, ResourceIds.dislike_margin_left_no_bg);
            return focusConfig;
        } else {
            ViewUtils.setLeftMarginFromDimen(mWeiboDislikeBtn, ResourceIds.dislike_margin_left);
        }
        return mFocusBtnConfigBehavior;
    }

    @NonNull
    public CardFocusBehavior getCardFocusBehavior() {
        if (mCardFocusBehavior == null) {
            // The suppliers read state when they are called, so later changes to the detail-page
            // flag or the focus config take effect without rebuilding.
            mCardFocusBehavior = new CardFocusBehavior(this, this::disableFocus, () -> {
                return mWeiboDetailPage;
            }, this::getBtnConfigBehavior);
        }
        return mCardFocusBehavior;
    }

    /**
     * Called from the constructor through initView, so a subclass override runs before that
     * subclass's own fields are initialised.
     */
    public int getLayoutResId() {
        return LayoutResIds.weibo_user_top_view;
    }

    @NotNull
    public PortraitSize getPortraitSize() {
        return PortraitSize.MIDDLE1;
    }

    public String getPortraitUrl(GuestInfo info) {
        return info.getHead_url();
    }

    public void hideFocusBtn() {
        getCardFocusBehavior().hideAllFocusBtns();
    }

    public void initView(Context context) {
        mContext = context;
        // Inflates into this view, so every later findViewById looks inside the inflated layout.
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        mPortraitView = findViewById(ResIds.portrait_view);
        mMediaName = findViewById(ResIds.media_name);
        // The name is limited to 11 ems so the badges and buttons on the same line keep their
        // space.
        mMediaName.setMaxEms(11);
        mAuthorTip = findViewById(ResIds.author_tip);
        mIconTag = findViewById(ResIds.icon_tag);
        mAnswererLabel = findViewById(ResIds.answerer_label);
        mOneMedalView = findViewById(ResIds.one_medal_view);
        mMediaNameExt = findViewById(CommonResIds.media_name_ext);
        mVoteSidesLabel = findViewById(ResIds.vote_sides_label);
        mWeiBoStatusView = findViewById(CommonResIds.weibo_status);
        mMediaDesc = findViewById(ResIds.media_desc);
        mRecommendFocusTopDescPart = Services.getMayNull(TopicLabelBuilderFactory.class, factory -> factory.createLabelBuilder(mMediaDesc));
        if (mRecommendFocusTopDescPart != null) {
            // needShowPubTime is called during construction, so an override can't depend on
            // subclass fields either.
            mRecommendFocusTopDescPart.setBold(needShowPubTime());
        }
        mSubscribe = findViewById(ResIds.subscribe_btn);
        mWeiboDislikeBtn = findViewById(ResIds.dislike_btn);
        mTopMore = findViewById(ResIds.top_more);
        mWeiBoDelBtn = findViewById(ResIds.weibo_del_btn);
        mFocusWrapper = findViewById(ResIds.focus_wrapper);
        mHeaderLineLayout = findViewById(ResIds.header_line_layout);
        mTvReadCount = findViewById(ResIds.tv_read_count);
        mReadCountTagView = findViewById(CommonResIds.read_count_tag);
        mTvNimingTag = findViewById(CommonResIds.tv_niming_tag);
        mViewNimingTagView = findViewById(CommonResIds.niming_tag_view);
        mTvSelfVisibleTag = findViewById(CommonResIds.tv_self_visible_tag);
        mViewSelfVisibleTagView = findViewById(CommonResIds.self_visible_tag_view);
        mTvChecking = findViewById(CommonResIds.tv_checking);
        mLineChecking = findViewById(CommonResIds.line_checking);
        mTvUnCheck = findViewById(CommonResIds.tv_un_check);
        mFontUnCheck = findViewById(CommonResIds.font_un_check);
        mTvReAsk = findViewById(CommonResIds.tv_re_ask);
        mLineReAsk = findViewById(CommonResIds.line_re_ask);

        mFocusBtnConfigBehavior = new DefaultBehaviorConfig();

        ViewUtils.setTextResource(mWeiboDislikeBtn, ResourceIdTable.icon_dislike);
        int dimensionPx = DimenUtils.getDimenPxInt(ResourceIds.dislike_touch_expand);
        // Widens the dislike button's touch area evenly on all sides by a dimension resource.
        TouchAreaUtils.expandTouchAreasUniform(dimensionPx, mWeiboDislikeBtn);
    }

    public boolean needAddAvatarFrameInfo() {
        // Avatar frames apply only to this exact class, not to subclasses, and only while the
        // remote switch is on. The switch defaults to on.
        return WeiboUserTopView.this.getClass() == WeiboUserTopView.class && RDConfig.getSwitch("enable_weibo_user_avatar_frame", true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing here stops the popup from outliving the window its anchor belonged to.
        if (mPopCommentWindow != null) {
            mPopCommentWindow.dismiss();
        }
    }

    /**
     * Does nothing when the author info is unavailable or the helper service is absent.
     */
    public void onMediaIconClick(String trackName) {
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(mItem);
        if (!GuestInfoUtils.isAvailable(guestInfo)) {
            return;
        }
        Services.callMayNull(UserMediaHelper.class, h -> {
            h.openGuestSpaceAlt(mContext, guestInfo, mChannel, h.getItemJumpUrl(mItem), null);

        });
    }

    public void performMediaDescClick() {
        if (mMediaDesc != null) {
            mMediaDesc.performClick();
        }
    }

    public void refreshFocusState() {
        getCardFocusBehavior().refreshFocusState(mItem, mChannel);
    }

    @Override
    public void setData(@Nullable Item item, @Nullable String channel, @Nullable ListItemHost operatorHandler, int index, boolean isCommentDeleteShow, boolean forceShowPubTime) {
        // These fields must be set before the calls below. For example, canShowWeiboDislike reads
        // mOperatorHandler and mItem.
        mItem = item;
        mChannel = channel;
        mOperatorHandler = operatorHandler;
        mForceShowPubTime = forceShowPubTime;

        // Dislike visibility and the delete button are set before setDescPartShowLength, which
        // reads both.
        setDislikeBtnVisibility(canShowWeiboDislike());

        setSubscribe(item, channel, index);

        setGuestUserInfo(item);

        setTopMore();

        setDelWeiBoBtn(item, isCommentDeleteShow);

        setReadCount(item);

        setNimingTag(item);

        setQuestionStatus(item);

        setSelfVisibleTag(item);

        setDescPartShowLength(item);

        // Renders the text, hint and label that setGuestUserInfo and setPubTimeStr set into the
        // builder.
        if (mRecommendFocusTopDescPart != null) {
            mRecommendFocusTopDescPart.builder();
        }
    }

    public void setDislikeBtnVisibility(boolean isVisible) {
        ViewUtils.setVisibleOrGone(mWeiboDislikeBtn, isVisible);
    }

    public void setFocusBtnConfigBehavior(FocusBehaviorConfigContract configBehavior) {
        mFocusBtnConfigBehavior = configBehavior;
    }

    public void setGuestUserInfo(final Item item) {
        // Reads the author from mItem, which setData has just set to the same item as the
        // parameter.
        GuestInfo info = GuestInfoUtils.getGuestInfo(mItem);
        if (mIconTag != null) {
            if (FeedbackSceneRegistry.isSecondTimeline(mItem)) {
                mIconTag.hide();
            } else {
                mIconTag.setIconLabelFromGuestInfo(info);
            }
        }

        // Without author info, everything below is skipped. The name, portrait and description
        // keep whatever the previous bind left.
        if (info == null) {
            return;
        }
        mItem.addExtraShowType(1);// 记录此条微博展示出来了

        // 显示作者名字
        SearchHighlighter.setHighlightedText(mOperatorHandler, mMediaName, info.getNick());
        setMediaIconUrl(info);

        // A right-aligned VIP icon is drawn next to the name. The left-aligned case is drawn on
        // the portrait in setMediaIconUrl.
        if (ListImageUtils.isRightAlign(info.vip_place) && !FeedbackSceneRegistry.isSecondTimeline(mItem)) {
            ListImageUtils.loadCenteredImage(info.vip_icon, info.vip_icon_night, mAuthorTip);
        } else {
            if (mAuthorTip != null) {
                mAuthorTip.setVisibility(GONE);
            }
        }

        ViewUtils.setVisibleOrGone(mAnswererLabel, WeiboItemUtils.isDongtaiChannel(mChannel) && GuestInfoUtils.isPermitAnswer(info));

        // At-me items show the message time with no hint or label, and hide the medal. Other items
        // show the medal, the publish line, the VIP description as hint (blank for unaudited or
        // type 116 items) and the scene-2 label from the item's label list.
        if (FeedbackSceneRegistry.isSecondTimeline(mItem)) {
            mOneMedalView.hide();
            ViewUtils.setVisibleOrGone(mMediaNameExt, true);
            // 来自@我的
            if (mRecommendFocusTopDescPart != null) {
                mRecommendFocusTopDescPart.setText(getAtMeTime());
                mRecommendFocusTopDescPart.setHint("");
                mRecommendFocusTopDescPart.setLabel(null);
            }
        } else {
            mOneMedalView.setMedalFromGuestInfo(info);
            ViewUtils.setVisibleOrGone(mMediaNameExt, false);
            setPubTimeStr(item);
            if (mRecommendFocusTopDescPart == null) {
                // Returning here also skips the audit-status and vote bindings below.
                return;
            }
            String vipDesc = info.vip_desc;
            if (item.isUnAuditedWeiBo() || ItemClassifier.isPageArticleType116(item)) {
                mRecommendFocusTopDescPart.setHint("");
            } else {
                mRecommendFocusTopDescPart.setHint(vipDesc);
            }
            ListItemLeftBottomLabel such = ListItemLeftBottomLabelKt.findByScene(item.getExtra_labelList(), 2);
            mRecommendFocusTopDescPart.setLabel(such);
        }
        updateWeiBoStatusView(mItem);
        VoteViewHelper.INSTANCE.setCombinedDescription(mHeaderLineLayout, mMediaName, mMediaDesc);
        VoteViewHelper.INSTANCE.bindVoteStyle(mVoteSidesLabel, mItem.relateVote);
    }

    /**
     * Turning on share mode only switches off bold description text. setDescPartShowLength also
     * uses the flag to drop the length limit.
     */
    public void setIsCardShare(boolean isCardShare) {
        mIsCardShare = isCardShare;
        if (mIsCardShare) {
            setShowPubTime(false);
        }
    }

    public void setMediaIconUrl(GuestInfo info) {
        if (mPortraitView == null) {
            return;
        }

        // The placeholder comes from the item, so something is shown while the avatar loads.
        info.debuggingPortrait();
        ViewUtils.setVisibleOrGone(mPortraitView, true);

        int defaultHeadIconId = GuestInfoUtils.getAvatarResByItem(mItem);
        mPortraitView.setPortraitImageHolder(defaultHeadIconId);

        VipPortraitBuilder builder = VipPortraitBuilder.create()
            .setTag(getPortraitUrl(info))
            .setText(info.getNick())
            .setSizeConfig(getPortraitSize())
            .setClickable(getTextPortraitDisable());
        if (needAddAvatarFrameInfo()) {
            builder.setPortraitInfo(new AvatarFrameWrapper(info.avatarFrameInfo));
        }
        // A left-aligned VIP flag is drawn as a badge on the portrait. Any other placement draws
        // no portrait badge.
        if (ListImageUtils.isLeftAlign(info.vip_place)) {
            builder.setVipResource(info.getVipTypeNew()).setVipFlag(info.vip_place);
        } else {
            builder.setVipType(VipType.NONE);
        }
        mPortraitView.setData(builder.build());

        StringUtil.isEmpty(info.getHead_url());
    }

    public void setOnMediaDescClickListener(View.OnClickListener l) {
        if (mMediaDesc != null) {
            mMediaDesc.setOnClickListener(l);
        }
    }

    /**
     * Builds the text in this order: hot prefix, then time (unless the item forbids it and it
     * isn't forced), then the Q&A suffix. For example, a hot type-233 answer gives "热门回答  " + time
     * + " 回答了问题". A post that failed to send ignores all of this and shows a red retry text
     * instead.
     */
    public void setPubTimeStr(Item item) {
        if (mRecommendFocusTopDescPart == null) {
            return;
        }
        String pubTimeStr = "";
        if (item.isHotRecommendNews()) {
            if (item.isCommentWeiBo()) {
                pubTimeStr = "热门评论  ";
            } else if (item.isAnswer()) {
                pubTimeStr = "热门回答  ";
            } else if (item.isWeiBo()) {
                pubTimeStr = "热门微博  ";
            } else {
                pubTimeStr = "热门  ";
            }
        }
        if (!item.isForbidTimestamp() || mForceShowPubTime) {
            pubTimeStr += TimeFormatUtil.formatSquareTime(item.getTimestamp());
        }
        // Returning here leaves out the Q&A suffix for failed sends.
        if (item.isWeiBo() && item.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue()){
            SpannableString spannableString = new SpannableString("发送失败，点击重试");
            spannableString.setSpan(new ForegroundColorSpan(SkinHelper.getThemeColor(AttrRes2.text_send_fail)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mRecommendFocusTopDescPart.setText(spannableString);
            return;
        }
        if (ItemClassifier.containsArticleType233(item)) { //回答的title
            pubTimeStr = pubTimeStr + " 回答了问题";
        }
        // These are separate checks, so an item of both types gets both suffixes.
        if (ItemClassifier.containsArticleType232(item)) { //提问的title
            pubTimeStr = pubTimeStr + " 提了问题";
        }

        mRecommendFocusTopDescPart.setText(pubTimeStr);
    }

    /**
     * Must be called before the user taps anything. The popup, the dislike button and the delete
     * dialog all use these views and callbacks.
     */
    @Override
    public void setRelatedViews(WeiboItemActions listItem, ViewGroup root, View titleView, View absTractView) {
        mListItem = listItem;
        mRoot = root;
        mTitleView = titleView;
        mAbstract = absTractView;
    }

    /**
     * Only switches the description builder's bold style.
     */
    public void setShowPubTime(boolean isShow) {

        if (mRecommendFocusTopDescPart != null) {
            mRecommendFocusTopDescPart.setBold(isShow);
        }
    }

    public void setSubscribe(Item item, String channel, int position) {
        // The focus behavior draws the follow button from the item and channel.
        getCardFocusBehavior().updateFocusView(item, channel);
    }

    public void setWeiboDetailPage(boolean isWeiboDetailPage) {
        mWeiboDetailPage = isWeiboDetailPage;
    }

    public void updateWeiBoStatusView(Item item) {
        // Binds the item's audit state to the status text view.
        WeiBoAuditTextHelper.bindAuditStatus(mContext, item, mWeiBoStatusView);
    }

    /**
     * Hooks for subclasses. Here the portrait's clickable flag is false and the description starts
     * bold.
     */
    public boolean getTextPortraitDisable() {
        return false;
    }

    public boolean needShowPubTime() {
        return true;
    }

    /**
     * Returns this view itself, so the host can add it to a layout.
     */
    @Override
    @NonNull
    public final View view() {
        return this;
    }
}
