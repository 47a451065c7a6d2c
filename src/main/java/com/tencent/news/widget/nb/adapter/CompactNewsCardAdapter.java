package com.tencent.news.widget.nb.adapter;

import android.content.Context;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;

/**
 * The news cards of a theme list item (AdapterListItemView) in a compact form: the same card as
 * NewsCardAdapter, narrower, so that three cards and the start of a fourth show at once.
 */
public class CompactNewsCardAdapter extends NewsCardAdapter {

    public CompactNewsCardAdapter(Context context) {
        super(context);
    }

    /**
     * The width of one compact card: the usable screen width less the list's side spacing, shared
     * by three and a half cards.
     */
    @Override
    public int getSpanWidth() {
        int spacing = DimenUtils.getDimenInt(ResourceIds.cardSpacing);
        return (int) ((ScreenUtils.getUsableWidth() - spacing * 4) / 3.5f);
    }
}
