/*
 * A comment bar shown under a weibo vote, with a comment-input entry and a "查看N热评" link to the
 * existing comments. Construction inflates the layout into this FrameLayout through initView,
 * which also looks up the child views that setData later fills. When a redirector is found in a
 * constructor, it returns early and initView is skipped. setData sets the count text, or hides the
 * count area when there is nothing to show, and installs click listeners. Those listeners pass
 * each tap to a CommentClickListener inside EventCollector's click bracketing. initView must have
 * run before setData, because setData reads the looked-up views.
 */
package com.tencent.news.ui.speciallist.view.voteglobal;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 适用于微博vote的底部bar
 */

public class WeiboVoteBottomBar extends FrameLayout {
    /**
     * These are filled by initView from the inflated layout and are public, so owners can restyle
     * them.
     */
    public TextView mTvCommentInput;
    public TextView mVoteCommentNum;
    /**
     * This wraps the count text; it is the view that is hidden or shown and made clickable, not
     * the text itself.
     */
    private View mCommentNumLayout;

    public WeiboVoteBottomBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27978, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Inflation runs only when no redirector took over construction.
        initView();
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27978, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsListResourceIds.layoutWeiboVoteBottomBar;
    }

    public WeiboVoteBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27978, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        initView();
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27978, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Inflation attaches the layout directly to this bar, so the children become its own
        // children.
        LayoutInflater.from(this.getContext()).inflate(getLayoutId(), this);
        mTvCommentInput = findViewById(ResIds.commentInputId);
        mVoteCommentNum = findViewById(ListResourceIds.voteCommentNum);
        mCommentNumLayout = findViewById(ListResourceIds.commentNumLayout);
    }

    /**
     * The item must be non-null, because its comment count is read at once. Each call replaces the
     * listeners installed by the previous call.
     */
    public void setData(final Item item, final CommentClickListener commentClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27978, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item, commentClickListener);
            return;
        }
        String num = item.getCommentNum();
        // The count is a string. For example, null, "" or "0" hides the area, while "12" shows
        // "查看12热评".
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            mCommentNumLayout.setVisibility(GONE);
        } else {
            mCommentNumLayout.setVisibility(VISIBLE);
            mVoteCommentNum.setText(String.format("查看%s热评", num));
        }
        mTvCommentInput.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27975, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, WeiboVoteBottomBar.this, commentClickListener);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27975, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // The callback may be null; a click then still reports to EventCollector but does
                // nothing else.
                if (null != commentClickListener) {
                    commentClickListener.onCommentInputClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mCommentNumLayout.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27976, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, WeiboVoteBottomBar.this, commentClickListener);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27976, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // This is the same null rule as the input click, with the count-click callback
                // instead.
                if (null != commentClickListener) {
                    commentClickListener.onCommentNumClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Implemented by the bar's owner to react to taps on the count link and on the comment input.
     */
    public interface CommentClickListener {

        public void onCommentNumClick();

        public void onCommentInputClick();
    }

}
