/*
 * Measures how a title wraps for a given width and line limit. measureTextInternal sets the text
 * size on the paint from TextPaintHolder and asks buildTrimmedLayout for a layout whose visible
 * lines start without whitespace. Then, unless NewsChannelOpt.INSTANCE.isOptParserEnabled() is
 * true, it may insert a line break so the last line is not shorter than minLastLineLength. It
 * returns the possibly edited text with the layout's line count and height, and falls back to a
 * two-line estimate when the layout cannot be built.
 */
package com.tencent.news.ui.listitem;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.interfaces.RemoteConfigKey;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLayoutHelper {

    /**
     * Result holder: text is the edited string to display, and lineCount and height come from the
     * final layout or from the two-line fallback.
     */
    public static class TextMeasure {
        public String text;
        public int lineCount;
        public int height;

        public TextMeasure() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26981, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Pairs the final layout with the text it was built from; that text differs from the input
     * when whitespace was removed.
     */
    public static class TrimmedLayout {
        public StaticLayout layout;
        public String text;

        public TrimmedLayout() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26982, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this);
            }
        }
    }

    // Lays out the text, removing leading whitespace at the start of visible lines and laying out again until none is left
    public static TrimmedLayout buildTrimmedLayout(int width, TextPaint textPaint, float spacingMult, float spacingAdd, int maxLines, String text) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26983, (short) 4);
        if (iPatchRedirector != null) {
            return (TrimmedLayout) iPatchRedirector.redirect((short) 4, Integer.valueOf(width), textPaint, Float.valueOf(spacingMult), Float.valueOf(spacingAdd),
                    Integer.valueOf(maxLines), text);
        }
        // Matches a run of whitespace at the very start of the checked line slice.
        Pattern pattern = Pattern.compile("(^\\s+)");
        String result = text;
        StaticLayout layout;
        boolean trimmed;
        do {
            // Each pass rebuilds the layout from the shortened text, because removing characters
            // can move every later line break.
            layout = new StaticLayout(result, textPaint, width, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, false);
            int line = 0;
            while (true) {
                // Only the first maxLines lines are checked, so whitespace on lines past the limit
                // is kept; with maxLines 0 the first layout is returned unchanged.
                if (line < maxLines && line < layout.getLineCount()) {
                    int lineStart = layout.getLineStart(line);
                    int nextLine = line + 1;
                    // lineEnd leaves out the line's last character. A one-character line gives
                    // lineStart equal to lineEnd and an empty slice, which never matches. The
                    // first line is checked too, so "  Hello" loses its two spaces in one pass and
                    // the next pass finds nothing.
                    int lineEnd = layout.getLineStart(nextLine) - 1;
                    if (lineStart >= 0 && lineEnd <= result.length() && lineStart <= lineEnd) {
                        Matcher matcher = pattern.matcher(result.substring(lineStart, lineEnd));
                        if (matcher.find()) {
                            String leading = matcher.group(0);
                            StringBuilder sb = new StringBuilder(result);
                            // Only the first whitespace run found is deleted before the layout is
                            // rebuilt. Each such pass removes at least one character, so the loop
                            // must end.
                            sb.delete(layout.getLineStart(line), layout.getLineStart(line) + leading.length());
                            result = sb.toString();
                            trimmed = true;
                            break;
                        }
                        line = nextLine;
                        continue;
                    }
                }
                // Reached when all checked lines are clean or a line's bounds fall outside the
                // text; this ends the outer loop.
                trimmed = false;
                break;
            }
        } while (trimmed);
        TrimmedLayout trimmedLayout = new TrimmedLayout();
        trimmedLayout.layout = layout;
        trimmedLayout.text = result;
        return trimmedLayout;
    }

    public static TextMeasure measureText(int width, float textSize, float spacingMult, float spacingAdd, int maxLines, String text) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26983, (short) 2);
        if (iPatchRedirector != null) {
            return (TextMeasure) iPatchRedirector.redirect((short) 2, Integer.valueOf(width), Float.valueOf(textSize), Float.valueOf(spacingMult),
                    Float.valueOf(spacingAdd), Integer.valueOf(maxLines), text);
        }
        // Uses a minimum last-line length of 2 characters.
        return measureTextInternal(width, textSize, spacingMult, spacingAdd, maxLines, text, 2);
    }

    public static TextMeasure measureTextInternal(int width, float textSize, float spacingMult, float spacingAdd, int maxLines, String text, int minLastLineLength) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26983, (short) 3);
        int line = 0;
        if (iPatchRedirector != null) {
            return (TextMeasure) iPatchRedirector.redirect((short) 3, Integer.valueOf(width), Float.valueOf(textSize), Float.valueOf(spacingMult),
                    Float.valueOf(spacingAdd), Integer.valueOf(maxLines), text, Integer.valueOf(minLastLineLength));
        }
        StaticLayout staticLayout = null;
        String result;
        measure: {
            try {
                TextPaint paint = TextPaintHolder.getPaint();
                paint.setTextSize(textSize);
                TrimmedLayout trimmedLayout = buildTrimmedLayout(width, paint, spacingMult, spacingAdd, maxLines, text);
                staticLayout = trimmedLayout.layout;
                result = trimmedLayout.text;
            } catch (Throwable unused) {
                result = text;
                break measure;
            }
            try {
                if (!NewsChannelOpt.INSTANCE.isOptParserEnabled()) {
                    // Break earlier so that a too short last line gets more characters
                    int breakIndex = 0;
                    // The loop acts only on the final layout line, and only when that line is
                    // within maxLines and is not the first line.
                    for (; line < maxLines && line < staticLayout.getLineCount(); line++) {
                        if (line > 0 && line == staticLayout.getLineCount() - 1) {
                            String lastLine = result.substring(staticLayout.getLineStart(line));
                            if (lastLine.length() > 0 && lastLine.length() < minLastLineLength) {
                                // Example: with minLastLineLength 2 and a one-character last line
                                // starting at index 20, breakIndex is 20 - (2 - 1) = 19. A newline
                                // goes before the last character of the previous line, which moves
                                // that character down.
                                breakIndex = staticLayout.getLineStart(line) - (minLastLineLength - lastLine.length());
                            }
                        }
                    }
                    // A breakIndex of 0 means no change, and the remote closeBreakLine switch also
                    // turns the insertion off. The layout is not rebuilt, so lineCount and height
                    // describe the text before the newline.
                    if (breakIndex > 0 && breakIndex < result.length()
                            && !AppEnv.getConfig().isRemoteEnabled(RemoteConfigKey.closeBreakLine)) {
                        StringBuilder sb = new StringBuilder(result);
                        sb.insert(breakIndex, "\n");
                        result = sb.toString();
                    }
                }
            } catch (Throwable unused) {
            }
        }
        TextMeasure textMeasure = new TextMeasure();
        textMeasure.text = result;
        if (staticLayout != null) {
            textMeasure.lineCount = staticLayout.getLineCount();
            textMeasure.height = staticLayout.getHeight();
        } else {
            // The fallback assumes two lines; for example textSize 16 and spacingAdd 4 give a
            // height of (16 + 4) * 2 = 40.
            textMeasure.lineCount = 2;
            textMeasure.height = (int) ((textSize + spacingAdd) * 2.0f);
        }
        return textMeasure;
    }
}
