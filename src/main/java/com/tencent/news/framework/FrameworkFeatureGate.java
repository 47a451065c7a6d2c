package com.tencent.news.framework;

import android.app.AlertDialog;
import android.content.Context;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.AppUtil;

/**
 * The long-press item info of list rows where debug editing is not offered: shows what the row's
 * item is (its debug description). Open on debug builds, or where the feature gate is on.
 */
public class FrameworkFeatureGate {

    public static boolean isSupportedDevice() {
        return AppUtil.isDebug();
    }

    public static boolean isAvailable() {
        return FeatureGate.isEnabled();
    }

    /** Shows the row's item info (verbose on a debug device); false when the row has no item. */
    public boolean handle(BaseViewHolder holder, Context context, boolean verbose) {
        if (holder == null || context == null) {
            return false;
        }
        Item item = NewsListItem.getItemOf(holder.getData2());
        if (item == null) {
            return false;
        }
        new AlertDialog.Builder(context).setMessage(ItemClassifier.getDebugInfo(item, verbose)).show();
        return true;
    }
}
