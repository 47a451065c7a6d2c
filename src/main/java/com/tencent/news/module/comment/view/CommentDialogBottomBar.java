/*
 * A tappable bar that shows a comment's reply count between a fixed prefix and suffix, with the
 * count in its own color, and opens the comment page when tapped. Construction inflates the
 * layout, finds the text view, applies the skin text color and sets a click listener on the whole
 * bar; setData then stores the comment and channel id that the listener reads at tap time. Each
 * method checks PatchRedirectCenter for a redirector and hands the call to it when one is
 * returned.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class CommentDialogBottomBar extends FrameLayout {
    private Context mContext;

    /**
     * Found by ResIds.bottom_bar during initView; applyTheme and setData use it without a null
     * check.
     */
    private TextView textView;

    private Comment mComment;
    private String mChannelId;

    public CommentDialogBottomBar(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18697, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public CommentDialogBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18697, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public CommentDialogBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A redirector here skips init, so textView stays null and no click listener is set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18697, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mContext = context;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18697, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        initView();
        initListener();
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18697, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The listener is set on the bar itself, so a tap reaches it unless a child view consumes
        // the click.
        setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(18696, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CommentDialogBottomBar.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(18696, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Reads mComment and mChannelId when tapped, so the latest setData wins; before
                // any setData both are passed as null.
                CommentActionHandler.launchCommentPage(mContext, mComment, null, mChannelId, false, false, false, false, true);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18697, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        LayoutInflater.from(mContext).inflate(CommentListStrings.COMMENT_BOTTOM_BAR_LAYOUT, this, true);
        textView = (TextView) findViewById(ResIds.bottom_bar);
        applyTheme();
    }

    /**
     * Sets the text color of the whole view from a skin attribute; initView calls it once, and it
     * can be called again to reapply the color.
     */
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18697, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        SkinHelper.setTextColorRes(textView, AttrRes2.attr_group_4_sub_6);
    }

    /**
     * A null comment returns at once and keeps the previous comment, channel id and text. For 12
     * replies the text is the prefix, then "12" in color, then the suffix.
     */
    public void setData(Comment comment, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18697, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, comment, channelId);
            return;
        }
        if (comment == null) {
            return;
        }
        mComment = comment;
        mChannelId = channelId;
        String replyNum = String.valueOf(comment.getIntReply_num());
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("查看全部");
        SpannableString spannableString = new SpannableString(replyNum);
        // The span covers only the count, chars 0 to its length (0 to 2 for "12"), and its color
        // is fixed, so applyTheme changes the rest of the text but not the count.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5176b5")), 0, replyNum.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.append(spannableString);
        spannable.append("条回复");
        textView.setText(spannable);
    }
}
