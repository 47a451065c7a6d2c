package com.tencent.news.ui.listitem;

import android.content.Context;

import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;
import com.tencent.news.ui.listitem.type.ImageItemHolder;

/**
 * 专题列表条目：配图、标题、摘要，标题前有“专题”标记（布局中的 labelText）。
 */
public class SpecialListItemView extends ImageItemHolder {

    public SpecialListItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return DefaultListItemLayouts.special_list_item;
    }
}
