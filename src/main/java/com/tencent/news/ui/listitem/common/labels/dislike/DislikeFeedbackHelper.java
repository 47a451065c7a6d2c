/*
 * Shows a short toast after the user gives dislike feedback, picking the text from the option's
 * toastText, a fixed acknowledgement, or a fixed default success text. submitDislike also records
 * the item id in DislikeIconCache when isNeedDisLike is true. A later submission for the same item
 * then gets the acknowledgement instead of the option's own text. showDislikeToast makes the same
 * choice without the cache and shows nothing for items that implement IAdvert.
 */
package com.tencent.news.ui.listitem.common.labels.dislike;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewDislikeOption;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.listitem.common.labels.dislike.utils.DislikeIconCache;
import com.tencent.news.utils.tip.ToastHelper2;

public class DislikeFeedbackHelper {
    /**
     * Holds the shared instance, created when this holder class is first loaded; the constructor
     * is public, so separate instances can still be made.
     */
    public static class SingletonHolder {

        public static final DislikeFeedbackHelper INSTANCE = new DislikeFeedbackHelper();

        public static DislikeFeedbackHelper getInstance() {
            return INSTANCE;
        }

    }

    public DislikeFeedbackHelper() {

    }
    public static DislikeFeedbackHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    public final void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Empty messages return early above; others stay visible for a fixed 1000 ms.
        ToastHelper2.getInstance().showWithDuration(message, 1000);
    }

    /**
     * dislike弹窗的反馈
     */

    public void submitDislike(Context context, NewDislikeOption option, Item item,
                              String isSubmitIcon, boolean isNeedDisLike) {
        if (context == null || item == null) {
            return;
        }
        String text = "";
        if (!TextUtils.isEmpty(option.toastText)) {
            // This check runs before addId below, so the first submission for an id shows the
            // option's text and later ones show the acknowledgement.
            if (isNeedDisLike && DislikeIconCache.containsId(item.getId())) {
                text = "已收到您的反馈";
            } else {
                text = option.toastText;
            }
        } else {
            text = "反馈成功，将为您优化推荐结果";
        }
        showToast(text);
        if (isNeedDisLike) {
            DislikeIconCache.addId(item.getId());//存入缓存
        }
    }

    /**
     * dislike原弹窗的反馈
     */
    public void showDislikeToast(Context context, NewDislikeOption option, String comment, Item item) {
        if (context == null || item == null) {
            return;
        }
        if (item instanceof IAdvert) {
            return;
        }
        String text = "";
        if (!TextUtils.isEmpty(option.toastText)) {
            text = option.toastText;
        } else {
            text = "反馈成功，将为您优化推荐结果";
        }
        showToast(text);
    }
}
