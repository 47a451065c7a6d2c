/*
 * Runnable that puts one module cell's description back to the item's plain wording, with null
 * turned into an empty string, in the secondary text color; ItemClickListener posts it a second
 * after a badged cell is clicked.
 */
package com.tencent.news.ui.listitem.type;

import com.tencent.news.res.R;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class ClearUpdateTask implements Runnable {

    public ClearUpdateTask(ItemClickListener listener) {
        this.listener = listener;
    }

    public final ItemClickListener listener;

    @Override
    public void run() {
        ViewUtils.setText(listener.descText, StringUtil.nullToEmpty(listener.item.getDescWording()));
        SkinUtil.setTextColor(listener.descText, R.color.secondary_text);

    }
}
