/*
 * News list item with three images side by side, built on PicThreeListItem. One aspect ratio is
 * read from the articles_pic_7_height float resource in the static initializer and shared by every
 * instance. The constructor caches the three AsyncImageView children, sets the image group to full
 * width with a fixed height, and gives the bottom bar stub a first top margin. Each setItemData
 * runs the superclass binding first and then sets the title appearance, the bottom bar margin, the
 * gaps and the aspect ratio again. A recycled view therefore always ends up with this layout,
 * whatever the parent applied.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsSecondary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 三张图片的新闻列表item显示view
 */
public class TripleImageListItemView extends PicThreeListItem {
    /**
     * Assigned only in the static block below and shared by all instances; it is read in
     * setItemData to size each image.
     */
    public static float imageAspectRatio;
    public AsyncImageView firstImage;
    public AsyncImageView secondImage;
    public AsyncImageView thirdImage;

    static {
        // Runs once when the class is loaded, so the global application must be available before
        // this class is first used.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27377, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            imageAspectRatio = AppUtil.getFloatResource(AppUtil.getGlobalApplication(), ResIdsSecondary.articles_pic_7_height);
        }
    }

    public TripleImageListItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27377, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The three images are cached here once, because setItemData uses them on every bind
        // without looking them up again.
        this.firstImage = (AsyncImageView) this.container.findViewById(ListResourceIds.news_list_item_image_1);
        this.secondImage = (AsyncImageView) this.container.findViewById(ListResourceIds.news_list_item_image_2);
        this.thirdImage = (AsyncImageView) this.container.findViewById(ListResourceIds.news_list_item_image_3);
        // This margin is only a starting value; setItemData replaces it with news_list_item_pic_h
        // on each bind.
        ViewUtils.setTopMarginFromDimen(this.container.findViewById(ResIds.bottom_bar_view_stub), ResourceIds.news_list_item_bottom_bar_margin_top);
        // Width -1 is MATCH_PARENT, so the image row spans the item, and its height is fixed by
        // news_list_card_item_pic.
        ViewUtils.setLayoutSize(this.container.findViewById(ResIds.image_group_layout), -1, DimenUtils.getDimenPxInt(ResourceIds.news_list_card_item_pic));
    }

    @Override
    public void setItemData(Item item, String channelSrc, int listPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27377, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, channelSrc, Integer.valueOf(listPosition)});
            return;
        }
        super.setItemData(item, channelSrc, listPosition);
        SkinHelper.setTextAppearanceRes(this.titleText, DimenUtils.getDimenPxInt(ResourceIds.news_item_with_pic_title_size));
        ViewUtils.setTopMarginFromDimen(this.container.findViewById(ResIds.bottom_bar_view_stub), ResourceIds.news_list_item_pic_h);
        // Only the second and third images get the left gap, so it appears between images and
        // never before the first one.
        ViewUtils.setLeftMarginFromDimen(this.container.findViewById(ListResourceIds.news_list_item_image_2), ResourceIds.news_list_item_pic_gap);
        ViewUtils.setLeftMarginFromDimen(this.container.findViewById(ListResourceIds.news_list_item_image_3), ResourceIds.news_list_item_pic_gap);
        // All three images use the same class-wide ratio, so their heights match for equal widths.
        this.firstImage.setAspectRatio(imageAspectRatio);
        this.secondImage.setAspectRatio(imageAspectRatio);
        this.thirdImage.setAspectRatio(imageAspectRatio);
    }
}
