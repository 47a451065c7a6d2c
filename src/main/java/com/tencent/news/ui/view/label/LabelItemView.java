package com.tencent.news.ui.view.label;

import android.view.View;

import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

/**
 * One view of a list item's bottom label row (TLLabelListView). The row pool (TLLabelListPool)
 * files a view by getViewType(), which must equal what it resolves for the label the view shows.
 */
public interface LabelItemView {
    /**
     * Width of one icon-font glyph in front of a label's text: a glyph is as wide as the label's
     * text size.
     */
    int ICON_FONT_WIDTH = DimenUtils.getDimenPixelSize(ResourceIds.label_text_size);

    /**
     * The label view itself; every label view is a View.
     */
    default View getView() {
        return LabelViewHelper.asView(this);
    }

    int getViewType();

    void setData(ListItemLeftBottomLabel label);
}
