package com.tencent.news.video.list.cell;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.StringUtil;

/**
 * Text parts of the video cells.
 */
public final class CellTextUtils {

    private CellTextUtils() {
    }

    /**
     * Shows the item's recommend reason in {@code tag}; hides and empties it when the item has none.
     */
    public static void bindRecommendReason(TextView tag, Item item) {
        if (tag == null) {
            return;
        }
        String reason = item == null ? null : item.getReasonInfo();
        if (StringUtil.isEmpty(reason)) {
            tag.setText("");
            tag.setVisibility(View.GONE);
        } else {
            tag.setText(reason);
            tag.setVisibility(View.VISIBLE);
        }
    }
}
