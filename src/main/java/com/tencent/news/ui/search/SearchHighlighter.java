/*
 * Colours search keywords inside list item text. setHighlightedText checks whether the host is a
 * ListItemHost carrying search words; if so, applyHighlight wraps the text in a
 * SpannableStringBuilder where every case-insensitive occurrence of each word gets a
 * ForegroundColorSpan in that word's day or night colour, otherwise the plain text is set.
 * Redirected calls skip the local body.
 */
package com.tencent.news.ui.search;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.model.pojo.SearchSingleWord;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

public class SearchHighlighter {
    /**
     * True only for a ListItemHost whose search word list is non-empty; any other listener type,
     * or null, gives false.
     */
    public static boolean isHighlightable(CanInterceptListener canInterceptListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27906, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, (Object) canInterceptListener)).booleanValue();
        }
        if (!(canInterceptListener instanceof ListItemHost)) {
            return false;
        }
        return !CollectionUtils.isEmpty(((ListItemHost) canInterceptListener).getSearchWords());
    }

    /**
     * A null word falls back to the theme colour; otherwise the word's own day and dark colours
     * are chosen by night mode, with the same theme attribute as fallback.
     */
    public static int getWordColor(SearchSingleWord searchSingleWord) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27906, (short) 6);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 6, (Object) searchSingleWord)).intValue();
        }
        if (searchSingleWord == null) {
            return SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub13);
        }
        return SkinHelper.getColorByNightMode(searchSingleWord.getCol(), searchSingleWord.getColDark(), AttrRes2.attrGroup4Sub13);
    }

    /**
     * Returns null for null or empty text or an empty or null word list, so callers must handle
     * null; applyHighlight falls back to the original text in that case.
     */
    public static SpannableStringBuilder buildHighlightedText(List<SearchSingleWord> list, CharSequence charSequence) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27906, (short) 5);
        if (iPatchRedirector != null) {
            return (SpannableStringBuilder) iPatchRedirector.redirect((short) 5, (Object) list, (Object) charSequence);
        }
        SpannableStringBuilder spannableStringBuilder = null;
        if (charSequence != null) {
            if (charSequence.length() > 0 && list != null && list.size() > 0) {
                spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(charSequence);
                // Matching uses the lower-cased copy, and span offsets found in it are applied to
                // the original text in the builder.
                String lowerCase = charSequence.toString().toLowerCase();
                int length = charSequence.length();
                int size = list.size();
                for (int i2 = 0; i2 < size; i2++) {
                    SearchSingleWord searchSingleWord = list.get(i2);
                    if (searchSingleWord != null) {
                        String word = searchSingleWord.getWord();
                        // Null entries and empty words are skipped, as are words longer than the
                        // whole text.
                        if (!TextUtils.isEmpty(word)) {
                            int wordColor = getWordColor(searchSingleWord);
                            String lowerCase2 = word.toLowerCase();
                            if (length >= lowerCase2.length()) {
                                // Colour every case-insensitive occurrence of this word
                                int i = 0;
                                do {
                                    i = lowerCase.indexOf(lowerCase2, i);
                                    if (i >= 0) {
                                        // Matches do not overlap: the search resumes after the end
                                        // of each hit. For text "Apple apple" and word "APPLE",
                                        // hits are at 0 and 6, spans cover 0–5 and 6–11, and the
                                        // loop stops when i reaches 11.
                                        spannableStringBuilder.setSpan(new ForegroundColorSpan(wordColor), i, lowerCase2.length() + i, 0);
                                        i += lowerCase2.length();
                                    }
                                    // Ends the loop when indexOf found nothing (i is -1); after a
                                    // hit i is at least the word length, so it is positive.
                                    if (i <= 0) {
                                        break;
                                    }
                                } while (i < length);
                            }
                        }
                    }
                }
            }
        }
        return spannableStringBuilder;
    }

    public static CharSequence applyHighlight(List<SearchSingleWord> list, CharSequence charSequence) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27906, (short) 4);
        if (iPatchRedirector != null) {
            return (CharSequence) iPatchRedirector.redirect((short) 4, (Object) list, (Object) charSequence);
        }
        SpannableStringBuilder buildHighlightedText = buildHighlightedText(list, charSequence);
        return buildHighlightedText != null ? buildHighlightedText : charSequence;
    }

    /**
     * The cast is only reached after isHighlightable has confirmed the host is a ListItemHost with
     * search words.
     */
    public static void setHighlightedText(CanInterceptListener canInterceptListener, TextView textView, CharSequence charSequence) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27906, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) canInterceptListener, (Object) textView, (Object) charSequence);
        } else if (!isHighlightable(canInterceptListener)) {
            ViewUtils.setTextValue(textView, charSequence);
        } else {
            ViewUtils.setTextValue(textView, applyHighlight(((ListItemHost) canInterceptListener).getSearchWords(), charSequence));
        }
    }
}
