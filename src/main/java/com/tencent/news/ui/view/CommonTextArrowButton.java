/*
 * A text-and-arrow button that inflates its layout and fills a single TextView with a combined
 * label. setData joins a title and an overall value with a separator and highlights the title in
 * bold, using the theme's highlight colour. An empty title shows only the overall value.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;

class CommonTextArrowButton extends AbsCommonTextArrowButton {

    public TextView textView;

    /**
     * Declared final because the constructors call it, so subclasses cannot replace the inflation
     * or the lookup of the text view.
     */
    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(NewsListResourceIds.common_text_arrow_button, this, true);
        textView = (TextView) findViewById(ListResourceIds.arrow_text);
    }

    public CommonTextArrowButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CommonTextArrowButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * 通过文本直接设置
     * @param title 例如：编辑部推荐
     * @param overall 例如：20期
     */
    @Override
    public void setData(String title, String overall) {
        // If the title or overall value is null, the call is ignored and the current text stays.
        if (textView != null && title != null && overall != null) {
            textView.setText(buildColoredText(title, overall));
        }
    }

    public final SpannableString buildColoredText(String title, String overall) {
        // An empty title yields the overall value alone, with no styling.
        if (StringUtil.isEmpty(title)) {
            return new SpannableString(overall);
        }

        // For example, title "AB" and overall "20" give "AB・20". Both spans cover indices 0 to 2,
        // so only the title is bold and coloured, while the separator and the overall value keep
        // the default style.
        String completeText = String.format("%s・%s", title, overall);
        // The colour is read once, when the text is built. Text that is already shown keeps the
        // old colour after a theme change until setData runs again.
        int color = SkinHelper.getThemeColor(ResColors.highlight_text);

        SpannableString spannableString = new SpannableString(completeText);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
