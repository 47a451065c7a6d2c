/*
 * Renders one highlighted comment under a list item as a FrameLayout. setData stores the Comment,
 * channel, Item and host, then fills in three parts: a top row made of a hot flag image
 * (setLeftTopImg) and a count with a Lottie icon (setZan), the comment text built as a
 * SpannableStringBuilder by initNiceComment, and an optional picture from setCommentPic. Almost
 * every method first asks PatchRedirectCenter for a redirector under a fixed number; when one is
 * returned, the call and its arguments go to it and the method's own body is skipped. A thumb-up
 * starts from PraiseAnimator callbacks, goes through doRealZan to processNiceCommentLikeEvent, and
 * ends in a toast, a login request or a network request; on success, afterThumbupResponseOk raises
 * the count. Vip and medal icon loads call initNiceComment again when their bitmaps arrive, and
 * lifecycle callbacks registered on this view are drained on detach.
 */
package com.tencent.news.topic.weibo.detail.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommentView2;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.gallery.GalleryPhotoPositon;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.commentgif.utils.CommentGifUtils;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.module.comment.utils.CommentImageUtils;
import com.tencent.news.module.comment.utils.CommentLikeAnimations;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.comment.utils.CommentVisibility;
import com.tencent.news.module.comment.utils.PraiseAnimator;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.topic.choice.model.CallbackClickHandler;
import com.tencent.news.topic.topic.view.TopicLottieAnimationView;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.medal.view.OneMedalView;
import com.tencent.news.ui.view.ClickableSpanMovementMethod;
import com.tencent.news.ui.view.ColoredClickableSpan;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.ui.view.TextDrawableSpan;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.image.Scheme;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

public class NewsListV8NiceCommentView extends FrameLayout implements ILifeCycleCallbackEntry, Skinnable, CommentView2 {
    public static final String TAG = "NewsListV8NiceCommentView";
    private AsyncImageView commentPic;
    /**
     * Pixel sizes for the tag span, read from dimension resources in each constructor.
     * getCommentTag uses them as the drawable bounds, the text size and the span's right margin.
     */
    public int commentTagHeight;
    public int commentTagMarginRight;
    public int commentTagPaddingTop;
    public int commentTagTextSize;
    public int commentTagWidth;
    public Context mContext;
    /**
     * Handle of the latest vip icon load. getDrawable cancels it before starting a new load and
     * then overwrites it, so repeated rebuilds do not pile up requests for this slot.
     */
    private ImageLoader.ImageResult mImageContainer;
    /**
     * Handle of the latest medal icon load. It is kept apart from mImageContainer so that a medal
     * load and a vip load never cancel each other.
     */
    private ImageLoader.ImageResult mImageContainerMedal;
    private AsyncImageView mLeftTopImg;
    private TopicLottieAnimationView mLottieZan;
    /**
     * mNiceCommentTopLine and mNiceCommentTopLineReplace are always switched together in setData
     * and refresh, so one is visible and the other gone. mShowTopLine records which of the two is
     * showing.
     */
    private ViewGroup mNiceCommentTopLine;
    private View mNiceCommentTopLineReplace;
    public ThemeSettingsHelper themeHelper;
    private PraiseAnimator thumbUpAnimationHelper;
    private TextView mZanTxt;
    /**
     * Wall-clock time in milliseconds until which startPreViewActivity ignores calls. The initial
     * 0 lets the first call through.
     */
    private long validTime;
    /**
     * True while the real top line is visible. refresh reads it so that it only touches the top
     * line views when they need to switch from the replacement.
     */
    private boolean mShowTopLine;
    /**
     * Callbacks added through registerLifeCycleCallback. That method keeps out nulls and
     * duplicates, and processLifeCycleDestroy empties the list in order. This view is passed as
     * the lifecycle entry to ImageLoader.loadImage in getDrawable and getMedalDrawable.
     */
    private List<ILifeCycleCallback> mLifeCycleCallback;
    /**
     * Target height in px of the vip icon. getCommentUserAuthorTip scales the icon's width from it
     * so the aspect ratio is kept.
     */
    private int mRightVipImgHeight;
    /**
     * Left inset of the vip and medal icon spans. It is read lazily by getmImageSpanMarginLeft,
     * and 0 means "not read yet".
     */
    private int mImageSpanMarginLeft;
    /**
     * True by default. When set, initNiceComment starts the text with the tag span and leaves out
     * the nickname, vip icon, medal and colon.
     */
    private boolean showCommentTag;
    /**
     * The comment currently bound by setData. Most methods read it, and many of them return early
     * when it is null.
     */
    Comment mComment;
    private ViewGroup niceCommentRoot;
    private ViewGroup niceCommentThumbupLayout;
    EmojiCustomEllipsizeTextView niceCommentContentView;
    /**
     * Set in setData. When true, a gif picture is shown through its static URL with the gif tag
     * visible, and the first tap on it reloads it as an animated picture. setImageInnerComment
     * sets it back to false when called for that tap.
     */
    public boolean isNeedShowStatic;
    public RelativeLayout picLayout;
    private String mChannel;
    private Item mItem;
    ListItemHost mOperatorHandler;
    private GuestInfo mMedalGuestInfo;
    /**
     * Listener set through setOnCommentClickListener. The root's click listener calls it between
     * the EventCollector hooks, and when it is null a tap on the root does nothing more than those
     * hooks.
     */
    View.OnClickListener mOnClickListener;
    private TextView picGifTag;
    private ImageView picIndicator;
    /**
     * Receives the result of the thumb-up request. It is built the same way in each of the three
     * constructors.
     */
    private HttpRecvListener mThumbupHttpDataResponse;
    /**
     * Click handler for the nickname span. It opens the commenter's guest space through gotoGuest.
     */
    private CallbackClickHandler.ClickCallback mNickSpanClickCallback;

    /**
     * Constructor used with a style attribute. It sets the same field defaults as the other two
     * constructors and must call init last, because init inflates the layout that the listener and
     * animator setup depend on.
     */
    public NewsListV8NiceCommentView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // When a redirector exists for this slot, it receives the constructor's arguments and none
        // of the fields below are set.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.validTime = 0L;
        this.mShowTopLine = true;
        this.mLifeCycleCallback = new ArrayList<>();
        // Read from the global application's resources rather than from the constructor's context.
        this.mRightVipImgHeight = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(CommentListDrawables.vipIconHeight);
        this.mImageSpanMarginLeft = 0;
        this.showCommentTag = true;
        this.commentTagTextSize = DimenUtils.getPixelSize(ResourceIds.tagTextSize);
        this.commentTagWidth = DimenUtils.getPixelSize(ResourceIds.tagWidth);
        this.commentTagHeight = DimenUtils.getPixelSize(ResourceIds.tagHeight);
        this.commentTagPaddingTop = DimenUtils.getPixelSize(ResourceIds.tagPaddingTop);
        this.commentTagMarginRight = DimenUtils.getPixelSize(ResourceIds.tagMarginRight);
        // Only a successful response whose request body equals the UP_ONE_COMMENT tag changes
        // anything. Errors and cancellations run only the redirector check, so after a failed
        // request the stored count and icon stay as they were.
        this.mThumbupHttpDataResponse = new HttpRecvListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5520, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this);
                }
            }

            @Override
            public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest2, Object obj) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5520, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, cacheHttpRequest2, obj);
                    return;
                }
                if (cacheHttpRequest2 == null) {
                    return;
                }
                // The body comparison picks out the thumb-up request. afterThumbupResponseOk
                // raises the count, and then IntegralTaskApi.showMessage gets the comment's uin,
                // or an empty string when no comment is bound at that moment.
                if (HttpTagDispatch.HttpTag.UP_ONE_COMMENT.equals(cacheHttpRequest2.getBody())) {
                    afterThumbupResponseOk();
                    Services.call(IntegralTaskApi.class)
                            .showMessage(NewsListV8NiceCommentView.this.mComment == null ? "" : NewsListV8NiceCommentView.this.mComment.uin);
                }
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest cacheHttpRequest2, HttpCode httpCode, String str) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5520, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, this, cacheHttpRequest2, httpCode, str);
                }
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5520, (short) 4);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 4, this, cacheHttpRequest2);
                }
            }
        };
        // Wrapped in a CallbackClickHandler inside the nickname's ColoredClickableSpan. A tap on
        // the nickname text runs onAction, which goes to gotoGuest.
        this.mNickSpanClickCallback = new CallbackClickHandler.ClickCallback() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5521, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this);
                }
            }

            @Override
            public void onAction() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5521, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this);
                    return;
                }
                gotoGuest();
            }
        };
        init(context);
    }

    /**
     * Builds a GuestInfo from the bound comment through GuestInfoUtils. It then passes openGuest
     * as the action to Services.callMayNull for the UserMediaHelper service.
     */
    private void gotoGuest() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 34);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 34, this);
            return;
        }
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfoFromComment(this.mComment);
        Services.callMayNull(UserMediaHelper.class, userMediaHelper -> openGuest(guestInfo, userMediaHelper));
    }

    private void openGuest(GuestInfo guestInfo, UserMediaHelper userMediaHelper) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 49);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 49, this, guestInfo, userMediaHelper);
            return;
        }
        // Opens the guest space with the bound channel, an empty string and null as the remaining
        // arguments.
        userMediaHelper.openGuestSpaceAlt(getContext(), guestInfo, this.mChannel, "", null);
    }

    /**
     * Order matters: initView inflates and finds the child views, initThumbUpAnimHelper wraps
     * niceCommentThumbupLayout, and initListener attaches to niceCommentContentView and
     * niceCommentRoot. Running either of the last two first would meet null views.
     */
    private void init(@NonNull Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        this.themeHelper = ThemeSettingsHelper.getInstance();
        initView();
        initThumbUpAnimHelper();
        initListener();
    }

    /**
     * Takes callbacks off the head of the list one at a time and calls onDestroy on each, so the
     * list is empty when the loop ends. Because each callback is removed before it is called, one
     * that registers again during onDestroy is picked up by the same loop.
     */
    public void processLifeCycleDestroy() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19, this);
            return;
        }
        while (this.mLifeCycleCallback.size() > 0) {
            ILifeCycleCallback iLifeCycleCallback = this.mLifeCycleCallback.remove(0);
            if (iLifeCycleCallback != null) {
                iLifeCycleCallback.onDestroy();
            }
        }
    }

    /**
     * Rebuilds the whole comment text from scratch on each call. It runs from setData, from
     * applySkin and from the vip and medal image-load callbacks, and each run starts the vip and
     * medal lookups again.
     */
    private void initNiceComment() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 22);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 22, this);
            return;
        }
        ImageSpan imageSpan = null;
        // Before setData binds a comment, or if the views were not found, the text is left as it
        // is.
        if (this.niceCommentRoot == null || this.niceCommentContentView == null || this.mComment == null) {
            return;
        }
        // Both icon spans are computed before the showCommentTag branch. Their image loads
        // therefore start even when the tag layout will not use them.
        ImageSpan commentUserAuthorTip = getCommentUserAuthorTip(this.mComment, this.mItem);
        ImageSpan oneMedal = getOneMedal(this.mComment, this.mItem);
        String nickName = getNickName();
        String nullToEmpty = StringUtil.nullToEmpty(this.mComment.getReplyContent());
        // Skin-aware colour shared by the nickname span and the colon that follows it.
        int contextColor = SkinHelper.getContextColor(this.mContext, ResColors.t_3);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (this.showCommentTag) {
            imageSpan = getCommentTag();
        }
        // With the tag shown, the text is the tag span followed by the reply. Otherwise it is a
        // clickable nickname, then an optional vip icon, an optional medal and a full-width colon,
        // then the reply. An empty nickname leaves only the reply.
        if (this.showCommentTag) {
            setImageSpanAtLast(spannableStringBuilder, imageSpan, null);
        } else if (!TextUtils.isEmpty(nickName)) {
            spannableStringBuilder.append((CharSequence) nickName);
            // The builder is still empty at this point, so the range from 0 to length() covers
            // exactly the nickname.
            spannableStringBuilder.setSpan(new ColoredClickableSpan(contextColor, nickName, new CallbackClickHandler(this.mNickSpanClickCallback)), 0, spannableStringBuilder.length(), 17);
            if (commentUserAuthorTip != null) {
                setImageSpanAtLast(spannableStringBuilder, commentUserAuthorTip, null);
            }
            setMedalImageSpanAtLast(spannableStringBuilder, oneMedal, this.mComment);
            // Only the colon, the last character, gets the foreground colour span.
            spannableStringBuilder.append((CharSequence) "：");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(contextColor), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 17);
        }
        spannableStringBuilder.append((CharSequence) nullToEmpty);
        // The escaped string is shown as the ellipsis label. forceExpand on the comment decides
        // whether the text starts expanded.
        this.niceCommentContentView.setCustomEllipsize("\u5c55\u5f00");
        this.niceCommentContentView.setIsExpand(this.mComment.forceExpand);
        this.niceCommentContentView.setText(spannableStringBuilder);
    }

    /**
     * Draws the tag string on the skinned tag background as a TextDrawableSpan. The bounds start
     * at commentTagPaddingTop, so the padding is taken out of the height: a padding top of 2 and a
     * height of 16 give a drawable 14 px tall.
     */
    private ImageSpan getCommentTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 27);
        if (iPatchRedirector != null) {
            return (ImageSpan) iPatchRedirector.redirect((short) 27, this);
        }
        int drawableRes = ResDrawables.commentTagBackground;
        String tagText = AppUtil.getString(ResStrings.commentTag);
        Drawable drawable = SkinHelper.getDrawableRes(drawableRes);
        drawable.setBounds(0, this.commentTagPaddingTop, this.commentTagWidth, this.commentTagHeight);
        int textColor = SkinHelper.getContextColor(this.mContext, ResColors.t_3_sub_9);
        TextDrawableSpan textDrawableSpan = new TextDrawableSpan(drawable, tagText, this.commentTagTextSize, textColor, 0);
        textDrawableSpan.rightMargin = this.commentTagMarginRight;
        return textDrawableSpan;
    }

    /**
     * Returns a vip icon span only when vip_place is left- or right-aligned, both the day and
     * night icon URLs are non-blank, and getDrawable already has the bitmap. Otherwise it returns
     * null, and the pending load calls initNiceComment again when it responds.
     */
    private ImageSpan getCommentUserAuthorTip(Comment comment, Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 28);
        if (iPatchRedirector != null) {
            return (ImageSpan) iPatchRedirector.redirect((short) 28, this, comment, item);
        }
        // Drains and destroys every registered lifecycle callback before any icon check or new
        // load, including when the method then returns null.
        processLifeCycleDestroy();
        if (!ListImageUtils.isRightAlign(comment.vip_place) && !ListImageUtils.isLeftAlign(comment.vip_place)) {
            return null;
        }
        if (StringUtil.isBlank(comment.vip_icon) || StringUtil.isBlank(comment.vip_icon_night)) {
            return null;
        }
        Drawable drawable = getDrawable(comment.vip_icon);
        if (drawable != null) {
            // Keeps the aspect ratio at the fixed target height. For example, a 60x30 intrinsic
            // icon with a target height of 15 gets a width of 60*15/30 = 30.
            int intrinsicWidth = (drawable.getIntrinsicWidth() * this.mRightVipImgHeight) / drawable.getIntrinsicHeight();
            // The bounds are shifted right by the span margin, so the icon sits that far from the
            // character before it.
            drawable.setBounds(getmImageSpanMarginLeft(), 0, getmImageSpanMarginLeft() + intrinsicWidth, this.mRightVipImgHeight);
            return new OffsetImageSpan(drawable);
        }
        return null;
    }

    /**
     * Appends the medal span only when the comment yields a guest that OneMedalView.isShowMedal
     * accepts and whose medal has an image URL. The same space also gets a ColoredClickableSpan
     * whose last argument is the result of MedalApi.createMedalBadgeView for that guest.
     */
    private void setMedalImageSpanAtLast(SpannableStringBuilder spannableStringBuilder, ImageSpan imageSpan, Comment comment) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 23);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 23, this, spannableStringBuilder, imageSpan, comment);
            return;
        }
        GuestInfo guestInfoFromComment;
        // The guest is assigned inside the condition, so it is only set when both earlier checks
        // pass. That is also the only case where the code below runs.
        if (spannableStringBuilder == null || imageSpan == null || !OneMedalView.isShowMedal(guestInfoFromComment = ItemHelper.Helper.getGuestInfoFromComment(comment))) {
            return;
        }
        MedalInfo medal_info = guestInfoFromComment.getMedal_info();
        if (medal_info != null && !TextUtils.isEmpty(medal_info.getMedalImageUrl())) {
            setImageSpanAtLast(spannableStringBuilder, imageSpan, new ColoredClickableSpan(this.mContext.getResources().getColor(ResColors.t_2), " ", Services.call(MedalApi.class).createMedalBadgeView(this.mContext, guestInfoFromComment, "comment")));
        }
    }

    /**
     * Appends a single space and puts the image span over it, so the image takes exactly one
     * character. An optional clickable span is laid over the same character with flags 0. A null
     * builder or image span appends nothing.
     */
    private void setImageSpanAtLast(SpannableStringBuilder spannableStringBuilder, ImageSpan imageSpan, ColoredClickableSpan coloredClickableSpan) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 24);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 24, this, spannableStringBuilder, imageSpan, coloredClickableSpan);
        } else if (spannableStringBuilder != null && imageSpan != null) {
            spannableStringBuilder.append((CharSequence) " ");
            spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 17);
            if (coloredClickableSpan != null) {
                spannableStringBuilder.setSpan(coloredClickableSpan, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 0);
            }
        }
    }

    /**
     * Lazily reads the span inset from resources. While the context is null, or if the resource
     * value itself is 0, it is read again on each call, because 0 is the "not read yet" marker.
     */
    public int getmImageSpanMarginLeft() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 25);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 25, this)).intValue();
        }
        if (this.mImageSpanMarginLeft == 0) {
            Context context = this.mContext;
            if (context != null) {
                this.mImageSpanMarginLeft = context.getResources().getDimensionPixelSize(ResourceIds.imageSpanMargin);
            }
        }
        return this.mImageSpanMarginLeft;
    }

    /**
     * Only stores the flag. The text changes at the next initNiceComment, for example on the next
     * setData or applySkin.
     */
    public void setShowCommentTag(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 26);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 26, this, Boolean.valueOf(z));
        } else {
            this.showCommentTag = z;
        }
    }

    /**
     * Records the comment's guest in mMedalGuestInfo, then returns a sized medal span only when
     * the medal should show, has an image URL and getMedalDrawable already has the bitmap. In all
     * other cases it returns null, and the load's callback rebuilds the text later.
     */
    private ImageSpan getOneMedal(Comment comment, Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 29);
        if (iPatchRedirector != null) {
            return (ImageSpan) iPatchRedirector.redirect((short) 29, this, comment, item);
        }
        GuestInfo guestInfoFromComment = ItemHelper.Helper.getGuestInfoFromComment(comment);
        this.mMedalGuestInfo = guestInfoFromComment;
        if (!OneMedalView.isShowMedal(guestInfoFromComment)) {
            return null;
        }
        MedalInfo medal_info = this.mMedalGuestInfo.getMedal_info();
        if (medal_info != null && !TextUtils.isEmpty(medal_info.getMedalImageUrl())) {
            String medalImageUrl = medal_info.getMedalImageUrl();
            Drawable medalDrawable = getMedalDrawable(medalImageUrl);
            if (medalDrawable == null) {
                return null;
            }
            // Size from the url, else the remote config size, else 18x18.
            int[] sizeFromUrl = StringUtil.getSizeFromUrl(medalImageUrl);
            // A zero in either dimension counts as missing. For example, a URL size of 24x0 falls
            // through to the remote config size, and a remote width of 0 falls through to 18x18.
            // All of these sizes are in dp, which configDrawableSize converts to px.
            if (sizeFromUrl[0] == 0 || sizeFromUrl[1] == 0) {
                if (RemoteValueConfig.getMedalImageWidth() == 0 || RemoteValueConfig.getMedalImageHeight() == 0) {
                    configDrawableSize(medalDrawable, 18, 18);
                } else {
                    configDrawableSize(medalDrawable, RemoteValueConfig.getMedalImageWidth(), RemoteValueConfig.getMedalImageHeight());
                }
            } else {
                configDrawableSize(medalDrawable, sizeFromUrl[0], sizeFromUrl[1]);
            }
            return new OffsetImageSpan(medalDrawable);
        }
        return null;
    }

    /**
     * Cancels the previous vip load, ignoring any exception from cancel, and starts a new one with
     * this view as the lifecycle entry. It returns a BitmapDrawable only when loadImage already
     * holds a bitmap; otherwise it returns null and relies on onResponse to rebuild the text.
     */
    private Drawable getDrawable(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 31);
        if (iPatchRedirector != null) {
            return (Drawable) iPatchRedirector.redirect((short) 31, this, str);
        }
        ImageLoader.ImageResult imageResult = this.mImageContainer;
        if (imageResult != null) {
            try {
                imageResult.cancel();
            } catch (Exception unused) {
            }
        }
        ImageLoader.ImageResult load = ImageLoader.getInstance().loadImage(str, str, ImageType.SMALL_IMAGE, new ImageLoadCallback() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5522, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this);
                }
            }

            @Override
            public void onResponse(ImageLoader.ImageResult imageResult2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5522, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, imageResult2);
                } else {
                    // A finished load rebuilds the text, which calls getDrawable for the same URL
                    // again. Progress and error callbacks do nothing beyond the redirector check.
                    NewsListV8NiceCommentView.this.initNiceComment();
                }
            }

            @Override
            public void onReceiving(ImageLoader.ImageResult imageResult2, int i, int i2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5522, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, new Object[]{this, imageResult2, Integer.valueOf(i), Integer.valueOf(i2)});
                }
            }

            @Override
            public void onError(ImageLoader.ImageResult imageResult2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5522, (short) 4);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 4, this, imageResult2);
                }
            }
        }, this);
        this.mImageContainer = load;
        if (load != null && load.getBitmap() != null) {
            return new BitmapDrawable(this.mImageContainer.getBitmap());
        }
        return null;
    }

    /**
     * Follows the same flow as getDrawable, but uses its own handle in mImageContainerMedal. Each
     * icon therefore only ever cancels its own previous request.
     */
    private Drawable getMedalDrawable(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 32);
        if (iPatchRedirector != null) {
            return (Drawable) iPatchRedirector.redirect((short) 32, this, str);
        }
        ImageLoader.ImageResult imageResult = this.mImageContainerMedal;
        if (imageResult != null) {
            try {
                imageResult.cancel();
            } catch (Exception unused) {
            }
        }
        ImageLoader.ImageResult load = ImageLoader.getInstance().loadImage(str, str, ImageType.SMALL_IMAGE, new ImageLoadCallback() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5509, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this);
                }
            }

            @Override
            public void onResponse(ImageLoader.ImageResult imageResult2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5509, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, imageResult2);
                } else {
                    NewsListV8NiceCommentView.this.initNiceComment();
                }
            }

            @Override
            public void onReceiving(ImageLoader.ImageResult imageResult2, int i, int i2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5509, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, new Object[]{this, imageResult2, Integer.valueOf(i), Integer.valueOf(i2)});
                }
            }

            @Override
            public void onError(ImageLoader.ImageResult imageResult2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5509, (short) 4);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 4, this, imageResult2);
                }
            }
        }, this);
        this.mImageContainerMedal = load;
        if (load != null && load.getBitmap() != null) {
            return new BitmapDrawable(this.mImageContainerMedal.getBitmap());
        }
        return null;
    }

    /**
     * Converts the dp size to px and applies the same left inset as the vip icon. For example,
     * 18x18 dp at density 2 gives bounds (m, 0, m+36, 36), where m is getmImageSpanMarginLeft().
     */
    private void configDrawableSize(Drawable drawable, int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 30);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 30, new Object[]{this, drawable, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        int dpToPx = DimenUtils.dpToPx(i);
        int dpToPx2 = DimenUtils.dpToPx(i2);
        drawable.setBounds(getmImageSpanMarginLeft(), 0, getmImageSpanMarginLeft() + dpToPx, dpToPx2);
    }

    /**
     * Returns the display nickname cut by StringUtil.truncateByWidth with a limit of 20 and an
     * "..." suffix. With no bound comment it returns an empty string.
     */
    private String getNickName() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 33);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 33, this);
        }
        Comment comment = this.mComment;
        return StringUtil.truncateByWidth(comment != null ? comment.getUserNickNameForShow() : "", 20, "...");
    }

    /**
     * The ellipsis label opens the text through NiceCommentExpandListener.
     * ClickableSpanMovementMethod lets the nickname and medal spans receive taps.
     */
    private void initListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this);
            return;
        }
        this.niceCommentContentView.setEllipsizeClickListener(new NiceCommentExpandListener(this));
        this.niceCommentContentView.setMovementMethod(ClickableSpanMovementMethod.getInstance());
        // These calls come after setMovementMethod, which on a TextView switches clickable and
        // long-clickable on. Turning them back off keeps the text view from registering as a
        // clickable view.
        this.niceCommentContentView.setClickable(false);
        this.niceCommentContentView.setLongClickable(false);
        // A tap on the root reaches mOnClickListener, wrapped in EventCollector's before and after
        // hooks.
        this.niceCommentRoot.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5514, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5514, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                if (NewsListV8NiceCommentView.this.mOnClickListener != null) {
                    NewsListV8NiceCommentView.this.mOnClickListener.onClick(view);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * Wraps the thumb-up layout in a PraiseAnimator. The context is cast to Activity, so this view
     * must be created with an Activity context or the cast throws.
     */
    private void initThumbUpAnimHelper() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this);
            return;
        }
        ViewGroup viewGroup = this.niceCommentThumbupLayout;
        if (viewGroup != null) {
            this.thumbUpAnimationHelper = new PraiseAnimator(viewGroup, viewGroup, 19, (Activity) this.mContext);
        }
        // onClick and onLongPress return true only when the network is connected and
        // CommentUpDownStore has no up for this comment and reply under the current user's cache
        // key. Both onRelease and the dismiss callback end in doRealZan.
        this.thumbUpAnimationHelper.setClickCallback(new com.airbnb.lottie.ext.ParticlesHelper.ParticlesListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5515, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this);
                }
            }

            @Override
            public boolean onLongPress() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5515, (short) 3);
                if (iPatchRedirector2 != null) {
                    return ((Boolean) iPatchRedirector2.redirect((short) 3, this)).booleanValue();
                }
                if (NetStatusHelper.isConnected()) {
                    return !CommentUpDownStore.isUpForUser(NewsListV8NiceCommentView.this.mComment.getCommentID(), NewsListV8NiceCommentView.this.mComment.getReplyId(), UserInfoManager.getUserInfo().getUserCacheKey());
                }
                return false;
            }

            @Override
            public boolean onClick() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5515, (short) 2);
                if (iPatchRedirector2 != null) {
                    return ((Boolean) iPatchRedirector2.redirect((short) 2, this)).booleanValue();
                }
                if (NetStatusHelper.isConnected()) {
                    return !CommentUpDownStore.isUpForUser(NewsListV8NiceCommentView.this.mComment.getCommentID(), NewsListV8NiceCommentView.this.mComment.getReplyId(), UserInfoManager.getUserInfo().getUserCacheKey());
                }
                return false;
            }

            @Override
            public void onRelease() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5515, (short) 4);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 4, this);
                } else {
                    // Releasing the press leads to the same decision as a dismissed animation:
                    // doRealZan.
                    doRealZan();
                }
            }

            @Override
            public void onStop() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5515, (short) 5);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 5, this);
                }
            }
        });
        // Once the click callback has been set on it, the helper exists, so this null check only
        // guards the two setters below.
        PraiseAnimator praiseAnimator = this.thumbUpAnimationHelper;
        if (praiseAnimator == null) {
            return;
        }
        praiseAnimator.setStateCallback(new NiceCommentRefreshListener(this));
        this.thumbUpAnimationHelper.setDismissCallback(new Action1<Void>() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5518, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this);
                }
            }

            @Override
            public void call(Void r2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5518, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, r2);
                } else {
                    doRealZan();
                }
            }
        });
    }

    /**
     * The single entry point for the thumb-up decision, using mLottieZan as the icon. It is
     * package-visible so that refreshCommentView and the animator callbacks can reach it.
     */
    final void doRealZan() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this);
        } else {
            processNiceCommentLikeEvent(this.mLottieZan);
        }
    }

    /**
     * Handed to LoginHelper while a login is pending. Holding the view through a WeakReference
     * means a login that completes after the view is collected does nothing.
     */
    public static class LoginSuccessListener extends AbsLoginSubscriber {
        public WeakReference<NewsListV8NiceCommentView> viewRef;

        public LoginSuccessListener(NewsListV8NiceCommentView newsListV8NiceCommentView) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5523, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this, newsListV8NiceCommentView);
            } else {
                this.viewRef = new WeakReference<>(newsListV8NiceCommentView);
            }
        }

        @Override
        public void onLoginSuccess(String str) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5523, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, this, str);
                return;
            }
            WeakReference<NewsListV8NiceCommentView> weakReference = this.viewRef;
            if (weakReference == null) {
                return;
            }
            NewsListV8NiceCommentView newsListV8NiceCommentView = weakReference.get();
            if (newsListV8NiceCommentView == null) {
                return;
            }
            // Runs the thumb-up decision again, after a delay, now that the user has logged in.
            newsListV8NiceCommentView.afterLoginExecuteThumbUp();
        }
    }

    /**
     * Decision table. If the user has already upped the comment and like animations are enabled,
     * the animation is cancelled, the agree is rolled back through CommentLikeAnimations and the
     * row is redrawn. If the user has upped it with animations disabled, nothing happens. If not
     * upped and offline, a toast is shown. If not upped, online and
     * CommentViewHelper.isCommentEnabled() is true, login starts; otherwise the thumb-up request
     * is sent.
     */
    private void processNiceCommentLikeEvent(TopicLottieAnimationView topicLottieAnimationView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, topicLottieAnimationView);
            return;
        }
        if (topicLottieAnimationView != null) {
            Comment comment = this.mComment;
            if (comment == null) {
                return;
            }
            // The up state is kept locally per comment id, reply id and user cache key. It is not
            // taken from the comment object.
            boolean isUpForUser = CommentUpDownStore.isUpForUser(comment.getCommentID(), this.mComment.getReplyId(), UserInfoManager.getUserInfo().getUserCacheKey());
            if (isUpForUser && CommentLikeAnimations.isLikeAnimEnabled()) {
                this.mLottieZan.cancelAnimation();
                CommentLikeAnimations.cancelAgree(this.mComment);
                setZan();
            } else if (isUpForUser) {
            } else {
                if (!NetStatusHelper.isConnected()) {
                    ToastHelper2.getInstance().showSafe(getContext().getResources().getString(ResStrings.networkUnavailable));
                } else if (CommentViewHelper.isCommentEnabled()) {
                    startLoginActivity();
                } else {
                    startThumbupRequest(this.mComment);
                }
            }
        }
    }

    /**
     * Draws the count row and reports whether it is shown. In a channel where
     * WeiboItemUtils.isDongtaiChannel is true it hides the layout and returns false. With no
     * comment it returns false. In every other case it shows the icon and the count and returns
     * true.
     */
    private boolean setZan() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 38);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 38, this)).booleanValue();
        }
        if (WeiboItemUtils.isDongtaiChannel(this.mChannel)) {
            ViewUtils.setVisibleOrGone(this.niceCommentThumbupLayout, false);
            return false;
        } else if (this.mComment == null) {
            return false;
        } else {
            boolean isUpForUser = CommentUpDownStore.isUpForUser(this.mComment.getCommentID(), this.mComment.getReplyId(), UserInfoManager.getUserInfo().getUserCacheKey());
            // A non-blank count is formatted first. If the formatted value is empty or "0", the
            // label is "1" when the user has upped the comment and empty otherwise. For example, a
            // count of "0" with a local up shows formatCount("1").
            if (this.mComment.getAgreeCount().trim().length() > 0) {
                CommentVisibility.setViewsVisible(this.mLottieZan, this.mZanTxt, true);
                String formatCount = StringUtil.formatCount(this.mComment.getAgreeCount());
                if (StringUtil.isEmpty(formatCount) || "0".equals(formatCount)) {
                    if (!isUpForUser) {
                        CommentVisibility.setViewsVisible(this.mLottieZan, this.mZanTxt, true);
                        this.niceCommentThumbupLayout.setVisibility(0);
                        this.mZanTxt.setText("");
                    } else {
                        CommentVisibility.setViewsVisible(this.mLottieZan, this.mZanTxt, true);
                        this.niceCommentThumbupLayout.setVisibility(0);
                        this.mZanTxt.setText(translateZanShow("1"));
                    }
                } else {
                    this.niceCommentThumbupLayout.setVisibility(0);
                    this.mZanTxt.setText(translateZanShow(this.mComment.getAgreeCount()));
                }
            } else if (isUpForUser) {
                CommentVisibility.setViewsVisible(this.mLottieZan, this.mZanTxt, true);
                this.niceCommentThumbupLayout.setVisibility(0);
                this.mZanTxt.setText(translateZanShow("1"));
            } else {
                CommentVisibility.setViewsVisible(this.mLottieZan, this.mZanTxt, true);
                this.niceCommentThumbupLayout.setVisibility(0);
                this.mZanTxt.setText("");
            }
            // The colour and the Lottie progress follow only the local up state. Upped shows the
            // final frame (1.0) in the t_3_sub_20 colour; not upped shows frame 0 in t_3_sub_9.
            if (isUpForUser) {
                SkinHelper.setTextColorRes(this.mZanTxt, ResColors.t_3_sub_20);
                this.mLottieZan.setProgress(1.0f);
            } else {
                SkinHelper.setTextColorRes(this.mZanTxt, ResColors.t_3_sub_9);
                this.mLottieZan.setProgress(0.0f);
            }
            CommentLikeAnimations.applyCommentLottieSkin(this.mLottieZan);
            return true;
        }
    }

    /**
     * Formats a raw count string with StringUtil.formatCount for the label.
     */
    private String translateZanShow(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 37);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 37, this, str) : StringUtil.formatCount(str);
    }

    /**
     * After login, waits 800 ms on the TaskBridge dispatcher and then runs the full decision
     * again, rather than sending the request straight away. If the comment was upped in the
     * meantime, the upped branch is taken.
     */
    private void afterLoginExecuteThumbUp() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this);
        } else {
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5519, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5519, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this);
                    } else {
                        processNiceCommentLikeEvent(mLottieZan);
                    }
                }
            }, 800L);
        }
    }

    private void startLoginActivity() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this);
            return;
        }
        // LoginRequest2 carries a LoginSuccessListener for this view, plus the given flags,
        // login-from value and this view's context.
        LoginHelper.startLoginRequest(new LoginHelper.LoginRequest2(new LoginSuccessListener(this)).setFlags(67108864).setLoginFrom(12).setContext(getContext()));
    }

    /**
     * Sends the up request with the bound item's surl, the comment id, a reduced comment from
     * getFakeComment and the comment's cattr. It needs mItem to be set by setData; a null comment
     * sends nothing.
     */
    private void startThumbupRequest(Comment comment) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this, comment);
        } else if (comment == null) {
        } else {
            NetworkCommandHelper.executeCommand(CommentRequestFactory.upComment(this.mItem.getSurl(), comment.getCommentID(), getFakeComment(comment), comment.getCattr()), this.mThumbupHttpDataResponse);
        }
    }

    /**
     * Builds a Comment that carries only suid, uin and coral_uid from the bound mComment, and the
     * reply id from the argument. The only caller passes mComment, so in practice all four fields
     * come from the same comment.
     */
    @NotNull
    private Comment getFakeComment(Comment comment) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 14);
        if (iPatchRedirector != null) {
            return (Comment) iPatchRedirector.redirect((short) 14, this, comment);
        }
        Comment comment2 = new Comment();
        Comment comment3 = this.mComment;
        comment2.setSuid(comment3.getSuid());
        comment2.setUin(comment3.getUin());
        comment2.setCoral_uid(comment3.getCoral_uid());
        comment2.setReplyId(comment.getReplyId());
        return comment2;
    }

    /**
     * Raises the stored count by one and records the up both in CommentUpDownStore and on the
     * comment. It then plays the Lottie animation and shows the new formatted count in the upped
     * colour. A count that does not parse as an int, such as an empty string, counts as 0, so "12"
     * becomes 13 and "" becomes 1.
     */
    private void afterThumbupResponseOk() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, this);
            return;
        }
        int i = 0;
        try {
            i = Integer.parseInt(this.mComment.getAgreeCount());
        } catch (Exception unused) {
        }
        int i2 = i + 1;
        CommentUpDownStore.saveUp(this.mComment.getCommentID(), this.mComment.getReplyId());
        this.mComment.setAgreeCount("" + String.valueOf(i2));
        this.mComment.setHadUp(true);
        CommentLikeAnimations.startLottieAnimation(this.mLottieZan, this.mContext, null);
        this.mZanTxt.setText(translateZanShow("" + i2));
        ViewUtils.setVisibilityValue(this.mZanTxt, 0);
        SkinHelper.setTextColorRes(this.mZanTxt, ResColors.t_3_sub_20);
    }

    /**
     * Plain-context constructor. It sets the same defaults as the other constructors and ends with
     * init.
     */
    public NewsListV8NiceCommentView(@NonNull Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
            return;
        }
        this.validTime = 0L;
        this.mShowTopLine = true;
        this.mLifeCycleCallback = new ArrayList<>();
        this.mRightVipImgHeight = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(CommentListDrawables.vipIconHeight);
        this.mImageSpanMarginLeft = 0;
        this.showCommentTag = true;
        this.commentTagTextSize = DimenUtils.getPixelSize(ResourceIds.tagTextSize);
        this.commentTagWidth = DimenUtils.getPixelSize(ResourceIds.tagWidth);
        this.commentTagHeight = DimenUtils.getPixelSize(ResourceIds.tagHeight);
        this.commentTagPaddingTop = DimenUtils.getPixelSize(ResourceIds.tagPaddingTop);
        this.commentTagMarginRight = DimenUtils.getPixelSize(ResourceIds.tagMarginRight);
        this.mThumbupHttpDataResponse = new HttpRecvListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5520, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this);
                }
            }

            @Override
            public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest2, Object obj) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5520, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, cacheHttpRequest2, obj);
                    return;
                }
                if (cacheHttpRequest2 == null) {
                    return;
                }
                if (HttpTagDispatch.HttpTag.UP_ONE_COMMENT.equals(cacheHttpRequest2.getBody())) {
                    afterThumbupResponseOk();
                    Services.call(IntegralTaskApi.class)
                            .showMessage(NewsListV8NiceCommentView.this.mComment == null ? "" : NewsListV8NiceCommentView.this.mComment.uin);
                }
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest cacheHttpRequest2, HttpCode httpCode, String str) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5520, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, this, cacheHttpRequest2, httpCode, str);
                }
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5520, (short) 4);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 4, this, cacheHttpRequest2);
                }
            }
        };
        this.mNickSpanClickCallback = new CallbackClickHandler.ClickCallback() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5521, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this);
                }
            }

            @Override
            public void onAction() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5521, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this);
                    return;
                }
                gotoGuest();
            }
        };
        init(context);
    }

    /**
     * Constructor used for XML inflation. It sets the same defaults and ends with init.
     */
    public NewsListV8NiceCommentView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.validTime = 0L;
        this.mShowTopLine = true;
        this.mLifeCycleCallback = new ArrayList<>();
        this.mRightVipImgHeight = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(CommentListDrawables.vipIconHeight);
        this.mImageSpanMarginLeft = 0;
        this.showCommentTag = true;
        this.commentTagTextSize = DimenUtils.getPixelSize(ResourceIds.tagTextSize);
        this.commentTagWidth = DimenUtils.getPixelSize(ResourceIds.tagWidth);
        this.commentTagHeight = DimenUtils.getPixelSize(ResourceIds.tagHeight);
        this.commentTagPaddingTop = DimenUtils.getPixelSize(ResourceIds.tagPaddingTop);
        this.commentTagMarginRight = DimenUtils.getPixelSize(ResourceIds.tagMarginRight);
        this.mThumbupHttpDataResponse = new HttpRecvListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5520, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this);
                }
            }

            @Override
            public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest2, Object obj) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5520, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, cacheHttpRequest2, obj);
                    return;
                }
                if (cacheHttpRequest2 == null) {
                    return;
                }
                if (HttpTagDispatch.HttpTag.UP_ONE_COMMENT.equals(cacheHttpRequest2.getBody())) {
                    afterThumbupResponseOk();
                    Services.call(IntegralTaskApi.class)
                            .showMessage(NewsListV8NiceCommentView.this.mComment == null ? "" : NewsListV8NiceCommentView.this.mComment.uin);
                }
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest cacheHttpRequest2, HttpCode httpCode, String str) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5520, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, this, cacheHttpRequest2, httpCode, str);
                }
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5520, (short) 4);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 4, this, cacheHttpRequest2);
                }
            }
        };
        this.mNickSpanClickCallback = new CallbackClickHandler.ClickCallback() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5521, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this);
                }
            }

            @Override
            public void onAction() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5521, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this);
                    return;
                }
                gotoGuest();
            }
        };
        init(context);
    }

    /**
     * Inflates the comment layout into this view and caches its children. Views that might be
     * missing are null-checked where they are used, for example mLottieZan here and mLeftTopImg in
     * setLeftTopImg.
     */
    private void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
            return;
        }
        LayoutInflaterUtils.inflateAttached(getContext(), WeiboLayoutIds.niceCommentLayout, this, true);
        this.niceCommentRoot = (ViewGroup) findViewById(WeiboViewIds.niceCommentRoot);
        EmojiCustomEllipsizeTextView emojiCustomEllipsizeTextView = (EmojiCustomEllipsizeTextView) findViewById(WeiboViewIds.niceCommentContent);
        this.niceCommentContentView = emojiCustomEllipsizeTextView;
        emojiCustomEllipsizeTextView.setEllipsizeColor(ResColors.t_3_sub_13);
        // Integer.MAX_VALUE as the expanded line limit means an expanded comment is never cut
        // again.
        this.niceCommentContentView.setExpandMaxShowLine(Integer.MAX_VALUE);
        this.mNiceCommentTopLineReplace = findViewById(WeiboViewIds.topLineReplace);
        this.mNiceCommentTopLine = (ViewGroup) findViewById(WeiboViewIds.topLine);
        this.mZanTxt = (TextView) findViewById(WeiboViewIds.zanText);
        this.niceCommentThumbupLayout = (ViewGroup) findViewById(WeiboViewIds.thumbupLayout);
        TopicLottieAnimationView topicLottieAnimationView = (TopicLottieAnimationView) findViewById(WeiboViewIds.lottieZan);
        this.mLottieZan = topicLottieAnimationView;
        if (topicLottieAnimationView != null) {
            // The thumb-up icon's Lottie animation is loaded from the URL returned by
            // LottieUrls.getSingleLikeLottie.
            topicLottieAnimationView.setAnimationFromUrl(LottieUrls.getSingleLikeLottie());
        }
        this.mLeftTopImg = (AsyncImageView) findViewById(WeiboViewIds.leftTopImg);
        this.picLayout = (RelativeLayout) findViewById(ResIds.picLayoutId);
        this.commentPic = (AsyncImageView) findViewById(ResIds.commentPicId);
        this.picIndicator = (ImageView) findViewById(ResIds.picIndicatorId);
        this.picGifTag = (TextView) findViewById(ResIds.picGifTagId);
    }

    /**
     * Shows the picture block only for comments with a picture. The gif tag is hidden first, and
     * setImageInnerComment shows it again only when a static gif frame is displayed.
     */
    private void setCommentPic() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 39);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 39, this);
            return;
        }
        Comment comment = this.mComment;
        if (comment == null) {
            return;
        }
        if (comment.isHasPic()) {
            ViewUtils.setVisibilityValue(this.picGifTag, 8);
            setImageInnerComment(this.mComment, this.commentPic, this.picIndicator, this.picGifTag, false);
            this.picLayout.setVisibility(0);
            this.commentPic.setVisibility(0);
            return;
        }
        this.picLayout.setVisibility(8);
        this.commentPic.setVisibility(8);
    }

    /**
     * The last argument is true only when a static gif is tapped; it turns off isNeedShowStatic so
     * that the reload is animated. A picture counts as a gif when its type is image/gif or it has
     * a non-blank staticUrl. A first picture with an empty URL shows nothing.
     */
    private void setImageInnerComment(Comment comment, AsyncImageView asyncImageView, ImageView imageView, TextView textView, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 40);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 40, this, comment, asyncImageView, imageView, textView, Boolean.valueOf(z));
        } else if (comment == null || asyncImageView == null || imageView == null) {
        } else {
            if (z) {
                this.isNeedShowStatic = false;
            }
            boolean z2 = false;
            CommentPicInfo firstPicInfo = comment.getFirstPicInfo();
            if (firstPicInfo != null && ("image/gif".equalsIgnoreCase(firstPicInfo.type) || !StringUtil.isBlank(firstPicInfo.staticUrl))) {
                z2 = true;
            }
            if (firstPicInfo != null && firstPicInfo.getUrl().length() >= 1) {
                String url = firstPicInfo.getUrl();
                ViewUtils.setVisibilityValue(textView, 8);
                String doSetGif = doSetGif(textView, firstPicInfo, z2, url);
                // Comments of type 5 that are not gifs go through doVirtualCommentNotGif, which
                // treats the URL as a local file path. Every other case loads the picture as an
                // online image.
                if (comment.getCommentType() != 5 || z2) {
                    doOnlineImgUrl(comment, asyncImageView, imageView, textView, firstPicInfo, z2, doSetGif);
                } else {
                    doVirtualCommentNotGif(comment, asyncImageView, imageView, firstPicInfo, z2, doSetGif);
                }
            }
        }
    }

    /**
     * Picks the URL to load. For a gif it returns the static URL with the tag visible when
     * isNeedShowStatic is set, and the animated URL with the tag hidden otherwise. For any other
     * picture it returns the URL it was given.
     */
    private String doSetGif(TextView textView, CommentPicInfo commentPicInfo, boolean z, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 43);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 43, this, textView, commentPicInfo, Boolean.valueOf(z), str);
        }
        if (z) {
            if (this.isNeedShowStatic) {
                ViewUtils.setVisibilityValue(textView, 0);
                return commentPicInfo.staticUrl;
            }
            ViewUtils.setVisibilityValue(textView, 8);
            return commentPicInfo.url;
        }
        return str;
    }

    /**
     * Size choice: the original width and height when both strings are non-empty, otherwise the
     * plain width and height. A gif always uses the plain size, replaced by any positive value
     * from CommentGifUtils.getGifSizes. A parse failure is logged and keeps whatever was parsed
     * before it: a width of "300" with a height of "x" gives 300 and 0.
     */
    private void doOnlineImgUrl(final Comment comment, final AsyncImageView asyncImageView, final ImageView imageView, final TextView textView, final CommentPicInfo commentPicInfo, boolean z, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 41);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 41, this, comment, asyncImageView, imageView, textView, commentPicInfo, Boolean.valueOf(z), str);
            return;
        }
        int i = 0;
        int i2 = 0;
        try {
            if (commentPicInfo.getOrigWidth().length() > 0 && commentPicInfo.getOrigHeight().length() > 0) {
                i = Integer.valueOf(commentPicInfo.getOrigWidth()).intValue();
                i2 = Integer.valueOf(commentPicInfo.getOrigHeight()).intValue();
            } else {
                i = Integer.valueOf(commentPicInfo.getWidth()).intValue();
                i2 = Integer.valueOf(commentPicInfo.getHeight()).intValue();
            }
            if (z) {
                i = Integer.valueOf(commentPicInfo.getWidth()).intValue();
                i2 = Integer.valueOf(commentPicInfo.getHeight()).intValue();
                int[] gifSizes = CommentGifUtils.getGifSizes(commentPicInfo.getWidth(), commentPicInfo.getHeight());
                if (gifSizes != null) {
                    if (gifSizes[0] > 0) {
                        i = gifSizes[0];
                    }
                    if (gifSizes[1] > 0) {
                        i2 = gifSizes[1];
                    }
                }
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
        // Taps are wired only when an original URL exists. The gif check reads isNeedShowStatic as
        // it was when the picture was bound, and each rebind installs new listeners with the
        // current value.
        if (commentPicInfo.getOrigUrl().length() > 0) {
            final boolean z2 = this.isNeedShowStatic;
            asyncImageView.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5510, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this, commentPicInfo, Boolean.valueOf(z2), comment, asyncImageView, imageView, textView);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5510, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, view);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // The first tap on a gif shown as a static frame reloads it as animated,
                    // through setImageInnerComment with true. Any other tap opens the gallery
                    // preview.
                    if ("image/gif".equalsIgnoreCase(commentPicInfo.type) && z2) {
                        setImageInnerComment(comment, asyncImageView, imageView, textView, true);
                    } else {
                        previewImages(comment, view);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5511, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this, asyncImageView);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5511, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, view);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // The indicator forwards its tap to the picture, so both take the same path.
                    asyncImageView.performClick();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        // The final argument tells CommentImageUtils whether to play the image, as the opposite of
        // isNeedShowStatic.
        CommentImageUtils.loadImage(str, asyncImageView, i, i2, imageView, z, !this.isNeedShowStatic);
    }

    /**
     * Decodes only the bounds of the local file to get its size, then loads it under a file
     * scheme. If the picture has no original URL yet, the file URL and size are written into it,
     * so that initImagesAndGifs includes it in the gallery preview.
     */
    private void doVirtualCommentNotGif(final Comment comment, AsyncImageView asyncImageView, ImageView imageView, CommentPicInfo commentPicInfo, boolean z, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 42);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 42, this, comment, asyncImageView, imageView, commentPicInfo, Boolean.valueOf(z), str);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        String wrap = Scheme.FILE.wrap(str);
        int i = options.outWidth;
        int i2 = options.outHeight;
        if (TextUtils.isEmpty(commentPicInfo.getOrigUrl())) {
            commentPicInfo.setOrigUrl(wrap);
            commentPicInfo.setOrigWidth(String.valueOf(i));
            commentPicInfo.setOrigHeight(String.valueOf(i2));
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5512, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this, comment);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5512, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                previewImages(comment, view);
                EventCollector.getInstance().onViewClicked(view);
            }
        };
        // The picture and the indicator share one listener, and both always open the preview.
        asyncImageView.setOnClickListener(onClickListener);
        imageView.setOnClickListener(onClickListener);
        CommentImageUtils.loadImage(wrap, asyncImageView, i, i2, imageView, z, !this.isNeedShowStatic);
    }

    /**
     * Collects every previewable picture of the comment and records the tapped view's size and
     * position on screen for the gallery. It always starts at index 0. If the first image's file
     * is cached, handleStartImg loads it before opening; otherwise the preview opens at once with
     * that image's compressed URL.
     */
    private void previewImages(Comment comment, View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 44);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 44, this, comment, view);
        } else if (comment == null || !comment.isHasPic()) {
        } else {
            ArrayList<ImgTxtLiveImage> arrayList = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            initImagesAndGifs(comment, arrayList, arrayList2);
            // Pictures without an original URL are left out, so a comment whose pictures all lack
            // one opens no preview.
            if (arrayList.size() == 0) {
                return;
            }
            GalleryPhotoPositon galleryPhotoPositon = new GalleryPhotoPositon();
            galleryPhotoPositon.width = view.getWidth();
            galleryPhotoPositon.height = view.getHeight();
            int[] iArr = new int[2];
            view.getLocationOnScreen(iArr);
            galleryPhotoPositon.posX = iArr[0];
            galleryPhotoPositon.posY = iArr[1];
            String imgurl = arrayList.get(0).getImgurl();
            if (!ImageBitmapUtils.isCachedFileExists(imgurl)) {
                handleNoStartImg(arrayList, arrayList2, galleryPhotoPositon, 0);
            } else {
                handleStartImg(arrayList, arrayList2, galleryPhotoPositon, 0, imgurl);
            }
        }
    }

    /**
     * Fills the image list from pictures that have a non-empty original URL. Type 5 comments show
     * the original URL; others show the plain URL. The original URLs of gifs are also added to the
     * second list.
     */
    private void initImagesAndGifs(Comment comment, ArrayList<ImgTxtLiveImage> arrayList, ArrayList<String> arrayList2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 45);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 45, this, comment, arrayList, arrayList2);
        } else if (comment.getPic() != null && comment.getPic().size() > 0) {
            for (int i = 0; i < comment.getPic().size(); i++) {
                CommentPicInfo commentPicInfo = comment.getPic().get(i);
                if (commentPicInfo != null && commentPicInfo.getOrigUrl().length() > 0) {
                    String url = commentPicInfo.getUrl();
                    if (comment.getCommentType() == 5) {
                        url = commentPicInfo.getOrigUrl();
                    }
                    ImgTxtLiveImage imgTxtLiveImage = new ImgTxtLiveImage("", url, commentPicInfo.getOrigUrl(), "", commentPicInfo.getOrigWidth(), commentPicInfo.getOrigHeight());
                    imgTxtLiveImage.imageType = commentPicInfo.type;
                    arrayList.add(imgTxtLiveImage);
                    if ("image/gif".equalsIgnoreCase(imgTxtLiveImage.imageType)) {
                        arrayList2.add(commentPicInfo.getOrigUrl());
                    }
                }
            }
        }
    }

    /**
     * Opens the preview with the compressed URL of the image at the given index as the starting
     * image.
     */
    private void handleNoStartImg(ArrayList<ImgTxtLiveImage> arrayList, ArrayList<String> arrayList2, GalleryPhotoPositon galleryPhotoPositon, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 46);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 46, this, arrayList, arrayList2, galleryPhotoPositon, Integer.valueOf(i));
            return;
        }
        String compressUrl = arrayList.get(i).getCompressUrl();
        if (arrayList.size() <= 0) {
            return;
        }
        startPreViewActivity(arrayList, i, galleryPhotoPositon, compressUrl, arrayList2);
    }

    /**
     * Loads the cached starting image with no lifecycle entry. If the bitmap is returned right
     * away, the preview opens immediately. onResponse also opens it, and if both calls come within
     * 400 ms, the guard in startPreViewActivity lets only the first through.
     */
    private void handleStartImg(final ArrayList<ImgTxtLiveImage> arrayList, final ArrayList<String> arrayList2, final GalleryPhotoPositon galleryPhotoPositon, final int i, final String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 47);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 47, this, arrayList, arrayList2, galleryPhotoPositon, Integer.valueOf(i), str);
            return;
        }
        ImageLoader.ImageResult loadNoView = ImageLoader.getInstance().loadImage(str, str, ImageType.SMALL_IMAGE, new ImageLoadCallback() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5513, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListV8NiceCommentView.this, arrayList, Integer.valueOf(i), galleryPhotoPositon, str, arrayList2);
                }
            }

            @Override
            public void onResponse(ImageLoader.ImageResult imageResult) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5513, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, imageResult);
                } else if (arrayList != null && arrayList.size() > 0) {
                    startPreViewActivity(arrayList, i, galleryPhotoPositon, str, arrayList2);
                }
            }

            @Override
            public void onReceiving(ImageLoader.ImageResult imageResult, int i2, int i3) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5513, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, new Object[]{this, imageResult, Integer.valueOf(i2), Integer.valueOf(i3)});
                }
            }

            @Override
            public void onError(ImageLoader.ImageResult imageResult) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5513, (short) 4);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 4, this, imageResult);
                }
            }
        }, null);
        if (loadNoView == null || loadNoView.getBitmap() == null || arrayList == null || arrayList.size() <= 0) {
            return;
        }
        startPreViewActivity(arrayList, i, galleryPhotoPositon, str, arrayList2);
    }

    /**
     * Opens the gallery preview route with the image list, the start index, the tapped view's
     * position, the starting URL and the list of gif URLs as extras.
     */
    private void startPreViewActivity(ArrayList<ImgTxtLiveImage> arrayList, int i, GalleryPhotoPositon galleryPhotoPositon, String str, ArrayList<String> arrayList2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 48);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 48, this, arrayList, Integer.valueOf(i), galleryPhotoPositon, str, arrayList2);
        } else if (this.validTime >= System.currentTimeMillis()) {
        } else {
            // Ignore repeated taps within 400 ms.
            this.validTime = System.currentTimeMillis() + 400;
            Intent intent = new Intent();
            intent.putExtra("com.tencent.news.view_image", arrayList);
            intent.putExtra("com.tencent.news.view_image_index", i);
            intent.putExtra("com.tencent.news.position_image", galleryPhotoPositon);
            intent.putExtra("com.tencent.news.start_image_url", str);
            intent.putExtra("com.tencent.news.view_gif_image", arrayList2);
            // The extras are copied from a plain Intent into the router request, which is started
            // with the flag value shown.
            RouterFacade.requestFromString(this.mContext, "/newsdetail/image/gallery/preview").putExtras(intent.getExtras()).setFlags(67108864).start();
        }
    }

    /**
     * Only stores the listener; the root's click listener reads it when the root is tapped.
     */
    @Override
    public void setOnCommentClickListener(@Nullable View.OnClickListener onClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 20);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 20, this, onClickListener);
        } else {
            this.mOnClickListener = onClickListener;
        }
    }

    /**
     * Binds a comment and redraws every part. setLeftTopImg and setZan both run before the check,
     * so both parts always update. The real top line shows if either returned true; otherwise the
     * replacement shows. For example, a non-hot comment in a channel where isDongtaiChannel is
     * true gets the replacement.
     */
    @Override
    public void setData(Comment comment, String str, Item item, boolean z, ListItemHost listItemHost) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 21);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 21, this, comment, str, item, Boolean.valueOf(z), listItemHost);
            return;
        }
        this.mComment = comment;
        this.mChannel = str;
        this.mItem = item;
        this.isNeedShowStatic = z;
        this.mOperatorHandler = listItemHost;
        boolean leftTopImg = setLeftTopImg();
        boolean zan = setZan();
        if (!leftTopImg && !zan) {
            this.mNiceCommentTopLine.setVisibility(8);
            this.mNiceCommentTopLineReplace.setVisibility(0);
            this.mShowTopLine = false;
        } else {
            this.mNiceCommentTopLine.setVisibility(0);
            this.mNiceCommentTopLineReplace.setVisibility(8);
            this.mShowTopLine = true;
        }
        initNiceComment();
        setCommentPic();
    }

    /**
     * Shows the hot flag only for a hot comment outside channels where isDongtaiChannel is true,
     * loading its day and night icons through SkinHelper. It returns true in that case even when
     * the image view was not found.
     */
    private boolean setLeftTopImg() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 35);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 35, this)).booleanValue();
        }
        Comment comment = this.mComment;
        if (comment != null && comment.isHot() && !WeiboItemUtils.isDongtaiChannel(this.mChannel)) {
            ViewUtils.setVisibilityValue(this.mLeftTopImg, 0);
            AsyncImageView asyncImageView = this.mLeftTopImg;
            if (asyncImageView != null) {
                SkinHelper.loadImageWithBitmap(asyncImageView, this.mComment.getFlagIcon(true), this.mComment.getFlagIcon(false), null);
                return true;
            }
            return true;
        }
        ViewUtils.setVisibilityValue(this.mLeftTopImg, 8);
        return false;
    }

    /**
     * Applies a new count pushed for a reply id, matched without regard to case, and redraws the
     * count row. It can switch the top line on when setZan shows the row, but it never switches it
     * off.
     */
    @Override
    public void refresh(String str, long j) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 36);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 36, new Object[]{this, str, Long.valueOf(j)});
        } else if (StringUtil.isBlank(str) || this.mComment == null || !str.equalsIgnoreCase(this.mComment.reply_id)) {
        } else {
            this.mComment.setAgreeCount(String.valueOf(j));
            if (!setZan() || this.mShowTopLine) {
                return;
            }
            this.mNiceCommentTopLine.setVisibility(0);
            this.mNiceCommentTopLineReplace.setVisibility(8);
            this.mShowTopLine = true;
        }
    }

    /**
     * Adds a callback once. Null and repeated registrations are ignored.
     */
    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback iLifeCycleCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, this, iLifeCycleCallback);
        } else if (iLifeCycleCallback != null && !this.mLifeCycleCallback.contains(iLifeCycleCallback)) {
            this.mLifeCycleCallback.add(iLifeCycleCallback);
        }
    }

    /**
     * A skin change rebuilds the comment text, so the nickname, colon and tag pick up the new
     * colours.
     */
    @Override
    public void applySkin() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this);
        } else {
            initNiceComment();
        }
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.applyTextFont(this);
    }

    public void applyTextSize() {
        SkinNotifier.applyTextSize(this);
    }

    /**
     * Binds this view to skin changes while attached. The binding is undone in
     * onDetachedFromWindow.
     */
    @Override
    public void onAttachedToWindow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, this);
            return;
        }
        super.onAttachedToWindow();
        SkinHelper.bindSkin(this, this);
    }

    /**
     * Detaching destroys and clears every registered lifecycle callback and unbinds the skin.
     */
    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5524, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, this);
            return;
        }
        super.onDetachedFromWindow();
        processLifeCycleDestroy();
        SkinHelper.unbindSkin(this);
    }

    /**
     * Read by the package's expand click handler and its posted runnable (NiceCommentExpandListener,
     * NiceCommentExpandRunnable), which live in their own files.
     */
    public interface ExpandCallback {
        void onExpanded();
    }

    private ExpandCallback mExpandCallback;

    /**
     * Package-level static accessors that let the expand handler classes read private state
     * without making the fields themselves wider in visibility.
     */
    static Item getBoundItem(NewsListV8NiceCommentView view) {
        return view.mItem;
    }

    static Comment getExpandData(NewsListV8NiceCommentView view) {
        return view.mComment;
    }

    static EmojiCustomEllipsizeTextView getExpandTextView(NewsListV8NiceCommentView view) {
        return view.niceCommentContentView;
    }

    static ExpandCallback getExpandCallback(NewsListV8NiceCommentView view) {
        return view.mExpandCallback;
    }

    /**
     * The praise animation's state callback ends the same way as its dismiss callback: the like
     * is decided in doRealZan.
     */
    static void refreshCommentView(NewsListV8NiceCommentView view) {
        view.doRealZan();
    }
}
