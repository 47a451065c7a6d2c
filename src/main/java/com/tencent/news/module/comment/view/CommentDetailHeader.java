/*
 * Builds and binds the header at the top of a comment detail screen, which shows one original
 * comment with its portrait, name, labels, text, picture, audio, like and dislike controls and
 * reply, share and focus actions. onInit must come first: it stores the ids and theme helper, then
 * inflates the layout, finds the views, wires the shared touch listener and sets up the like
 * animator. onOriginCommentLoaded then stores the item, binds the comment through doDifference and
 * subscribes to like-count and dislike updates. Most child views send touches through one listener
 * into CommentActionHandler, which calls back into the CommentActionListener methods here, and
 * these delegate to CommentActionHelper. mComment is the state that nearly every binding and
 * callback reads, and release drops the cache and controller listeners.
 */
package com.tencent.news.module.comment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.boss.CommentExposeReporter;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.commentlist.CommentListAttrs;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListImages;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ReplyCommentList;
import com.tencent.news.model.pojo.UpdateAgreeCountEvent;
import com.tencent.news.module.comment.CommentViewHelper;
import com.tencent.news.module.comment.adapter.CommentActionListener;
import com.tencent.news.module.comment.commentgif.utils.CommentGifUtils;
import com.tencent.news.module.comment.constant.PublishErrorConstants;
import com.tencent.news.module.comment.constant.ThumbDownConfig;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.manager.SimpleCommentListener;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentItemViewHolder;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentImageUtils;
import com.tencent.news.module.comment.utils.CommentPaymentUtil;
import com.tencent.news.module.comment.utils.CommentShareUtils;
import com.tencent.news.module.comment.utils.PraiseAnimator;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rose.view.RoseAudioSeekBar;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.shareprefrence.SpApi;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.ui.fragment.ReplyAudioPlayer;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.image.Scheme;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 这个类是评论详情业务逻辑类
 */
public class CommentDetailHeader extends LinearLayout implements CommentLoadCallback,
        CommentActionListener, CommentActionHandler.CommentActionListener, AbsFocusCache.FocusCacheListener {

    /**
     * Delay in milliseconds between checkAutoLike and the auto-like runnable. Each checkAutoLike
     * call removes any pending run first, so several calls within 500 ms end in a single run.
     */
    private static final long AUTO_LIKE_DELAY = 500L;
    /**
     * Threshold used by configReplyShowStyle. With both a parent and an original comment (2
     * entries) the card view is used; with one entry the single-reply bar is used.
     */
    private static final int MIN_COMMENTS_ITEMS = 2;

    /**
     * Assigned from getContext() in initView, so it is null until onInit has run. Every resource
     * lookup and helper construction below depends on that order.
     */
    private Context mContext;
    public View rootLayout;

    /**
     * 热门评论标识
     */
    public AsyncImageView leftTopImg;

    private PortraitView mPortraitView;
    //用户名、昵称
    public LinearLayout commentUserNameField;

    public CommentReplyOriginalArticleBar2 mSingleCommentView;

    //分割线、标题
    public ImageView messageLineLeft;
    public TextView messageHotLastTxt;
    public ImageView messageLineRight;
    public View messageLineDetailMarginTopView;
    public ImageView messageLineDetail;
    public ReplyCommentItemView replyCommentView;

    public CommentReplyListView commentReplyContentContiner;

    /**
     * CommentActionHandler is created in initValues during onInit, before init stores the loaded
     * value here, so the handler receives whatever value this field holds at that moment.
     */
    public String mFrom = "commentlist";
    /**
     * 是否是默认主题
     */
    public boolean isDefaultTheme;
    /**
     * Audio views are filled by initRadioHolder or initRadioHolderForMsgList and stay null when
     * the comment has no audio. doAudio passes them into the holder unchecked either way.
     */
    public LinearLayout audioPlayLayout;
        public ImageView audioPlayLayoutPlay;
        public ImageView audioPlayLayoutPlayIcon;
        public AnimationDrawable audioPlayLayoutPlayIconAnim;
        public ProgressBar audioPlayLayoutPlayLoad;
        public RoseAudioSeekBar audioPlayLayoutProgress;
        public TextView audioPlayLayoutSeconds;
    public int audioSeconds;
    public View.OnTouchListener replyContentOnTouchListener;
    public boolean mFromMsgList;
    public ThemeSettingsHelper mThemeHelper = null;
    /**
     * Cap on the nickname width, fixed at construction as half the usable screen width; for
     * example, 1080 px of usable width limits the name to 540 px.
     */
    private int userNameMaxLength = ScreenUtils.getUsableWidth() / 2;
    /**
     * Static, so it is shared by every header instance. It is loaded from resources the first time
     * findViews sees it at 0 and reused after that.
     */
    private static int mArticleTitlePaddingTop = 0;
    public LinearLayout bottomLayout;
    public ViewGroup commentTextFold;
    public TextView likeNum;
    public IconFontView commentIcon;
    public TextView commentNum;

    public IconFontView shareIcon;
    public View interactiveBar;
    public CustomFocusBtn mFocusBtn;
    private GuestFocusController mGuestFocusBtnHandler;

    public Item mItem;
    private ItemPopupView mReplyCommentViewHandler;
    private CommentActionHelper mCommentListHelper;
    private CommentActionHandler mCommentAdapterHelper;

    private String mArticleId;
    private String mArticleUrl;
    private String mCommentId;
    private String mOrigId;

    private Comment mComment;
    private PraiseAnimator thumbUpAnimationHelper;
    private String mChannel;

    /**
     * Receives the new agree count from updateComment, and only for like events, never for dislike
     * events.
     */
    private LikeCountChangeListener mLikeCountChangeListener;

    /**
     * Callback for owners that mirror the like count elsewhere; it is registered through
     * setLikeCountChangeListener.
     */
    public interface LikeCountChangeListener {

        void onLikeCountChange(String likeCount);
    }

    /**
     * Extra space under the comment text when a picture follows it; setCommentText uses 0 when
     * there is no picture.
     */
    private int paddingBottom = DimenUtils.dp(3);
    /**
     * List type passed to the action handler, thumb binding and author label so they format for
     * this screen.
     */
    private int listType = 6;
    /**
     * These four margins are loaded lazily by initMarginValues, and a value of 0 means not yet
     * loaded.
     */
    private int mUserIconHeight = 0;
    private int mUserIconMarginTop = 0;
    private int mTagsAndVipDescAreaHeight = 0;
    private int mReplyUserIconMarginTop = 0;
    /**
     * Read only by setListeners, which runs during onInit, so changing it later does not affect
     * listeners already attached.
     */
    private boolean isHeadCanClick = true;//默认评论头像可点击

    public String commentUserIconUrl = "";
    public String id;
    public String sex;

    public TextView errorPublishText;
    public ViewGroup tagsAndVipDescArea = null;
    public TextView commentUserName = null;
    public UserRightLabel commentUserAuthorTip = null;

    public AsyncImageView imgUserCrown = null;
    /**
     * Registered with CommentController in registerBroadReceiver and removed in release. It
     * rebinds the header when the dislike state of the shown reply changes.
     */
    private SimpleCommentListener publishMgrCallback = new SimpleCommentListener() {

        @Override
        public void onThumbDownComment(String replyid, boolean isDisliked) {
            // Only the reply shown here is updated. Callbacks for other reply ids are ignored, and
            // the full rebind refreshes the folded text and the hidden like area.
            if (mComment != null && replyid.equals(mComment.reply_id)) {
                mComment.getOptions().is_dislike = isDisliked;
                doDifference(mComment);
            }
        }

        @Override
        public boolean acceptsId(String chlid) {
            // Compares against the comment id of mItem, which setItem assigns before init
            // registers this listener.
            return StringUtil.isEqual(chlid, mItem.getCommentid());
        }
    };
    public TextView commentVipDesc = null;
    public TextView commentNearTxt = null;
    public TextView commentNearTxtSeparate = null;
    public TextView commentAddress = null;
    public TextView commentAddressTimeSeparate = null;
    public TextView commentTime = null;
    public ImageView picIndicator;
    public ImageView picMore;
    public TextView picGifTag;


    public void filterData() {
    }

    public ViewGroup upIconArea = null;
    public ViewGroup upIconAreaFake = null;
    public ViewGroup downIconArea = null;
    public View upIcon = null;
    public View downIcon = null;

    public CommentContent commentText = null;
    public LinearLayout showAllReplyLinearLayout;
    public TextView showAllReply;
    public TextView commentUpNum = null;
    public AsyncImageView articleImage = null;
    public TextView articleTitle = null;
    public AsyncImageView pic = null;
    public AsyncImageView detailPic = null;
    public TextView detailArticle = null;
    public View blankSpace = null;
    public View detailArea;

    public LinearLayout commentReplyContentArea;

    public TextView commentReplyButton;
    public TextView commentReplyButtonSeparate;

    /**
     * Runs from initView after findViews, so the views it adjusts already exist. It sets the
     * divider margins from resources, then hides the top divider and shows the bottom spacer and
     * separator line.
     */
    private void initDividers() {
        dividerLine = findViewById(ResIds.dividerLineId);
        LayoutParams layoutParams = null;
        if (dividerLine != null) {
            // The cast to LinearLayout.LayoutParams holds because these views sit directly in a
            // LinearLayout.
            layoutParams = (LayoutParams) dividerLine.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(CommentListDrawables.commentList_dividerMarginTop);
                layoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(CommentListDrawables.commentList_dividerMarginBottom);
            }
        }

        if (messageLineDetailMarginTopView != null) {
            layoutParams = (LayoutParams) messageLineDetailMarginTopView.getLayoutParams();
            if (layoutParams != null) {
                // Replaces the WRAP_CONTENT height given in initView with a fixed dimension, so
                // this empty view works as a spacer above the separator line.
                layoutParams.height = mContext.getResources().getDimensionPixelSize(ResourceIds.messageLineDetailMarginTopHeight);
            }
        }

        if (picMore != null) {
            picMore.setOnTouchListener(replyContentOnTouchListener);
        }

        if (commentText != null) {
            commentText.setShowAllTxt(true);
            commentText.setUseInCommentDetailTop(true);
        }

        if (dividerLine != null) {
            dividerLine.setVisibility(View.GONE);
        }
        if (messageLineDetailMarginTopView != null) {
            messageLineDetailMarginTopView.setVisibility(View.VISIBLE);
        }
        if (messageLineDetail != null) {
            messageLineDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the user from scrubbing audio. The progress at touch start is remembered, and every
     * user-driven change snaps back to it; for example, touching at 40 and dragging to 70 resets
     * the bar to 40. Only programmatic updates move the bar.
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        private int startProgress;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Changes with fromUser false come from playback and pass through untouched.
                seekBar.setProgress(startProgress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            startProgress = seekBar.getProgress();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            
        }
    };

    @Override
    public void insertOrigReplyToComment(String origReplyId, int pos, Object obj) {
    }

    @Override
    public void getQQNewsCommentThird(String id, String dummy) {
    }

    @Override
    public void getQQNewsCommentThird(String id, String type, int limitCount) {
    }

    public CommentDetailHeader(Context context) {
        this(context, null);
    }

    public CommentDetailHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentDetailHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * Shared by the header, the filler views, the icons, the portrait and the name. It records the
     * comment in CommentActionHelper and then lets CommentActionHandler decide what the touch
     * means.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent ev) {
            if (view == null || mComment == null) {
                return false;
            }
            int id = view.getId();
            // Touches on filler areas are consumed here, so neither the handler nor a click on the
            // view underneath reacts to them.
            if (id == ResIds.touchAreaId || id == ResIds.interactiveBarId || id == ResIds.blankSpaceId || id == CommentListIds.messageLineDetailMarginTopId || id == CommentListIds.messageLineDetailId) {
                return true;
            }
            if (mCommentListHelper != null) {
                // The parent of the touched view is passed as the anchor for any popup the helper
                // opens.
                mCommentListHelper.setCommentInfo(0, new Comment[]{mComment}, (View) view.getParent());
            }
            // For these comments, returning false leaves the touch to the view's own default
            // handling.
            if (mComment.getIsSupportMsg().trim().equals("1") || mComment.getCommentType() == 5) {
                //不接受事件处理
                return false;
            }
            return mCommentAdapterHelper.onTouch(0, view, ev, mComment, mThemeHelper);
        }
    };

    /**
     * Order matters here. mComment must be set before the audio holder is prepared, and the audio
     * views must exist before doDifference, whose doAudio step reads them. The link style is
     * chosen after the comment list is written into mItem.
     */
    private void init(ReplyCommentList replyCommentList, String from) {
        mComment = replyCommentList.getOrigComment();
        mFrom = from;

        if (mFromMsgList) {
            initRadioHolderForMsgList();
        } else {
            initRadioHolder(mComment);
        }

        if (mComment != null) {
            doDifference(mComment);
        }

        if (mComment != null) {
            boolean showLink = mComment.showArticleLink2;
            // In debug builds, a shared-preference switch forces the article-link style even when
            // the comment does not request it.
            if (AppUtil.isDebugMode() && Services.call(SpApi.class).getBoolean(
                    "sp_key_comment_article_source_link2", false)) {
                showLink = true;
            }
            // Must run before configReplyShowStyle, whose count check reads the list written here.
            setAllCommentToItem(replyCommentList);
            configReplyShowStyle(showLink);
        }
        setTagForHolderEleme(0);

        // Registers the comment for exposure reporting with the channel, ids and list type before
        // listeners and theme are applied.
        CommentExposeReporter.getInstance().createExposeInfo(getChannel(), mItem, mComment).setIds(mArticleId, mCommentId).setEnabled(true).setCommentListType(listType).submitAsComment();
        registerBroadReceiver();
        applyTheme();
    }

    /**
     * Does nothing unless the link is requested and the article title is not blank. With 2
     * comments in mItem the single bar is hidden and the card is bound; with 0 or 1 the card is
     * hidden and the single bar is bound.
     */
    private void configReplyShowStyle(boolean showArticleLink) {
        if (showArticleLink && !StringUtil.isBlank(mComment.article_title)) {
            // hide the single reply view if there are at least two comments
            if (CollectionUtils.countOf(mItem.getAllComments()) >= MIN_COMMENTS_ITEMS) {
                ViewUtils.setVisibilityValue(mSingleCommentView, GONE);
                seCardReplyCommentViewData(mItem);
            } else {
                if (mReplyCommentViewHandler != null) mReplyCommentViewHandler.hide();
                setSingleCommentViewData(mComment);
            }
        }
    }

    /**
     * Writes the parent comment, then the original one, into mItem, skipping any that are null.
     * The result has 0 to 2 entries and replaces the item's previous list.
     */
    private void setAllCommentToItem(ReplyCommentList replyCommentList) {
        List<Comment> list = new ArrayList<>();
        if (replyCommentList.getParentComment() != null) {
            list.add(replyCommentList.getParentComment());
        }
        if (replyCommentList.getOrigComment() != null) {
            list.add(replyCommentList.getOrigComment());
        }
        mItem.setAllComments(list);
    }

    /**
     * The helper is fetched from the service on first use and reused on later binds.
     */
    private void seCardReplyCommentViewData(@NonNull Item item) {
        if (mReplyCommentViewHandler == null) {
            mReplyCommentViewHandler = Services.call(CommentListService2.class).getCommentAdapterHelper();
        }
        mReplyCommentViewHandler.bindView(this, item);
    }

    /**
     * setData reports whether the bar has anything to show, and that result drives its visibility.
     */
    private void setSingleCommentViewData(Comment comment) {
        if (mSingleCommentView == null) {
            return;
        }
        boolean visible = mSingleCommentView.setData(comment, mCommentId, "comment_detail");
        mSingleCommentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mSingleCommentView.applyTheme();
    }

    /**
     * Performs the actual like by routing a click on upIconArea through the handler, as if the
     * user had tapped it. The animator's release and dismiss callbacks call this.
     */
    final void doRealZan() {
        if (mCommentListHelper != null) {
            mCommentListHelper.setCommentInfo(0, new Comment[]{mComment},(View) upIconArea.getParent());
        }
        if (mCommentAdapterHelper != null) {
            mCommentAdapterHelper.onItemClick(0, upIconArea, mComment, mThemeHelper, ResIds.upIconAreaId);
        }
    }

    public ImageView dividerLine;

    /**
     * Tags each interactive child with the item position. init always passes 0, because the header
     * holds a single comment.
     */
    private void setTagForHolderEleme(int pos) {
        if (upIconArea != null) {
            upIconArea.setTag(pos);
        }

        if (upIconAreaFake != null) {
            upIconAreaFake.setTag(pos);
        }

        if (upIcon != null) {
            upIcon.setTag(pos);
        }
        if (commentIcon != null) {
            commentIcon.setTag(pos);
        }
        if (shareIcon != null) {
            shareIcon.setTag(pos);
        }

        if (upIcon != null) {
            upIcon.setTag(pos);
        }
        if (commentUserName != null) {
            commentUserName.setTag(pos);
        }
        if (commentUserNameField != null) {
            commentUserNameField.setTag(pos);
        }
        if (mPortraitView != null) {
            mPortraitView.getPortrait().setTag(pos);
        }

        if (detailArticle != null) {
            detailArticle.setTag(pos);
        }
        if (picMore != null) {
            picMore.setTag(pos);
        }
        if (picIndicator != null) {
            picIndicator.setTag(pos);
        }
        if (commentReplyButton != null) {
            commentReplyButton.setTag(pos);
        }
    }

    /**
     * Views are looked up in the inflated layout. The blank space, interactive bar and touch area
     * are used without null checks, so the layout must contain them.
     */
    private void findViews() {
        picIndicator = (ImageView) findViewById(ResIds.picIndicatorId);
        picMore = (ImageView) findViewById(CommentListIds.picMoreId);
        picGifTag = (TextView) findViewById(ResIds.picGifTagId);
        mSingleCommentView = (CommentReplyOriginalArticleBar2) findViewById(ResIds.mSingleCommentViewId);
        leftTopImg = (AsyncImageView) findViewById(ResIds.leftTopImgId);
        mPortraitView = (PortraitView) findViewById(ResIds.mPortraitViewId);
        tagsAndVipDescArea = (ViewGroup) findViewById(ResIds.tagsAndVipDescAreaId);
        commentUserName = (TextView) findViewById(ResIds.commentUserNameId);
        ViewUtils.setBoldFont(commentUserName);
        commentUserAuthorTip = (UserRightLabel) findViewById(ResIds.commentUserAuthorTipId);
        commentVipDesc = (TextView) findViewById(ResIds.commentVipDescId);
        commentNearTxt = (TextView) findViewById(ResIds.commentNearTxtId);
        commentNearTxtSeparate = (TextView) findViewById(ResIds.commentNearTxtSeparateId);
        commentAddress = (TextView) findViewById(ResIds.commentAddressId);
        commentAddressTimeSeparate = (TextView) findViewById(ResIds.commentAddressTimeSeparateId);
        commentTime = (TextView) findViewById(ResIds.commentTimeId);

        commentReplyButtonSeparate = (TextView) findViewById(CommentListIds.commentReplyButtonSeparateId);
        commentReplyButton = (TextView) findViewById(CommentListIds.commentReplyButtonId);

        upIconArea = (ViewGroup) findViewById(ResIds.upIconAreaId);
        downIconArea = (ViewGroup) findViewById(ResIds.downIconAreaId);
        upIconAreaFake = (ViewGroup) findViewById(ResIds.upIconAreaFakeId);


        upIcon = findViewById(ResIds.upIconId);
        downIcon = findViewById(ResIds.downIconId);

        commentText = (CommentContent) findViewById(ResIds.commentTextId);
        bottomLayout = (LinearLayout) findViewById(ResIds.bottomLayoutId);
        commentTextFold = (ViewGroup) findViewById(ResIds.commentTextFoldId);
        commentUpNum = (TextView) findViewById(ResIds.commentUpNumId);
        imgUserCrown = (AsyncImageView) findViewById(ResIds.imgUserCrownId);
        this.pic = (AsyncImageView) findViewById(ResIds.picId);
        picLayout = (RelativeLayout) findViewById(ResIds.picLayoutId);
        articleTitle = (TextView) findViewById(ResIds.articleTitleId);
        // Below API 21 the title gets extra top padding. The amount is cached in the static field,
        // and each findViews call adds it once to the current padding.
        if (articleTitle != null && Build.VERSION.SDK_INT < 21) {
            if (mArticleTitlePaddingTop == 0)
                mArticleTitlePaddingTop = mContext.getResources().getDimensionPixelSize(CommentListDrawables.articleTitlePaddingTop);
            articleTitle.setPadding(articleTitle.getPaddingLeft(), articleTitle.getPaddingTop() + mArticleTitlePaddingTop, articleTitle.getPaddingRight(), articleTitle.getPaddingBottom());
        }

        articleImage = (AsyncImageView) findViewById(ResIds.articleImageId);
        commentReplyContentArea = (LinearLayout) findViewById(CommentListIds.commentReplyContentAreaId);
        commentReplyContentContiner = (CommentReplyListView) findViewById(CommentListIds.commentReplyContentContinerId);
        showAllReplyLinearLayout = (LinearLayout) findViewById(CommentListIds.showAllReplyLinearLayoutId);
        showAllReply = (TextView) findViewById(CommentListIds.showAllReplyId);
        this.rootLayout = findViewById(ResIds.rootLayoutId);
        errorPublishText = (TextView) findViewById(CommentListIds.errorPublishTextId);
        blankSpace = findViewById(ResIds.blankSpaceId);
        blankSpace.setOnTouchListener(mOnTouchListener);
        commentUserNameField = (LinearLayout) findViewById(ResIds.commentUserNameFieldId);
        interactiveBar = findViewById(ResIds.interactiveBarId);
        interactiveBar.setOnTouchListener(mOnTouchListener);
        findViewById(ResIds.touchAreaId).setOnTouchListener(mOnTouchListener);
        likeNum = (TextView) findViewById(ResIds.likeNumId);
        commentIcon = (IconFontView) findViewById(ResIds.commentIconId);
        commentNum = (TextView) findViewById(ResIds.commentNumId);
        shareIcon = (IconFontView) findViewById(ResIds.shareIconId);
        mFocusBtn = (CustomFocusBtn) findViewById(ResIds.focusBtnId);

        initUpIcon();
    }

    /**
     * A Lottie like icon gets its animation source here, once, rather than on every bind.
     */
    private void initUpIcon() {
        // 点赞图标为 lottie 时，在初始化时设置点赞动画
        if (upIcon instanceof LottieAnimationView) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) upIcon;
            lottieAnimationView.setAnimationFromUrl(LottieUrls.getProductionLottie20());
        }
    }

    /**
     * Message-list variant, which uses an audio layout that is always present. The layout is
     * dereferenced unchecked, so it must exist in the inflated view.
     */
    private void initRadioHolderForMsgList() {
        audioPlayLayout = (LinearLayout) findViewById(CommentListIds.audioPlayLayoutForMsgId);
        audioPlayLayoutPlay = (ImageView) findViewById(CommentListIds.audioPlayLayoutPlayId);
        audioPlayLayoutPlayLoad = (ProgressBar) audioPlayLayout.findViewById(CommentListIds.audioPlayLayoutPlayLoadId);
        audioPlayLayoutProgress = (RoseAudioSeekBar) audioPlayLayout.findViewById(CommentListIds.audioPlayLayoutProgressId);
        audioPlayLayoutSeconds = (TextView) audioPlayLayout.findViewById(CommentListIds.audioPlayLayoutSecondsId);
        audioPlayLayoutPlayIcon = (ImageView) audioPlayLayout.findViewById(CommentListIds.audioPlayLayoutPlayIconId);
        if (audioPlayLayoutPlayIcon != null) {
            // Assumes the play icon's drawable is an AnimationDrawable, so ReplyAudioPlayer can
            // start and stop the frames.
            audioPlayLayoutPlayIconAnim = (AnimationDrawable) audioPlayLayoutPlayIcon.getDrawable();
        }
        if (audioPlayLayoutProgress != null) {
            audioPlayLayoutProgress.setFocusable(false);
            audioPlayLayoutProgress.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        }
    }

    /**
     * Inflates the audio stub only when the player exists and the comment has a first audio item.
     * After the first inflate the stub id no longer resolves, so later calls skip inflation and
     * reuse the inflated layout.
     */
    private void initRadioHolder(Comment comment) {
        if (mAudioPlayController != null) {
            if (ReplyAudioPlayer.getFirstRadio(comment) == null) {
                return;
            }
            ViewStub stub = (ViewStub) findViewById(ResIds.audioStubId);
            if (stub != null) {
                stub.inflate();
            }
            audioPlayLayout = (LinearLayout) findViewById(ResIds.audioPlayLayoutId);
            if (audioPlayLayout == null) return;
            audioPlayLayoutPlay = (ImageView) audioPlayLayout.findViewById(CommentListIds.audioPlayLayoutPlayId);
            audioPlayLayoutPlayLoad = (ProgressBar) audioPlayLayout.findViewById(CommentListIds.audioPlayLayoutPlayLoadId);
            audioPlayLayoutProgress = (RoseAudioSeekBar) audioPlayLayout.findViewById(CommentListIds.audioPlayLayoutProgressId);
            audioPlayLayoutSeconds = (TextView) audioPlayLayout.findViewById(CommentListIds.audioPlayLayoutSecondsId);
            audioPlayLayoutPlayIcon = (ImageView) audioPlayLayout.findViewById(CommentListIds.audioPlayLayoutPlayIconId);
            if (audioPlayLayoutPlayIcon != null) {
                audioPlayLayoutPlayIconAnim = (AnimationDrawable) audioPlayLayoutPlayIcon.getDrawable();
            }
            if (audioPlayLayoutProgress != null) {
                audioPlayLayoutProgress.setFocusable(false);
                audioPlayLayoutProgress.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
            }
        }
    }


    /**
     * Packs the audio views into a CommentItemViewHolder, reusing its generic slots, so
     * ReplyAudioPlayer can bind the play state. Slots stay null when no audio layout was found.
     */
    private void doAudio(Comment comment) {
        CommentItemViewHolder holder = new CommentItemViewHolder();
        holder.actionLayout = audioPlayLayout;
        holder.vipIcon = audioPlayLayoutPlay;
        holder.cornerIcon = audioPlayLayoutPlayIcon;
        holder.animation = audioPlayLayoutPlayIconAnim;
        holder.loadingBar = audioPlayLayoutPlayLoad;
        holder.audioSeekBar = audioPlayLayoutProgress;
        holder.timeText = audioPlayLayoutSeconds;
        if (mAudioPlayController != null) {
            mAudioPlayController.bindPlayState(comment, holder);
        }
    }

    /**
     * The main binding routine, called from init, from the dislike callback and after an
     * agree-count event. It rereads every displayed value from the comment, so it can be called
     * repeatedly without stale state.
     */
    private void doDifference(Comment mComment) {
        if (mComment == null) {
            return;
        }
        // Publicly exposes the reply id of the comment currently bound.
        id = mComment.getReplyId();

        setLeftTopImg(mComment, leftTopImg);
        setPortrait(mComment);
        ViewUtils.setVisibilityValue(picGifTag, GONE);

        setImageShow(mComment);

        doAudio(mComment);

        setCrownIcon(mComment);

        if (shareIcon != null) {
            shareIcon.setVisibility((CommentActionHelper.isShareable(mItem, mComment)) ? View.VISIBLE : View.GONE);
        }

        // Comments with this attribute hide the like area with INVISIBLE, keeping its space,
        // instead of binding counts.
        if (mComment.getCattr().equals("w_tx")) {//w_tx 类型的评论不显示点赞
            showUpCountAndIcon(false);
        } else {
            setCommentUpNum(mComment);
            setCommentDownState(mComment);
        }

        if (errorPublishText != null) {
            // The publish-error text shows only for type 5 comments whose status equals the error
            // constant.
            if (mComment.getCommentType() == 5 && mComment.getStatus().equals(PublishErrorConstants.errorPublish)) {
                errorPublishText.setVisibility(View.VISIBLE);
            } else {
                errorPublishText.setVisibility(View.GONE);
            }
        }
        setUserName(mComment);
        setAuthorTip(mComment);

        setVipDesc(mComment);
        updateCommentStatus(mComment);
        setCommentText(mComment);

        if (shareIcon != null) shareIcon.setOnTouchListener(mOnTouchListener);

        // Counts pass through formatCount, so large numbers get the app's short form.
        if (likeNum != null) likeNum.setText(StringUtil.formatCount(mComment.getAgreeCount()));

        if (commentNum != null) commentNum.setText(StringUtil.formatCount(mComment.getReply_num()));

        if (commentIcon != null) commentIcon.setOnTouchListener(mOnTouchListener);

        // The focus button shows only for a comment with usable guest info that was not written by
        // the current user. A fresh GuestFocusController is created on each bind, and
        // onChannelChange uses it.
        if (mFocusBtn != null) {
            if (GuestInfoUtils.isCommentAvailable(mComment) && !GuestInfoUtils.isCommentOwnerMe(mComment)) {
                mFocusBtn.setVisibility(View.VISIBLE);
                mGuestFocusBtnHandler = new GuestFocusController(mContext, GuestInfoUtils.getGuestInfoFromComment(mComment), mFocusBtn);
                mFocusBtn.setOnClickListener(mGuestFocusBtnHandler);
            } else {
                mFocusBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reapplies skin colors and backgrounds to every themed view. init and initView both call it,
     * so rebinding data also reapplies the current theme.
     */
    private void applyTheme() {
        SkinHelper.setViewBackgroundRes(messageLineDetailMarginTopView, AttrRes2.attrGroup13);
        SkinHelper.setTextColorRes(commentVipDesc, AttrRes2.attrGroup4Sub11);
        SkinHelper.setTextColorRes(commentNearTxt, AttrRes2.attrGroup1Sub13);
        SkinHelper.setTextColorRes(commentNearTxtSeparate, CommentListAttrs.COMMENT_TEXT_SECONDARY);
        SkinHelper.setTextColorRes(commentAddress, CommentListAttrs.COMMENT_TEXT_SECONDARY);
        SkinHelper.setTextColorRes(commentAddressTimeSeparate, CommentListAttrs.COMMENT_TEXT_SECONDARY);
        SkinHelper.setTextColorRes(commentTime, CommentListAttrs.COMMENT_TEXT_SECONDARY);
        SkinHelper.setTextColorRes(commentReplyButtonSeparate, CommentListAttrs.COMMENT_TEXT_SECONDARY);
        SkinHelper.setTextColorRes(commentReplyButton, AttrRes2.attrGroup4Sub6);

        SkinHelper.setViewBackgroundRes(rootLayout, AttrRes2.attrGroup13);
        SkinHelper.setViewBackgroundRes(commentReplyContentArea, AttrRes2.attrGroup9);
        SkinHelper.setTextColorRes(showAllReply, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextRightDrawable(showAllReply, CommentListImages.showAllReplyDrawable);
        SkinHelper.setViewBackgroundRes(dividerLine, AttrRes2.attrGroup2Sub8);
        if (replyCommentView != null) {
            replyCommentView.setReplyTextColor(AttrRes2.attrGroup4Sub6);
        }
        SkinHelper.setTextColorRes(messageHotLastTxt, AttrRes2.attrGroup4Sub9);
        SkinHelper.setViewBackgroundRes(messageLineLeft, AttrRes2.attrGroup2Sub8);
        SkinHelper.setViewBackgroundRes(messageLineRight, AttrRes2.attrGroup2Sub8);
        SkinHelper.setViewBackgroundRes(messageLineDetail, AttrRes2.attrGroup2Sub8);
        SkinHelper.setImageViewRes(picMore, CommentListImages.picMoreDrawable);
        SkinHelper.setImageViewRes(picIndicator, CommentListImages.picIndicatorDrawable);
        SkinHelper.setViewBackgroundRes(detailArea, CommentListImages.detailAreaDrawable);
        if (audioPlayLayoutProgress != null) {
            audioPlayLayoutProgress.applyTheme();
        }

        SkinHelper.setTextColorRes(commentIcon, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(shareIcon, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(commentNum, AttrRes2.attrGroup4Sub9);
    }

    /**
     * The flag image shows only for hot comments, loaded from the comment's two flag-icon
     * variants.
     */
    private void setLeftTopImg(Comment comment, AsyncImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (comment != null && comment.isHot()) {
            ViewUtils.setVisibilityValue(imageView, View.VISIBLE);
            SkinHelper.loadImageWithBitmap(imageView, comment.getFlagIcon(true), comment.getFlagIcon(false), null);
        } else {
            ViewUtils.setVisibilityValue(imageView, View.GONE);
        }
    }


    //是否自动点赞
    private boolean isAutoLike = false;

    //允许自动点赞
    public void autoClickLike() {
        isAutoLike = true;
    }

    /**
     * The handler is bound to this header as its action listener, so taps it recognises come back
     * through upComment, shareComment and the other callbacks.
     */
    private void initValues() {
        mCommentAdapterHelper = new CommentActionHandler(mContext, listType, mFrom);
        mCommentAdapterHelper.setActionListener(this);
        initMarginValues();
    }


    /**
     * Each margin is fetched only while still 0, so repeated calls do not hit resources again.
     */
    private void initMarginValues() {
        if (mUserIconHeight == 0) {
            mUserIconHeight = mContext.getResources().getDimensionPixelOffset(CommentListDrawables.userIconHeight);
        }
        if (mUserIconMarginTop == 0) {
            mUserIconMarginTop = mContext.getResources().getDimensionPixelOffset(CommentListDrawables.userIconMarginTop);
        }
        if (mTagsAndVipDescAreaHeight == 0) {
            mTagsAndVipDescAreaHeight = mContext.getResources().getDimensionPixelOffset(CommentListDrawables.tagsAndVipDescAreaHeight);
        }

        if (mReplyUserIconMarginTop == 0) {
            mReplyUserIconMarginTop = mContext.getResources().getDimensionPixelOffset(CommentListDrawables.replyUserIconMarginTop);
        }
    }

    /**
     * Builds the header once. Sequence: inflate the layout, create the helpers, append the spacer
     * and separator, find the views, wire listeners, set group tags, adjust the dividers, apply
     * the theme, then set up the like animator.
     */
    private void initView() {
        mContext = getContext();
        // The service returns the layout resource to inflate, which is attached directly to this
        // LinearLayout.
        int commentListMode = Services.call(CommentListService2.class).getCommentListMode();
        LayoutInflater.from(mContext).inflate(commentListMode, this);

        // Makes this header a focus-cache listener; release removes it.
        UserFocusCache.getInstance().addListener(this);
        mAudioPlayController = new ReplyAudioPlayer(mContext);
        mCommentListHelper = new CommentActionHelper(mContext, 6, "commentlist");
        initValues();
        // These two views are appended after the inflated content, so the spacer and the 1 dp line
        // sit at the bottom of the header. Both use the shared touch listener, which swallows
        // their touches.
        View messageLineDetailMarginTopView = new View(mContext);
        messageLineDetailMarginTopView.setId(CommentListIds.messageLineDetailMarginTopId);
        messageLineDetailMarginTopView.setOnTouchListener(mOnTouchListener);

        messageLineDetailMarginTopView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(messageLineDetailMarginTopView);
        this.messageLineDetailMarginTopView = messageLineDetailMarginTopView;

        ImageView messageLineDetail = new ImageView(mContext);
        messageLineDetail.setId(CommentListIds.messageLineDetailId);
        messageLineDetail.setOnTouchListener(mOnTouchListener);
        messageLineDetail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp(1)));
        messageLineDetail.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(messageLineDetail);

        this.messageLineDetail = messageLineDetail;
        // Must follow inflation; setListeners, setGroupTag and initDividers all rely on the fields
        // found here.
        findViews();
        setListeners();
        setGroupTag();
        initDividers();
        if (commentReplyButton != null) {
            commentReplyButton.setVisibility(GONE);
        }
        if (interactiveBar != null) {
            interactiveBar.setVisibility(View.VISIBLE);
        }
        if (mFocusBtn != null) {
            mFocusBtn.setVisibility(GONE);
        }
        applyTheme();
        // Reports the element only if a comment is already held when the view is built.
        if (mComment != null) {
            new ElementReporter.ElementReporterBuilder()
                    .setElementWithId(this, "em_item_comment")
                    .setEnableExposure(true)
                    .putParams(mComment.getAutoReportData())
                    .report();
        }
        // Tapping the header opens the reply menu for the bound comment, wrapped in the click
        // collector's before and after hooks.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                if (mCommentListHelper != null && mComment != null) {
                    mCommentListHelper.bindReplyMenu(0, new Comment[]{mComment}, view);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        this.setOnTouchListener(mOnTouchListener);
        initThumbUpAnimHelper();
    }

    /**
     * upIconArea must exist. When upIconAreaFake is missing the animator stays null, and its
     * callbacks are not set.
     */
    private void initThumbUpAnimHelper() {
        // The animator needs both like areas and casts the context to Activity, so the header must
        // be created with an activity context.
        if (upIconAreaFake != null) {
            thumbUpAnimationHelper = new PraiseAnimator(upIconArea, upIconAreaFake, 19, (Activity) mContext);
        }
        new ElementReporter.ElementReporterBuilder().setElementWithId(upIconArea, "em_up").report();
        // Returning true lets the like animation start. That happens only when the network is
        // connected and CommentUpDownStore has no like recorded for this comment and reply;
        // otherwise the tap is refused.
        if (thumbUpAnimationHelper != null) thumbUpAnimationHelper.setClickCallback(new com.airbnb.lottie.ext.ParticlesHelper.ParticlesListener() {
            @Override
            public boolean onClick() {
                if (NetStatusHelper.isConnected()) {
                    return !CommentUpDownStore.isUp(mComment.getCommentID(), mComment.getReplyId());
                }
                return false;
            }

            @Override
            public void onRelease() {
                // When the press is released, the like request is sent through the handler.
                doRealZan();
            }

            @Override
            public void onStop() {
            }

            @Override
            public boolean onLongPress() {
                if (NetStatusHelper.isConnected()) {
                    return !CommentUpDownStore.isUp(mComment.getCommentID(), mComment.getReplyId());
                }
                return false;
            }
        });

        if (thumbUpAnimationHelper != null) {
            // Dismissing the animation also sends the like, and each click event is forwarded to
            // the handler's handleUpClick.
            thumbUpAnimationHelper.setStateCallback(new ResultAction(this));
            thumbUpAnimationHelper.setDismissCallback(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    doRealZan();
                }
            });
            thumbUpAnimationHelper.setClickEventCallback(new Action1<PraiseAnimator.ClickEvent>() {
                @Override
                public void call(PraiseAnimator.ClickEvent clickEvent) {
                    if (mCommentAdapterHelper != null) {
                        mCommentAdapterHelper.handleUpClick(mContext, upIconArea, mComment, clickEvent);
                    }
                }
            });
        }
    }

    /**
     * Enlarges the share icon's touch area by 18 dp and hides the reply content area. The portrait
     * and name get the shared listener only while heads are clickable. When the name field exists
     * it takes the listener instead of the name text.
     */
    private void setListeners() {
        if (shareIcon != null) {
            TouchAreaUtils.expandTouchAreaBy(shareIcon, DimenUtils.dp(18));
        }

        if (commentTextFold != null) {
            commentTextFold.setOnTouchListener(mOnTouchListener);
        }

        if (commentReplyContentArea != null) {
            commentReplyContentArea.setVisibility(GONE);
        }
        if (mPortraitView != null && isHeadCanClick) {
            mPortraitView.setOnTouchListener(mOnTouchListener);
        }
        if (commentUserNameField != null) {
            if (isHeadCanClick) {
                commentUserNameField.setOnTouchListener(mOnTouchListener);
            }
        } else if (commentUserName != null && isHeadCanClick) {
            commentUserName.setOnTouchListener(mOnTouchListener);
        }
    }

    /**
     * All header images share one group tag, so the image loader can treat them as a group.
     */
    private void setGroupTag() {
        if (imgUserCrown != null) {
            imgUserCrown.setGroupTag("tag_comment_list");
        }
        if (mPortraitView != null) {
            mPortraitView.getPortrait().setGroupTag("tag_comment_list");
            mPortraitView.getVipTag().setGroupTag("tag_comment_list");
        }
        if (pic != null) {
            pic.setGroupTag("tag_comment_list");
        }
        if (detailPic != null) {
            detailPic.setGroupTag("tag_comment_list");
        }
    }

    private void setPortrait(Comment comment) {
        if (mPortraitView != null) {
            setUserFaceIconAndExprIcon(comment);
        }
    }

    /**
     * The crown shows only when its URL is longer than one character and the comment has a
     * non-empty reply id.
     */
    private void setCrownIcon(Comment comment) {
        if (imgUserCrown != null) {
            if (comment.getUserCrownUrl().length() > 1 && comment.getReplyId().length() > 0) {
                imgUserCrown.setVisibility(View.VISIBLE);
                imgUserCrown.setUrl(comment.getUserCrownUrl(), ImageType.SMALL_IMAGE, null);
            } else {
                imgUserCrown.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the blank filler that would separate this comment from a following one.
     */
    private void setLastComment() {
        if (blankSpace != null) {
            blankSpace.setVisibility(View.GONE);
        }
    }

    // 踩过的评论折叠正文并隐藏底部栏和点赞区
    private void updateCommentStatus(Comment comment) {
        // With the feature switched off, the fold, bottom bar and like area keep whatever
        // visibility they already had.
        if (!ThumbDownConfig.INSTANCE.isThumbDownEnabled()) {
            return;
        }
        if (comment == null) {
            return;
        }
        // A disliked comment shows only the fold; otherwise the bottom bar and like area show and
        // the fold is hidden.
        ViewUtils.setVisible(commentTextFold, comment.isDisliked());
        ViewUtils.setVisible(bottomLayout, !comment.isDisliked());
        ViewUtils.setVisible(upIconArea, !comment.isDisliked());
    }

    private void setCommentText(Comment comment) {
        // A disliked comment hides its text and returns early, skipping the description and
        // reply-button binding below.
        if (comment.isDisliked() && ThumbDownConfig.INSTANCE.isThumbDownEnabled()) {
            commentText.setVisibility(View.GONE);
            return;
        }
        if (commentText != null) {
            if (comment.isHasPic()) {
                commentText.setSpaceHeight(paddingBottom);
            } else {
                commentText.setSpaceHeight(0);
            }
            // The second argument is false on every call from this header.
            commentText.setComments(comment, false);
        }
        if (showAllReplyLinearLayout != null && showAllReply != null) {
            showAllReplyLinearLayout.setVisibility(GONE);
        }
        // Publicly exposes the sex of the bound comment.
        sex = comment.getSex();
        setLastComment();
        // 设置评论的描述文案
        com.tencent.news.module.comment.utils.CommentViewHelper.bindCommentViewsDefault(comment, commentNearTxt, commentNearTxtSeparate, commentAddress, commentTime, commentAddressTimeSeparate);


        //设置回复显示情况
        com.tencent.news.module.comment.utils.CommentViewHelper.setViewsVisibility(comment, 6, commentReplyButton, commentReplyButtonSeparate);

    }


    //设置评论点赞数
    private void setCommentUpNum(Comment comment) {
        if (comment == null) {
            return;
        }

        // bindThumbViews fills the count and icon from the comment. If that leaves the count view
        // hidden, shouldShowNoZanText makes it visible again with a fixed placeholder text, and
        // both like areas are made visible.
        CommentActionHelper.bindThumbViews(mContext, comment, commentUpNum, upIcon, listType, mItem, mThemeHelper);
        if (shouldShowNoZanText()) {
            ViewUtils.setVisibilityValue(commentUpNum, View.VISIBLE);
            ViewUtils.setTextValue(commentUpNum, "\u9996\u8d5e");
        }

        if (this.upIconArea != null) {
            this.upIconArea.setVisibility(View.VISIBLE);
        }
        if (this.upIconAreaFake != null) {
            this.upIconAreaFake.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dislike control shows only when CommentPaymentUtil.isPaymentRequired returns true for
     * mItem. In that case its icon is updated and its area gets the shared touch listener;
     * otherwise the area is hidden.
     */
    private void setCommentDownState(Comment comment) {
        if (CommentPaymentUtil.isPaymentRequired(mItem)) {
            CommentActionHelper.updateThumbViews(comment, null, downIcon, listType, mItem, true);
            ViewUtils.setVisibilityValue(downIconArea, View.VISIBLE);
            downIconArea.setOnTouchListener(mOnTouchListener);
        } else {
            ViewUtils.setVisibilityValue(downIconArea, View.GONE);
        }
    }


    /**
     * True only when the count view exists, has text and was left GONE by the thumb binding.
     */
    private boolean shouldShowNoZanText() {
        if (commentUpNum == null) {
            return false;
        }

        if (commentUpNum.getText() == null) {
            return false;
        }
        return commentUpNum.getVisibility() == View.GONE;
    }


    /**
     * Uses INVISIBLE rather than GONE so the row keeps its layout space. It does nothing for
     * message-list headers.
     */
    private void showUpCountAndIcon(boolean show) {
        if (mFromMsgList) {
            return;
        }

        if (!show) {
            if (this.upIconArea != null) {
                this.upIconArea.setVisibility(View.INVISIBLE);
            }
            if (this.upIconAreaFake != null) {
                this.upIconAreaFake.setVisibility(View.INVISIBLE);
            }
            if (commentUpNum != null) {
                commentUpNum.setVisibility(View.INVISIBLE);
            }
            if (this.upIcon != null) {
                this.upIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            if (this.upIconArea != null) {
                this.upIconArea.setVisibility(View.VISIBLE);
            }
            if (commentUpNum != null) {
                commentUpNum.setVisibility(View.VISIBLE);
            }
            if (this.upIcon != null) {
                this.upIcon.setVisibility(View.VISIBLE);
            }
            if (this.upIconAreaFake != null) {
                this.upIconAreaFake.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the placeholder avatar from the sex. It prefers the mb_head_url and falls back to the
     * head URL when that is empty, and stores the chosen URL in commentUserIconUrl. The tag area
     * and like area get a minimum height matching the portrait size, and the VIP tag shows only
     * when the reply id is non-empty.
     */
    private void setUserFaceIconAndExprIcon(Comment comment) {
        mPortraitView.setPortraitImageHolder(GuestInfoUtils.getAvatarResBySex(comment.getSex()));
        mPortraitView.setVipTagImageHolder(CommentListImages.vipTagDrawable);
        mPortraitView.getPortrait().setBatchResponse(true);
        mPortraitView.getPortrait().setDisableRequestLayout(true);
        final String finalPortrait = comment.getMb_head_url().length() > 0 ? comment.getMb_head_url() : comment.getHeadUrl();
        commentUserIconUrl = finalPortrait;
        comment.debuggingPortrait();
        PortraitSize size = CommentViewHelper.getPortraitSize(114);
        VipPortraitBuilder builder = VipPortraitBuilder.create4().setTag(finalPortrait).setText(comment.getNick())
                .setVipResource(comment.getVipTypeNew()).setVipFlag(comment.vip_place)
                .setSizeConfig(size);
        mPortraitView.setData(builder.build());
        CommentViewHelper.applyMinHeightByType((int) size.getPortraitSize().getHeight(), 114, tagsAndVipDescArea, upIconArea);
        ViewUtils.setVisible(mPortraitView.getVipTag(), comment.getReplyId().length() > 0);

    }

    /**
     * 设置评论昵称
     */
    private void setUserName(Comment comment) {
        if (commentUserName == null) {
            return;
        }
        // Caps the name at half the screen width so long nicknames cannot push the labels off the
        // row.
        this.commentUserName.setMaxWidth(userNameMaxLength);

        commentUserName.setText(comment.getUserNickNameForShow());

        // A color string longer than one character, for example "#FF6600", is parsed and applied;
        // otherwise the theme's default name color is used.
        if (commentUserName != null && comment.getUserNameColor().length() > 1) {
            commentUserName.setTextColor(Color.parseColor(comment.getUserNameColor()));
        } else {
            SkinHelper.setTextColorRes(commentUserName, AttrRes2.attrGroup4Sub6);
        }
    }

    /**
     * 设置创作者标签
     */
    private void setAuthorTip(Comment comment) {
        if (commentUserAuthorTip == null) {
            return;
        }
        // Marks the comment as written by the author when its guest matches the item's guest. This
        // updates the comment object itself before the label reads it.
        comment.setAuthor(GuestInfoUtils.isSameGuestForItemComment(mItem, comment));
        commentUserAuthorTip.setData(listType, mThemeHelper);
        commentUserAuthorTip.setVipIcon(comment, false, mItem);
    }

    private void setVipDesc(Comment comment) {
        // The VIP description is set only when the comment carries one.
        ListImageUtils.setTextIfNotEmpty(commentVipDesc, comment.vip_desc);
    }


    /**
     * 设置评论图片
     */
    private void setImageShow(Comment comment) {
        // Message-list headers never show pictures. For other headers, a comment with a picture
        // shows the image and its container and binds the first picture; without one, both are
        // hidden.
        if (mFromMsgList || comment == null) {
            return;
        }
        ViewUtils.setVisibilityValue(picGifTag, GONE);

        if (comment.isHasPic()) {

            if (this.pic != null) {
                this.pic.setVisibility(View.VISIBLE);
            }

            if (this.picLayout != null) {
                this.picLayout.setVisibility(View.VISIBLE);
            }

            setImageInnerComment(comment, pic, picIndicator, picGifTag, false);

        } else {
            if (this.pic != null) {
                this.pic.setVisibility(View.GONE);
            }
            if (this.picLayout != null) {
                this.picLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the first picture of the comment. Display size: original dimensions are preferred,
     * otherwise the plain ones, and GIFs use the plain dimensions adjusted by getGifSizes. When
     * isGif holds, the static URL is loaded with a GIF tag; tapping rebinds with forceStatic,
     * which loads the full URL without the tag. After that, a tap opens the gallery preview.
     */
    private void setImageInnerComment(final Comment comment, final AsyncImageView asyncImageView, final ImageView picIndicator, final TextView picGifTag, boolean forceStatic) {

        if (comment == null || asyncImageView == null || picIndicator == null) {
            return;
        }
        final CommentPicInfo picInfo = comment.getFirstPicInfo();
        // A picture counts as a GIF when its type is image/gif or it carries a static URL.
        boolean isGifImage = picInfo !=null && ("image/gif".equalsIgnoreCase(picInfo.type) || !StringUtil.isBlank(picInfo.staticUrl));
        if (picInfo == null || picInfo.getUrl().length() < 1) {
            return;
        }

        // Example: original width "800" and height "600" give 800x600. For a GIF with width "200"
        // and height "150", the values start at 200x150 and are then replaced by each positive
        // value from getGifSizes. If parsing throws, the values parsed so far stay, with 0 for the
        // rest.
        int width = 0, height = 0;
        try {
            if (picInfo.getOrigWidth().length() > 0 && picInfo.getOrigHeight().length() > 0) {
                width = Integer.valueOf(picInfo.getOrigWidth());
                height = Integer.valueOf(picInfo.getOrigHeight());
            } else {
                width = Integer.valueOf(picInfo.getWidth());
                height = Integer.valueOf(picInfo.getHeight());
            }

            if (isGifImage) {
                width = Integer.valueOf(picInfo.getWidth());
                height = Integer.valueOf(picInfo.getHeight());

                int[] gifSize = CommentGifUtils.getGifSizes(picInfo.getWidth(), picInfo.getHeight());
                if (gifSize != null) {
                    if (gifSize[0] > 0) {
                        width = gifSize[0];
                    }
                    if (gifSize[1] > 0) {
                        height = gifSize[1];
                    }
                }
            }
        } catch (Exception e) {
            SLog.printException(e);
        }

        String url = picInfo.getUrl();

        StringUtil.isEmpty(ImageBitmapUtils.getCacheKey(ImageType.SMALL_IMAGE, picInfo.url));

        //获取当前网络状态
        boolean isNeedFilterGif = NetStatusHelper.isRoaming() && CommentGifUtils.isAutoPlayEnabled();
        boolean isGif = !isNeedFilterGif && "image/gif".equalsIgnoreCase(picInfo.type);

        if (forceStatic) {
            isGif = false;
        }

        ViewUtils.setVisibilityValue(picGifTag, GONE);

        if (isGifImage) {
            if (isGif) {
                ViewUtils.setVisibilityValue(picGifTag, VISIBLE);
                url = picInfo.staticUrl;
            } else {
                ViewUtils.setVisibilityValue(picGifTag, GONE);
                url = picInfo.url;
            }
        }

        // A type 5 picture that is not a GIF is a local file. Its size is read from the file's
        // bounds without decoding pixels, the path gets the file scheme, and the image is not
        // clickable.
        if (comment.getCommentType() == 5 && !isGifImage) {
            BitmapFactory.Options osize = new BitmapFactory.Options();
            osize.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, osize);
            url = Scheme.FILE.wrap(url);
            width = osize.outWidth;
            height = osize.outHeight;
            asyncImageView.setOnClickListener(null);
        } else if (picInfo.getOrigUrl().length() > 0) {
            // Tap handlers are attached only when an original URL exists; isGif2 captures the
            // current animated state for the click handler.
            final boolean isGif2 = isGif;
            asyncImageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if ("image/gif".equalsIgnoreCase(picInfo.type) && isGif2 == true) {
                        setImageInnerComment(comment, asyncImageView, picIndicator, picGifTag, true);
                    } else {
                        previewImages(comment);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });

            // A tap on the indicator acts exactly like a tap on the image.
            picIndicator.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    asyncImageView.performClick();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        CommentImageUtils.loadImage(url, asyncImageView, width, height, picIndicator, isGifImage, !isGif);

    }

    /**
     * Collects every picture that has an original URL into the preview list and records the
     * original URLs of GIFs separately. It then opens the gallery at index 0. For example, three
     * pictures with two original URLs, one of them a GIF, give a list of 2 images and 1 GIF; with
     * none, nothing opens.
     */
    private void previewImages(Comment comment) {
        if (comment == null || !comment.isHasPic()) return;

        ArrayList imageList = new ArrayList();
        ArrayList gifList = new ArrayList();
        for (int i = 0; i < comment.getPic().size(); i++) {
            CommentPicInfo d = comment.getPic().get(i);
            //下载原图
            if (d != null && d.getOrigUrl().length() > 0) {
                ImgTxtLiveImage img = new ImgTxtLiveImage("", d.getUrl(), d.getOrigUrl(), "", d.getOrigWidth(), d.getOrigHeight());
                img.imageType = d.type;
                imageList.add(img);
                if ("image/gif".equalsIgnoreCase(img.imageType)) {
                    gifList.add(d.getOrigUrl());
                }
            }
        }
        if (imageList.size() <= 0) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("com.tencent.news.view_image", imageList);
        intent.putExtra("com.tencent.news.view_image_index", 0);
        intent.putExtra("com.tencent.news.view_gif_image", gifList);

        RouterFacade.requestFromString(mContext, "/newsdetail/image/gallery/preview")
                .withExtras(intent.getExtras())
                .start();
    }

    public RelativeLayout picLayout;

    /**
     * The context must implement LifecycleProvider, and the like-count subscription ends when the
     * activity is destroyed. init calls this on every load.
     */
    private void registerBroadReceiver() {
        // 添加广播接收
        RxBus.getDefault().toObservable(UpdateAgreeCountEvent.class)
                .compose(((LifecycleProvider) getContext()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<UpdateAgreeCountEvent>() {
            @Override
            public void call(UpdateAgreeCountEvent updateAgreeCountEvent) {
                if (updateAgreeCountEvent != null) {
                    updateComment(updateAgreeCountEvent);
                }
            }
        });
        // The comment listener is re-added on every init call, replacing any earlier registration,
        // and acceptsId filters callbacks by mItem's comment id.
        CommentController.getInstance().removeCommentListener(publishMgrCallback);
        CommentController.getInstance().addCommentListener(publishMgrCallback);
    }

    private void updateComment(UpdateAgreeCountEvent event) {
        if (event == null) {
            return;
        }
        String commentAgreeCount = event.getAgreeCount();
        String replyID = event.getReplyId();
        String commentDownCount = event.getDownCount();
        boolean isDown = event.isDown();
        // Only events for the reply shown here are applied. If the comment already has a positive
        // poke count, the event is ignored.
        if (mComment != null && !TextUtils.isEmpty(replyID) && TextUtils.equals(replyID, mComment.getReplyId()) && mComment != null) {
            if (StringUtil.parseIntOrDefault(mComment.getPokeCount(), 0) > 0) {
                return;
            }
            // A dislike event updates the poke count and a like event updates the agree count; the
            // down flag and the current user's cache key are then stored on the comment. For
            // example, a like event with count "12" sets the agree count to 12, notifies the
            // listener with "12" and rebinds.
            if (isDown) {
                mComment.setPokeCount(commentDownCount);
            } else {
                mComment.setAgreeCount(commentAgreeCount);
            }
            mComment.setHadDown(isDown);
            mComment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
            if (mLikeCountChangeListener != null && !isDown) {
                mLikeCountChangeListener.onLikeCountChange(commentAgreeCount);
            }
            doDifference(mComment);
        }
    }

    /**
     * 设置评论数据，将新闻数据具体到评论方面去
     */
    private void setItem(Item item, Item mCommentAdapterHelper, String channel) {
        if (item != null) {
            mItem = item;
        } else {
            mItem = mCommentAdapterHelper;
        }
        mChannel = channel;
    }

    /**
     * The methods below are the handler's callbacks. Each forwards to CommentActionHelper, which
     * must have been created by onInit.
     */
    @Override
    public void setClickedReplyItemData(int pos, Comment comment, View view) {
        if (mCommentListHelper != null) {
            mCommentListHelper.setReplyInfo(pos, comment, view);
        }
    }

    @Override
    public void setClickedItemData(int pos, Comment comment, View view) {
        if (mCommentListHelper != null) {
            mCommentListHelper.setCommentInfo(pos, new Comment[]{comment}, view);
        }

    }

    @Override
    public void moreClick(int pos, Comment[] comments, View view) {
        if (mCommentListHelper != null) {
            mCommentListHelper.onReplyViewClick(pos, comments, view);
        }
    }

    //踩
    @Override
    public void downComment() {
        if (mCommentListHelper != null) {
            mCommentListHelper.sendThumb(false);
        }
    }


    /**
     * The fold callback shares the selected comment with the "cell" source.
     */
    @Override
    public void commentTextFold() {
        if (mCommentListHelper != null) {
            mCommentListHelper.shareSelectedComment("cell");
        }
    }

    //点赞
    @Override
    public void upComment() {
        if (mCommentListHelper != null) {
            mCommentListHelper.sendThumb(true);
        }
    }

    @Override
    public void shareComment() {
        // Reports the share element and its click before sharing with the "cmtEnd" source.
        new ElementReporter.ElementReporterBuilder().setElementWithId(shareIcon, "em_share").report();
        ElementReporter.reportClick(shareIcon, null);
        if (mCommentListHelper != null) {
            mCommentListHelper.shareSelectedComment("cmtEnd");
        }
    }

    @Override
    public void popWritingCommentWindow() {
        // Reports the comment element and its click, then opens the writing window.
        new ElementReporter.ElementReporterBuilder().setElementWithId(commentIcon, "em_cmt").report();
        ElementReporter.reportClick(commentIcon, null);
        if (mCommentListHelper != null) {
            mCommentListHelper.startWriteComment(false);
        }
    }

    @Override
    public void onOriginCommentLoaded(ReplyCommentList comment, Item item, Item mCommentAdapterHelper, String from, String channel) {
        // setItem must come first, because init reads mItem for the comment list, the exposure
        // report and the controller filter. The helper then gets the item and channel, and
        // checkAutoLike runs last so the like fires only after binding.
        setItem(item, mCommentAdapterHelper, channel);
        init(comment, from);
        if (mCommentListHelper != null) {
            if (mItem != null) {
                mCommentListHelper.setItem(mItem);
                mCommentListHelper.setChannel(getChannel());
            } else if (mCommentAdapterHelper != null) {
                mCommentListHelper.setItem(mCommentAdapterHelper);
            }
        }
        checkAutoLike();
    }

    /**
     * Fallback order: the stored channel if non-empty, then the channel in the item's context,
     * then the top channel from ChannelNavigator.
     */
    private String getChannel() {
        if (!StringUtil.isEmpty(mChannel)) {
            return mChannel;
        } else if (mItem != null) {
            return mItem.getContextInfo().getChannel();
        } else {
            return ChannelNavigator.getTopChannel();
        }
    }

    /**
     * Forwards focus-cache changes to the current focus controller, which exists only after a bind
     * showed the focus button.
     */
    @Override
    public void onChannelChange() {
        if (mGuestFocusBtnHandler != null) {
            mGuestFocusBtnHandler.onActionClick();
        }
    }

    @Override
    public void onHttpRecvError(HttpCode errorCode, String msg) {
    }

    /**
     * 检查自动点赞标识，在数据加载完毕后执行自动点赞
     */
    public void checkAutoLike() {
        if (!isAutoLike) {
            return;
        }
        // Reposting replaces any pending run, so only the latest call fires, 500 ms later on the
        // main thread.
        AppUtil.removeFromMainThread(mPrepareAutoLikeRunnable);
        AppUtil.postToMainThreadDelayed(mPrepareAutoLikeRunnable, AUTO_LIKE_DELAY);
    }

    public void setLikeCountChangeListener(LikeCountChangeListener l) {
        mLikeCountChangeListener = l;
    }

    /**
     * Must be called before onOriginCommentLoaded, because the view hierarchy and helpers are
     * built here. The four ids and the theme helper are stored first, since initView and later
     * bindings read them.
     */
    @Override
    public void onInit(String id, String id2, String id3, String id4, String from, ThemeSettingsHelper helper) {
        mArticleId = id;
        mArticleUrl = id2;
        mCommentId = id3;
        mOrigId = id4;
        mThemeHelper = helper;
        initView();
    }

    public void setClickComment(int pos, Comment comment, View view) {
        if (mCommentListHelper != null) {
            mCommentListHelper.setCommentInfo(pos, new Comment[]{comment}, view);
        }
    }

    /**
     * Runs on the main thread. When online and the comment is not yet liked, it clicks the
     * animator and clears the flag. When offline or already liked, the flag stays set, so a later
     * checkAutoLike tries again.
     */
    private Runnable mPrepareAutoLikeRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isUp = CommentUpDownStore.isUp(mComment.getCommentID(), mComment.getReplyId());
            if (NetStatusHelper.isConnected() && !isUp) {
                if (thumbUpAnimationHelper != null) {
                    thumbUpAnimationHelper.performClick();
                }
                //取消自动点赞标识，防止重复自动点赞
                isAutoLike = false;
            }
        }
    };

    /**
     * Points the helper at the bound comment, using the header as anchor, and files a report; it
     * does nothing before a comment is loaded.
     */
    public void reportInvalidComment() {
        if (mComment == null) {
            return;
        }
        if (mCommentListHelper != null) {
            mCommentListHelper.setCommentInfo(0, new Comment[]{mComment}, this);
            mCommentListHelper.reportComment();
        }
    }

    @Override
    public void resetOrigReplyToComment(String key, int value) {
        // Dispatches the operation key and value through CommentShareUtils with this header as the
        // target.
        CommentShareUtils.dispatchOperation(this, key, value);
    }


    /**
     * Created in initView. initRadioHolder skips audio while it is null, so audio binds only after
     * onInit.
     */
    private ReplyAudioPlayer mAudioPlayController;

    /**
     * Dismisses any open popup and unregisters the focus-cache and comment-controller listeners.
     * The like-count subscription is ended by the activity lifecycle instead.
     */
    public void release() {
        if (mCommentListHelper != null) {
            mCommentListHelper.dismissPopup();
        }
        UserFocusCache.getInstance().removeListener(this);
        CommentController.getInstance().removeCommentListener(publishMgrCallback);
    }

}
