/*
 * Shows a play count on a text view next to an icon font view, and create always returns the
 * VisiblePlayCountView variant. The base PlayCountView appends a fixed suffix to the count and
 * shows the text, and its hide changes only the icon. The subclass shows the count string
 * unchanged, and its hide applies the text font and turns on font padding for both views.
 */
package com.tencent.news.kkvideo.shortvideo.util;

import android.widget.TextView;

import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.utils.view.ViewUtils;

public class PlayCountHelper {

    public static class PlayCountView {
        public IconFontView iconView;
        public TextView textView;

        public PlayCountView(TextView textView, IconFontView iconFontView) {
            this.textView = textView;
            this.iconView = iconFontView;
        }

        public void showPlayCount(String str) {
            ViewUtils.setTextValue(this.textView, str + "次播放");
            // 0 is View.VISIBLE and 8 is View.GONE; the text is made visible here, and the base
            // hide never changes it back.
            ViewUtils.setVisibilityValue(this.textView, 0);
            ViewUtils.setVisibleOrGone(this.iconView, true);
        }

        public void hide() {
            ViewUtils.setVisibilityValue(this.iconView, 8);
        }
    }

    public static class VisiblePlayCountView extends PlayCountView {
        public VisiblePlayCountView(TextView textView, IconFontView iconFontView) {
            super(textView, iconFontView);
        }

        @Override // com.tencent.news.kkvideo.shortvideo.util.PlayCountHelper.PlayCountView
        public void showPlayCount(String str) {
            ViewUtils.setTextValue(this.textView, str);
            ViewUtils.setVisibilityValue(this.textView, 0);
            ViewUtils.setVisibleOrGone(this.iconView, true);
        }

        @Override // com.tencent.news.kkvideo.shortvideo.util.PlayCountHelper.PlayCountView
        public void hide() {
            ViewUtils.setVisibilityValue(this.iconView, 0);
            FontRenderApplyKt.applyTextFont(this.textView);
            TextView textView = this.textView;
            // Either view may be null, so font padding is set only on the views that are present.
            if (textView != null) {
                textView.setIncludeFontPadding(true);
            }
            IconFontView iconFontView = this.iconView;
            if (iconFontView != null) {
                iconFontView.setIncludeFontPadding(true);
            }
        }
    }

    /**
     * Callers get the subclass behaviour even though the declared return type is the base class.
     */
    public static PlayCountView create(TextView textView, IconFontView iconFontView) {
        return new VisiblePlayCountView(textView, iconFontView);
    }
}
