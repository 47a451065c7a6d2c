/*
 * Shows a label word in bold over an optional day/night background image. setData hides the whole
 * view when there is no label or no word, and hides only the image when neither URL is set. The
 * text and image views are found once in the three-argument constructor, which the other two
 * constructors chain to. getViewType reports 21 for this label kind.
 */
package com.tencent.news.ui.view.label;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.view.NumFontTextView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;

public class TextWithImageBgLabelView extends RelativeLayout implements LabelItemView {
    @VisibleForTesting
    public NumFontTextView label;
    @VisibleForTesting
    public AsyncImageView labelBg;

    public TextWithImageBgLabelView(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28236, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TextWithImageBgLabelView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28236, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TextWithImageBgLabelView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i11) {
        super(context, attributeSet, i11);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28236, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i11)});
        } else {
            // Inflates into this layout and turns off child clipping, so a child may draw past its
            // own bounds inside this layout. When a redirector handles construction instead, label
            // and labelBg stay null.
            inflate(context, NewsListResourceIds.textWithImageBgLabelView, this);
            setClipChildren(false);
            this.label = (NumFontTextView) findViewById(ResIds.labelText);
            this.labelBg = (AsyncImageView) findViewById(ListResourceIds.labelBackgroundImage);
        }
    }

    @Override // com.tencent.news.ui.view.label.LabelItemView
    public View getView() {
        return LabelViewHelper.asView(this);
    }

    @Override // com.tencent.news.ui.view.label.LabelItemView
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28236, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        return 21;
    }

    @Override // com.tencent.news.ui.view.label.LabelItemView
    public void setData(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28236, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listItemLeftBottomLabel);
            return;
        }
        // A null label or an empty word hides this whole view. The setVisibility(0) call below
        // restores it when a reused view is rebound with a real word.
        if (listItemLeftBottomLabel == null) {
            setVisibility(8);
            return;
        }
        String word = listItemLeftBottomLabel.getWord();
        if (TextUtils.isEmpty(word)) {
            setVisibility(8);
            return;
        }
        setVisibility(0);
        // Bold style, text and day/night colours are applied on every bind, so a reused view never
        // keeps styling from its previous label.
        ViewUtils.setBoldFont(this.label);
        ViewUtils.setTextValue(this.label, word);
        SkinHelper.setTextColors(this.label, listItemLeftBottomLabel.getTextDayColorInt(), listItemLeftBottomLabel.getTextNightColorInt());
        String backgroundImgUrl = listItemLeftBottomLabel.backgroundImgUrl;
        String backgroundNightImgUrl = listItemLeftBottomLabel.backgroundNightImgUrl;
        // The image is hidden only when both URLs are empty. A day URL with an empty night URL,
        // for example, still goes on to load, and both URLs are passed to
        // SkinHelper.loadImageWithDefault to choose between.
        if (TextUtils.isEmpty(backgroundImgUrl) && TextUtils.isEmpty(backgroundNightImgUrl)) {
            this.labelBg.setVisibility(8);
            return;
        }
        SkinHelper.loadImageWithDefault(this.labelBg, backgroundImgUrl, backgroundNightImgUrl, 0);
        // The image view is made visible after the load call, undoing a hide left over from an
        // earlier bind without images.
        this.labelBg.setVisibility(0);
    }
}
