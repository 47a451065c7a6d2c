/*
 * Shows a tappable bar naming the article a comment belongs to, with a title, an optional
 * thumbnail with a video mark, and a label area. init inflates the layout into this frame, applies
 * skin colours and installs a click listener. setData turns a Comment into an Item and hides the
 * bar when that item lacks an id or title; otherwise it fills the views. A tap reads the stored
 * item at click time and opens its comment detail through CommentListService2. Each method asks
 * PatchRedirectCenter for a redirector under id 18706 and hands the call over when one is
 * returned.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class CommentReplyOriginalArticleBar2 extends FrameLayout {
    private String mChannelId;
    private String mContextType;
    private RoundedAsyncImageView mImage;
    private ImageView mImageVideoIcon;
    /**
     * Item built by the last setData call with a non-null comment. It is replaced even when that
     * call hides the bar, and the click handler reads it at tap time.
     */
    private Item mItem;
    private View mRoot;
    private ThemeSettingsHelper mThemeSettingsHelper;
    private TextView mTitle;
    private ViewGroup mWxArticleLabel;

    public CommentReplyOriginalArticleBar2(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18706, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18706, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        initView();
        // The listener is installed after the views exist. Because it reads mItem only when
        // clicked, a tap before setData does nothing.
        initListener();
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18706, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        setOnClickListener(new View.OnClickListener() {
            {
                // The listener's own initializer also consults a redirector, under id 18705,
                // passing the enclosing bar.
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(18705, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, CommentReplyOriginalArticleBar2.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18705, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // onViewClickedBefore and onViewClicked bracket the handling, so the collector
                // sees the click whether or not the detail page is opened.
                EventCollector.getInstance().onViewClickedBefore(view);
                if (CommentReplyOriginalArticleBar2.this.mItem != null && !StringUtil.isEmpty(CommentReplyOriginalArticleBar2.this.mItem.getId())) {
                    // The detail page is opened with only the item id; the remaining arguments are
                    // an empty string, false and two nulls.
                    Services.call(CommentListService2.class).openCommentDetail(CommentReplyOriginalArticleBar2.this.getContext(), CommentReplyOriginalArticleBar2.this.mItem.getId(), "", false, null, null);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18706, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The layout is inflated with this frame as parent and attach set to true, so mRoot is
        // this frame itself. The findViewById calls below then search the inflated children.
        this.mRoot = LayoutInflater.from(getContext()).inflate(CommentListStrings.originalArticleBar, this, true);
        this.mTitle = (TextView) findViewById(ResIds.title);
        this.mImage = (RoundedAsyncImageView) findViewById(ResIds.image);
        this.mImageVideoIcon = (ImageView) findViewById(ResIds.imageVideoIcon);
        this.mWxArticleLabel = (ViewGroup) findViewById(ResIds.wxArticleLabel);
        if (this.mThemeSettingsHelper == null) {
            this.mThemeSettingsHelper = ThemeSettingsHelper.getInstance();
        }
        applyTheme();
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18706, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Background and title colour are set through SkinHelper by resource id, and calling
        // applyTheme again re-applies them.
        SkinHelper.setViewBackgroundRes(this.mRoot, ResIdsPrimary.articleBarBackground);
        SkinHelper.setTextColorRes(this.mTitle, AttrRes2.primaryTextColor);
    }

    public boolean setData(Comment comment, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18706, (short) 7);
        if (redirector != null) {
            // A redirected call returns its Boolean result, which is unboxed here.
            return (Boolean) redirector.redirect((short) 7, this, comment, str, str2);
        }
        // A null comment returns false and leaves the visibility and mItem unchanged.
        if (comment == null) {
            return false;
        }
        this.mItem = CommentViewHelper.toItem(comment);
        this.mChannelId = str;
        this.mContextType = str2;
        // A missing item, id or title hides the bar (GONE) and returns false. The channel and
        // context type are still recorded in that case.
        if (this.mItem == null || StringUtil.isEmpty(this.mItem.getId()) || StringUtil.isEmpty(this.mItem.getTitle())) {
            setVisibility(8);
            return false;
        }
        setVisibility(0);
        WxArticleLabelHelper.bindLabel(this.mItem, this.mWxArticleLabel, this.mTitle);
        boolean isWeiBo = this.mItem.isWeiBo();
        // The video mark first follows ItemClassifier. The branch below hides it again when there
        // is no single image, so a video without a thumbnail shows neither.
        ViewUtils.setVisibilityValue(this.mImageVideoIcon, ItemClassifier.isVideoItem(this.mItem) ? 0 : 8);
        if (StringUtil.isEmpty(this.mItem.getSingleImageUrl())) {
            this.mImage.setVisibility(8);
            this.mImageVideoIcon.setVisibility(8);
        } else {
            this.mImage.setVisibility(0);
            this.mImage.setUrl(this.mItem.getSingleImageUrl(), ImageType.SMALL_IMAGE, null);
        }
        String str3 = "";
        // Weibo items get a prefix: "@" + nick + a full-width colon when a nick exists, then
        // "#topic#" when tpname is not blank. Nick N, topic T and title X give "@N：#T#X", while a
        // non-Weibo item shows X alone.
        if (isWeiBo) {
            GuestInfo userInfo = this.mItem.getUserInfo();
            if (!(userInfo == null || StringUtil.isEmpty(userInfo.getNick()))) {
                str3 = str3 + '@' + userInfo.getNick() + "：";
            }
            if (!StringUtil.isBlank(comment.tpname)) {
                str3 = str3 + '#' + comment.tpname + '#';
            }
        }
        this.mTitle.setText(str3 + this.mItem.getTitle());
        // Returning true means the bar is visible and filled.
        return true;
    }

    public CommentReplyOriginalArticleBar2(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18706, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public CommentReplyOriginalArticleBar2(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18706, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }
}
