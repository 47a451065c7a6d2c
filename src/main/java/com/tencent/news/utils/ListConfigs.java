/*
 * Picks list spacing and list behavior from whether ClientExpHelper reports the new article-detail
 * UI, so all callers switch together when that flag changes.
 */
package com.tencent.news.utils;

import com.tencent.news.list.framework.behavior.DefaultListBehavior;
import com.tencent.news.list.framework.behavior.DefaultBehavior;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.res.R;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.DimenUtils;

public class ListConfigs {
    /**
     * Returns a dimension resource id, not pixels; getDefaultSpacingPx resolves the same resource
     * to pixels.
     */
    public static int getDefaultSpacing() {
        if (ClientExpHelper.isArticleDetailNewUi()) {
            return R.dimen.new_ui_default_spacing;
        } else {
            return R.dimen.default_spacing;
        }
    }

    public static int getDefaultSpacingPx() {
        if (ClientExpHelper.isArticleDetailNewUi()) {
            return DimenUtils.getDimensionPixelSize(R.dimen.new_ui_default_spacing);
        } else {
            return DimenUtils.getDimensionPixelSize(R.dimen.default_spacing);
        }
    }

    public static DefaultBehavior createListBehavior() {
        if (ClientExpHelper.isArticleDetailNewUi()) {
            return new LowPriorityBehavior();
        } else {
            // The old UI uses a default list behavior whose priority is fixed at 3, while the new
            // UI uses LowPriorityBehavior.
            return new DefaultListBehavior() {
                @Override
                public int getPriority() {
                    return 3;
                }
            };
        }
    }
}
