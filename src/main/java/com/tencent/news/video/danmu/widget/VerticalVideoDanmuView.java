/*
 * Renders a vertical-video text danmu: a comment's reply text, the viewer's own avatar when the
 * comment is theirs, and a like icon, all inflated into this view in init(Context). setDanmu
 * passes the model to the base class and then fills the views from its comment through setData.
 * setData also reads the stored like state to colour the icon and text. A click asks the
 * CommentOperationApi service to change the comment's status with true and marks the view liked.
 * speed and getDanmuLp read the base class's mDanmu and would throw on a null value; each method
 * first defers to a redirector from PatchRedirectCenter when one is returned.
 */
package com.tencent.news.video.danmu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.comment.api.CommentOperationApi;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.danmu.api.DanmuContainer;
import com.tencent.news.video.danmu.api.DanmuType;
import com.tencent.news.video.danmu.model.DanmuModel2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 竖版视频弹幕，文本类型弹幕
 */
public class VerticalVideoDanmuView extends BaseDanmuView {

    /**
     * Public for tests; holds the reply text and takes the same colour as the like icon in
     * setLikeIcon.
     */
    @VisibleForTesting
    public TextView content;
    @VisibleForTesting
    public IconFontView likeIcon;
    /**
     * Visible only for the current user's own comments; otherwise hidden, with space shown in its
     * place.
     */
    private AsyncImageView avatarImage;
    private Space space;
    /**
     * Comment last passed to setData; the click handler sends it to CommentOperationApi, so a
     * click before any setData passes null.
     */
    private Comment mComment;

    public VerticalVideoDanmuView(Context context) {
        super(context);
        // The constructors have no local body to skip: apart from super, the redirect check is
        // their only work, and the layout is built in init(Context).
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17731, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public VerticalVideoDanmuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17731, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public VerticalVideoDanmuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17731, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17731, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Inflates with this view as root, so the layout's children are attached here and the
        // findViewById lookups below resolve inside it.
        LayoutInflater.from(context).inflate(VideoResourceIds.video_vertical_danmu_view, this);
        content = findViewById(ResIds.content);
        likeIcon = findViewById(VideoResIds.like_icon);
        avatarImage = findViewById(ResIds.avatar);
        space = findViewById(ResIds.space);

        setBackgroundResource(ResIdsPrimary.danmuBackground);

        setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17730, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, VerticalVideoDanmuView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17730, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                Services.instance();
                CommentOperationApi commentOperationApi = Services.get(CommentOperationApi.class);
                // When the service is not registered the status change is skipped, but the icon
                // below is still switched to liked.
                if (commentOperationApi != null) {
                    commentOperationApi.changeCommentStatus(mComment, true, null);
                }
                // Clicks only ever move the view to liked; nothing in this handler turns the like
                // back off.
                setLikeIcon(true);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public DanmuType getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17731, (short) 5);
        if (redirector != null) {
            return (DanmuType) redirector.redirect((short) 5, this);
        }
        return DanmuType.VERTICAL_VIDEO;
    }

    @Override
    public int speed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17731, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // Speed ratio scaled by 1000 and truncated toward zero: a ratio of 1.25 gives 1250, and
        // 0.0009 gives 0.
        return (int) (mDanmu.getSpeedRatio() * 1000);
    }

    @Override
    public void setDanmu(DanmuModel2 danmu) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17731, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, danmu);
            return;
        }
        // The base class gets the model first; setData then needs danmu.getComment() to be
        // non-null, because it reads the reply content straight away.
        super.setDanmu(danmu);
        setData(danmu.getComment());
    }

    public void setData(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17731, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, comment);
            return;
        }
        this.mComment = comment;
        content.setText(mComment.getReplyContent());

        // Own comments show the avatar and hide the spacer, others the reverse, so exactly one of
        // the two is visible after each call.
        if (GuestInfoUtils.isCommentOwnerMe(mComment)) {
            ViewUtils.setVisibilityValue(space, GONE);
            ViewUtils.setVisibilityValue(avatarImage, VISIBLE);
            GuestInfo guestInfo = GuestInfoUtils.getGuestInfoFromComment(mComment);
            // Loads the head URL as a small image, with a placeholder resource chosen from the
            // same guest info.
            avatarImage.setUrl(guestInfo.getHead_url(), ImageType.SMALL_IMAGE, GuestInfoUtils.getAvatarResByGuest(guestInfo));
        } else {
            ViewUtils.setVisibilityValue(space, VISIBLE);
            ViewUtils.setVisibilityValue(avatarImage, GONE);
        }

        // Like state comes from the stored up/down record keyed by commentid and reply_id; both
        // branches set the icon, so a reused view is reset to unliked when the new comment has no
        // record.
        if (CommentUpDownStore.isUp(mComment.commentid, mComment.reply_id)) {
            setLikeIcon(true);
        } else {
            setLikeIcon(false);
        }

    }

    private void setLikeIcon(boolean isLiked) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17731, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, isLiked);
            return;
        }
        // The liked branch colours through SkinHelper with a theme attribute, so it follows the
        // skin; the unliked branch sets plain white on both views.
        if (isLiked) {
            SkinHelper.setTextColorRes(likeIcon, AttrRes2.likedColor);
            SkinHelper.setTextColorRes(content, AttrRes2.likedColor);
            // The icon text differs between the two states: getSpacingMedium1() when liked,
            // getSpacingSmall1() when not.
            likeIcon.setText(ResDimens.INSTANCE.getSpacingMedium1());
        } else {
            likeIcon.setTextColor(Color.WHITE);
            likeIcon.setText(ResDimens.INSTANCE.getSpacingSmall1());
            content.setTextColor(Color.WHITE);
        }
    }

    @Override
    public FrameLayout.LayoutParams getDanmuLp(DanmuContainer danmuContainer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17731, (short) 6);
        if (redirector != null) {
            return (FrameLayout.LayoutParams) redirector.redirect((short) 6, this, danmuContainer);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // The slot becomes the top margin from the container's top edge; for example, a slot of
        // 120 places the danmu 120 pixels down, aligned to the start side.
        layoutParams.setMargins(0, mDanmu.getSlot(), 0, 0);
        return layoutParams;
    }
}
