/*
 * Renders one reply in a comment list as a vertical LinearLayout. It shows a header with one or
 * two user names, author and VIP labels, the reply text, an optional picture, location and time
 * rows, and up/down vote areas. setReplyComment is the bind entry point: it fills the header, then
 * fixPreStr pads the text in ReplyCommentView so it starts after the name row, then
 * setImageInnerComment binds the picture. onMeasure re-renders the text when the measured content
 * width changes, and expandComment re-renders it with the comment marked as force-expanded.
 * Touches on names, buttons and the more icon reach the CommentActionHandler from
 * setCommentAdapterHelper; when it is null, those touches are ignored.
 */
package com.tencent.news.module.comment.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.commentlist.CommentListAttrs;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.commentlist.CommentListStyleable;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.gallery.GalleryPhotoPositon;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.cache.ImageBitmaps;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.kkvideo.detail.comment.CommentIntentHolder;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.module.comment.CommentTypeChecker;
import com.tencent.news.module.comment.constant.ReplyListModes;
import com.tencent.news.module.comment.commentgif.utils.CommentGifUtils;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentItemViewHolder;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.comment.utils.PraiseAnimator;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.image.Scheme;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

public class ReplyCommentItemView extends LinearLayout {
    private AuthorTag authorTag;
    private TextView commentAddress;
    private TextView commentAddressTimeSeparate;
    private TextView commentDialogSeparate;
    private TextView commentGotoDialog;
    private TextView commentNearTxt;
    private TextView commentNearTxtSeparate;
    private IconFontView commentPicMore;
    private TextView commentReplyButton;
    private TextView commentReplyButtonSeparate;
    private ViewGroup commentTextFold;
    private TextView commentTime;
    private TextView commentVipDesc;
    public FrameLayout detailPicLayout;
    private boolean isDefaultTheme;
    private Comment mComment;
    private CommentActionHandler mCommentAdapterHelper;
    private Context mContext;
    private String mCpChilid;
    private boolean mFromReplyDetailPage;
    private AsyncImageView mLeftTopImg;
    /**
     * Maximum pixel width of the first name when only one name is shown; dealNoParentUser applies
     * it, and dealHasParentUser applies the narrower mTwoNameMaxWidth instead.
     */
    private int mOneNameMaxWidth;
    /**
     * Reused holder for the replied-to user's data. It is created once and overwritten on each
     * bind that has a parent user, so the second name's touches and labels can go through APIs
     * that take a Comment.
     */
    private Comment mParentUserInfoComment;
    private PortraitView mPortraitView;
    /**
     * Adapter position of the bound comment. It is passed to every handler call and stored as a
     * tag on the vote and fold views.
     */
    private int mPosition;
    public AsyncImageView mRecommendCommentIcon;
    /**
     * Width in pixels available to the reply text. setReplyComment seeds it only while it is still
     * 0; after that, only onMeasure changes it, to the real measured width.
     */
    private int mReplyContentWidth;
    private boolean mShowExpand;
    private int mTwoNameMaxWidth;
    private int mUserNameDayColorRes;
    private int mUserNameNightColorRes;
    private int moreTextColor;
    private PraiseAnimator thumbUpAnimationHelper;
    private TextView tvShowFull;
    private ThemeSettingsHelper themeSettingsHelper = null;
    public ReplyCommentUserNameView replyCommentUserNameView = null;
    public ViewGroup tagsAndVipDescArea = null;
    public TextView commentUserName = null;
    public UserRightLabel replyItemAuthorTip = null;
    public TextView nameColon = null;
    public TextView nameSeparator = null;
    public TextView commentUserNameTwo = null;
    public UserRightLabel replyItemAuthorTipTwo = null;
    public RelativeLayout upIconAreaFake = null;
    public RelativeLayout upIconArea = null;
    public RelativeLayout downIconArea = null;
    public View upIcon = null;
    public IconFontView downIcon = null;
    public TextView commentUpNum = null;
    public RelativeLayout replyCommentContainer = null;
    public ReplyCommentView replyCommentView = null;
    public AsyncImageView detailPicImage = null;
    public TextView commentPicGifTag = null;
    public RelativeLayout replyAddressLayout = null;
    private CommentItemViewHolder holder = null;
    private boolean hasParentUserInfo = false;
    /**
     * Starts at -1 and is set in setReplyTextColor.
     */
    private int mReplyCommentViewTextColor = -1;
    private boolean mHasHeadPic = false;
    private boolean mHeaderBitmapHolderHasInit = false;
    private boolean mShouldSetUrl = false;
    private int replyMarginLeft = 0;
    /**
     * Leading padding (full-width spaces, or just a newline) that is put before the reply text so
     * it flows after the user name row; fixPreStr rebuilds it on each bind.
     */
    private String preAddStr = "";
    /**
     * Fallback padding used when the name row can't be measured, so the reply text starts on a new
     * line under the names.
     */
    private String preAddStrOnlyBr = "\n";
    private int mCommentListType = 0;
    private boolean mIsKkMode = false;
    /**
     * Used only in kk mode. It builds a comment intent for the current comment and publishes it on
     * RxBus instead of calling the action handler.
     */
    private View.OnClickListener mGotoDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The collector's before/after calls wrap the real click work, and the same pattern is
            // used in every click listener here.
            EventCollector.getInstance().onViewClickedBefore(view);
            Intent intent = Services.call(CommentListService2.class).buildCommentIntent(ReplyCommentItemView.this.mContext, ReplyCommentItemView.this.mComment, "", false);
            RxBus.getDefault().publish(new CommentIntentHolder(intent));
            EventCollector.getInstance().onViewClicked(view);
        }
    };
    /**
     * Attached to the expand span inside ReplyCommentView, so tapping the inline expand marker
     * does the same as tapping tvShowFull.
     */
    private CallbackClickListener.ActionCallback mExpandSpanClickListener = new CallbackClickListener.ActionCallback() {
        @Override
        public void onAction() {
            ReplyCommentItemView.this.expandComment();
        }
    };
    /**
     * Shared touch listener for names, portrait, reply button, fold area and more icon. It first
     * records which reply item and view were touched, then hands the event to the action handler,
     * which decides what the touch means per view.
     */
    public View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Without a handler, the touch is reported as not consumed, so the view's default
            // handling applies.
            if (view == null || ReplyCommentItemView.this.mCommentAdapterHelper == null) {
                return false;
            }
            ReplyCommentItemView.this.mCommentAdapterHelper.setClickedReplyItem(ReplyCommentItemView.this.mPosition, ReplyCommentItemView.this.mComment, view);
            // A touch on the second name acts on the replied-to user, so the parent-user comment
            // built in dealHasParentUser is passed instead of the reply itself.
            if (view.getId() == CommentListIds.COMMENT_USER_NAME_TWO && ReplyCommentItemView.this.mParentUserInfoComment != null) {
                return ReplyCommentItemView.this.mCommentAdapterHelper.onTouch(ReplyCommentItemView.this.mPosition, view, event, ReplyCommentItemView.this.mParentUserInfoComment, ReplyCommentItemView.this.themeSettingsHelper);
            }
            return ReplyCommentItemView.this.mCommentAdapterHelper.onTouch(ReplyCommentItemView.this.mPosition, view, event, ReplyCommentItemView.this.mComment, ReplyCommentItemView.this.themeSettingsHelper);
        }
    };
    /**
     * Consumes every touch it receives, so a view it is attached to neither reacts nor passes the
     * touch on.
     */
    public View.OnTouchListener mOnTouchNothingListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    };
    /**
     * Time in milliseconds before which another gallery open is ignored; startPreViewActivity
     * pushes it 400 ms ahead on each open.
     */
    private long validTime = 0;

    /**
     * Works out the pixel size used to lay out a comment picture from the string sizes in
     * CommentPicInfo. Because it is an inner class, an instance needs an enclosing
     * ReplyCommentItemView.
     */
    public class CommentImageSize {
        public int height;
        public boolean isGif;
        public CommentPicInfo picInfo;
        public int width;

        public CommentImageSize(CommentPicInfo picInfo, boolean isGif) {
            this.picInfo = picInfo;
            this.isGif = isGif;
        }

        public int getHeight() {
            return this.height;
        }

        public int getWidth() {
            return this.width;
        }

        /**
         * Both values are reset to 0 first, so a parse failure leaves 0 for any value not yet
         * parsed, and reLayoutCommentImage then keeps the current layout. The original size is
         * used when both original strings are non-empty; otherwise the display size is used. For
         * GIFs the display size always wins, and any positive value from
         * CommentGifUtils.getGifSizes replaces it, for example a 0 in one slot keeps the parsed
         * value for that dimension.
         */
        public CommentImageSize resolveSize() {
            this.width = 0;
            this.height = 0;
            // Integer.valueOf throws NumberFormatException on empty or non-numeric strings; the
            // catch logs it and still returns this with whatever was parsed.
            try {
                if (this.picInfo.getOrigWidth().length() <= 0 || this.picInfo.getOrigHeight().length() <= 0) {
                    this.width = Integer.valueOf(this.picInfo.getWidth()).intValue();
                    this.height = Integer.valueOf(this.picInfo.getHeight()).intValue();
                } else {
                    this.width = Integer.valueOf(this.picInfo.getOrigWidth()).intValue();
                    this.height = Integer.valueOf(this.picInfo.getOrigHeight()).intValue();
                }
                // For GIFs this overrides the original-size branch above, so the original fields
                // never decide a GIF's size.
                if (this.isGif) {
                    this.width = Integer.valueOf(this.picInfo.getWidth()).intValue();
                    this.height = Integer.valueOf(this.picInfo.getHeight()).intValue();
                    int[] gifSizes = CommentGifUtils.getGifSizes(this.picInfo.getWidth(), this.picInfo.getHeight());
                    if (gifSizes != null) {
                        if (gifSizes[0] > 0) {
                            this.width = gifSizes[0];
                        }
                        if (gifSizes[1] > 0) {
                            this.height = gifSizes[1];
                        }
                    }
                }
            } catch (Exception e) {
                SLog.logException(e);
            }
            return this;
        }
    }

    public ReplyCommentItemView(Context context, boolean flag) {
        super(context);
        init(context);
    }

    /**
     * Handles the single-GIF case for previews: it returns true and opens the GIF gallery with
     * that one URL only when the comment has exactly one picture whose type is image/gif, ignoring
     * case. Any other case returns false so previewImages falls through to the normal gallery.
     */
    private boolean applyGifSingle(Comment comment) {
        if (comment.getPic() == null || comment.getPic().size() != 1) {
            return false;
        }
        CommentPicInfo commentPicInfo = comment.getPic().get(0);
        if (commentPicInfo == null || !"image/gif".equalsIgnoreCase(commentPicInfo.type)) {
            return false;
        }
        ArrayList<String> urls = new ArrayList<>();
        urls.add(commentPicInfo.url);
        CommentViewHelper.openGifGallery(this.mContext, urls);
        return true;
    }

    /**
     * Opens the gallery for a picture whose file is already in the cache. If loadImage hands back
     * a bitmap at once, the gallery opens here; the onResponse callback also opens it. The 400 ms
     * guard in startPreViewActivity drops a second open that comes within that window.
     */
    private void applyLoadImage(final ArrayList<ImgTxtLiveImage> images, final GalleryPhotoPositon position, final int index, final String url) {
        ImageLoader.ImageResult result = ImageLoader.getInstance().loadImage(url, url, ImageType.SMALL_IMAGE, new ImageLoadCallback() {
            @Override
            public void onError(ImageLoader.ImageResult imageResult) {
            }

            @Override
            public void onReceiving(ImageLoader.ImageResult imageResult, int current, int total) {
            }

            @Override
            public void onResponse(ImageLoader.ImageResult imageResult) {
                // An empty image list would give the gallery nothing to show, so the open is
                // skipped.
                if (images == null || images.size() <= 0) {
                    return;
                }
                ReplyCommentItemView.this.startPreViewActivity(images, index, position, url);
            }
        }, null);
        if (result == null || result.getBitmap() == null || images == null || images.size() <= 0) {
            return;
        }
        startPreViewActivity(images, index, position, url);
    }

    /**
     * Sets up the two-name header for a reply to another user: the first name is narrowed to the
     * two-name width, and the separator and second name are shown. The parent's guest data is
     * copied into mParentUserInfoComment so the second name's label and touches can use
     * Comment-based helpers.
     */
    private void dealHasParentUser(Comment comment, Item item, GuestInfo guestInfo) {
        TextView userNameView = this.commentUserName;
        if (userNameView != null) {
            userNameView.setMaxWidth(this.mTwoNameMaxWidth);
        }
        TextView separatorView = this.nameSeparator;
        if (separatorView != null) {
            separatorView.setVisibility(0);
        }
        TextView userNameTwoView = this.commentUserNameTwo;
        if (userNameTwoView != null) {
            userNameTwoView.setVisibility(0);
            // guestInfo is read without a null check, so callers must pass a non-null parent user.
            String nick = guestInfo.getNick();
            this.commentUserNameTwo.setText(nick);
        }
        this.hasParentUserInfo = true;
        if (this.mParentUserInfoComment == null) {
            this.mParentUserInfoComment = new Comment();
        }
        this.mParentUserInfoComment.setUin(guestInfo.getUin());
        this.mParentUserInfoComment.setOpenid(guestInfo.getOpenid());
        this.mParentUserInfoComment.setCoral_uid(guestInfo.getCoral_uid());
        this.mParentUserInfoComment.setSuid(guestInfo.getSuid());
        this.mParentUserInfoComment.setNick(guestInfo.getNick());
        this.mParentUserInfoComment.setMedal_info(guestInfo.getMedal_info());
        this.mParentUserInfoComment.setMb_nick_name(guestInfo.getMb_nick_name());
        this.mParentUserInfoComment.setMediaID(guestInfo.mediaid);
        this.mParentUserInfoComment.setVip_type(guestInfo.vip_type);
        this.mParentUserInfoComment.vip_type_new = guestInfo.vip_type_new;
        this.mParentUserInfoComment.setVip_desc(guestInfo.vip_desc);
        this.mParentUserInfoComment.vip_place = guestInfo.vip_place;
        this.mParentUserInfoComment.setHeadUrl(guestInfo.getHead_url());
        this.mParentUserInfoComment.vip_icon = guestInfo.vip_icon;
        this.mParentUserInfoComment.vip_icon_night = guestInfo.vip_icon_night;
        // The wrapper comment is carried over so actions on the parent user stay tied to the same
        // wrapping comment as the reply.
        this.mParentUserInfoComment.setWrapperComment(comment.getWrapperComment());
        // The parent is marked as author when the item's guest is the same user as the parent
        // guest.
        boolean isSameUser = GuestInfoUtils.isSameUser(GuestInfoUtils.getGuestInfo(item), guestInfo);
        this.mParentUserInfoComment.setAuthor(isSameUser);
        UserRightLabel authorTipTwo = this.replyItemAuthorTipTwo;
        if (authorTipTwo != null) {
            authorTipTwo.setData(this.mCommentListType, this.themeSettingsHelper);
            this.replyItemAuthorTipTwo.setVipIcon(this.mParentUserInfoComment, true, item);
        }
    }

    /**
     * Single-name header: widens the first name to the one-name width and hides (View.GONE) the
     * separator, second name and its label. It clears hasParentUserInfo but leaves
     * mParentUserInfoComment as it was, so the touch listener's parent branch still depends only
     * on a touch on the hidden second name.
     */
    private void dealNoParentUser() {
        TextView userNameView = this.commentUserName;
        if (userNameView != null) {
            userNameView.setMaxWidth(this.mOneNameMaxWidth);
        }
        this.hasParentUserInfo = false;
        TextView separatorView = this.nameSeparator;
        if (separatorView != null) {
            separatorView.setVisibility(8);
        }
        TextView userNameTwoView = this.commentUserNameTwo;
        if (userNameTwoView != null) {
            userNameTwoView.setVisibility(8);
        }
        UserRightLabel authorTipTwo = this.replyItemAuthorTipTwo;
        if (authorTipTwo != null) {
            authorTipTwo.setVisibility(8);
        }
    }

    /**
     * Sends the actual upvote. It records the up-area as the clicked view, then routes an item
     * click with the up-area id through the handler. Both the particle release callback and the
     * dismiss callback call it, and it needs mCommentAdapterHelper to be set.
     */
    final void doRealZan() {
        this.mCommentAdapterHelper.setClickedReplyItem(this.mPosition, this.mComment, this.upIconArea);
        this.mCommentAdapterHelper.onItemClick(this.mPosition, this.upIconArea, this.mComment, this.themeSettingsHelper, ResIds.UP_ICON_AREA);
    }

    /**
     * Builds preAddStr from the measured width of the name row, given as a number of full-width
     * spaces. When measureFirst is true, the row is measured here first; the posted call passes
     * false and uses the width from the last layout pass. It always ends by rendering the text
     * through showReplyComment, even when the name row is missing.
     */
    private void fixPreStr(Comment comment, int position, boolean measureFirst) {
        this.preAddStr = "";
        ReplyCommentUserNameView userNameView = this.replyCommentUserNameView;
        if (userNameView != null && this.commentUserName != null) {
            userNameView.getMeasuredWidth();
            if (measureFirst) {
                this.replyCommentUserNameView.measure(-2, -2);
            }
            int measuredWidth = this.replyCommentUserNameView.getMeasuredWidth();
            // Width of one full-width space (U+3000) in the name font; the padding is counted in
            // these units.
            float oneCharWidth = this.commentUserName.getPaint().measureText("\u3000");
            // For example, 100 px of name row over 30 px per space gives 3.33, so four spaces are
            // added.
            float charNum = measuredWidth / oneCharWidth;
            // Padding is built only for a usable ratio below 35; a zero width (row not laid out
            // yet) or an oversized row falls back to the newline.
            boolean canPad = measuredWidth > 0 && oneCharWidth > 0.0f && charNum > 0.0f && charNum < 35.0f;
            if (canPad) {
                // Pad with full-width spaces so the reply text starts after the user name row
                StringBuilder sb = new StringBuilder();
                boolean exceeded = false;
                int count = 0;
                // The loop runs ceil(charNum) times, capped at 35. With charNum 3.33 the last step
                // takes count to 4 > 3.33 and sets exceeded; with exactly 3.0 the count stops at 3
                // without exceeding.
                while (count < charNum && count < 35) {
                    count++;
                    sb.append("\u3000");
                    if (count > charNum) {
                        exceeded = true;
                    }
                }
                // When the spaces exactly fill the name width, one ordinary space is added so the
                // text doesn't touch the name.
                if (!exceeded) {
                    sb.append(" ");
                }
                this.preAddStr = sb.toString();
            } else {
                LogFacade.warnMessage("ReplyCommentItemView", "not pre add str widthTwo:" + measuredWidth + " oneCharWidth:" + oneCharWidth + " charNum:" + charNum);
            }
            // Empty padding becomes a newline, so the text goes below the names rather than under
            // them.
            if (TextUtils.isEmpty(this.preAddStr)) {
                this.preAddStr = this.preAddStrOnlyBr;
            }
        }
        showReplyComment(comment, this.mReplyContentWidth, position);
    }

    /**
     * Picks the URL to show and toggles the GIF tag. Non-GIFs use the normal URL with the tag
     * hidden. GIFs in static mode use staticUrl and show the tag as a cue that tapping plays it;
     * GIFs in animated mode use the animated url with the tag hidden.
     */
    private String getCommentImagePath(TextView gifTagView, CommentPicInfo commentPicInfo, boolean isGif, boolean showStatic) {
        String url = commentPicInfo.getUrl();
        ViewUtils.setVisibilityValue(gifTagView, 8);
        if (isGif) {
            if (showStatic) {
                ViewUtils.setVisibilityValue(gifTagView, 0);
                return commentPicInfo.staticUrl;
            }
            ViewUtils.setVisibilityValue(gifTagView, 8);
            return commentPicInfo.url;
        }
        return url;
    }

    /**
     * Builds the gallery list from the comment's pictures, skipping null entries and any without
     * an original URL. For comment type 5 the original URL is also used as the shown image, and
     * other types use the normal URL. setImageInnerComment fills in the original URL for type 5
     * local files so they are not skipped here.
     */
    @NotNull
    private ArrayList<ImgTxtLiveImage> getImgTxtLiveImages(Comment comment) {
        String imageUrl;
        ArrayList<ImgTxtLiveImage> images = new ArrayList<>();
        for (int i = 0; i < comment.getPic().size(); i++) {
            CommentPicInfo commentPicInfo = comment.getPic().get(i);
            if (commentPicInfo != null && commentPicInfo.getOrigUrl().length() > 0) {
                String url = commentPicInfo.getUrl();
                if (comment.getCommentType() == 5) {
                    imageUrl = commentPicInfo.getOrigUrl();
                } else {
                    imageUrl = url;
                }
                images.add(new ImgTxtLiveImage("", imageUrl, commentPicInfo.getOrigUrl(), "", commentPicInfo.getOrigWidth(), commentPicInfo.getOrigHeight()));
            }
        }
        return images;
    }

    /**
     * Order matters: values and views must exist before the thumb-up helper and listeners attach
     * to them, and applyTheme last colours the inflated views.
     */
    private void init(Context context) {
        this.mContext = context;
        initValues();
        initView();
        initThumbUpAnimHelper();
        initListener();
        applyTheme();
    }

    /**
     * Reads the has-head-pic flag from XML. The constructors call this before init because
     * getLayoutResId uses mHasHeadPic during inflation, so the flag can't be changed after
     * construction. The TypedArray is recycled in finally, even when reading fails.
     */
    private void initAttrs(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, CommentListStyleable.REPLY_COMMENT_ITEM_VIEW, 0, 0);
            try {
                if (typedArray.hasValue(CommentListStyleable.REPLY_COMMENT_ITEM_VIEW_HAS_HEAD_PIC)) {
                    this.mHasHeadPic = typedArray.getBoolean(CommentListStyleable.REPLY_COMMENT_ITEM_VIEW_HAS_HEAD_PIC, false);
                }
            } catch (Exception e) {
                SLog.logException(e);
            } finally {
                typedArray.recycle();
            }
        }
    }

    private void initListener() {
        TextView showFullView = this.tvShowFull;
        if (showFullView != null) {
            showFullView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    ReplyCommentItemView.this.expandComment();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
    }

    /**
     * Sets up the upvote animation. The Lottie source is set only when the up icon is a
     * LottieAnimationView, and the PraiseAnimator with all of its callbacks is created only when
     * the layout has the fake up-area; without it, none of the callbacks below are registered. The
     * context must be an Activity for the cast.
     */
    private void initThumbUpAnimHelper() {
        if (this.upIcon instanceof LottieAnimationView) {
            ((LottieAnimationView) this.upIcon).setAnimationFromUrl(LottieUrls.getDashengLottieOne());
        }
        if (this.upIconAreaFake != null) {
            this.thumbUpAnimationHelper = new PraiseAnimator(this.upIconArea, this.upIconAreaFake, 19, (Activity) this.mContext);
        }
        PraiseAnimator praiseAnimator = this.thumbUpAnimationHelper;
        if (praiseAnimator != null) {
            this.thumbUpAnimationHelper.setClickCallback(new com.airbnb.lottie.ext.ParticlesHelper.ParticlesListener() {
                @Override
                public boolean onLongPress() {
                    // A long press starts the animation only when online and the reply is not
                    // already upvoted (checked by comment and reply ids in CommentUpDownStore), so
                    // a repeat upvote is not sent.
                    return NetStatusHelper.isConnected() && !CommentUpDownStore.isUp(ReplyCommentItemView.this.mComment.getCommentID(), ReplyCommentItemView.this.mComment.getReplyId());
                }

                @Override
                public void onStop() {
                }

                @Override
                public void onRelease() {
                    ReplyCommentItemView.this.doRealZan();
                }

                // Same gate as onLongPress for a plain tap.
                @Override
                public boolean onClick() {
                    return NetStatusHelper.isConnected() && !CommentUpDownStore.isUp(ReplyCommentItemView.this.mComment.getCommentID(), ReplyCommentItemView.this.mComment.getReplyId());
                }
            });
            // The state callback gets the whole view through ResultHandler, and the dismiss
            // callback below sends the upvote once the animation closes.
            praiseAnimator.setStateCallback(new ResultHandler(this));
            this.thumbUpAnimationHelper.setDismissCallback(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    ReplyCommentItemView.this.doRealZan();
                }
            });
            // Click events from the animator are forwarded to the handler's up-click logic with
            // the real up-area, and are skipped when no handler is set.
            this.thumbUpAnimationHelper.setClickEventCallback(new Action1<PraiseAnimator.ClickEvent>() {
                @Override
                public void call(PraiseAnimator.ClickEvent clickEvent) {
                    if (ReplyCommentItemView.this.mCommentAdapterHelper != null) {
                        CommentActionHandler commentActionHandler = ReplyCommentItemView.this.mCommentAdapterHelper;
                        Context context = ReplyCommentItemView.this.mContext;
                        ReplyCommentItemView replyCommentItemView = ReplyCommentItemView.this;
                        commentActionHandler.handleUpClick(context, replyCommentItemView.upIconArea, replyCommentItemView.mComment, clickEvent);
                    }
                }
            });
        }
    }

    /**
     * Caches the theme helper and the current day mode; setReplyComment and setThemeSettingsHelper
     * compare against isDefaultTheme to re-apply colours only when the mode changed.
     */
    private void initValues() {
        ThemeSettingsHelper themeSettingsHelper = ThemeSettingsHelper.getInstance();
        this.themeSettingsHelper = themeSettingsHelper;
        this.isDefaultTheme = themeSettingsHelper.isDayMode();
        this.mOneNameMaxWidth = getResources().getDimensionPixelSize(CommentListDrawables.ONE_NAME_MAX_WIDTH);
        this.mTwoNameMaxWidth = getResources().getDimensionPixelSize(CommentListDrawables.TWO_NAME_MAX_WIDTH);
        this.replyMarginLeft = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(ResourceIds.REPLY_MARGIN_BASE) + AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(CommentListDrawables.REPLY_MARGIN_A) + AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(CommentListDrawables.REPLY_MARGIN_B);
        this.mUserNameDayColorRes = AttrRes2.USER_NAME_TEXT_COLOR;
        this.mUserNameNightColorRes = AttrRes2.USER_NAME_NIGHT_TEXT_COLOR;
    }

    /**
     * Inflates the layout chosen by mHasHeadPic into this vertical layout (orientation 1) and
     * looks up every child. Views missing from the chosen layout stay null, which is why most
     * later code null-checks them. commentUserName and commentUserNameTwo are used without checks,
     * so both layouts must contain them.
     */
    private void initView() {
        setOrientation(1);
        View root = LayoutInflater.from(this.mContext).inflate(getLayoutResId(), this, true);
        this.replyCommentUserNameView = (ReplyCommentUserNameView) root.findViewById(CommentListIds.REPLY_COMMENT_USER_NAME_VIEW);
        this.tagsAndVipDescArea = (ViewGroup) root.findViewById(ResIds.TAGS_AND_VIP_DESC_AREA);
        this.commentUserName = (TextView) root.findViewById(CommentListIds.COMMENT_USER_NAME);
        this.replyItemAuthorTip = (UserRightLabel) root.findViewById(CommentListIds.REPLY_ITEM_AUTHOR_TIP);
        this.nameColon = (TextView) root.findViewById(CommentListIds.NAME_COLON);
        this.nameSeparator = (TextView) root.findViewById(CommentListIds.NAME_SEPARATOR);
        this.commentUserNameTwo = (TextView) root.findViewById(CommentListIds.COMMENT_USER_NAME_TWO);
        this.replyItemAuthorTipTwo = (UserRightLabel) root.findViewById(CommentListIds.REPLY_ITEM_AUTHOR_TIP_TWO);
        this.upIconAreaFake = (RelativeLayout) root.findViewById(ResIds.UP_ICON_AREA_FAKE);
        this.upIconArea = (RelativeLayout) root.findViewById(ResIds.UP_ICON_AREA);
        this.upIcon = root.findViewById(CommentListIds.UP_ICON);
        this.downIconArea = (RelativeLayout) root.findViewById(ResIds.DOWN_ICON_AREA);
        this.downIcon = (IconFontView) root.findViewById(CommentListIds.DOWN_ICON);
        this.commentUpNum = (TextView) root.findViewById(CommentListIds.COMMENT_UP_NUM);
        this.replyCommentContainer = (RelativeLayout) root.findViewById(ResIds.REPLY_COMMENT_CONTAINER);
        this.replyCommentView = (ReplyCommentView) root.findViewById(CommentListIds.REPLY_COMMENT_VIEW);
        this.detailPicLayout = (FrameLayout) root.findViewById(CommentListIds.DETAIL_PIC_LAYOUT);
        this.detailPicImage = (AsyncImageView) root.findViewById(CommentListIds.DETAIL_PIC_IMAGE);
        this.commentPicGifTag = (TextView) root.findViewById(ResIds.COMMENT_PIC_GIF_TAG);
        this.replyAddressLayout = (RelativeLayout) root.findViewById(CommentListIds.REPLY_ADDRESS_LAYOUT);
        this.tvShowFull = (TextView) root.findViewById(ResIds.SHOW_FULL_TEXT);
        this.mPortraitView = (PortraitView) root.findViewById(ResIds.PORTRAIT_VIEW);
        this.commentVipDesc = (TextView) root.findViewById(ResIds.COMMENT_VIP_DESC);
        this.mRecommendCommentIcon = (AsyncImageView) root.findViewById(CommentListIds.RECOMMEND_COMMENT_ICON);
        this.commentNearTxt = (TextView) root.findViewById(ResIds.COMMENT_NEAR_TXT);
        this.commentNearTxtSeparate = (TextView) root.findViewById(ResIds.COMMENT_NEAR_TXT_SEPARATE);
        this.commentAddress = (TextView) root.findViewById(ResIds.COMMENT_ADDRESS);
        this.commentAddressTimeSeparate = (TextView) root.findViewById(ResIds.COMMENT_ADDRESS_TIME_SEPARATE);
        this.commentTime = (TextView) root.findViewById(ResIds.COMMENT_TIME);
        this.commentReplyButtonSeparate = (TextView) root.findViewById(CommentListIds.COMMENT_REPLY_BUTTON_SEPARATE);
        this.commentReplyButton = (TextView) root.findViewById(CommentListIds.COMMENT_REPLY_BUTTON);
        this.commentPicMore = (IconFontView) root.findViewById(CommentListIds.COMMENT_PIC_MORE);
        this.commentTextFold = (ViewGroup) root.findViewById(ResIds.COMMENT_TEXT_FOLD);
        this.commentDialogSeparate = (TextView) root.findViewById(CommentListIds.COMMENT_DIALOG_SEPARATE);
        this.commentGotoDialog = (TextView) root.findViewById(CommentListIds.COMMENT_GOTO_DIALOG);
        this.authorTag = (AuthorTag) root.findViewById(ResIds.AUTHOR_TAG);
        this.mLeftTopImg = (AsyncImageView) root.findViewById(ResIds.LEFT_TOP_IMG);
        // The holder exposes the up area, up icon, down area, down icon and up count under the
        // generic names the holder defines, so outside code can reach the vote views through
        // getHolder.
        CommentItemViewHolder commentItemViewHolder = new CommentItemViewHolder();
        this.holder = commentItemViewHolder;
        commentItemViewHolder.container = this.upIconArea;
        commentItemViewHolder.headerView = this.upIcon;
        commentItemViewHolder.innerContainer = this.downIconArea;
        commentItemViewHolder.footerView = this.downIcon;
        commentItemViewHolder.timestampText = this.commentUpNum;
        RelativeLayout portraitView = this.mPortraitView;
        if (portraitView != null) {
            portraitView.setOnTouchListener(this.mOnTouchListener);
        }
        this.commentUserName.setOnTouchListener(this.mOnTouchListener);
        this.commentUserNameTwo.setOnTouchListener(this.mOnTouchListener);
        ReplyCommentView replyCommentView = this.replyCommentView;
        if (replyCommentView != null) {
            replyCommentView.setExpandSpanClickListener(this.mExpandSpanClickListener);
            // Tapping the whole text calls showAllText, which opens the full comment page through
            // the handler.
            this.replyCommentView.setAllTextClickListener(new CallbackClickListener.ActionCallback() {
                @Override
                public void onAction() {
                    ReplyCommentItemView.this.showAllText();
                }
            });
            // A fixed 4 dp line spacing; showReplyComment reads it back to pad tvShowFull.
            this.replyCommentView.setLineSpacing(DimenUtils.dp(4), 0.0f);
        }
        // Reports tvShowFull as element "em_expand" for exposure tracking.
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.tvShowFull, "em_expand").report();
    }

    private boolean isFromReply() {
        return this.mCommentListType == 6;
    }

    /**
     * Sets the picture's tap action only when the picture has an original URL; otherwise any
     * listener already set is left in place. A tap on a static GIF re-binds the picture with
     * playGif true, which switches it to the animated URL and rebuilds this listener with
     * showStatic false, so the next tap opens the preview. Other taps open the preview.
     */
    private void parseCommentImageClick(final Comment comment, final AsyncImageView imageView, final TextView gifTagView, final CommentPicInfo commentPicInfo, final boolean showStatic) {
        if (commentPicInfo.getOrigUrl().length() > 0) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    if ("image/gif".equalsIgnoreCase(commentPicInfo.type) && showStatic) {
                        ReplyCommentItemView.this.setImageInnerComment(comment, imageView, gifTagView, true);
                    } else {
                        ReplyCommentItemView.this.previewImages(comment, view);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
    }

    /**
     * Opens a preview of the comment's pictures. A single GIF goes to the GIF gallery. Otherwise
     * it builds the gallery list, and the tapped view's size and screen location are passed so the
     * gallery can place its opening from that spot. When the first image's file is not cached, the
     * gallery opens at once with its compressed URL; when it is cached, applyLoadImage opens it
     * once the bitmap is loaded.
     */
    private void previewImages(Comment comment, View view) {
        if (comment == null || !comment.isHasPic()) {
            return;
        }
        if (applyGifSingle(comment)) {
            return;
        }
        ArrayList<ImgTxtLiveImage> imgTxtLiveImages = getImgTxtLiveImages(comment);
        if (imgTxtLiveImages.size() == 0) {
            return;
        }
        GalleryPhotoPositon position = new GalleryPhotoPositon();
        position.width = view.getWidth();
        position.height = view.getHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        position.posX = location[0];
        position.posY = location[1];
        String imgurl = imgTxtLiveImages.get(0).getImgurl();
        if (!ImageBitmapUtils.isCachedFileExists(imgurl)) {
            String compressUrl = imgTxtLiveImages.get(0).getCompressUrl();
            if (imgTxtLiveImages.size() > 0) {
                startPreViewActivity(imgTxtLiveImages, 0, position, compressUrl);
                return;
            }
            return;
        }
        applyLoadImage(imgTxtLiveImages, position, 0, imgurl);
    }

    /**
     * Sizes the picture view from scaleMethod's result. A zero width or height, as left by a
     * failed size parse, keeps the current layout. A view without params gets new wrap-content
     * params before the size is set.
     */
    private void reLayoutCommentImage(AsyncImageView imageView, int width, int height) {
        int[] scaled = scaleMethod(width, height);
        int scaledWidth = scaled[0];
        int scaledHeight = scaled[1];
        if (scaledWidth == 0 || scaledHeight == 0) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(-2, -2);
        }
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Fits a size into 150×120 dp while keeping the aspect ratio, first by width, then by height.
     * Example at density 2 (300×240 px): 600×400 becomes 300×200; 200×600 becomes 80×240. Integer
     * division rounds down, and sizes already inside the box are returned as they are.
     */
    private int[] scaleMethod(int width, int height) {
        int maxWidth = DimenUtils.dp(150);
        int maxHeight = DimenUtils.dp(120);
        int[] size = new int[2];
        size[1] = height;
        size[0] = width;
        if (maxWidth > 0 && size[0] > maxWidth) {
            size[1] = (size[1] * maxWidth) / size[0];
            size[0] = maxWidth;
        }
        if (maxHeight > 0 && size[1] > maxHeight) {
            size[0] = (size[0] * maxHeight) / size[1];
            size[1] = maxHeight;
        }
        return size;
    }

    /**
     * Binds the picture URL with FIT_XY scaling and a default placeholder. Non-GIFs are set on
     * every bind. GIFs are set only when the URL differs from the one already bound, so a rebind
     * with the same GIF leaves the current image alone, and the GIF call also passes the inverse
     * of showStatic.
     */
    private void setCommentImageUrl(AsyncImageView imageView, boolean isGif, String url, boolean showStatic) {
        imageView.setDefaultImageScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Bitmap placeholder = ImageBitmaps.getResourceBitmap(CommentListLayouts.DEFAULT_PIC_PLACEHOLDER);
        SkinHelper.setViewBackgroundRes(imageView, AttrRes2.IMAGE_BACKGROUND);
        boolean isUrlChanged = AsyncImageView.isUrlChanged(imageView, url);
        AsyncImageView.bindUrl(imageView, url);
        if (!isGif) {
            imageView.setUrl(url, ImageType.SMALL_IMAGE, placeholder);
        } else if (isUrlChanged) {
            imageView.setUrl(url, ImageType.SMALL_IMAGE, placeholder, !showStatic);
        }
    }

    /**
     * Binds the first picture of a comment. It returns early when there is no first picture or its
     * URL is empty. A picture counts as a GIF when its type is image/gif or it has a static URL.
     * playGif true, used after a tap, forces the animated form. Layout is sized before the URL is
     * set so the image loads into the final box.
     */
    private void setImageInnerComment(final Comment comment, AsyncImageView imageView, TextView gifTagView, boolean playGif) {
        if (comment == null || imageView == null) {
            return;
        }
        CommentPicInfo firstPicInfo = comment.getFirstPicInfo();
        boolean isGif = firstPicInfo != null && ("image/gif".equalsIgnoreCase(firstPicInfo.type) || !StringUtil.isBlank(firstPicInfo.staticUrl));
        if (firstPicInfo == null || firstPicInfo.getUrl().length() < 1) {
            return;
        }
        CommentImageSize imageSize = new CommentImageSize(firstPicInfo, isGif).resolveSize();
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        // The static frame is shown for image/gif unless both roaming and GIF auto-play are on; a
        // picture that is a GIF only through its static URL never starts static.
        boolean showStatic = !(NetStatusHelper.isRoaming() && CommentGifUtils.isAutoPlayEnabled()) && "image/gif".equalsIgnoreCase(firstPicInfo.type);
        if (playGif) {
            showStatic = false;
        }
        String commentImagePath = getCommentImagePath(gifTagView, firstPicInfo, isGif, showStatic);
        // For comment type 5 a non-GIF path is read as a local file: its size comes from decoding
        // the bounds only, and the path gets the file scheme. The original URL and size are filled
        // in only when empty, so the gallery list includes this picture.
        if (comment.getCommentType() == 5 && !isGif) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(commentImagePath, options);
            commentImagePath = Scheme.FILE.wrap(commentImagePath);
            width = options.outWidth;
            height = options.outHeight;
            if (TextUtils.isEmpty(firstPicInfo.getOrigUrl())) {
                firstPicInfo.setOrigUrl(commentImagePath);
                firstPicInfo.setOrigWidth(String.valueOf(width));
                firstPicInfo.setOrigHeight(String.valueOf(height));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    ReplyCommentItemView.this.previewImages(comment, view);
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        } else {
            parseCommentImageClick(comment, imageView, gifTagView, firstPicInfo, showStatic);
        }
        reLayoutCommentImage(imageView, width, height);
        setCommentImageUrl(imageView, isGif, commentImagePath, showStatic);
    }

    /**
     * Applies list-type-specific styling to the reply container, picture, address and tag areas
     * through the shared helper.
     */
    private void setLeftMargin() {
        com.tencent.news.module.comment.CommentViewHelper.applyCommentColor(115, this.mCommentListType, this.replyCommentContainer, this.detailPicLayout, this.replyAddressLayout, this.tagsAndVipDescArea);
    }

    /**
     * Shows the flag icon, with separate day and night images, only for hot comments; otherwise
     * the view is hidden (View.GONE).
     */
    private void setLeftTopImg(Comment comment) {
        if (comment != null && comment.isHot()) {
            ViewUtils.setVisibilityValue(this.mLeftTopImg, 0);
            AsyncImageView leftTopImg = this.mLeftTopImg;
            if (leftTopImg != null) {
                SkinHelper.loadImageWithBitmap(leftTopImg, comment.getFlagIcon(true), comment.getFlagIcon(false), null);
                return;
            }
            return;
        }
        ViewUtils.setVisibilityValue(this.mLeftTopImg, 8);
    }

    /**
     * Loads the portrait, preferring the mb head URL when non-empty. The placeholder depends on
     * the commenter's sex. Batch response and disabled request-layout are set on the portrait
     * image, and the data carries the nick, VIP type and VIP placement.
     */
    private void setUserFaceIconAndExprIcon(Comment comment) {
        String headUrl;
        if (this.mPortraitView == null) {
            return;
        }
        comment.debuggingPortrait();
        if (comment.getMb_head_url().length() > 0) {
            headUrl = comment.getMb_head_url();
        } else {
            headUrl = comment.getHeadUrl();
        }
        this.mPortraitView.setPortraitImageHolder(GuestInfoUtils.getAvatarResBySex(comment.getSex()));
        this.mPortraitView.setVipTagImageHolder(CommentListLayouts.VIP_TAG_PLACEHOLDER);
        this.mPortraitView.getPortrait().setBatchResponse(true);
        this.mPortraitView.getPortrait().setDisableRequestLayout(true);
        PortraitSize portraitSize = com.tencent.news.module.comment.CommentViewHelper.getPortraitSize(115);
        this.mPortraitView.setData(VipPortraitBuilder.create().setTag(headUrl).setText(comment.getNick()).setVipResource(comment.getVipTypeNew()).setVipFlag(comment.vip_place).setSizeConfig(portraitSize).build());
    }

    /**
     * Renders the reply text with the current padding, width and position. tvShowFull is handled
     * only on the reply-detail page or in expand mode: it is hidden for force-expanded comments or
     * those with 11 lines or fewer, and otherwise shown with top and bottom padding equal to the
     * text's extra line spacing and the same pixel text size.
     */
    private void showReplyComment(Comment comment, int contentWidth, int position) {
        ReplyCommentView replyCommentView = this.replyCommentView;
        if (replyCommentView != null) {
            replyCommentView.setReplyComment(this.preAddStr, comment, contentWidth, position, this.moreTextColor, this.replyCommentUserNameView, this.tvShowFull != null);
            // A newline-only padding is cleared on the comment after rendering.
            if (this.preAddStrOnlyBr.equals(this.preAddStr)) {
                comment.setPreAddStr("");
            }
            if ((this.mFromReplyDetailPage || this.mShowExpand) && this.tvShowFull != null) {
                int lines = comment.getLines();
                if (comment.forceExpand || lines <= 11) {
                    this.tvShowFull.setVisibility(8);
                    return;
                }
                this.tvShowFull.setVisibility(0);
                this.tvShowFull.setPadding(this.tvShowFull.getPaddingLeft(), (int) this.replyCommentView.getSpacingAdd(), this.tvShowFull.getPaddingRight(), (int) this.replyCommentView.getSpacingAdd());
                this.tvShowFull.setTextSize(0, this.replyCommentView.getTextSize());
            }
        }
    }

    /**
     * Opens the image gallery route with the list, start index, source position and start URL.
     * Calls within 400 ms of the last open return early, so a load callback arriving right after a
     * direct open doesn't start a second gallery. The flag value is
     * Intent.FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void startPreViewActivity(ArrayList<ImgTxtLiveImage> images, int index, GalleryPhotoPositon position, String startUrl) {
        // Ignore repeated opens within 400 ms
        if (this.validTime >= System.currentTimeMillis()) {
            return;
        }
        this.validTime = System.currentTimeMillis() + 400;
        Intent intent = new Intent();
        intent.putExtra("com.tencent.news.view_image", images);
        intent.putExtra("com.tencent.news.view_image_index", index);
        intent.putExtra("com.tencent.news.position_image", position);
        intent.putExtra("com.tencent.news.start_image_url", startUrl);
        RouterFacade.requestFromString(this.mContext, "/newsdetail/image/gallery/preview").withExtras(intent.getExtras()).withFlags(67108864).start();
    }

    /**
     * Applies the theme colours to the header, meta rows, buttons and fold text. moreTextColor,
     * set here, is the colour showReplyComment passes for the expand text.
     */
    public void applyTheme() {
        SkinHelper.setTextColorRes(this.commentUserName, AttrRes2.USER_NAME_TEXT_COLOR);
        SkinHelper.setTextColorRes(this.nameSeparator, AttrRes2.SEPARATOR_TEXT_COLOR);
        SkinHelper.setTextColorRes(this.nameColon, AttrRes2.USER_NAME_TEXT_COLOR);
        SkinHelper.setTextColorRes(this.commentUserNameTwo, AttrRes2.USER_NAME_TEXT_COLOR);
        SkinHelper.setTextColorRes(this.commentNearTxt, AttrRes2.NEAR_TEXT_COLOR);
        SkinHelper.setTextColorRes(this.commentNearTxtSeparate, CommentListAttrs.COMMENT_TEXT_SECONDARY);
        SkinHelper.setTextColorRes(this.commentAddress, CommentListAttrs.COMMENT_TEXT_SECONDARY);
        SkinHelper.setTextColorRes(this.commentAddressTimeSeparate, CommentListAttrs.COMMENT_TEXT_SECONDARY);
        SkinHelper.setTextColorRes(this.commentTime, CommentListAttrs.COMMENT_TEXT_SECONDARY);
        SkinHelper.setTextColorRes(this.commentVipDesc, AttrRes2.VIP_DESC_TEXT_COLOR);
        SkinHelper.setTextColorRes(this.commentReplyButtonSeparate, CommentListAttrs.COMMENT_TEXT_SECONDARY);
        SkinHelper.setTextColorRes(this.commentReplyButton, AttrRes2.USER_NAME_TEXT_COLOR);
        SkinHelper.setTextColorRes(this.commentDialogSeparate, CommentListAttrs.COMMENT_TEXT_SECONDARY);
        SkinHelper.setTextColorRes(this.commentGotoDialog, AttrRes2.SEPARATOR_TEXT_COLOR);
        SkinHelper.setViewBackgroundRes(this.commentGotoDialog, ResIdsPrimary.GOTO_DIALOG_BACKGROUND);
        this.moreTextColor = ReplyCommentView.getDayMoreTextColor();
        SkinHelper.setTextRightDrawable(this.tvShowFull, CommentListLayouts.EXPAND_ARROW);
        SkinHelper.setTextColorRes(this.tvShowFull, AttrRes2.SHOW_FULL_TEXT_COLOR);
        SkinHelper.setTextColorRes(this.commentPicMore, CommentListAttrs.COMMENT_TEXT_SECONDARY);
    }

    /**
     * Marks the bound comment as force-expanded and re-renders. The flag is stored on the Comment,
     * so the comment stays expanded if it is bound again; it requires a comment to have been
     * bound.
     */
    public void expandComment() {
        if (this.replyCommentView != null) {
            this.mComment.forceExpand = true;
            showReplyComment(this.mComment, this.mReplyContentWidth, this.mPosition);
        }
    }

    public FrameLayout getDetailPicLayout() {
        return this.detailPicLayout;
    }

    public CommentItemViewHolder getHolder() {
        return this.holder;
    }

    /**
     * Chooses the with-head or no-head layout from mHasHeadPic. It is read during construction, so
     * XML attributes set the choice.
     */
    public int getLayoutResId() {
        return this.mHasHeadPic ? CommentListStrings.LAYOUT_REPLY_WITH_HEAD : CommentListStrings.LAYOUT_REPLY_NO_HEAD;
    }

    public RelativeLayout getReplyAddressLayout() {
        return this.replyAddressLayout;
    }

    public ReplyCommentView getReplycommentView() {
        return this.replyCommentView;
    }

    public boolean isSetCommentAdapterHelper() {
        return this.mCommentAdapterHelper != null;
    }

    /**
     * After the normal measure, the text width is the reply view's width minus its content
     * padding, for example 700 − 40 = 660 px. When that width is positive and differs from the
     * stored one, the text is re-rendered for the new width and the whole view is measured again,
     * since wrapping can change the height. An unchanged width skips the second pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ReplyCommentView replyCommentView = this.replyCommentView;
        if (replyCommentView != null) {
            int measuredWidth = replyCommentView.getMeasuredWidth() - this.replyCommentView.getResources().getDimensionPixelSize(ResourceIds.REPLY_CONTENT_PADDING);
            if (measuredWidth <= 0 || this.mReplyContentWidth == measuredWidth) {
                return;
            }
            this.mReplyContentWidth = measuredWidth;
            Comment comment = this.mComment;
            if (comment == null || measuredWidth <= 0) {
                return;
            }
            showReplyComment(comment, measuredWidth, this.mPosition);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Required for touches, upvotes and showAllText; without it those paths return early or do
     * nothing.
     */
    public void setCommentAdapterHelper(CommentActionHandler commentActionHandler) {
        this.mCommentAdapterHelper = commentActionHandler;
    }

    public void setCommentListType(int commentListType) {
        this.mCommentListType = commentListType;
    }

    /**
     * showReplyComment also reads this flag, so it should be set before binding.
     */
    public void setExpandSyple(boolean showExpand) {
        this.mShowExpand = showExpand;
        this.replyCommentView.setExpandSyple(showExpand);
    }

    /**
     * Like the expand style flag, this also enables the tvShowFull handling in showReplyComment.
     */
    public void setFromReplyDetailPage(boolean fromReplyDetailPage) {
        this.mFromReplyDetailPage = fromReplyDetailPage;
        this.replyCommentView.setFromReplyDetailPage(fromReplyDetailPage);
    }

    public void setIsKkMode(boolean isKkMode) {
        this.mIsKkMode = isKkMode;
    }

    /**
     * Shows the label icon, with day and night URLs, only when the comment has a label with a
     * non-empty icon; otherwise the icon is hidden.
     */
    public void setRecommendCommentIcon(Comment comment) {
        AsyncImageView recommendIcon = this.mRecommendCommentIcon;
        if (recommendIcon == null) {
            return;
        }
        if (comment.getLabel() == null || StringUtil.isEmpty(comment.getLabel().getIcon())) {
            this.mRecommendCommentIcon.setVisibility(8);
            return;
        }
        this.mRecommendCommentIcon.setVisibility(0);
        SkinHelper.loadImageWithOptions(this.mRecommendCommentIcon, comment.getLabel().getIcon(), comment.getLabel().getIconNight(), new AsyncImageView.LoadParams.LoadParamsBuilder().build());
    }

    /**
     * Binds a comment to this view. A null comment becomes an empty Comment. Colours are
     * re-applied if the day mode changed since the last bind. The header takes one or two names
     * depending on whether the parent user is available. Then padding and text are rendered, tags
     * and touch listeners are set for vote and fold views, and the meta rows, picture, vote
     * visibility and more icon are bound. An empty comment must still return a non-null parent
     * user info.
     */
    public void setReplyComment(Comment comment, int replyContentWidth, final int position, Item item) {
        // This styling runs before the null check, so it is applied even for an empty bind.
        setLeftMargin();
        if (comment == null) {
            comment = new Comment();
        }
        this.mComment = comment;
        this.mPosition = position;
        this.mCpChilid = GuestInfoUtils.getMediaId(ItemHelper.Helper.getGuestInfo(item));
        // Only the first bind takes the caller's width; later widths come from onMeasure.
        if (this.mReplyContentWidth == 0) {
            this.mReplyContentWidth = replyContentWidth;
        }
        boolean isDayMode = this.themeSettingsHelper.isDayMode();
        if (this.isDefaultTheme != isDayMode) {
            applyTheme();
            this.isDefaultTheme = isDayMode;
        }
        String userNickNameForShow = comment.getUserNickNameForShow();
        GuestInfo parentUserinfo = comment.getParentUserinfo();
        TextView userNameView = this.commentUserName;
        if (userNameView != null) {
            userNameView.setText(userNickNameForShow);
        }
        boolean isSameGuestForItemComment = GuestInfoUtils.isSameGuestForItemComment(item, comment);
        this.mComment.setAuthor(isSameGuestForItemComment);
        UserRightLabel authorTip = this.replyItemAuthorTip;
        if (authorTip != null) {
            authorTip.setData(this.mCommentListType, this.themeSettingsHelper);
            this.replyItemAuthorTip.setVipIcon(comment, !this.mHasHeadPic, item);
        }
        if (parentUserinfo.isAvaliable()) {
            dealHasParentUser(comment, item, parentUserinfo);
        } else {
            dealNoParentUser();
        }
        ReplyCommentView replyCommentView = this.replyCommentView;
        if (replyCommentView != null) {
            replyCommentView.setShowAll(false);
        }
        if (this.replyCommentView != null) {
            UserRightLabel authorTipOne = this.replyItemAuthorTip;
            UserRightLabel authorTipTwo = this.replyItemAuthorTipTwo;
            // With no author label showing, the name row can be measured at once. A visible
            // label's width is known only after layout, so padding is posted to the next frame and
            // uses the width from that layout.
            if ((authorTipOne == null || authorTipOne.getVisibility() != 0) && (authorTipTwo == null || authorTipTwo.getVisibility() != 0)) {
                fixPreStr(comment, position, true);
            } else {
                // Final copy so the posted Runnable keeps the comment that was bound when it was
                // posted.
                final Comment postedComment = comment;
                this.replyCommentView.post(new Runnable() {
                    @Override
                    public void run() {
                        ReplyCommentItemView.this.fixPreStr(postedComment, position, false);
                    }
                });
            }
        }
        View upIconView = this.upIcon;
        if (upIconView != null) {
            upIconView.setTag(Integer.valueOf(position));
        }
        RelativeLayout upArea = this.upIconArea;
        if (upArea != null) {
            upArea.setTag(Integer.valueOf(position));
        }
        RelativeLayout downArea = this.downIconArea;
        if (downArea != null) {
            downArea.setTag(Integer.valueOf(position));
        }
        ViewGroup textFold = this.commentTextFold;
        if (textFold != null) {
            textFold.setTag(Integer.valueOf(position));
            this.commentTextFold.setOnTouchListener(this.mOnTouchListener);
        }
        // The VIP description starts hidden (View.GONE), and setTextIfNotEmpty is given the
        // comment's vip_desc.
        ViewUtils.setVisibilityValue(this.commentVipDesc, 8);
        ListImageUtils.setTextIfNotEmpty(this.commentVipDesc, comment.vip_desc);
        setRecommendCommentIcon(comment);
        // mShouldSetUrl is set only while mHeaderBitmapHolderHasInit is still false.
        if (!this.mHeaderBitmapHolderHasInit) {
            this.mShouldSetUrl = true;
        }
        setLeftTopImg(comment);
        setUserFaceIconAndExprIcon(comment);
        CommentViewHelper.bindCommentViewsDefault(comment, this.commentNearTxt, this.commentNearTxtSeparate, this.commentAddress, this.commentTime, this.commentAddressTimeSeparate);
        // Reply and dialog buttons exist only in the with-head layout, so they are bound only in
        // that mode.
        if (this.mHasHeadPic) {
            CommentViewHelper.setViewsVisibility(comment, this.mCommentListType, this.commentReplyButton, this.commentReplyButtonSeparate);
            CommentViewHelper.setReplyViewsVisibility(comment, this.mCommentListType, this.commentGotoDialog, this.commentDialogSeparate);
            TextView replyButton = this.commentReplyButton;
            if (replyButton != null) {
                replyButton.setOnTouchListener(this.mOnTouchListener);
            }
            TextView gotoDialog = this.commentGotoDialog;
            if (gotoDialog != null) {
                // In kk mode the dialog button publishes an intent through mGotoDialogListener; in
                // other modes its touches go to the action handler.
                if (this.mIsKkMode) {
                    gotoDialog.setOnClickListener(this.mGotoDialogListener);
                } else {
                    gotoDialog.setOnTouchListener(this.mOnTouchListener);
                }
            }
        }
        // The GIF tag is hidden first; getCommentImagePath shows it again only for a static GIF.
        ViewUtils.setVisibilityValue(this.commentPicGifTag, 8);
        FrameLayout picLayout = this.detailPicLayout;
        if (picLayout != null) {
            if (comment.isHasPic()) {
                this.detailPicLayout.setVisibility(0);
                setImageInnerComment(comment, this.detailPicImage, this.commentPicGifTag, false);
            } else {
                picLayout.setVisibility(8);
            }
        }
        // The upvote icon and area are hidden for comment type 5 and for comments the user
        // disliked.
        boolean canShowUp = (comment.commentType == 5 || comment.isDisliked()) ? false : true;
        ViewUtils.setVisibleOrGone(this.upIcon, canShowUp);
        ViewUtils.setVisibleOrGone(this.upIconArea, canShowUp);
        // The more icon is shown and aligned to the parent's right edge only when
        // CommentTypeChecker allows it. Its touch area is grown by 40 dp on each side so it is
        // easy to hit.
        if (CommentTypeChecker.isCommentClickable(this.commentPicMore, item, comment, this.mCommentListType)) {
            ViewUtils.setVisibilityValue(this.commentPicMore, 0);
            ViewUtils.addRelativeRule(this.commentPicMore, 11, -1);
            TouchAreaUtils.expandTouchAreasUniform(DimenUtils.dp(40), this.commentPicMore);
            this.commentPicMore.setOnTouchListener(this.mOnTouchListener);
        } else {
            ViewUtils.setVisibilityValue(this.commentPicMore, 8);
        }
        CommentTagHelper.bindAuthorTagText(this.authorTag, comment.authorTag);
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.commentPicMore, "em_more").report();
    }

    public void setReplyInitData(String data, String extraData) {
        ReplyCommentView replyCommentView = this.replyCommentView;
        if (replyCommentView != null) {
            replyCommentView.setInitData(data, extraData);
        }
    }

    public void setReplyLineSpacing(float spacingAdd, float spacingMult) {
        ReplyCommentView replyCommentView = this.replyCommentView;
        if (replyCommentView != null) {
            replyCommentView.setLineSpacing(spacingAdd, spacingMult);
        }
    }

    /**
     * Applies only when the layout has no ReplyCommentUserNameView; when that view exists,
     * setReplyTextSize sets the name sizes instead.
     */
    public void setReplyNameTextSize(int unit, float size) {
        if (this.replyCommentUserNameView == null) {
            TextView userNameView = this.commentUserName;
            if (userNameView != null) {
                userNameView.setTextSize(unit, size);
            }
            TextView userNameTwoView = this.commentUserNameTwo;
            if (userNameTwoView != null) {
                userNameTwoView.setTextSize(unit, size);
            }
            TextView colonView = this.nameColon;
            if (colonView != null) {
                colonView.setTextSize(unit, size);
            }
        }
    }

    public void setReplyTextColor(@ColorRes int colorRes) {
        ReplyCommentView replyCommentView = this.replyCommentView;
        if (replyCommentView != null && this.mReplyCommentViewTextColor != colorRes) {
            this.mReplyCommentViewTextColor = AppUtil.getColor(colorRes);
            replyCommentView.setTextColor(colorRes);
        }
    }

    /**
     * Sets the text size, and tvShowFull gets the same size in pixels (unit 0 is
     * TypedValue.COMPLEX_UNIT_PX). The names follow the text size only when a
     * ReplyCommentUserNameView exists, which is the case setReplyNameTextSize skips.
     */
    public void setReplyTextSize(float size) {
        ReplyCommentView replyCommentView = this.replyCommentView;
        if (replyCommentView != null) {
            replyCommentView.setTextSize(size);
            TextView showFullView = this.tvShowFull;
            if (showFullView != null) {
                showFullView.setTextSize(0, size);
            }
        }
        if (this.replyCommentUserNameView != null) {
            TextView userNameView = this.commentUserName;
            if (userNameView != null) {
                userNameView.setTextSize(0, size);
            }
            TextView userNameTwoView = this.commentUserNameTwo;
            if (userNameTwoView != null) {
                userNameTwoView.setTextSize(0, size);
            }
            TextView colonView = this.nameColon;
            if (colonView != null) {
                colonView.setTextSize(0, size);
            }
        }
    }

    public void setShowAll(boolean showAll) {
        ReplyCommentView replyCommentView = this.replyCommentView;
        if (replyCommentView != null) {
            replyCommentView.setShowAll(showAll);
        }
    }

    /**
     * A null helper is ignored. Otherwise the helper is swapped in and colours are re-applied only
     * if its day mode differs from the last one applied.
     */
    public void setThemeSettingsHelper(ThemeSettingsHelper themeSettingsHelper) {
        if (themeSettingsHelper != null) {
            this.themeSettingsHelper = themeSettingsHelper;
            boolean isDayMode = themeSettingsHelper.isDayMode();
            if (this.isDefaultTheme != isDayMode) {
                applyTheme();
                this.isDefaultTheme = isDayMode;
            }
        }
    }

    public ReplyCommentItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Attributes are read before init because init inflates the layout chosen by mHasHeadPic.
     */
    public ReplyCommentItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttrs(context, attributeSet);
        init(context);
    }

    public ReplyCommentItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttrs(context, attributeSet);
        init(context);
    }

    @TargetApi(21)
    public ReplyCommentItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initAttrs(context, attributeSet);
        init(context);
    }

    /**
     * Opens the full comment page for this comment, in half-reply-list mode when the handler's
     * page type calls for it. It does nothing when no handler is set.
     */
    public void showAllText() {
        CommentActionHandler commentActionHandler = this.mCommentAdapterHelper;
        if (commentActionHandler != null) {
            CommentActionHandler.launchCommentPage(this.mContext, this.mComment, null, "", false, false, false, ReplyListModes.isHalfReplyList(commentActionHandler.getPageType()), false);
        }
    }

    // Does nothing.
    public void setUpIconCanClick(boolean canClick) {
    }
}
