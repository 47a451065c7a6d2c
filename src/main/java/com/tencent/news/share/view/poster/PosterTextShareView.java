/*
 * Inner poster body for plain text shares: a bold title (the share mark), an excerpt line naming
 * the source item, and an author line. The three-argument constructor inflates the layout and
 * caches views. adaptDensity scales them before setData fills the text. The comment overload and
 * the swapped-argument overload both pass the call to PosterShareBinder.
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

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.share.ShareIds;
import com.tencent.news.biz.share.ShareLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.utils.PosterShareHelper;
import com.tencent.news.ui.listitem.ItemDisplayApi;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;

public class PosterTextShareView extends FrameLayout implements PosterShareContent {

    /**
     * The layout's root view, which adaptDensity scales as a whole.
     */
    private View mRoot;
    private View mDivider;

    public PosterTextShareView(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23479, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public PosterTextShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23479, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * The one- and two-argument constructors chain here, so initView runs before their redirector
     * checks.
     */
    public PosterTextShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23479, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        initView();
    }

    public TextView mTitle;
    public TextView mSummary;
    public TextView mLabelText;

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23479, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Inflates into this view with attachToRoot true, so the layout's root becomes a child of
        // this FrameLayout.
        LayoutInflater.from(getContext()).inflate(ShareLayoutIds.posterTextShare, this, true);
        mRoot = findViewById(ResIds.root);
        mTitle = findViewById(ShareIds.titleId);
        mSummary = findViewById(ShareIds.summaryId);
        mLabelText = findViewById(ShareIds.labelId);

        mDivider = findViewById(ShareIds.dividerId);
    }

    @Override
    public void adaptDensity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23479, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The root is scaled first. Each child handled after it is sized or text-scaled and then
        // marked scaled, except the title, which passes true to scaleTextSize.
        ViewScaleKt.scaleRoot(mRoot);
        ViewScaleKt.scaleTextSize(mTitle, 1f, true);

        // The divider takes fixed width and height dimension resources, so its size does not
        // follow the text.
        ViewScaleKt.setSizeFromDimen(mDivider, ResourceIds.resId049, ResourceIds.resId024, false);
        ViewScaleKt.markScaled(mDivider);

        ViewScaleKt.scaleTextSize(mSummary, 1f, false);
        ViewScaleKt.markScaled(mSummary);

        ViewScaleKt.scaleTextSize(mLabelText, 1f, false);
        ViewScaleKt.markScaled(mLabelText);

    }

    @Override
    public void setData(String title, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23479, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, title, item);
            return;
        }
        if (item == null) {
            return;
        }

        ViewUtils.setTextValue(mTitle, title);
        // The summary wraps the item's description from ItemDisplayApi in a "excerpted from 「…」"
        // frame.
        ViewUtils.setTextValue(mSummary, String.format("摘录于 「%s」", Services.call(ItemDisplayApi.class).getDescription(item)));
        // setTextOrGone hides the author line when there is no text for it.
        ViewUtils.setTextOrGone(mLabelText, PosterShareHelper.getPosterAuthorLine(item));
    }

    /**
     * Despite the name, this does not call the override above: it sends item and title, in that
     * order, to PosterShareBinder.bindData.
     */
    public void setData(@NonNull Item item, @NonNull String title) {
        PosterShareBinder.bindData(this, item, title);
    }

    @Override
    public void setData(Comment[] comment, Item item) {
        PosterShareBinder.bindComments(this, comment, item);
    }
}
