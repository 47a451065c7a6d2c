/*
 * A comment-list header that shows a star sign's name, time range, description and icon from a
 * StarSignInfo. The one-argument constructor only stores the context. Each non-null setData call
 * rebuilds the children through initView, which clears this layout and inflates it again, and then
 * fills them through setHeadData. Each method first checks PatchRedirectCenter and delegates when
 * a redirector exists.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.StarSignInfo;
import com.tencent.news.res.ResIdsPrimary;

public class StarSignHeadViewForComment extends LinearLayout {
    /**
     * The context used by initView to inflate the header layout; it is set only in init.
     */
    private Context mContext;
    private Object mImageTag;
    private LinearLayout mStarSignHeadViewLayout;
    private AsyncImageView mStarSignImageView;
    private TextView mStarSignSubContent;
    private TextView mStarSignTitle;
    private TextView mStarSignTitleTime;

    public StarSignHeadViewForComment(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19102, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mImageTag = null;
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19102, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        this.mContext = context;
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19102, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The old children are cleared first, so calling setData again does not stack up copies of
        // the header.
        removeAllViews();
        // attachToRoot is true, so inflate returns this view, and the lookups below search its new
        // children.
        View inflate = LayoutInflater.from(this.mContext).inflate(CommentListStrings.starSignHeadLayoutId, this, true);
        this.mStarSignHeadViewLayout = (LinearLayout) inflate.findViewById(CommentListIds.headLayoutId);
        this.mStarSignImageView = (AsyncImageView) inflate.findViewById(CommentListIds.imageViewId);
        this.mStarSignTitle = (TextView) inflate.findViewById(CommentListIds.titleId);
        this.mStarSignTitleTime = (TextView) inflate.findViewById(CommentListIds.titleTimeId);
        this.mStarSignSubContent = (TextView) inflate.findViewById(CommentListIds.subContentId);
    }

    public void setData(StarSignInfo starSignInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19102, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, starSignInfo);
            return;
        }
        // A null info leaves the view untouched, so on a first call nothing is inflated.
        if (starSignInfo == null) {
            return;
        }
        initView();
        setHeadData(starSignInfo);
    }

    /**
     * This method is public. If it is called before initView, the view fields are still null and
     * the null checks skip each block.
     */
    public void setHeadData(StarSignInfo starSignInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19102, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, starSignInfo);
            return;
        }
        TextView textView = this.mStarSignTitle;
        // Only the exact empty string is skipped, which leaves the layout's text in place; a null
        // name is passed on to setText.
        if (textView != null && !"".equals(starSignInfo.getNameChina())) {
            this.mStarSignTitle.setText(starSignInfo.getNameChina());
        }
        TextView textView2 = this.mStarSignTitleTime;
        if (textView2 != null && !"".equals(starSignInfo.getTime())) {
            // The time is shown in parentheses, so "X" displays as "(X)".
            this.mStarSignTitleTime.setText("(" + starSignInfo.getTime() + ")");
        }
        TextView textView3 = this.mStarSignSubContent;
        if (textView3 != null && !"".equals(starSignInfo.getDesc())) {
            this.mStarSignSubContent.setText(starSignInfo.getDesc());
        }
        AsyncImageView asyncImageView = this.mStarSignImageView;
        // An empty icon string stops the method here, leaving the image as it was.
        if (asyncImageView == null || "".equals(starSignInfo.getIcon())) {
            return;
        }
        // The icon URL is loaded as ImageType.SMALL_IMAGE, with default_small_logo as the third
        // argument.
        this.mStarSignImageView.setUrl(starSignInfo.getIcon(), ImageType.SMALL_IMAGE, ResIdsPrimary.default_small_logo);
    }
}
