/*
 * Holds a search error-correction result as a list of text pieces. Each getter scans the list in
 * order and returns the HTML-stripped word of the first piece that matches its rule, or an empty
 * string.
 */
package com.tencent.news.ui.search.model;

import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

public class NewsSearchResultSecExtErrCorrection implements Serializable {
    private static final long serialVersionUID = 3265436252248009519L;

    /**
     * 类型：123
     */
    public String errType;

    public List<TextInfo> errWords;

    public String getSourceWord() {
        // Null entries are skipped, and the type match ignores case, so "ERRWORD" also matches;
        // with no match, or a null or empty list, the result is an empty string, never null.
        if (!CollectionUtils.isEmpty(errWords)) {
            for (final TextInfo info : errWords) {
                if (info != null && "errWord".equalsIgnoreCase(info.type)) {
                    return StringUtil.stripHtmlTags(info.word);
                }
            }
        }
        return "";
    }

    public String getCorrectWord() {
        if (!CollectionUtils.isEmpty(errWords)) {
            for (final TextInfo info : errWords) {
                if (info != null && "correctWord".equalsIgnoreCase(info.type)) {
                    return StringUtil.stripHtmlTags(info.word);
                }
            }
        }
        return "";

    }

    public String getClickWord() {
        if (!CollectionUtils.isEmpty(errWords)) {
            for (final TextInfo info : errWords) {
                // The clicked piece is chosen only by click equal to 1, whatever its type.
                if (info != null && info.click == 1) {
                    return StringUtil.stripHtmlTags(info.word);
                }
            }
        }
        return "";
    }

    public static class TextInfo implements Serializable {
        public String word;

        public String col;
        public String colDark;
        public String type;//{"errWord","correctWord"}
        public int click;
    }
}
