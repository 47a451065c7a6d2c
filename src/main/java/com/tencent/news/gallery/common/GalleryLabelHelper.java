package com.tencent.news.gallery.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Binds list labels (an item's up label, or a single ListItemLeftBottomLabel) onto label views.
 * With toggleVisibility the view is shown when a label was bound and hidden when none was;
 * without it the caller decides visibility from the returned result.
 */
public final class GalleryLabelHelper {

    private GalleryLabelHelper() {
    }

    /**
     * Shows the item's up label word in the view, with the label's up colours.
     *
     * @return true when a label was bound
     */
    public static boolean apply(Context context, TextView view, Item item, boolean toggleVisibility) {
        ListItemLeftBottomLabel label = item != null ? item.getUpLabel("") : null;
        return bindTextLabel(context, view, label, 0, toggleVisibility);
    }

    public static boolean setupLabel(Context context, TextView view, Item item, boolean toggleVisibility) {
        return apply(context, view, item, toggleVisibility);
    }

    public static boolean showLabel(Context context, TextView view, Item item, boolean toggleVisibility) {
        return apply(context, view, item, toggleVisibility);
    }

    /**
     * Loads the label's day or night image into the view. With useLabelSize the view takes the
     * size the label declares; otherwise the view keeps its own size.
     */
    public static void bindImageLabel(boolean useLabelSize, AsyncImageView view, ListItemLeftBottomLabel label) {
        if (view == null || label == null) {
            return;
        }
        if (useLabelSize) {
            ViewUtils.setLayoutSize(view, label.getImgWidthPx(), label.getImgHeightPx());
        }
        SkinHelper.loadImageWithDefault(view, label.getImgUrl(), label.getCheckedNightImgUrl(), 0);
    }

    /**
     * Shows the label's word with its up text and background colours. A textSizePx of 0 keeps
     * the view's text size.
     *
     * @return true when the label has a word and was bound
     */
    public static boolean bindTextLabel(Context context, TextView view, ListItemLeftBottomLabel label, int textSizePx, boolean toggleVisibility) {
        if (view == null) {
            return false;
        }
        String word = label != null ? label.getWord() : null;
        if (TextUtils.isEmpty(word)) {
            if (toggleVisibility) {
                ViewUtils.setVisibilityValue(view, View.GONE);
            }
            return false;
        }
        view.setText(word);
        if (textSizePx > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        SkinHelper.setTextColors(view, label.getUpTextColorInt(false), label.getUpTextColorInt(true));
        SkinHelper.setViewBackgroundColors(view, label.getUpBgColorInt(false), label.getUpBgColorInt(true));
        if (toggleVisibility) {
            ViewUtils.setVisibilityValue(view, View.VISIBLE);
        }
        return true;
    }

    public static boolean bindLabel(Context context, TextView view, ListItemLeftBottomLabel label, int textSizePx, boolean toggleVisibility) {
        return bindTextLabel(context, view, label, textSizePx, toggleVisibility);
    }
}
