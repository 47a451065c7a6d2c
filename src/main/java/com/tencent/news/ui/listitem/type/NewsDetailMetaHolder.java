/*
 * Fills the meta block of a news detail: source, time, CMS editor and original title. Each of
 * these sits in a TextView looked up once in the constructor. bindDetailItem refreshes the text
 * size of all four text views and hides the editor and title rows. It reveals each row only when
 * the detail item has a non-empty value for it, then ends with refreshSkin so background and text
 * colours follow the current skin. Source and time text are not set here; only their size and
 * colour are refreshed.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;

/**
 * 新闻详情页信息区：来源、时间、编辑、原标题
 */
public class NewsDetailMetaHolder extends NewsDetailListViewItem {

    public TextView sourceView;
    public TextView timeView;
    public TextView editorView;
    public LinearLayout titleContainer;
    public LinearLayout editorContainer;
    public TextView titleView;

    public NewsDetailMetaHolder(Context context) {
        super(context);
        // A redirector from PatchRedirectCenter for this class id and method index takes over the
        // call and skips the local body. Every method in this class starts with this check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6186, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // When container is null the lookups are skipped and all six view fields stay null.
        if (container != null) {
            sourceView = (TextView) container.findViewById(CommonResIds.SOURCE_VIEW_ID);
            timeView = (TextView) container.findViewById(CommonResIds.TIME_VIEW_ID);
            editorView = (TextView) container.findViewById(CommonResIds.EDITOR_VIEW_ID);
            titleContainer = (LinearLayout) container.findViewById(CommonResIds.TITLE_CONTAINER_ID);
            editorContainer = (LinearLayout) container.findViewById(CommonResIds.EDITOR_CONTAINER_ID);
            titleView = (TextView) container.findViewById(CommonResIds.TITLE_VIEW_ID);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6186, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResourceIdBlockA.newsDetailMetaLayout;
    }

    @Override
    public void bindDetailItem(NewsDetailItem detailItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6186, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, detailItem);
            return;
        }
        // Sizes are reapplied on every bind, so a text-size setting changed since the last bind
        // shows up when the holder is rebound.
        CustomTextView.refreshTextSize(sourceView);
        CustomTextView.refreshTextSize(timeView);
        CustomTextView.refreshTextSize(editorView);
        CustomTextView.refreshTextSize(titleView);

        // Both optional rows are reset to GONE first so a reused holder does not keep an editor or
        // title from an earlier item. For example, an item with only mCmsEditor ends with the
        // editor row visible and the title row gone.
        titleContainer.setVisibility(View.GONE);
        editorContainer.setVisibility(View.GONE);

        // CMS editor
        if (!TextUtils.isEmpty(detailItem.mCmsEditor)) {
            editorView.setText(detailItem.mCmsEditor);
            editorContainer.setVisibility(View.VISIBLE);
        }

        // original title
        if (!TextUtils.isEmpty(detailItem.mOriginalTitle)) {
            titleView.setText(detailItem.mOriginalTitle);
            titleContainer.setVisibility(View.VISIBLE);
        }

        // Colours are applied last, after every visibility change for this bind.
        refreshSkin();
    }

    public final void refreshSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6186, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The container background and all four text views share two skin attributes. The method
        // is public, so colours can be reapplied without a full rebind.
        SkinHelper.setViewBackgroundRes(container, AttrRes2.detailMetaBackground);
        SkinHelper.setTextColorRes(sourceView, AttrRes2.detailMetaText);
        SkinHelper.setTextColorRes(titleView, AttrRes2.detailMetaText);
        SkinHelper.setTextColorRes(timeView, AttrRes2.detailMetaText);
        SkinHelper.setTextColorRes(editorView, AttrRes2.detailMetaText);
    }
}
