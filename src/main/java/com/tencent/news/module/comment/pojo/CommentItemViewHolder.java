/*
 * Holds references to the child views of one comment list item so they can be looked up once and
 * reused. The class has no logic beyond a constructor that hands the call to a redirector when
 * PatchRedirectCenter returns one.
 */
package com.tencent.news.module.comment.pojo;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageBroderView;
import com.tencent.news.module.comment.view.CommentReplyOriginalArticleBar2;
import com.tencent.news.module.comment.view.ReplyCommentItemView;
import com.tencent.news.rose.view.RoseAudioSeekBar;

/**
 * Every field is public and mutable, with no accessors or null checks. Each view stays null until
 * some caller assigns it, so readers must not assume any field is set.
 */
public class CommentItemViewHolder {
    public AsyncImageBroderView headImage = null;
    public TextView titleText = null;
    public TextView subtitleText = null;
    public TextView countText = null;
    public TextView levelText = null;
    public TextView statusText = null;
    public TextView extraText = null;
    public ViewGroup container = null;
    public View headerView = null;
    public ViewGroup innerContainer = null;
    public View footerView = null;
    public View spacerView = null;
    public TextView timestampText = null;
    /**
     * Unlike its neighbours this field holds a drawable rather than a view. It is null until
     * assigned, so starting or stopping it needs a null check first.
     */
    public AnimationDrawable animation = null;
    public View leftMarker = null;
    public View rightMarker = null;
    public View touchOverlay = null;
    public ReplyCommentItemView replyItemView = null;
    public RelativeLayout rootLayout = null;
    public ImageView badgeImage = null;
    public TextView footerText = null;
    public ImageView leftIcon = null;
    /**
     * This field and the others without an initializer still default to null as object fields, the
     * same as the explicit null fields above.
     */
    public IconFontView replyIcon;
    public TextView replyText;
    public ImageView rightIcon = null;
    public ProgressBar loadingBar;
    public TextView timeText;
    public LinearLayout bottomLayout;
    public View divider;
    public ImageView vipIcon;
    public CommentReplyOriginalArticleBar2 originalArticleBar;
    public View contentView;
    public ImageView avatarImage;
    public TextView nicknameText;

    public IconFontView moreIcon;
    public ImageView cornerIcon;
    public TextView contentText;

    public RoseAudioSeekBar audioSeekBar;

    public ImageView audioIcon;
    public TextView audioDurationText;
    public View selectedMask;

    public LinearLayout actionLayout;
    public IconFontView playIcon;
    public View bottomDivider;
    public View topView;

    /**
     * Field initializers run before this body, so every field is already null when the redirector,
     * if any, receives the instance. Without a redirector the constructor does nothing more.
     */
    public CommentItemViewHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18567, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
