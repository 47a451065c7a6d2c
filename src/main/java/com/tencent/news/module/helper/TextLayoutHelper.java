/*
 * Builds text layouts with TextLayoutBuilder and fits an ending string onto a limited number of
 * lines. createTextBuilder configures a builder with scaled emoji spans, caching, glyph warming,
 * width, size, font, spacing and color. buildLayoutResult builds the layout, shortens the limit
 * line one character at a time until endStr and an optional endTail fit, and rebuilds with the new
 * text. It then reports the width still free on that line in a LayoutResult.
 */
package com.tencent.news.module.helper;

import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.facebook.fbui.textlayoutbuilder.glyphwarmer.GlyphWarmerImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.FontService;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil2;

import org.jetbrains.annotations.NotNull;

public class TextLayoutHelper {
    /**
     * remainderWidth stays 0 whenever no end fitting is done.
     */
    public static class LayoutResult {
        public float remainderWidth = 0;
        @NotNull
        public Layout layout;
        public LayoutResult(@NotNull Layout layout) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26246, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, layout);
                return;
            }
            this.layout = layout;
        }
    }

    public static @Nullable
    LayoutResult buildEndLayout(TextLayoutBuilder builder,
                                                CharSequence builderText, int maxLine,
                                                String endStr, String endTail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26247, (short) 6);
        if (redirector != null) {
            return (LayoutResult) redirector.redirect((short) 6, builder, builderText, Integer.valueOf(maxLine),
                    endStr, endTail);
        }
        return buildLayoutResult(builder, builderText, maxLine, endStr, endTail, false);
    }

    public static @Nullable
    LayoutResult buildLayoutResult(TextLayoutBuilder builder,
                                                CharSequence builderText, int maxLine,
                                                String endStr, String endTail, boolean buildEndLayout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26247, (short) 7);
        if (redirector != null) {
            return (LayoutResult) redirector.redirect((short) 7, builder, builderText, Integer.valueOf(maxLine),
                    endStr, endTail, Boolean.valueOf(buildEndLayout));
        }
        // A missing layout or a non-positive width gives null, so callers must handle a null
        // result.
        Layout layout = builder.build();
        if (null == layout) {
            return null;
        }

        int layoutWidth = layout.getWidth();
        if (layoutWidth <= 0) {
            return null;
        }

        LayoutResult result = new LayoutResult(layout);

        // A non-positive maxLine means no limit: the untouched layout is returned with
        // remainderWidth 0.
        if (maxLine <= 0) {
            return result;
        }

        // lineCount is the zero-based index of the last line and is compared with maxLine
        // directly. With maxLine 2, a three-line layout gives 2, which is within the limit.
        int lineCount = layout.getLineCount() - 1;
        if (lineCount <= maxLine){
            if (!buildEndLayout) {
                return result;
            } else if (lineCount < maxLine){
                // 处理未满一行的情况下，剩余的空间够不够，不够需要换行
                final String lastLine = builderText
                        .subSequence(layout.getLineStart(lineCount), layout.getLineEnd(lineCount)) + endStr;
                float textSize = builder.getTextSize();
                SpannableString endString = EmojiUtil.scaledEmojiString(lastLine, textSize);
                TextPaint paint = layout.getPaint();
                float lastRemainWidth = layoutWidth - Layout.getDesiredWidth(endString, paint);

                // With no room left, a newline is appended so endStr starts a fresh line, and the
                // remainder is then measured for endStr alone.
                if (lastRemainWidth <= 0) {
                    builderText = TextUtils.concat(builderText, "\n");
                    endString = EmojiUtil.scaledEmojiString(endStr, textSize);
                }

                // 重新设置Build再build一下
                builder.setText(builderText);
                layout = builder.build();
                if (null == layout) {
                    return null;
                }
                result.layout = layout;
                result.remainderWidth = layoutWidth - Layout.getDesiredWidth(endString, paint);
                return result;
            }
        }

        // Reached when the layout runs past the limit, or when the flag is set and the text ends
        // exactly on the limit line. Layout offsets are applied to builderText, so it must match
        // the builder's text.
        lineCount = Math.min(lineCount, maxLine);

        int start = layout.getLineStart(lineCount);
        int end = layout.getLineEnd(lineCount);
        int enterCount = 0;
        // Trailing newlines of that line are stripped. With two or more, the result is returned
        // unmodified with remainderWidth 0.
        while (end > 0 && '\n' == builderText.charAt(end - 1)) {
            end--;
            enterCount++;
        }
        if (enterCount > 1) {
            return result;
        }

        CharSequence targetLast = builderText.subSequence(start, end);

        final String appendix = TextUtils.isEmpty(endTail) ? "" : endTail;
        final String lastLine = targetLast + endStr + appendix;
        int lastLineCount = targetLast.length();
        float textSize = builder.getTextSize();
        TextPaint paint = layout.getPaint();
        float lastRemainWidth = layoutWidth - Layout.getDesiredWidth(EmojiUtil.scaledEmojiString(lastLine, textSize), paint);
        // 逐字缩短最后一行，直到末尾文字能放下
        while (lastRemainWidth <= 0 && lastLineCount > 0) {
            // Example: width 100, 10px per character, eight characters plus endStr and appendix of
            // 20px each give 120. Characters are dropped until five remain, leaving 10. If even
            // zero characters cannot fit, the loop stops with a non-positive remainder.
            lastLineCount--;
            CharSequence lastLineText = targetLast.subSequence(0, lastLineCount);
            lastRemainWidth = layoutWidth - Layout.getDesiredWidth(EmojiUtil.scaledEmojiString(lastLineText + endStr + appendix, textSize), paint);
        }

        int cutCount = targetLast.length() - lastLineCount;
        CharSequence cutLast = targetLast.subSequence(0, lastLineCount);

        // Everything after the kept characters, including any later lines, is dropped from the new
        // text.
        CharSequence newText = EmojiUtil2.subSequenceOf(builderText, 0, end - cutCount);
        // When nothing was cut, the appendix is not added and its width is given back, so the
        // remainder is width minus line and endStr. When text was cut, the appendix is appended.
        // endStr is never put into the text here; remainderWidth is measured with room reserved
        // for it.
        if (targetLast.equals(cutLast)) {
            lastRemainWidth += Layout.getDesiredWidth(EmojiUtil.scaledEmojiString(appendix, textSize), paint);
        } else {
            newText = EmojiUtil2.concatText(newText, appendix);
        }

        builder.setText(newText);
        layout = builder.build();
        if (null == layout) {
            return null;
        }

        result.layout = layout;
        result.remainderWidth = lastRemainWidth;
        return result;
    }

    public static TextLayoutBuilder createTextBuilder(CharSequence text, int contentWidth,
                                                      int fontSize, float textSpacingExtra, int textColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26247, (short) 2);
        if (redirector != null) {
            return (TextLayoutBuilder) redirector.redirect((short) 2, text, Integer.valueOf(contentWidth),
                    Integer.valueOf(fontSize), Float.valueOf(textSpacingExtra), Integer.valueOf(textColor));
        }
        // Emoji spans are scaled to fontSize before the builder takes the text.
        SpannableString spannableString = EmojiUtil.applyScaledEmojiSpans(SpannableString.valueOf(text), fontSize);
        TextLayoutBuilder titleBuilder = new CustomTextLayoutBuilder();

        titleBuilder.setShouldWarmText(true)
                .setShouldCacheLayout(true)
                .setWidth(contentWidth)
                .setGlyphWarmer(new GlyphWarmerImpl())
                .setTextSize(fontSize);
        Services.callMayNull(FontService.class, fontService -> applyFontSettings(titleBuilder, fontService));
        titleBuilder.setTextSpacingExtra(textSpacingExtra)
                .setText(spannableString)
                .setTextColor(textColor);
        return titleBuilder;
    }

    public static void applyFontSettings(TextLayoutBuilder builder, FontService service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26247, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, builder, service);
            return;
        }
        service.applyFontToBuilder(builder);
    }
}
