package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.NewsExtraLayouts;
import com.tencent.news.res.R;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 三图新闻条目；以紧凑视图类型创建时，标题只占一行，图片行更矮。
 */
public class ThreeImageNewsItemView extends PicThreeListItem {

    public final boolean compact;

    public ThreeImageNewsItemView(Context context) {
        this(context, 0);
    }

    public ThreeImageNewsItemView(Context context, int viewType) {
        super(context);
        compact = viewType == NewsExtraLayouts.three_image_news_item_compact;
        if (compact) {
            ViewUtils.setMaxLinesValue(titleText, 1);
            ViewUtils.setHeight(container.findViewById(ResIds.image_group_layout), DimenUtils.getDimenPxInt(R.dimen.three_image_news_compact_height));
        }
    }
}
