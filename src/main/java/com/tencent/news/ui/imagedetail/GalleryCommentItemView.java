/*
 * Shows one comment in the gallery: its text, the author's avatar and, for other users' comments,
 * a like button with a count. The constructors chain into the three-argument one, which stores the
 * context and calls init. init inflates the layout and subscribes to UpdateAgreeCountEvent on
 * RxBus until the hosting activity is destroyed. setData must run before the like views respond,
 * since it binds the comment, item and theme helper and attaches the click listener. A click likes
 * or un-likes through CommentActionHelper or CommentLikeAnimations, and a matching agree-count
 * event then repaints the like state from CommentUpDownStore.
 */
package com.tencent.news.ui.imagedetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.biz.GalleryDrawableIds;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.UpdateAgreeCountEvent;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentLikeAnimations;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.IconFonts;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;

import javax.annotation.Nullable;

import rx.functions.Action1;

public class GalleryCommentItemView extends FrameLayout implements View.OnClickListener {
    private String channel;
    /**
     * Null until setData. onClick dereferences it unchecked, which works because setData attaches
     * the click listeners only after assigning it. setTvContent also needs setData to have run
     * first.
     */
    private Comment comment;
    private Context context;
    private Item item;
    private RoundedAsyncImageView ivHeadIcon;
    private RelativeLayout rlUpLayout;
    /**
     * Theme helper from setData; while it is null, refreshUpStateAndNum only recolors the icon and
     * count and skips bindThumbViews.
     */
    private ThemeSettingsHelper themeSettingsHelper;
    private TextView tvContent;
    private TextView tvIconNum;
    private IconFontView tvUpIcon;

    /**
     * Passing this view as the parent makes the inflated result this view itself, so the lookups
     * search its new children. The bus subscription is made here, once per instance.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        View inflate = View.inflate(this.context, GalleryLayoutIds.galleryCommentItem, this);
        this.tvContent = (TextView) inflate.findViewById(ResIds.tvContentId);
        this.ivHeadIcon = (RoundedAsyncImageView) inflate.findViewById(ResIds.ivHeadIconId);
        this.rlUpLayout = (RelativeLayout) inflate.findViewById(ResIds.rlUpLayoutId);
        this.tvUpIcon = (IconFontView) inflate.findViewById(ResIds.tvUpIconId);
        this.tvIconNum = (TextView) inflate.findViewById(ResIds.iconNumId);
        registerBroadReceiver();
    }

    /**
     * One flag picks both glyph and color: true gives the selected thumb glyph in the liked color,
     * false the plain glyph in the normal text color.
     */
    private void setLikeIcon(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, z);
            return;
        }
        if (z) {
            SkinHelper.setTextColorRes(this.tvUpIcon, ResColors.likedTextColor);
            this.tvUpIcon.setText(IconFonts.thumbUpSelected());
        } else {
            SkinHelper.setTextColorRes(this.tvUpIcon, AttrRes2.normalTextColor);
            this.tvUpIcon.setText(IconFonts.thumbUp());
        }
    }

    /**
     * Narrows bus events to this row. It returns on a null event, an empty reply id, no bound
     * comment, or a reply id that differs from the bound comment's. Only a match refreshes the
     * view.
     */
    private void updateComment(UpdateAgreeCountEvent updateAgreeCountEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, updateAgreeCountEvent);
            return;
        }
        if (updateAgreeCountEvent == null) {
            return;
        }
        String replyId = updateAgreeCountEvent.getReplyId();
        if (TextUtils.isEmpty(replyId)) {
            return;
        }
        Comment comment = this.comment;
        if (comment == null || !replyId.equals(comment.getReplyId())) {
            return;
        }
        // The comment is tagged with the current user's cache key first; refreshUpStateAndNum then
        // reads the key from UserInfoManager again for its lookup.
        this.comment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
        refreshUpStateAndNum(this.comment);
    }

    public RoundedAsyncImageView getIvHeadIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 13);
        if (redirector != null) {
            return (RoundedAsyncImageView) redirector.redirect((short) 13, this);
        }
        return this.ivHeadIcon;
    }

    public TextView getTvContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 12);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 12, this);
        }
        return this.tvContent;
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        int id = view.getId();
        // Only the three like views act. A comment whose reply id is the literal cantbeup, or
        // whose isSupport is "2", is left untouched.
        if ((id == ResIds.rlUpLayoutId || id == ResIds.tvUpIconId || id == ResIds.iconNumId)
                && !this.comment.getReplyId().equals("cantbeup") && !"2".equals(this.comment.getIsSupport())) {
            // The like state is read per user from CommentUpDownStore, not from the view, so the
            // decision matches what refreshUpStateAndNum displays.
            boolean z = CommentUpDownStore.isUpForUser(this.comment.getCommentID(), this.comment.getReplyId(), UserInfoManager.getUserInfo().getUserCacheKey());
            // An already liked comment may only be un-liked when that is allowed; an unliked one gets liked
            if (z && CommentLikeAnimations.isLikeAnimEnabled()) {
                CommentLikeAnimations.cancelAgree(this.comment);
            } else if (!z) {
                CommentActionHelper.onThumbUp(null, -1, this.comment, null);
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Looks up the like state by comment id and reply id under the current user's cache key. For
     * example, a stored like gives the selected glyph with both icon and count in the liked color;
     * otherwise both return to the normal text color.
     */
    public void refreshUpStateAndNum(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, comment);
            return;
        }
        if (CommentUpDownStore.isUpForUser(comment.commentid, comment.reply_id, UserInfoManager.getUserInfo().getUserCacheKey())) {
            setLikeIcon(true);
            SkinHelper.setTextColorRes(this.tvIconNum, ResColors.likedTextColor);
        } else {
            setLikeIcon(false);
            SkinHelper.setTextColorRes(this.tvIconNum, AttrRes2.normalTextColor);
        }
        // When setData supplied no theme helper, the method stops after recoloring and the thumb
        // views are not rebound.
        ThemeSettingsHelper themeSettingsHelper = this.themeSettingsHelper;
        if (themeSettingsHelper == null) {
            return;
        }
        CommentActionHelper.bindThumbViews(this.context, comment, this.tvIconNum, this.tvUpIcon, 11, this.item, themeSettingsHelper);
    }

    public void registerBroadReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The view's context must be a BaseActivity or this cast throws ClassCastException.
        // bindUntilEvent(DESTROY) ends the subscription when that activity is destroyed, not when
        // this view is detached.
        RxBus.getInstance().toObservable(UpdateAgreeCountEvent.class).compose(((BaseActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6842, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, GalleryCommentItemView.this);
                }
            }

            @Override
            public void call(Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6842, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                    return;
                }
                onAgreeCountUpdated((UpdateAgreeCountEvent) obj);
            }

            public void onAgreeCountUpdated(UpdateAgreeCountEvent updateAgreeCountEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6842, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, updateAgreeCountEvent);
                    return;
                }
                if (updateAgreeCountEvent != null) {
                    // Hands the event back to the enclosing view, so all filtering by reply id
                    // happens in updateComment.
                    GalleryCommentItemView.this.updateComment(updateAgreeCountEvent);
                }
            }
        });
    }

    public void setData(Comment comment, Item item, String str, ThemeSettingsHelper themeSettingsHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, comment, item, str, themeSettingsHelper);
            return;
        }
        // A null comment or item leaves every field and view unchanged, so the view keeps showing
        // whatever it was bound to before.
        if (comment == null || item == null) {
            return;
        }
        this.item = item;
        this.channel = str;
        this.comment = comment;
        this.themeSettingsHelper = themeSettingsHelper;
        // Hot comments get the hot tag image in front of the text; other comments show the reply
        // text alone.
        if (comment.isHot()) {
            setTvContent(true);
        } else {
            ViewUtils.setText(this.tvContent, comment.reply_content);
        }
        this.ivHeadIcon.setUrl(comment.getUserFaceIconUrl(), ImageType.SMALL_IMAGE, ResIdsPrimary.defaultAvatar);
        // For the user's own comment the like row is hidden (8 is GONE), and no listeners are
        // attached or state refreshed. Otherwise the row is shown (0 is VISIBLE) and wired to
        // onClick.
        if (GuestInfoUtils.isCommentOwnerMe(comment)) {
            ViewUtils.setVisibility(this.rlUpLayout, 8);
        } else {
            ViewUtils.setVisibility(this.rlUpLayout, 0);
            this.rlUpLayout.setOnClickListener(this);
            this.tvUpIcon.setOnClickListener(this);
            this.tvIconNum.setOnClickListener(this);
            refreshUpStateAndNum(comment);
        }
    }

    /**
     * Builds the content text with an optional leading image. True uses the hot tag drawable;
     * false tries the cached image file for the comment's right flag icon and adds no image if
     * that file is missing.
     */
    public void setTvContent(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, z);
            return;
        }
        Drawable drawable = null;
        if (z) {
            drawable = this.context.getResources().getDrawable(GalleryDrawableIds.hotCommentTag);
        } else {
            File preferredFile = new File(ImageCachePaths.getFrescoImagePath(this.comment.getRightFlagIcon(true)));
            if (preferredFile != null && preferredFile.exists()) {
                drawable = Drawable.createFromPath(preferredFile.getAbsolutePath());
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (drawable != null) {
            // The image is drawn at 38 by 14 dp whatever its own size.
            drawable.setBounds(0, 0, DimenUtils.dpToPx(38.0f), DimenUtils.dpToPx(14.0f));
            OffsetImageSpan offsetImageSpan = new OffsetImageSpan(drawable);
            // A single space carries the image span; flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            // For reply text "hi", the result is an image-bearing space, a plain space, then hi:
            // the span covers index 0 to 1 of a 4-character string.
            spannableStringBuilder.append(" ");
            spannableStringBuilder.setSpan(offsetImageSpan, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 17);
            spannableStringBuilder.append(" ");
        }
        spannableStringBuilder.append(this.comment.reply_content);
        ViewUtils.setText(this.tvContent, spannableStringBuilder);
    }

    /**
     * Chains through the two-argument constructor to the three-argument one, so init has already
     * run when the redirector check here executes.
     */
    public GalleryCommentItemView(@NonNull Context context) {
        this(context, (AttributeSet) null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public GalleryCommentItemView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    /**
     * The only constructor that runs init. When a redirector is present it returns early, and
     * neither the context field nor the child views are set up.
     */
    public GalleryCommentItemView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6843, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.context = context;
        init();
    }
}
