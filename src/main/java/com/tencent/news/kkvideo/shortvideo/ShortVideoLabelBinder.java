/*
 * Draws the up label of a short-video item in two places. setTitleWithUpLabel puts the label word
 * in front of the title as a colored IconTextSpan chip. setLeftBottomLabel fills a separate
 * TextView from the item's first up label and recolors its background. The binder holds no state
 * besides the lazily created shared instance returned by getInstance.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.IconTextSpan;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;

public class ShortVideoLabelBinder {

    /**
     * Set only by getInstance on its first call; being public, it can also be reassigned from
     * outside.
     */
    public static ShortVideoLabelBinder instance;

    @MainThread
    public static ShortVideoLabelBinder getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16872, (short) 2);
        if (redirector != null) {
            return (ShortVideoLabelBinder) redirector.redirect((short) 2);
        }
        // There is no locking; the @MainThread annotation is what keeps two threads from each
        // creating an instance.
        if (instance == null) {
            instance = new ShortVideoLabelBinder();
        }
        return instance;
    }

    public ShortVideoLabelBinder(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16872, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    public void setTitleWithUpLabel(Item item, String channelId, TextView titleView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16872, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item, channelId, titleView);
            return;
        }
        // Every early return leaves the title view's text as it was, so for items without a usable
        // label the caller has to set the plain title itself.
        if (item == null || titleView == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getTitle())) {
            return;
        }
        ListItemLeftBottomLabel upLabel = item.getUpLabel(channelId);
        if (upLabel == null || TextUtils.isEmpty(upLabel.getWord())) {
            return;
        }
        // Labels whose type isVerticalVideoLabel accepts get no title prefix.
        if (ListItemLeftBottomLabel.isVerticalVideoLabel(upLabel.getTypeName())) {
            return;
        }
        //新增标签
        SpannableStringBuilder builder = new SpannableStringBuilder(item.getTitle());
        // The label word is prepended and the span covers exactly its characters: word "Hot" and
        // title "News" give "HotNews" with the span on [0, 3).
        builder.insert(0, upLabel.getWord());
        IconTextSpan span = new IconTextSpan(
                upLabel.getUpBgColorInt(false),
                upLabel.getUpBgColorInt(true),
                upLabel.getUpTextColorInt(false),
                upLabel.getUpTextColorInt(true),
                upLabel.getWord(),
                // 标签字体大小 = 标题字体大小的0.7058824(等于12px/17px)倍
                titleView.getTextSize() * 0.7058824F,
                true);
        // Extra width in pixels, added to the chip through setExtraWidth.
        int padding = DimenUtils.getDimenPxInt(ResourceIds.upLabelExtraWidth);
        span.setExtraWidth(padding);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the word out of the chip.
        builder.setSpan(
                span,
                0,
                upLabel.getWord().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        titleView.setText(builder);
    }

    public void setLeftBottomLabel(Item item, TextView labelView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16872, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item, labelView);
            return;
        }
        if (labelView == null) {
            return;
        }

        // Only the first entry of up_labelList is shown; a null item or an empty array hides the
        // view.
        if (item == null || CollectionUtils.isEmptyArray(item.getUp_labelList())) {
            labelView.setVisibility(View.GONE);
            return;
        }

        Drawable background = labelView.getBackground();

        ListItemLeftBottomLabel label = item.getUp_labelList()[0];
        if (label == null || TextUtils.isEmpty(label.getWord())) {
            labelView.setVisibility(View.GONE);
            return;
        }
        // Only a GradientDrawable background is recolored; any other background keeps its own
        // color.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(label.getUpBgColorInt());
        }
        // Both text color variants, getUpTextColorInt with false and with true, are handed to
        // SkinHelper together rather than one being applied directly.
        SkinHelper.setTextColors(labelView, label.getUpTextColorInt(false), label.getUpTextColorInt(true));
        labelView.setText(label.getWord());
        labelView.setVisibility(View.VISIBLE);
    }
}
