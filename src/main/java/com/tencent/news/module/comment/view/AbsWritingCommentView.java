/*
 * Renders the bottom comment bar of an article or comment page: an input box that opens the
 * comment editor, plus comment-count, article-switch, collect, weixin and share buttons. Every
 * button shares one click listener, which dispatches by view id to overridable handlers. setItem
 * parses the item's count into setCommentNum, which works out the forbidden state and calls
 * refreshUI; refreshUI picks the hint text, then applyTheme chooses day or night resources by
 * count tier. RxBus subscriptions are opened in onAttachedToWindow and released in
 * onDetachedFromWindow, and subclasses supply dark mode, page type and a post-item hook.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.actionbar.inputbox.CommentHintCache;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.boss.ShareReport;
import com.tencent.news.comment.api.CommentNavigator;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.commentlist.CommentListStyleable;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.event.CommentListDataUpdateEvent;
import com.tencent.news.helper.EmptyImageChecker;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.list.actionbar.ActionBarStyleRes;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.EmoticonCommentUtils;
import com.tencent.news.module.webdetails.CustomDrawerLayout;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareActionListener;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.utils.ShareBarListener;
import com.tencent.news.share.utils.ShareHandler;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.shareprefrence.ForbiddenCommentStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.pubweibo.event.WeiboSendResult;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailCardView;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailView;
import com.tencent.news.ui.component.ComponentDrawables;
import com.tencent.news.ui.slidingout.SlidingBaseActivity;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Abstract base for the comment bar; subclasses must implement isDarkMode, afterSetItem and
 * getPageType. It listens to drawer state through CustomDrawerLayout.StateListener, but those
 * callbacks are empty here and left for subclasses to override.
 */
public abstract class AbsWritingCommentView extends LinearLayout implements CustomDrawerLayout.StateListener, CommentBarView {
    /**
     * Alpha pair matching the literals setItem applies to the share, share-count and weixin views
     * when sharing is disabled (0.3) or allowed (1.0).
     */
    public static final float DISABLE_ALPHA = 0.3f;
    public static final float ENABLE_ALPHA = 1.0f;
    /**
     * Same thresholds as the literals in setCommentNum: counts of 10000 or more are formatted by
     * StringUtil.formatInt, and smaller positive counts are printed as plain numbers.
     */
    private static final int MAX_COMMENT_NUM = 10000;
    private static final int MORE_COMMENT_NUM = 1000;
    /**
     * Multiplier turning the comment image width into moveLength, the widest sideways shift
     * runChangePage applies; with a 20px image, moveLength is 46px.
     */
    private static final float MOVE_FACTOR = 2.3f;
    /**
     * Static, so it is shared by every instance; 0 means the drawable width has not been read yet,
     * and initView reads it only once.
     */
    private static int comment_img_width;
    public IconFontView btnInputEmoji;
    public IconFontView btnInputGallery;
    /**
     * Comment count driving the bar: negative means commenting is forbidden, 0 means no comments
     * yet, and positive values pick a styling tier in setBottomLightRes/setBottomDarkRes.
     */
    public int commentNum;
    /**
     * Either "CONTEXT" or "CMT", set by the page-switch methods, and passed to the collect and
     * weixin share helpers as the area the action came from.
     */
    public String detailArea;

    /**
     * Optional emoji icon next to the input; its visibility always combines canShowEmojiIcon with
     * the forbidden flag, except in setEnabled, which uses only the enabled state.
     */
    @Nullable
    public IconFontView emojiFont;
    public FrameLayout flCommentArticleChange;
    public IconFontView fontInputLeft;
    /**
     * The three has* flags come from XML attributes in initAttr and default to true when the
     * attribute is absent.
     */
    public boolean hasFavorBtn;
    public boolean hasTopLine;
    public boolean hasWeChatBtn;
    public ViewGroup hotPushArea;
    public ImageView ivSwitchImg;
    public ViewGroup llArticleWrapper;
    public ViewGroup llCommentWrapper;
    public RelativeLayout llCommentZanWrapper;
    public LinearLayout llShareWrapper;
    public LottieAnimationView lottieZan;
    /**
     * Topics passed to the editor; createPublishIntent adds them only when the list is non-null
     * and non-empty.
     */
    public ArrayList<TopicItem> mBindTopic;
    /**
     * Each subscription field is re-created by registSubscription only when it is null or already
     * unsubscribed, so attaching twice does not double-subscribe.
     */
    public Subscription mChangeToDiffusionTabSubscription;
    public String mChannelId;
    public Subscription mCommentListDataUpdateSubscription;
    public WeiBoDetailView mHotPushController;
    public Paint mHotPushPaint;
    public Item mItem;
    public Subscription mLoginSubscription;
    /**
     * Page-switch callback; switchPage and isArticlePageShown do nothing, or return false, while
     * it is null.
     */
    public ChangeClickListener mOnChangeClick;
    private PublishClickListener mOnPublishClick;
    public String mSchemeBehavior;
    public ShareDialog mShareDialog;
    public ShareHandler mSimpleDetailShareHelper;
    public SimpleNewsDetail mSimpleNewsDetail;
    public ThemeSettingsHelper mThemeSettingsHelper;
    public ShareBarListener mWcBarCollectHelper;
    /**
     * comment_img_width times MOVE_FACTOR, computed once in initView; runChangePage scales it by
     * the swipe percent.
     */
    private float moveLength;
    public SnapshotProvider snapShowMethod;
    public TextView tvArticleIcon;
    public TextView tvArticleText;
    public TextView tvBtnInput;
    public IconFontView tvCollectBtn;
    public TextView tvCommentIcon;
    public TextView tvCommentNum;
    public TextView tvCommentZanNum;
    public TextView tvShareBtn;
    public TextView tvShareNum;
    public TextView tvWeixinBtn;
    public ViewGroup vgBtnInput;
    public ViewGroup vgContainer;
    public ViewGroup vgLeftInputArea;
    public ViewGroup vgQuickPublish;
    public ViewGroup vgRightOperateArea;
    public View viewFakeBtnInput;
    public View viewIntercept;
    public View viewTopLine;
    public CommentWritingPresenter writingcommentViewHelper;
    /**
     * Timestamp used by checkClicked as the end of a 1000ms debounce window; the shared click
     * listener also stamps it with the current time on every click.
     */
    private long validTime = 0;
    /**
     * These two flags record which wrapper is faded in; the comment-count side starts visible, and
     * the show* methods use the flags to skip repeated fades.
     */
    private boolean isCommentNumShowing = true;
    private boolean isArticleBtnShowing = false;
    /**
     * Hint shown when the item already has comments; getRefreshDefaultText fills it lazily when it
     * is empty.
     */
    public String mRefreshString = "";
    /**
     * Derived in refreshUI from commentNum < 0; while true, input and comment-wrapper clicks go to
     * forbidClickListener instead of opening the editor.
     */
    public boolean isForbidComment = false;
    /**
     * Set through canWrite(boolean); startPublishView opens the editor only when this is true and
     * an item is set.
     */
    public boolean canWrite = false;
    public String vid = "";
    public String graphicLiveChlid = "";
    public String img = "";
    public String algoinfo = "";
    /**
     * Set true after a successful post in onSubscribe and sent to the editor as
     * "is_at_diffusion_tab"; a failed post resets it.
     */
    public boolean isAtDiffusionTab = false;
    public boolean isFromDetailGallery = false;
    public boolean toCancel = false;
    public int detailOrCommentPage = 0;
    public String defaultCommentText = "";
    /**
     * Derived in setItem; when true, the click listener drops weixin and share clicks and those
     * views are dimmed to 0.3 alpha.
     */
    public boolean isItemDisableShare = false;
    public boolean isBlack = false;
    /**
     * Built during field initialisation, which runs before the constructor body calls initAttr and
     * init, so a subclass override of getOnClickListener runs before that subclass's own fields
     * are assigned.
     */
    public View.OnClickListener clickListener = getOnClickListener();
    /**
     * Empty handler that swallows input and comment-wrapper taps while commenting is forbidden; it
     * is a public field, so subclasses can replace it.
     */
    public View.OnClickListener forbidClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * Resource ids consumed by setBottomLightRes and setBottomDarkRes; a subclass can reassign
     * them before applyTheme runs to restyle the bar without overriding those methods.
     */
    public int forbidInputLeftString = ResourceIdTable.commentListStr29Style2;
    public int inputLeftString = ResourceIdTable.ICON_INPUT_KEYBOARD;
    public int mCommentTextColorRes = AttrRes2.attrGroup4Sub11;
    public int mCommentTextColorNightRes = AttrRes2.attrGroup1Sub8;
    /**
     * Copies the normal colour at construction time; changing mCommentTextColorRes later does not
     * change the hot colour, which must be set separately.
     */
    public int mCommentHotTextColorRes = this.mCommentTextColorRes;
    public int mCommentHotTextColorNightRes = this.mCommentTextColorNightRes;
    public int mCommentEmptyTextColorRes = AttrRes2.attrGroup4Sub6;
    public int mCommentEmptyTextColorNightRes = AttrRes2.attrGroup1Sub5;
    public int mCommentIconRes = ResourceIdTable.commentListResId21Style4;
    /**
     * Both hot icons start equal to the plain icon, so the icon only changes by tier when a
     * subclass assigns distinct ids.
     */
    public int mCommentIconHot1Res = this.mCommentIconRes;
    public int mCommentIconHot2Res = this.mCommentIconRes;
    public int mArticleIconRes = ResourceIdTable.commentListResId26Style2;
    public int mArticleIconColorRes = AttrRes2.attrGroup4Sub6;
    public int mArticleIconColorNightRes = AttrRes2.attrGroup1Sub5;
    public int mArticleTextColorRes = AttrRes2.attrGroup4Sub6;
    public int mArticleTextColorNightRes = AttrRes2.attrGroup1Sub5;
    public int mCommentIconColorRes = AttrRes2.attrGroup4Sub6;
    public int mCommentIconColorNightRes = AttrRes2.attrGroup1Sub5;
    public int mCommentIconHotColorRes = AttrRes2.attrGroup4Sub6;
    public int mCommentIconHotColorNightRes = AttrRes2.attrGroup1Sub5;
    /**
     * Copies forbidInputLeftString as it stood when the field was initialised, so the forbidden
     * comment icon and the forbidden input icon start out the same.
     */
    public int mForbidCommentIconRes = this.forbidInputLeftString;
    public int mForbidCommentIconColorRes = AttrRes2.attrGroup4Sub6;
    public int mForbidCommentIconColorNightRes = AttrRes2.attrGroup1Sub5;
    public int mCommentTextBackgroundRes = ComponentDrawables.bkgMsgNumberRes;
    public int mCommentTextBackgroundNightRes = ComponentDrawables.bkgMsgNumberResNight;
    public int mCommentTextHot1BackgroundRes = ResDrawables.commentListResId12Style4;
    public int mCommentTextHot1BackgroundNightRes = ResDrawables.commentListResId12StyleB4;
    public int mCommentTextHot1LongBackgroundRes = ResDrawables.commentListResId12_1Style4;
    public int mCommentTextHot2BackgroundRes = ResDrawables.commentListResId14Style4;
    public int mCommentTextHot2BackgroundNightRes = ResDrawables.commentListResId14StyleB4;
    public int mCommentTextHot2LongBackgroundRes = ResDrawables.commentListResId14_1Style4;
    public int mCommentTextHot2LongBackgroundNightRes = ResDrawables.commentListResId14_1StyleB4;
    public int mCommentTextEmptyBackgroundRes = ResDrawables.commentListResId08Style4;
    public int mCommentTextEmptyBackgroundNightRes = ResDrawables.commentListResId08StyleB4;
    public int mShareBtnColorRes = AttrRes2.attrGroup4Sub6;
    public int mShareBtnColorNightRes = AttrRes2.attrGroup1Sub5;
    public int mShareBtnForbidColorRes = AttrRes2.attrGroup4Sub10;
    public int mShareBtnForbidColorNightRes = AttrRes2.attrGroup1Sub7;
    public int iconMargin = ResourceIds.resId033;
    public Context mContext;

    /**
     * Chooses between applyDarkModeTheme and applyLightModeTheme; it is also sent to the editor as
     * "com.tencent.write.is.black".
     */
    public abstract boolean isDarkMode();

    public abstract void afterSetItem();

    /**
     * Page type compared against literal values: 5 gates share callback setup and the right-side
     * flags, and 7 sets the rose-detail extra.
     */
    public abstract int getPageType();

    /**
     * Empty hook for subclasses that react to scrolling of the right-hand comment list.
     */
    public void onRightCommentListScroll(RecyclerViewEx rv, int padding, int scrollY, int slideUp) {
    }

    public AbsWritingCommentView(Context context) {
        this(context, null);
    }

    /**
     * initAttr must run before init, because applyTheme inside init reads hasTopLine and the share
     * and collect setup reads the other flags.
     */
    public AbsWritingCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initAttr(context, attrs);
        init(context);
    }

    public AbsWritingCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the bar's styled attributes; a missing default comment text gives null from getString,
     * so mRefreshString is normalised to "". The TypedArray must be recycled after the reads.
     */
    public void initAttr(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, CommentListStyleable.commentListStyleableIds3);
        this.hasTopLine = ta.getBoolean(CommentListStyleable.commentListStyleableIndex10, true);
        this.hasWeChatBtn = ta.getBoolean(CommentListStyleable.commentListStyleableIndex11, true);
        this.hasFavorBtn = ta.getBoolean(CommentListStyleable.commentListStyleableIndex09, true);
        this.defaultCommentText = ta.getString(CommentListStyleable.commentListStyleableIndex08);
        this.mRefreshString = StringUtil.isEmpty(this.defaultCommentText) ? "" : this.defaultCommentText;
        ta.recycle();
    }

    /**
     * Order matters: the presenter must exist before applyTheme calls refreshStyle, views must be
     * found before initListener attaches to them, and theming needs the views in place.
     */
    public void init(Context context) {
        this.mThemeSettingsHelper = ThemeSettingsHelper.getInstance();
        this.writingcommentViewHelper = new CommentWritingPresenter(this);
        initView();
        initListener();
        applyTheme();
        createShareDialog(context);
    }

    /**
     * Every control gets the same listener, which dispatches on the view id; the input box is also
     * registered for exposure reporting under element id "em_cmt_say", with click reporting done
     * by hand in onInputBtnClick.
     */
    public void initListener() {
        ViewUtils.setClickListenerSafe(this.vgBtnInput, this.clickListener);
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.vgBtnInput, "em_cmt_say").setEnableExposure(true).setExposeAll(true).setClickReportAll(false).report();
        ViewUtils.setClickListenerSafe(this.tvBtnInput, this.clickListener);
        ViewUtils.setClickListenerSafe(this.fontInputLeft, this.clickListener);
        ViewUtils.setClickListenerSafe(this.viewFakeBtnInput, this.clickListener);
        if (this.ivSwitchImg != null) {
            ViewUtils.setClickListenerSafe(this.ivSwitchImg, this.clickListener);
        }
        ViewUtils.setClickListenerSafe(this.llCommentWrapper, this.clickListener);
        ViewUtils.setClickListenerSafe(this.llArticleWrapper, this.clickListener);
        ViewUtils.setClickListenerSafe(this.tvCollectBtn, this.clickListener);
        ViewUtils.setClickListenerSafe(this.tvWeixinBtn, this.clickListener);
        ViewUtils.setClickListenerSafe(this.tvShareBtn, this.clickListener);
        ViewUtils.setClickListenerSafe(this.btnInputEmoji, this.clickListener);
        ViewUtils.setClickListenerSafe(this.btnInputGallery, this.clickListener);
        ViewUtils.setClickListenerSafe(this.emojiFont, this.clickListener);
    }

    /**
     * Overridable layout; a replacement layout should keep the ids initView looks up, or the
     * matching fields stay null.
     */
    public int getLayoutId() {
        return CommentListLayouts.commentListLayoutId;
    }

    /**
     * Inflates into this view (attach to root), then caches child views by id; the icon views are
     * made non-clickable so taps fall through to their wrapper's listener.
     */
    public void initView() {
        LayoutInflater.from(this.mContext).inflate(getLayoutId(), (ViewGroup) this, true);
        this.vgContainer = (ViewGroup) findViewById(ResIds.containerId);
        this.viewTopLine = findViewById(CommentListIds.topLineId);
        this.vgLeftInputArea = (ViewGroup) findViewById(ResIds.leftInputAreaId);
        this.viewFakeBtnInput = findViewById(CommentListIds.fakeBtnInputId);
        this.tvBtnInput = (TextView) findViewById(ResIds.btnInputTextId);
        this.vgBtnInput = (ViewGroup) findViewById(ResIds.btnInputId);
        this.fontInputLeft = (IconFontView) findViewById(ResIds.fontInputLeftId);
        this.viewIntercept = findViewById(CommentListIds.interceptId);
        this.llCommentZanWrapper = (RelativeLayout) findViewById(CommentListIds.zanWrapperId);
        this.tvCommentZanNum = (TextView) findViewById(ResIds.commentZanNumId);
        this.lottieZan = (LottieAnimationView) findViewById(ResIds.lottieZanId);
        this.llCommentWrapper = (ViewGroup) findViewById(ResIds.commentWrapperId);
        this.tvCommentNum = (TextView) findViewById(ResIds.commentNumId);
        this.tvCommentIcon = (TextView) findViewById(ResIds.commentIconId);
        this.vgRightOperateArea = (ViewGroup) findViewById(ResIds.rightOperateAreaId);
        this.flCommentArticleChange = (FrameLayout) findViewById(ResIds.commentArticleChangeId);
        this.llArticleWrapper = (ViewGroup) findViewById(ResIds.articleWrapperId);
        this.tvArticleIcon = (TextView) findViewById(ResIds.articleIconId);
        this.tvArticleText = (TextView) findViewById(ResIds.articleTextId);
        this.tvCollectBtn = (IconFontView) findViewById(ResIds.collectBtnId);
        this.tvWeixinBtn = (IconFontView) findViewById(ResIds.weixinBtnId);
        this.llShareWrapper = (LinearLayout) findViewById(CommentListIds.shareWrapperId);
        this.tvShareBtn = (IconFontView) findViewById(ResIds.shareBtnId);
        this.tvShareNum = (TextView) findViewById(ResIds.shareNumId);
        this.hotPushArea = (ViewGroup) findViewById(ResIds.hotPushAreaId);
        this.vgQuickPublish = (ViewGroup) findViewById(CommentListIds.quickPublishId);
        this.btnInputEmoji = (IconFontView) findViewById(CommentListIds.emojiBtnId);
        this.btnInputGallery = (IconFontView) findViewById(CommentListIds.galleryBtnId);
        if (this.tvCommentIcon != null) {
            this.tvCommentIcon.setClickable(false);
        }
        if (this.tvArticleIcon != null) {
            this.tvArticleIcon.setClickable(false);
        }
        // The image width is loaded once per process; every instance then reuses it for
        // moveLength.
        if (comment_img_width == 0) {
            comment_img_width = getResources().getDrawable(CommentListDrawables.commentImgRes).getIntrinsicWidth();
        }
        this.moveLength = comment_img_width * MOVE_FACTOR;
        SkinHelper.applyViewSkin(this);
    }

    /**
     * Applies the day or night palette, then lets the presenter restyle its own views with the
     * same mode.
     */
    public void applyTheme() {
        if (isDarkMode()) {
            applyDarkModeTheme();
        } else {
            applyLightModeTheme();
        }
        if (this.writingcommentViewHelper != null) {
            this.writingcommentViewHelper.refreshStyle(isDarkMode());
        }
    }

    /**
     * Night palette; 8 is View.GONE, so the top line is hidden when the attribute turned it off.
     * Ranking is shown on the hot-push controller in night mode only, and setBottomDarkRes then
     * styles the comment count.
     */
    public void applyDarkModeTheme() {
        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup13Sub1);
        SkinHelper.setViewBackgroundRes(this.vgContainer, AttrRes2.attrGroup13Sub1);
        if (!this.hasTopLine) {
            ViewUtils.setVisibilityValue(this.viewTopLine, 8);
        }
        SkinHelper.setTextColorRes(this.fontInputLeft, AttrRes2.attrGroup1Sub6);
        SkinHelper.setTextColorRes(this.emojiFont, AttrRes2.attrGroup1Sub6);
        SkinHelper.setTextColorRes(this.tvBtnInput, AttrRes2.attrGroup1Sub6);
        SkinHelper.setViewBackgroundRes(this.vgBtnInput, ResDrawables.bkgCommentsEditNightRes);
        SkinHelper.setViewBackgroundRes(this.viewTopLine, AttrRes2.attrGroup14Sub1);
        SkinHelper.setTextColorRes(this.tvArticleText, AttrRes2.attrGroup1Sub5);
        SkinHelper.setTextColorRes(this.tvShareBtn, AttrRes2.attrGroup1Sub5);
        SkinHelper.setTextColorRes(this.tvCollectBtn, AttrRes2.attrGroup1Sub5);
        SkinHelper.setTextColorRes(this.tvWeixinBtn, AttrRes2.attrGroup1Sub5);
        setBottomDarkRes();
        if (this.mHotPushController != null) {
            this.mHotPushController.setShowRanking(true);
        }
    }

    /**
     * Day counterpart of applyDarkModeTheme: the same views get day colours, and ranking on the
     * hot-push controller is turned off.
     */
    public void applyLightModeTheme() {
        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup13);
        SkinHelper.setViewBackgroundRes(this.vgContainer, AttrRes2.attrGroup13);
        if (!this.hasTopLine) {
            ViewUtils.setVisibilityValue(this.viewTopLine, 8);
        }
        SkinHelper.setTextColorRes(this.fontInputLeft, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(this.emojiFont, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(this.tvBtnInput, AttrRes2.attrGroup4Sub9);
        SkinHelper.setViewBackgroundRes(this.vgBtnInput, ResDrawables.bkgCommentsEditRes);
        SkinHelper.setViewBackgroundRes(this.viewTopLine, AttrRes2.attrGroup2Sub8);
        SkinHelper.setTextColorRes(this.tvArticleText, AttrRes2.attrGroup4Sub6);
        SkinHelper.setTextColorRes(this.tvShareBtn, AttrRes2.attrGroup4Sub6);
        SkinHelper.setTextColorRes(this.tvCollectBtn, AttrRes2.attrGroup4Sub6);
        SkinHelper.setTextColorRes(this.tvWeixinBtn, AttrRes2.attrGroup4Sub6);
        setBottomLightRes();
        if (this.mHotPushController != null) {
            this.mHotPushController.setShowRanking(false);
        }
    }

    /**
     * Picks the comment icon, badge background and count colour by tier, testing the higher remote
     * limit first. If the limits were 100 and 1000, a count of 1500 gets the hot2 style, 300 gets
     * hot1, 5 the normal badge, 0 the empty badge, and -1 the forbidden icon with no badge change.
     */
    public void setBottomLightRes() {
        int text_normal;
        if (this.commentNum >= RemoteConfigValues.getTimeLineArticleHotHotDiscussLimit()) {
            ViewUtils.setTextResource(this.tvCommentIcon, this.mCommentIconHot2Res);
            SkinHelper.setTextColorRes(this.tvCommentIcon, this.mCommentIconHotColorRes);
            // Counts whose displayed text is 7 or more characters get the wider "long" badge
            // background so the text fits.
            if (this.tvCommentNum != null && StringUtil.safeLength(this.tvCommentNum.getText().toString()) >= 7) {
                SkinHelper.setViewBackgroundRes(this.tvCommentNum, this.mCommentTextHot2LongBackgroundRes);
            } else {
                SkinHelper.setViewBackgroundRes(this.tvCommentNum, this.mCommentTextHot2BackgroundRes);
            }
            text_normal = this.mCommentHotTextColorRes;
        } else if (this.commentNum >= RemoteConfigValues.getTimeLineArticleHotDiscussLimit()) {
            ViewUtils.setTextResource(this.tvCommentIcon, this.mCommentIconHot1Res);
            SkinHelper.setTextColorRes(this.tvCommentIcon, this.mCommentIconHotColorRes);
            if (this.tvCommentNum != null && StringUtil.safeLength(this.tvCommentNum.getText().toString()) >= 7) {
                SkinHelper.setViewBackgroundRes(this.tvCommentNum, this.mCommentTextHot1LongBackgroundRes);
            } else {
                SkinHelper.setViewBackgroundRes(this.tvCommentNum, this.mCommentTextHot1BackgroundRes);
            }
            text_normal = this.mCommentHotTextColorRes;
        } else if (this.commentNum > 0) {
            ViewUtils.setTextResource(this.tvCommentIcon, this.mCommentIconRes);
            SkinHelper.setTextColorRes(this.tvCommentIcon, this.mCommentIconColorRes);
            SkinHelper.setViewBackgroundRes(this.tvCommentNum, this.mCommentTextBackgroundRes);
            text_normal = this.mCommentTextColorRes;
        } else if (this.commentNum == 0) {
            ViewUtils.setTextResource(this.tvCommentIcon, this.mCommentIconRes);
            SkinHelper.setTextColorRes(this.tvCommentIcon, this.mCommentIconColorRes);
            SkinHelper.setViewBackgroundRes(this.tvCommentNum, this.mCommentTextEmptyBackgroundRes);
            text_normal = this.mCommentEmptyTextColorRes;
        } else {
            ViewUtils.setTextResource(this.tvCommentIcon, this.mForbidCommentIconRes);
            SkinHelper.setTextColorRes(this.tvCommentIcon, this.mForbidCommentIconColorRes);
            text_normal = this.mForbidCommentIconColorRes;
        }
        ViewUtils.setTextResource(this.tvArticleIcon, this.mArticleIconRes);
        SkinHelper.setTextColorRes(this.tvArticleIcon, this.mArticleIconColorRes);
        // The left input glyph also switches to the forbidden icon while commenting is blocked.
        if (this.isForbidComment) {
            ViewUtils.setTextResource(this.fontInputLeft, this.forbidInputLeftString);
        } else {
            ViewUtils.setTextResource(this.fontInputLeft, this.inputLeftString);
        }
        ViewUtils.setVisibleOrGone(this.emojiFont, canShowEmojiIcon() && !this.isForbidComment);
        SkinHelper.setTextColorRes(this.fontInputLeft, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(this.emojiFont, AttrRes2.attrGroup4Sub9);
        if (this.tvCommentNum != null) {
            SkinHelper.setTextColorRes(this.tvCommentNum, text_normal);
        }
    }

    /**
     * Night counterpart of setBottomLightRes, with the same tier order and thresholds but the
     * *NightRes ids.
     */
    public void setBottomDarkRes() {
        int text_normal;
        if (this.commentNum >= RemoteConfigValues.getTimeLineArticleHotHotDiscussLimit()) {
            ViewUtils.setTextResource(this.tvCommentIcon, this.mCommentIconHot2Res);
            SkinHelper.setTextColorRes(this.tvCommentIcon, this.mCommentIconHotColorNightRes);
            if (this.tvCommentNum != null && StringUtil.safeLength(this.tvCommentNum.getText().toString()) >= 7) {
                SkinHelper.setViewBackgroundRes(this.tvCommentNum, this.mCommentTextHot2LongBackgroundNightRes);
            } else {
                SkinHelper.setViewBackgroundRes(this.tvCommentNum, this.mCommentTextHot2BackgroundNightRes);
            }
            text_normal = this.mCommentHotTextColorNightRes;
        } else if (this.commentNum >= RemoteConfigValues.getTimeLineArticleHotDiscussLimit()) {
            ViewUtils.setTextResource(this.tvCommentIcon, this.mCommentIconHot1Res);
            SkinHelper.setTextColorRes(this.tvCommentIcon, this.mCommentIconHotColorNightRes);
            if (this.tvCommentNum != null && StringUtil.safeLength(this.tvCommentNum.getText().toString()) >= 7) {
                SkinHelper.setViewBackgroundRes(this.tvCommentNum, ResDrawables.commentListResId12_1Style4);
            } else {
                SkinHelper.setViewBackgroundRes(this.tvCommentNum, this.mCommentTextHot1BackgroundNightRes);
            }
            text_normal = this.mCommentHotTextColorNightRes;
        } else if (this.commentNum > 0) {
            ViewUtils.setTextResource(this.tvCommentIcon, this.mCommentIconRes);
            SkinHelper.setTextColorRes(this.tvCommentIcon, this.mCommentIconColorNightRes);
            SkinHelper.setViewBackgroundRes(this.tvCommentNum, this.mCommentTextBackgroundNightRes);
            text_normal = this.mCommentTextColorNightRes;
        } else if (this.commentNum == 0) {
            ViewUtils.setTextResource(this.tvCommentIcon, this.mCommentIconRes);
            SkinHelper.setTextColorRes(this.tvCommentIcon, this.mCommentIconColorNightRes);
            SkinHelper.setViewBackgroundRes(this.tvCommentNum, this.mCommentTextEmptyBackgroundNightRes);
            text_normal = this.mCommentEmptyTextColorNightRes;
        } else {
            ViewUtils.setTextResource(this.tvCommentIcon, this.mForbidCommentIconRes);
            SkinHelper.setTextColorRes(this.tvCommentIcon, this.mForbidCommentIconColorNightRes);
            text_normal = this.mForbidCommentIconColorNightRes;
        }
        ViewUtils.setTextResource(this.tvArticleIcon, this.mArticleIconRes);
        SkinHelper.setTextColorRes(this.tvArticleIcon, this.mArticleIconColorNightRes);
        if (this.isForbidComment) {
            ViewUtils.setTextResource(this.fontInputLeft, this.forbidInputLeftString);
        } else {
            ViewUtils.setTextResource(this.fontInputLeft, this.inputLeftString);
        }
        ViewUtils.setVisibleOrGone(this.emojiFont, canShowEmojiIcon() && !this.isForbidComment);
        SkinHelper.setTextColorRes(this.fontInputLeft, AttrRes2.attrGroup1Sub6);
        SkinHelper.setTextColorRes(this.emojiFont, AttrRes2.attrGroup1Sub6);
        if (this.tvCommentNum != null) {
            SkinHelper.setTextColorRes(this.tvCommentNum, text_normal);
        }
    }

    /**
     * Opens three RxBus streams. Login events are delivered on whatever thread posts them, while
     * post results and comment-list updates are moved to the main thread before they touch views.
     */
    public void registSubscription() {
        if (this.mLoginSubscription == null || this.mLoginSubscription.isUnsubscribed()) {
            this.mLoginSubscription = RxBus.getInstance().toObservable(LoginEvent.class).subscribe(new Action1<LoginEvent>() {
                @Override
                public void call(LoginEvent event) {
                    AbsWritingCommentView.this.onSubscribe(event);
                }
            });
        }
        if (this.mChangeToDiffusionTabSubscription == null || this.mChangeToDiffusionTabSubscription.isUnsubscribed()) {
            this.mChangeToDiffusionTabSubscription = RxBus.getInstance().toObservable(WeiboSendResult.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WeiboSendResult>() {
                @Override
                public void call(WeiboSendResult result) {
                    AbsWritingCommentView.this.onSubscribe(result);
                }
            });
        }
        if (this.mCommentListDataUpdateSubscription == null || this.mCommentListDataUpdateSubscription.isUnsubscribed()) {
            this.mCommentListDataUpdateSubscription = RxBus.getInstance().toObservable(CommentListDataUpdateEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
                // Re-evaluate the emoji entry once the comment list of this item has been refreshed
                if (this.mItem != null && event != null && event.getItem() != null && ItemClassifier.isSameIdNoLimit(this.mItem.getId(), event.getItem().getId())) {
                    if (this.emojiFont != null) {
                        this.emojiFont.setTag(ResIds.tagKeyId, Integer.valueOf(ResIds.tagKeyId));
                        ViewUtils.setVisibleOrGone(this.emojiFont, canShowEmojiIcon() && !this.isForbidComment);
                    }
                }
            });
        }
    }

    /**
     * Handles post results only for sources that isAutoScrollSource accepts, with page type 5
     * passed as a flag. Success marks the diffusion tab and replaces the hint, and if the message
     * carries the empty-image tag it opens the editor at once. Failure clears the flag and
     * refreshUI restores the normal hint. Other event types, login included, are ignored here.
     */
    public void onSubscribe(Object object) {
        if (object instanceof WeiboSendResult) {
            WeiboSendResult weiboSendResult = (WeiboSendResult) object;
            if (CommentWritingPresenter.isAutoScrollSource(getPageType() == 5, weiboSendResult.getMessage())) {
                if (weiboSendResult.isSuccess()) {
                    this.isAtDiffusionTab = true;
                    setInputText(getResources().getString(ActionBarStyleRes.actionBarStyle));
                    if (EmptyImageChecker.isEmptyImageTag(weiboSendResult.getMessage())) {
                        onInputBtnClick(this.vgBtnInput);
                        return;
                    }
                    return;
                }
                this.isAtDiffusionTab = false;
                refreshUI();
                return;
            }
        }
    }

    /**
     * Subscriptions live only while attached, so events are not delivered to a detached bar.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registSubscription();
    }

    @Override
    public void onDetachedFromWindow() {
        if (this.mWcBarCollectHelper != null) {
            this.mWcBarCollectHelper.onDetachedFromWindow();
        }
        unRegistSubscription();
        super.onDetachedFromWindow();
    }

    /**
     * Unsubscribes only streams that are still live; the fields keep their objects, and
     * registSubscription replaces them on the next attach.
     */
    public void unRegistSubscription() {
        if (!(this.mLoginSubscription == null || this.mLoginSubscription.isUnsubscribed())) {
            this.mLoginSubscription.unsubscribe();
        }
        if (!(this.mChangeToDiffusionTabSubscription == null || this.mChangeToDiffusionTabSubscription.isUnsubscribed())) {
            this.mChangeToDiffusionTabSubscription.unsubscribe();
        }
        if (this.mCommentListDataUpdateSubscription != null && !this.mCommentListDataUpdateSubscription.isUnsubscribed()) {
            this.mCommentListDataUpdateSubscription.unsubscribe();
        }
    }

    /**
     * Derives the forbidden flag and hint from commentNum. With no comments, the hint is the
     * cached per-item hint if present, else the remote no-comment placeholder, else a string
     * resource. With comments, getRefreshDefaultText decides. applyTheme then restyles using the
     * new state.
     */
    public void refreshUI() {
        String str = "";
        if (this.commentNum < 0) {
            this.isForbidComment = true;
            setInputText("");
        } else if (this.commentNum == 0) {
            this.isForbidComment = false;
            if (this.mItem != null) {
                str = CommentHintCache.INSTANCE.getHint(this.mItem.getId(), false, this.mChannelId);
            }
            setInputText(StringUtil.isEmpty(str) ? TextUtils.isEmpty(RemoteConfigValues.getPlaceholderNoComment()) ? this.mContext.getString(ActionBarStyleRes.actionBarTheme) : RemoteConfigValues.getPlaceholderNoComment() : str);
        } else {
            this.isForbidComment = false;
            setInputText(getRefreshDefaultText());
        }
        applyTheme();
    }

    public void tryShowHotPushLayout() {
    }

    public void tryShowZanLayout() {
    }

    public void tryShowCollectIcon() {
    }

    /**
     * Shows the weixin button only when the attribute allows it and the item is not a normal audio
     * article. The share helper is created once, bound to the item current at that time, and not
     * rebound by later calls.
     */
    public void tryShowWeixinIcon() {
        if (this.hasWeChatBtn && ShareUtil.isNotNormalAudioArticle(this.mItem)) {
            if (ShareDialogController.canAddWeChatBtn()) {
                ViewUtils.setVisibilityValue(this.tvWeixinBtn, 0);
                ViewUtils.setTextResource(this.tvWeixinBtn, ResourceIdTable.resId2131756650);
            }
            if (this.mSimpleDetailShareHelper == null) {
                this.mSimpleDetailShareHelper = Services.call(CommentListService2.class).createShareDialog(this.mContext, "wx_friends");
                this.mSimpleDetailShareHelper.bindNews(this.mItem, this.mSimpleNewsDetail);
            }
        }
    }

    /**
     * 0 is View.VISIBLE; both the wrapper and the button must be visible for the share icon to
     * show.
     */
    public void tryShowShareIcon() {
        if (ShareUtil.isNotNormalAudioArticle(this.mItem)) {
            ViewUtils.setVisibilityValue(this.llShareWrapper, 0);
            ViewUtils.setVisibilityValue(this.tvShareBtn, 0);
            ViewUtils.setTextResource(this.tvShareBtn, ResourceIdTable.resId2131756366);
        }
    }

    public void tryShowCommentArticleChangeLayout() {
        ViewUtils.setVisibilityValue(this.flCommentArticleChange, 0);
        ViewUtils.setVisibilityValue(this.llCommentWrapper, 0);
    }

    public void tryShowQuickPublishLayout() {
        ViewUtils.setVisibilityValue(this.vgQuickPublish, 0);
    }

    /**
     * Reuses the host's share dialog when the context implements ShareDialogHolder; otherwise
     * mShareDialog stays null and share clicks do nothing.
     */
    public void createShareDialog(Context context) {
        if (context instanceof ShareDialogHolder) {
            this.mShareDialog = (ShareDialogController) ((ShareDialogHolder) context).getShareDialog();
        }
    }

    public void onScroll(int nAlpha, int nFullAlphaTh, float percent) {
    }

    /**
     * Forbidden (negative) counts block switching, which also covers onArticleWrapperClick, since
     * it has no forbidden check of its own.
     */
    private void switchPage() {
        if (this.commentNum >= 0 && this.mOnChangeClick != null) {
            this.mOnChangeClick.onPageSwitch();
        }
    }

    /**
     * Requires mContext to be a SlidingBaseActivity; the cast throws for any other context.
     */
    public ViewGroup getHotPushTipParentView() {
        return (ViewGroup) ((SlidingBaseActivity) this.mContext).getContentView();
    }

    public void onSwitchImgClick() {
    }

    /**
     * Reports the switch with switchPage 1 (comment wrapper) and a gallery flag, unless commenting
     * is forbidden.
     */
    public void onCommentWrapperClick(View v) {
        if (this.isForbidComment) {
            this.forbidClickListener.onClick(v);
            return;
        }
        new ReportBuilder("news_detailview_switchpage").put2("switchPage", 1).put2("photoFrom", this.isFromDetailGallery ? 1 : 0).report();
        switchPage();
    }

    /**
     * Same report with switchPage 2 for the article side.
     */
    public void onArticleWrapperClick() {
        new ReportBuilder("news_detailview_switchpage").put2("switchPage", 2).put2("photoFrom", this.isFromDetailGallery ? 1 : 0).report();
        switchPage();
    }

    public void onCollectBtnClick(View v) {
        if (this.mWcBarCollectHelper != null) {
            this.mWcBarCollectHelper.bindShareView(v, this.detailArea);
        }
    }

    public void onWeixinBtnClick() {
        if (this.mSimpleDetailShareHelper != null) {
            this.mSimpleDetailShareHelper.share(this.mChannelId, this.detailArea, this.isFromDetailGallery);
        }
    }

    /**
     * The bottom-share callback is attached only when page type is not 5; the panel still opens on
     * that page, just without this report callback.
     */
    public void onShareBtnClick() {
        if (getPageType() != 5 && this.mShareDialog != null) {
            this.mShareDialog.setPageArea("commentBox");
            this.mShareDialog.setShareCallback(new ShareActionListener() {
                @Override
                public void onActionSelected(int shareElement, String boss) {
                    ShareReport.reportShare(AbsWritingCommentView.this.getContext(), AbsWritingCommentView.this.mItem, "share_from_bottom", boss, AbsWritingCommentView.this.getContext().getClass().getSimpleName(), "WritingComment");
                }
            });
        }
        if (this.mShareDialog != null) {
            showSharePanel();
        }
    }

    public void onEmojiBtnClick(View v) {
    }

    public void onGalleryBtnClick(View v) {
    }

    /**
     * Fades the article button in and the count out, only on the first call while the count is
     * showing, and marks the area as "CMT". A card-style hot-push controller is refreshed to
     * match.
     */
    public void showArticleSwitchBtn() {
        if (!isForbidComment() && !this.isArticleBtnShowing) {
            this.detailArea = "CMT";
            this.isArticleBtnShowing = true;
            this.isCommentNumShowing = false;
            if (this.writingcommentViewHelper != null) {
                this.writingcommentViewHelper.fadeIn(this.llArticleWrapper);
                this.writingcommentViewHelper.fadeOut(this.llCommentWrapper);
            }
            if (this.mHotPushController != null && (this.mHotPushController instanceof WeiBoDetailCardView)) {
                ((WeiBoDetailCardView) this.mHotPushController).refresh();
            }
        }
    }

    /**
     * Reverse of showArticleSwitchBtn, marking the area as "CONTEXT"; the flag pair keeps the two
     * wrappers from both fading in.
     */
    public void showCommentNumBtn() {
        if (!isForbidComment() && !this.isCommentNumShowing) {
            this.detailArea = "CONTEXT";
            this.isArticleBtnShowing = false;
            this.isCommentNumShowing = true;
            if (this.writingcommentViewHelper != null) {
                this.writingcommentViewHelper.fadeIn(this.llCommentWrapper);
                this.writingcommentViewHelper.fadeOut(this.llArticleWrapper);
            }
        }
    }

    /**
     * v may be null. A tag under tagKeyId forces the emoji panel. After opening the editor it
     * notifies the publish listener, refreshes comments and reports; the click report at the end
     * is sent even when commenting is forbidden.
     */
    public void onInputBtnClick(@Nullable View v) {
        if (this.isForbidComment) {
            this.forbidClickListener.onClick(v);
        } else {
            startPublishView(v != null && v.getTag(ResIds.tagKeyId) != null);
            if (this.mOnPublishClick != null) {
                this.mOnPublishClick.onClick();
            }
            Services.call(CommentListService2.class).refreshComments();
            ShareReport.reportCount(getPageType() == 5 ? 1 : 0);
            if (this.mItem != null && this.mItem.isWeiBo()) {
                ShareReport.reportPageShow(this.mItem.getId());
            }
        }
        ElementReporter.reportClick(this.vgBtnInput, null);
    }

    /**
     * Silently does nothing unless canWrite is true and an item is bound; only the intent's extras
     * reach the navigator.
     */
    public void startPublishView(boolean forceShowEmojiPanel) {
        if (this.canWrite && this.mItem != null) {
            Services.call(CommentNavigator.class).openCommentPage(this.mContext, createPublishIntent(forceShowEmojiPanel).getExtras());
        }
    }

    /**
     * Packs everything the editor needs into extras, including a Comment describing the article.
     * It dereferences mItem, so callers must ensure the item is non-null, as startPublishView
     * does.
     */
    public Intent createPublishIntent(boolean forceShowEmojiPanel) {
        Intent publishIntent = new Intent();
        publishIntent.putExtra("com.tencent.write.is.black", isDarkMode());
        publishIntent.putExtra("com.tencent.news.write.channel", this.mChannelId);
        publishIntent.putExtra("com.tencent.news.write", (Parcelable) this.mItem);
        publishIntent.putExtra("com.tencent.news.write.vid", this.vid);
        if (this.mBindTopic != null && this.mBindTopic.size() > 0) {
            publishIntent.putParcelableArrayListExtra("write_comment_bind_topic_list", this.mBindTopic);
        }
        publishIntent.putExtra("write_comment_is_right", getPageType() == 5);
        publishIntent.putExtra("forceShowEmojiPanel", forceShowEmojiPanel);
        publishIntent.putExtra("com.tencent.news.write.graphiclivechlid", this.graphicLiveChlid);
        publishIntent.putExtra("com.tencent.news.write.img", this.img);
        publishIntent.putExtra("com.tencent.news.write.isRoseDetail", getPageType() == 7);
        publishIntent.putExtra("video_detail_page_algo", this.algoinfo);
        Comment comment = new Comment();
        comment.setArticle_imgurl(this.mItem.getSingleImageUrl());
        comment.setArticleID(this.mItem.getId());
        comment.setArticleTitle(this.mItem.getTitle());
        comment.setUrl(this.mItem.getUrl());
        publishIntent.putExtra("com.tencent.news.write.orig", (Parcelable) comment);
        publishIntent.putExtra("is_at_diffusion_tab", this.isAtDiffusionTab);
        return publishIntent;
    }

    /**
     * Wraps each dispatch in EventCollector before/after calls. Clicks on a deleted article reach
     * no handler, and weixin and share are also dropped when the item disables sharing.
     */
    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                AbsWritingCommentView.this.validTime = System.currentTimeMillis();
                if (AbsWritingCommentView.this.mItem == null || !AbsWritingCommentView.this.mItem.isDeleteArticle()) {
                    int id = v.getId();
                    // Five ids all lead to the input handler, so tapping the text, the icon, the
                    // box or the fake overlay behaves the same.
                    if (id == CommentListIds.fakeBtnInputId || id == ResIds.fontInputLeftId || id == ResIds.btnInputTextId || id == ResIds.tagKeyId || id == ResIds.btnInputId) {
                        AbsWritingCommentView.this.onInputBtnClick(v);
                    } else if (id == CommentListIds.switchImgId) {
                        AbsWritingCommentView.this.onSwitchImgClick();
                    } else if (id == ResIds.commentWrapperId) {
                        AbsWritingCommentView.this.onCommentWrapperClick(v);
                    } else if (id == ResIds.articleWrapperId) {
                        AbsWritingCommentView.this.onArticleWrapperClick();
                    } else if (id == ResIds.collectBtnId) {
                        AbsWritingCommentView.this.onCollectBtnClick(v);
                    } else if (id == ResIds.weixinBtnId) {
                        if (!AbsWritingCommentView.this.isItemDisableShare) {
                            AbsWritingCommentView.this.onWeixinBtnClick();
                        }
                    } else if (id == ResIds.shareBtnId) {
                        if (!AbsWritingCommentView.this.isItemDisableShare) {
                            AbsWritingCommentView.this.onShareBtnClick();
                        }
                    } else if (id == CommentListIds.emojiBtnId) {
                        AbsWritingCommentView.this.onEmojiBtnClick(v);
                    } else if (id == CommentListIds.galleryBtnId) {
                        AbsWritingCommentView.this.onGalleryBtnClick(v);
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        };
    }

    /**
     * Assumes mShareDialog is non-null; onShareBtnClick checks that before calling.
     */
    public void showSharePanel() {
        this.mShareDialog.showWithParams(this.mContext, 102, this.tvShareBtn, this.snapShowMethod, -1);
    }

    /**
     * Enables or disables every control. When disabled, the intercept overlay is shown with an
     * empty listener so it consumes taps meant for the views below. The emoji icon is hidden
     * rather than disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (this.vgBtnInput != null) {
            this.vgBtnInput.setEnabled(enabled);
        }
        if (this.tvBtnInput != null) {
            this.tvBtnInput.setEnabled(enabled);
        }
        if (this.fontInputLeft != null) {
            this.fontInputLeft.setEnabled(enabled);
        }
        if (this.llCommentWrapper != null) {
            this.llCommentWrapper.setEnabled(enabled);
        }
        if (this.llArticleWrapper != null) {
            this.llArticleWrapper.setEnabled(enabled);
        }
        if (this.tvCollectBtn != null) {
            this.tvCollectBtn.setEnabled(enabled);
        }
        ViewUtils.setVisibleOrGone(this.emojiFont, enabled);
        if (this.tvWeixinBtn != null) {
            this.tvWeixinBtn.setEnabled(enabled);
        }
        if (this.tvShareBtn != null) {
            this.tvShareBtn.setEnabled(enabled);
        }
        if (enabled) {
            ViewUtils.setVisibilityValue(this.viewIntercept, 8);
            return;
        }
        ViewUtils.setVisibilityValue(this.viewIntercept, 0);
        ViewUtils.setClickListenerSafe(this.viewIntercept, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Toggles one child by id and ignores ids not present in the layout.
     */
    public void setChildViewEnabled(@IdRes int id, boolean enabled) {
        View v = findViewById(id);
        if (v != null) {
            v.setEnabled(enabled);
        }
    }

    /**
     * Sets the badge text from num first, then may force commentNum to -1 for deleted articles, a
     * "-1" comment id or a locally forbidden id, which hides the badge. For example, 12345 is
     * formatted, 500 becomes "500", and 0 shows a fixed one-character label; refreshUI then
     * applies the final state.
     */
    @Override
    public void setCommentNum(int num) {
        this.commentNum = num;
        if (this.commentNum >= 10000) {
            ViewUtils.setTextValue(this.tvCommentNum, StringUtil.formatInt(num));
        } else if (this.commentNum >= 1000) {
            ViewUtils.setTextValue(this.tvCommentNum, num + "");
        } else if (this.commentNum > 0) {
            ViewUtils.setTextValue(this.tvCommentNum, num + "");
        } else if (num == 0) {
            ViewUtils.setTextValue(this.tvCommentNum, "抢");
        } else {
            ViewUtils.setTextValue(this.tvCommentNum, "");
        }
        if (this.mItem != null && (this.mItem.isDeleteArticle() || "-1".equals(this.mItem.getCommentid()) || ForbiddenCommentStore.isForbidden(this.mItem.getId()))) {
            this.commentNum = -1;
        }
        if (this.commentNum == -1) {
            ViewUtils.setVisibilityValue(this.tvCommentNum, 8);
        } else {
            ViewUtils.setVisibilityValue(this.tvCommentNum, 0);
        }
        refreshUI();
    }

    /**
     * Null is stored as "", so getRefreshDefaultText will then fill it from remote config or
     * resources.
     */
    public void setRefreshDefaultText(String text) {
        this.mRefreshString = StringUtil.nullToEmpty(text);
    }

    /**
     * A per-item cached hint wins. Otherwise mRefreshString is used, filled from the remote
     * has-comment placeholder or a string resource if empty, and kept afterwards so later calls
     * skip the lookup.
     */
    public String getRefreshDefaultText() {
        String result = "";
        if (this.mItem != null) {
            result = CommentHintCache.INSTANCE.getHint(this.mItem.getId(), true, this.mChannelId);
        }
        if (StringUtil.isEmpty(result)) {
            if (TextUtils.isEmpty(this.mRefreshString)) {
                this.mRefreshString = TextUtils.isEmpty(RemoteConfigValues.getPlaceholderHasComment()) ? this.mContext.getString(CommentListStrings.commentListResId09) : RemoteConfigValues.getPlaceholderHasComment();
            }
            return this.mRefreshString;
        }
        return result;
    }

    public void setInputText(String text) {
        ViewUtils.setTextValue(this.tvBtnInput, text);
    }

    /**
     * Returns "" rather than null when the input view is absent.
     */
    public String getInputText() {
        if (this.tvBtnInput == null) {
            return "";
        }
        return this.tvBtnInput.getText().toString();
    }

    public void setIsFromDetailGallery() {
        this.isFromDetailGallery = true;
    }

    /**
     * Binds the item and channel. Album audio articles also count as share-disabled when remote
     * audio sharing is off. A missing or non-numeric comment count becomes 0 before setCommentNum
     * runs. Deleted articles, questions and answers disable the bar. afterSetItem runs even when
     * item is null.
     */
    public void setItem(String channelId, Item item) {
        this.mItem = item;
        this.mChannelId = channelId;
        if (this.mItem != null) {
            this.isItemDisableShare = this.mItem.isDisableShare();
            if (ItemStaticMethod.isAlbumAudioArticle(this.mItem)) {
                this.isItemDisableShare = this.mItem.isDisableShare() || !RemoteConfigValues.isNewAudioShareEnabled();
            }
            if (this.isItemDisableShare) {
                ViewUtils.setAlphaValue(this.tvShareBtn, 0.3f);
                ViewUtils.setAlphaValue(this.tvShareNum, 0.3f);
                ViewUtils.setAlphaValue(this.tvWeixinBtn, 0.3f);
            } else {
                ViewUtils.setAlphaValue(this.tvShareBtn, 1.0f);
                ViewUtils.setAlphaValue(this.tvShareNum, 1.0f);
                ViewUtils.setAlphaValue(this.tvWeixinBtn, 1.0f);
            }
            try {
                this.commentNum = this.mItem.getCommentNum() == null ? 0 : Integer.parseInt(this.mItem.getCommentNum());
            } catch (Exception e) {
                this.commentNum = 0;
            }
            setCommentNum(this.commentNum);
            setEnabled((this.mItem.isDeleteArticle() || this.mItem.isQuestion() || this.mItem.isAnswer()) ? false : true);
        }
        afterSetItem();
    }

    public void setBindTopic(ArrayList<TopicItem> bindTopic) {
        this.mBindTopic = bindTopic;
    }

    public void setGraphicLiveChlid(String chlid) {
        this.graphicLiveChlid = chlid;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setOnPublishClick(PublishClickListener publishClickListener) {
        this.mOnPublishClick = publishClickListener;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Collect visibility is updated only when a collect helper exists; it needs the static flag,
     * the helper's share permission and the favour attribute all to be true.
     */
    public void setSimpleNewsDetail(SimpleNewsDetail snd) {
        this.mSimpleNewsDetail = snd;
        if (this.mWcBarCollectHelper != null) {
            this.mWcBarCollectHelper.setNewsDetail(snd);
            if (NewsDetailWritingCommentView.shouldShowCollectBtn && this.mWcBarCollectHelper.isShareEnabled() && this.hasFavorBtn) {
                ViewUtils.setVisibilityValue(this.tvCollectBtn, 0);
            } else {
                ViewUtils.setVisibilityValue(this.tvCollectBtn, 8);
            }
        }
    }

    public void setToCancel(boolean toCancel) {
        this.toCancel = toCancel;
    }

    /**
     * 0 maps to "CONTEXT" and 1 to "CMT"; other values leave detailArea unchanged, but refreshUI
     * still runs.
     */
    public void setDCPage(int dcPage) {
        this.detailOrCommentPage = dcPage;
        if (dcPage == 0) {
            this.detailArea = "CONTEXT";
        } else if (dcPage == 1) {
            this.detailArea = "CMT";
        }
        refreshUI();
    }

    public void setDetailCommentChangeClick(ChangeClickListener changeClick) {
        this.mOnChangeClick = changeClick;
    }

    @Override
    public void onDragDownClose() {
    }

    @Override
    public void onDragRightClose() {
    }

    @Override
    public void canWrite(boolean bCanWrite) {
        this.canWrite = bCanWrite;
    }

    @Override
    public void onRightOpen() {
    }

    @Override
    public void onRightClose() {
    }

    @Override
    public void onDragRightOpen() {
    }

    /**
     * Defers the update by 1ms through the task dispatcher, so the wrappers change on a later turn
     * rather than during the caller's event.
     */
    public void changePage(final boolean isRight, final boolean fromComment, final float percent) {
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                AbsWritingCommentView.this.runChangePage(isRight, fromComment, percent);
            }
        }, 1L);
    }

    /**
     * percent runs from 0 to 1. Coming from comments fades the count out and the article in, and
     * the other way round otherwise. Above 0.9 the count stops taking clicks. With moveLength 46
     * and percent 0.25, the wrappers shift by -11 and 34 pixels, but only on page types the
     * service does not support.
     */
    public void runChangePage(boolean isRight, boolean fromComment, float percent) {
        ViewUtils.setVisibilityValue(this.llArticleWrapper, 0);
        if (fromComment) {
            ViewUtils.setAlphaAndVisibility(this.llCommentWrapper, 1.0f - percent);
            ViewUtils.setAlphaAndVisibility(this.llArticleWrapper, percent);
            this.detailArea = "CMT";
        } else {
            ViewUtils.setAlphaAndVisibility(this.llCommentWrapper, percent);
            ViewUtils.setAlphaAndVisibility(this.llArticleWrapper, 1.0f - percent);
            this.detailArea = "CONTEXT";
        }
        if (percent > 0.9d) {
            ViewUtils.setClickListenerSafe(this.llCommentWrapper, null);
        } else {
            ViewUtils.setClickListenerSafe(this.llCommentWrapper, this.clickListener);
        }
        int commentPadding = (int) (this.moveLength * percent);
        int wrapperPadding = (int) (this.moveLength * (1.0f - percent));
        if (!Services.call(CommentListService2.class).isViewTypeSupported(getPageType())) {
            if (this.llCommentWrapper != null) {
                this.llCommentWrapper.setTranslationX((float) (-commentPadding));
            }
            if (this.llArticleWrapper != null) {
                this.llArticleWrapper.setTranslationX((float) wrapperPadding);
            }
        }
    }

    /**
     * Debounce: the first call outside the window opens a 1000ms window and returns false (not a
     * repeat); calls inside the window return true. It is synchronized so two threads cannot both
     * get false.
     */
    public synchronized boolean checkClicked() {
        if (this.validTime < System.currentTimeMillis()) {
            this.validTime = System.currentTimeMillis() + 1000;
            return false;
        }
        return true;
    }

    /**
     * Keeps the "behavior" scheme parameter; a null map or a missing key leaves the previous
     * value.
     */
    public void setSchemeParams(Map<String, String> params) {
        if (params != null && params.containsKey("behavior")) {
            this.mSchemeBehavior = params.get("behavior");
        }
    }

    /**
     * True only when the scheme behavior is exactly "tui".
     */
    public boolean needAutoHotPush() {
        return "tui".equals(this.mSchemeBehavior);
    }

    public void setSnapShowMethod(SnapshotProvider method) {
        this.snapShowMethod = method;
    }

    /**
     * Host callback for the page switch; isArticlePage backs isArticlePageShown.
     */
    public interface ChangeClickListener {
        boolean isArticlePage();

        void onPageSwitch();
    }

    public interface PublishClickListener {
        void onClick();
    }

    /**
     * Reads actual visibility, which can differ from the fade flags while runChangePage is
     * mid-swipe.
     */
    public boolean isArticleTextVisible() {
        return ViewUtils.isVisible(this.llArticleWrapper);
    }

    public boolean isCommentNumVisible() {
        return ViewUtils.isVisible(this.llCommentWrapper);
    }

    public String getDetailArea() {
        return this.detailArea;
    }

    public boolean isArticlePageShown() {
        if (this.mOnChangeClick != null) {
            return this.mOnChangeClick.isArticlePage();
        }
        return false;
    }

    /**
     * Writes the count into the bound item and rebinds the hot-push controller; it does nothing
     * without an item.
     */
    public void setDiffusionCount(int count) {
        if (this.mItem != null) {
            this.mItem.setDiffusionCount(count);
            if (this.mHotPushController != null) {
                this.mHotPushController.bindItem(this.mItem);
            }
        }
    }

    public boolean isForbidComment() {
        return this.isForbidComment;
    }

    public int getCommentNum() {
        return this.commentNum;
    }

    /**
     * Delegates to EmoticonCommentUtils with the bound item; callers combine it with the forbidden
     * flag.
     */
    public boolean canShowEmojiIcon() {
        return !EmoticonCommentUtils.shouldHideEmoticonComment(this.mItem);
    }
}
