/*
 * Renders a one-line label into a TextView from a prefix (setText), a suffix (setHint) and an
 * optional icon-styled word (setLabel). The setters only store state, so builder() must be called
 * afterward. It joins the parts with a full-width space, cuts the result to maxLength bytes, puts
 * the label word in front, and shows or hides the view.
 */
package com.tencent.news.topic.topic.choice.helper;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.api.TopicLabelBuilder;
import com.tencent.news.ui.view.IconTextSpan;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

public class LeftBottomLabelPresenter implements TopicLabelBuilder {
    public ListItemLeftBottomLabel label = null;
    /**
     * Byte budget for the joined prefix and suffix, set through setTextSize. The label word is
     * inserted after truncation and does not count toward it.
     */
    public int maxLength = Integer.MAX_VALUE;
    public CharSequence prefix;
    public boolean showPrefix;
    public CharSequence suffix;
    public TextView textView;

    public LeftBottomLabelPresenter(TextView textView) {
        this.showPrefix = true;
        this.textView = textView;
    }

    /**
     * The separator goes only between parts, never in front of the first one.
     */
    public final void appendSeparator(SpannableStringBuilder spannableStringBuilder) {
        if (spannableStringBuilder != null && spannableStringBuilder.length() > 0) {
            spannableStringBuilder.append("　");
        }
    }

    /**
     * Inserts the label word at position 0 and spans exactly those characters with an
     * IconTextSpan; without a label the text comes back unstyled. Flag 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE, and the text size is the base label size times a fixed factor.
     */
    public final CharSequence applyLabelSpan(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        if (this.label != null) {
            String word = this.label.getWord();
            builder.insert(0, word);
            ListItemLeftBottomLabel label = this.label;
            IconTextSpan iconTextSpan = new IconTextSpan(label.getUpBgColorInt(false), label.getUpBgColorInt(true), label.getUpTextColorInt(false), label.getUpTextColorInt(true), word, true);
            // The span fits its content width when the label has no background color.
            iconTextSpan.setFitContent(TextUtils.isEmpty(label.getBgColor()));
            iconTextSpan.setIconText(label.getLeftIconFontStr());
            iconTextSpan.setTextSize(DimenUtils.getDimensionPixel(ResourceIds.labelBaseTextSize) * 1.4166666F);
            iconTextSpan.setStroke(label.hasBorder());
            builder.setSpan(iconTextSpan, 0, word.length(), 33);
        }
        return builder;
    }

    @Override
    public void builder() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (this.showPrefix && !TextUtils.isEmpty(this.prefix)) {
            appendSeparator(builder);
            builder.append(this.prefix);
        }
        if (!TextUtils.isEmpty(this.suffix)) {
            appendSeparator(builder);
            builder.append(this.suffix);
        }
        // Visibility 0 is VISIBLE and 8 below is GONE. With neither prefix nor suffix the view is
        // hidden and its old text is left in place.
        if (!TextUtils.isEmpty(builder)) {
            this.textView.setVisibility(0);
            CharSequence content = applyLabelSpan(StringUtil.truncateByBytes(builder.toString(), this.maxLength));
            this.textView.setText(content);
            this.textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            this.textView.setSingleLine(true);
            return;
        }
        this.textView.setVisibility(8);
    }

    @Override
    public void setHint(CharSequence charSequence) {
        this.suffix = charSequence;
    }

    @Override
    public void setLabel(@Nullable ListItemLeftBottomLabel listItemLeftBottomLabel) {
        this.label = listItemLeftBottomLabel;
    }

    /**
     * Only decides whether the prefix is shown.
     */
    @Override
    public void setBold(boolean z) {
        this.showPrefix = z;
    }

    @Override
    public void setText(CharSequence charSequence) {
        this.prefix = charSequence;
    }

    @Override
    public void setTextSize(int i) {
        // Negative sizes clamp to 0, which leaves an empty byte budget.
        if (i < 0) {
            i = 0;
        }
        this.maxLength = i;
    }
}
