/*
 * Shows an article as the body of a share poster: a title, a summary, an optional large image and
 * an optional source line. Every constructor chains into the three-argument one, which tags skin
 * attributes and then calls initView to inflate the layout and look up the children. setData fills
 * the title and summary and hands the image and source to setImage and setSource. adaptDensity
 * rescales paddings, text sizes and view sizes of those same children, so it needs initView to
 * have run. Except for the two PosterShareBinder overloads, each method first checks
 * PatchRedirectCenter under key 23422 and, when a redirector is returned, hands it the call and
 * skips the rest of the body.
 */
package com.tencent.news.share.view.poster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.share.ShareIds;
import com.tencent.news.biz.share.ShareLayoutIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.ui.listitem.ItemDisplayApi;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;

public class PosterArticleShareView extends FrameLayout implements PosterShareContent {
    /**
     * These child views are public so code outside the class can reach them. All are set in
     * initView and stay null if a redirector takes that call instead.
     */
    public AsyncImageView mImage;
    /**
     * The layout root found by ResIds.root_view; only adaptDensity uses it, to scale its padding.
     */
    private View mRoot;
    public TextView mSource;
    public TextView mSummary;
    public TextView mTitle;

    public PosterArticleShareView(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23422, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23422, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // attachToRoot is true, so the layout becomes this view's content and the findViewById
        // calls below search it.
        LayoutInflater.from(getContext()).inflate(ShareLayoutIds.poster_article_share_view, this, true);
        this.mRoot = findViewById(ResIds.root_view);
        this.mTitle = (TextView) findViewById(ShareIds.poster_article_title);
        this.mSummary = (TextView) findViewById(ShareIds.poster_article_summary);
        this.mImage = (AsyncImageView) findViewById(ShareIds.poster_article_image);
        this.mSource = (TextView) findViewById(ShareIds.poster_article_source);
    }

    @Override // com.tencent.news.share.view.poster.PosterShareContent
    public void adaptDensity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23422, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        ViewScaleKt.scalePadding(this.mRoot);
        // Only the title passes true as the last scaleTextSize argument; the summary and source
        // pass false.
        ViewScaleKt.scaleTextSize(this.mTitle, 1.0f, true);
        ViewScaleKt.normalizeSize(this.mImage);
        ViewScaleKt.scaleTextSize(this.mSummary, 1.0f, false);
        ViewScaleKt.normalizeSize(this.mSummary);
        ViewScaleKt.scaleTextSize(this.mSource, 1.0f, false);
        ViewScaleKt.normalizeSize(this.mSource);
    }

    @Override // com.tencent.news.share.view.poster.PosterShareContent
    public void setData(String str, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23422, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str, item);
            return;
        }
        // A null item returns before any view changes, so whatever was shown before stays.
        if (item == null) {
            return;
        }
        // The title shows the description that ItemDisplayApi derives from the item, not a field
        // read directly here.
        ViewUtils.setText(this.mTitle, Services.call(ItemDisplayApi.class).getDescription(item));
        ViewUtils.setText(this.mSummary, str);
        setSource(item);
        setImage(item);
    }

    public void setImage(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23422, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        // Only the first entry of the photo thumbnail list is used. If it is empty by
        // StringUtil.isEmpty, the image is hidden and nothing loads; otherwise the view is made
        // visible again, since an earlier call may have hidden it.
        String str = CollectionUtils.safeGet(item.getThumbnails_qqnews_photo(), 0);
        if (StringUtil.isEmpty(str)) {
            ViewUtils.setVisible(this.mImage, false);
            return;
        }
        ViewUtils.setVisible(this.mImage, true);
        this.mImage.setActualScaleType(ScalingUtils.ScaleType.FIT_X_CROP_Y);
        this.mImage.setUrl(str, ImageType.LARGE_IMAGE, ResDrawables.large_image_placeholder);
    }

    public void setSource(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23422, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // An empty source hides the line; otherwise the line is made visible and given a fixed
        // prefix, so a source "Foo" reads "来源：Foo".
        if (StringUtil.isEmpty(item.getSource())) {
            ViewUtils.setVisible(this.mSource, false);
            return;
        }
        ViewUtils.setVisible(this.mSource, true);
        ViewUtils.setText(this.mSource, String.format("来源：%s", item.getSource()));
    }

    public PosterArticleShareView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // Passing defStyleAttr 0 makes both shorter constructors end in the three-argument one, so
        // initView runs once per instance.
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23422, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public PosterArticleShareView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23422, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // Skin attributes are tagged before inflation, and initView then builds the child views.
        SkinInternalHelper.setSkinAttrTag(this, context, attributeSet);
        initView();
    }

    public void setData(@NonNull Item item, @NonNull String str) {
        PosterShareBinder.bindData(this, item, str);
    }

    @Override // com.tencent.news.share.view.poster.PosterShareContent
    public void setData(Comment[] commentArr, Item item) {
        PosterShareBinder.bindComments(this, commentArr, item);
    }
}
