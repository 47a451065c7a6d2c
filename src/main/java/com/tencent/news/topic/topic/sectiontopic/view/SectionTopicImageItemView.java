/*
 * Shows one image entry inside a topic section module: a title, an optional thumbnail and a
 * divider, styled by whether the item has a card container body. The constructor creates the two
 * behavior helpers and looks up the child views once. On each binding, setItemData then sets the
 * title, the thumbnail, the container style and the divider, in that order. Every method first
 * asks PatchRedirectCenter for a redirector under class id 8996 and its own method index; when one
 * is returned, the call is handed over and the local body is skipped. isImageItem is the static
 * test for which items this cell shows.
 */
package com.tencent.news.topic.topic.sectiontopic.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.ui.listitem.behavior.ListItemStyleBehavior;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedLinearLayout;

/**
 * (话题服)部分模块里图片Item, 详见 {@link Item#getModuleItemType()}
 */
public class SectionTopicImageItemView extends AbsListItemCell {
    /**
     * Title text; bindTitle sets its content and bindContainer sets its text size.
     */
    @VisibleForTesting
    public TextView titleView;

    /**
     * Its top padding is set for each list position by bindDivider.
     */
    @VisibleForTesting
    public View divider;
    /**
     * Inner card layout found under ResIds.card_container inside the inherited container;
     * bindContainer applies the style and the bottom padding to it.
     */
    public RoundedLinearLayout container2;
    /**
     * Shown or hidden by bindThumbnail, depending on whether the item has thumbnails.
     */
    public AsyncImageView thumbnailView;

    /**
     * Loads the thumbnail image in bindThumbnail; created only in the constructor.
     */
    public PictureTitleBehavior imageBehavior;
    public ListItemStyleBehavior themeBehavior;

    public SectionTopicImageItemView(Context context) {
        super(context);
        // super(context) has already run here; if a redirector takes over, the return skips
        // creating both behaviors and finding the views.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8996, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        imageBehavior = new PictureTitleBehavior();
        themeBehavior = new ListItemStyleBehavior();
        // Reads child views out of the inherited container, so it has to come after
        // super(context).
        initViews();
    }

    public static boolean isImageItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8996, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, item);
        }
        // Only non-null items with module item type 91 match; a null item gives false instead of
        // throwing.
        return item != null && item.getModuleItemType() == 91;
    }

    @Override
    public void setItemData(Item item, String s, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8996, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, item, s, Integer.valueOf(i)});
            return;
        }
        // The parent binding runs first, then the four binds; bindThumbnail reads the inherited
        // channelId when it loads the image.
        super.setItemData(item, s, i);
        bindTitle(item);
        bindThumbnail(item);
        bindContainer(item);
        // Position i decides the divider spacing; for example, 0 gives no top padding.
        bindDivider(item, i);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8996, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // SectionTopicSimpleHolder.getViewType returns this same id, which ties that holder to
        // this cell.
        return TopicLayouts.section_topic_image_item;
    }

    public void bindContainer(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8996, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        // Card bodies get style 1001 and true for applyTextSize, and others get 1004 and false, so
        // the title size follows the same decision as the background.
        if (ItemClassifier.hasCardContainerBody(item)) {
            // 有卡片背景
            themeBehavior.applyStyle(container2, 1001);
            themeBehavior.applyTextSize(titleView, ResourceIds.title_text_size, true);
        } else {
            // 无卡片背景
            themeBehavior.applyStyle(container2, 1004);
            themeBehavior.applyTextSize(titleView, ResourceIds.title_text_size, false);
        }
        // 统一去除
        ViewUtils.setPaddingBottom(container2, 0);
    }


    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8996, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // All four lookups use the inherited container, which the super constructor must have
        // filled.
        this.titleView = container.findViewById(ResIds.title_text);
        this.divider = container.findViewById(ResIds.divider);
        this.thumbnailView = container.findViewById(ResIds.thumbnail);
        this.container2 = container.findViewById(ResIds.card_container);
    }

    public final void bindThumbnail(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8996, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        // A null item or an empty thumbnail array sets the view to GONE, so it takes no space in
        // the row.
        if (item == null || CollectionUtils.isEmptyArray(item.getThumbnails())) {
            ViewUtils.setVisibleOrGone(thumbnailView, false);
        } else {
            ViewUtils.setVisibleOrGone(thumbnailView, true);
            // PictureTitleBehavior loads the image using the item and the inherited channelId.
            imageBehavior.loadItemImage(thumbnailView, item, channelId);
        }
    }

    /**
     * 设置子标题
     */
    public final void bindTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8996, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        // A null item or an empty title sets an empty string, which clears text left from an
        // earlier binding of this cell.
        if (item == null || StringUtil.isEmpty(item.getTitle())) {
            titleView.setText("");
        } else {
            titleView.setText(item.getTitle());
        }
    }

    /**
     * 分割线
     */
    public final void bindDivider(Item items, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8996, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, items, position);
            return;
        }
        // The first row (position 0) gets no top gap; every other row, for example positions 1, 2
        // and 3, gets the same divider_top_padding dimension.
        if (position != 0) {
            ViewUtils.setPaddingTop(divider, DimenUtils.getDimensionPixelSize(ResourceIds.divider_top_padding));
        } else {
            ViewUtils.setPaddingTop(divider, 0);
        }
    }

    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8996, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Root-view clicks are turned off for this cell.
        return false;
    }
}
