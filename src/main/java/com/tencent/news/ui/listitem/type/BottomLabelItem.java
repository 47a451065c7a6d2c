/*
 * Renders a list cell that shows an optional left-bottom label, a subtitle prefixed with "・" and
 * an icon, and adjusts the label row's margins. setItemData first lets the base class bind the
 * item, then calls bindLabels, which shows at most the first label and a badge image only while
 * that label is visible. updateItemHelper and updateTitleColor react to later state changes: the
 * first re-runs the whole bind, the second only recolours the subtitle by read state.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.biz.default_listitems.ListItemIdsC;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.module.webdetails.insertrelate.ItemTitleHelper;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.gallery.common.GalleryLabelHelper;
import com.tencent.news.ui.listitem.SampleItemProvider;

/**
 * Cell whose view fields are filled once in the constructor and reused on every bind; any id
 * missing from the layout leaves its field null.
 */
public class BottomLabelItem extends AbsListItemCell {
    public RelativeLayout labelContainer;
    public TextView labelText, subtitleText;
    public IconFontView iconView;
    public ImageView badgeImage;

    public BottomLabelItem(Context context) {
        super(context);
        // The lookups run on container, so the superclass constructor must already have inflated
        // the layout returned by getLayoutId.
        labelText = (TextView) container.findViewById(ListItemIdsC.resId31);
        subtitleText = (TextView) container.findViewById(ResIds.subtitleTextId);
        iconView = (IconFontView) container.findViewById(ResIds.iconViewId);
        labelContainer = (RelativeLayout) container.findViewById(ListItemIdsC.labelContainerId);
        badgeImage = (ImageView) container.findViewById(ResIds.badgeImageId);
    }

    @Override
    public void setItemData(Item data, String channel, int position) {
        // The base bind runs first so that item, channel and position are set before labels and
        // subtitle read from data.
        super.setItemData(data, channel, position);
        bindLabels(data);
        // The subtitle is the display title with a "・" prefix, so it reads as a continuation of
        // the label text beside it.
        ViewUtils.setTextValue(subtitleText, "・" + ItemTitleHelper.getDisplayTitle(data));
        SkinHelper.setTextColorRes(subtitleText, AttrRes2.attrGroup4Sub6);
        // The icon is forced visible on every bind, so a recycled cell cannot keep a hidden icon
        // from an earlier item.
        ViewUtils.setVisibleOrGone(iconView, true);
        SkinHelper.setTextColorRes(iconView, AttrRes2.attrGroup4Sub9);
        if (labelContainer != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) labelContainer.getLayoutParams();
            if (layoutParams != null) {
                // Items marked as coming from video get no top margin; all others use a dimension
                // resource, while the bottom margin is always applied.
                layoutParams.topMargin = data.isClientIsFromVideo() ? 0 : DimenUtils.getDimen(ResourceIds.resId016);
                layoutParams.bottomMargin = DimenUtils.getDimen(ResourceIds.resId070);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return ListItemIdsD.resId36;
    }

    @Override
    public void updateItemHelper() {
        super.updateItemHelper();
        // Rebinds from the stored item, channel and position fields, so any change picked up by
        // the base update is reflected in labels, colours and margins.
        setItemData(item, channelId, position);
    }

    @Override
    public void updateTitleColor() {
        // Read items take the same colour attribute the icon uses; unread items keep the colour
        // that setItemData sets.
        if (NewsReadStore.isItemRead(item)) {
            SkinHelper.setTextColorRes(subtitleText, AttrRes2.attrGroup4Sub9);
        } else {
            SkinHelper.setTextColorRes(subtitleText, AttrRes2.attrGroup4Sub6);
        }
    }

    /**
     * Only the first label of the item is shown, and the badge depends on whether that label ended
     * up visible.
     */
    public final void bindLabels(Item item) {
        //测试标签
        if (CollectionUtils.isEmptyArray(item.getUp_labelList())
                && AppUtil.isDebugMode()
                && PrefsHelper.getBooleanByKey("sp_key_tlInsertZT", false)) {
            // In debug builds with the preference flag on, an item without labels gets sample
            // labels written into it, so later binds see them as real data.
            ListItemLeftBottomLabel[] labels = SampleItemProvider.ensureLeftBottomLabels(null, item);
            item.setUp_labelList(labels);
        }
        // The label is hidden before binding so that a recycled cell shows no stale label when the
        // item has none or its first entry is null.
        ViewUtils.setVisibilityValue(labelText, View.GONE);
        if (!CollectionUtils.isEmptyArray(item.getUp_labelList())) {
            ListItemLeftBottomLabel label = item.getUp_labelList()[0];
            if (label != null) {
                // Appends the separator to the word when it is missing.
                if ((label.getWord() != null) && (!label.getWord().endsWith("· "))) {
                    // The suffix check makes this safe to repeat, because the label object itself
                    // is changed: "News" becomes "News· " on the first bind and stays so
                    // afterwards.
                    label.setWord(label.getWord() + "· ");
                }
                GalleryLabelHelper.bindLabel(context, labelText, label, 0, true);
            }
        }
        // The visibility left by bindLabel decides the badge, so a label that binding keeps hidden
        // also suppresses the badge.
        boolean bIsLabelShown = ViewUtils.isVisible(labelText);
        boolean showBadge = false;
        if (bIsLabelShown) {
            // Topic articles are checked before special items, so an item that is both gets the
            // topic image.
            if (item.isTopicArticle()) {
                SkinHelper.setImageViewRes(badgeImage, ResIdsPrimary.resId2130903216);
                showBadge = true;
            } else if (item.isSpecial()) {
                SkinHelper.setImageViewRes(badgeImage, ResIdsPrimary.resId2130903215);
                showBadge = true;
            }
        }
        // Applied in every case, which hides a badge left over from a previously bound item.
        ViewUtils.setVisibleOrGone(badgeImage, showBadge);
    }
}
