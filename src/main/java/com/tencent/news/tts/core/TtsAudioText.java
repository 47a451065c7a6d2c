/*
 * Holds one article's text as an ordered list of fragments cut by a pluggable TextSplitter, and
 * hands them out one at a time through a cursor. split appends to the list, and nextFragment
 * returns the fragment at index and then advances it. isFinished compares the cursor with the list
 * size, and reset rewinds the cursor without clearing the list.
 */
package com.tencent.news.tts.core;

import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.tts.helper.Patterns$Common;
import com.tencent.news.tts.helper.TtsTextUtils;

import java.util.ArrayList;
import java.util.List;

public class TtsAudioText {
    /**
     * the text offset for one article.
     */
    public long offset;
    /**
     * index from 0 to fragments size.
     */
    public int index;
    /**
     * splitter to split text.
     */
    public TextSplitter splitter;
    /**
     * fragment text's list.
     */
    public List<String> fragments = new ArrayList<String>();

    public TtsAudioText(long offset, TextSplitter splitter, int index) {
        this.offset = offset;
        this.index = index;
        this.splitter = splitter;
    }

    /**
     * 判断一段分句中是否有实际可念的内容
     * @param text 分句
     * @return 如果有可念的内容，返回 true，否则返回 false
     */
    public static boolean hasSpeakableContent(String text) {
        // Checks run in order: blank text is rejected first, then a single ASCII digit, ASCII
        // letter or CJK ideograph anywhere is enough, so "，。" gives false and "a。" gives true.
        if (TtsTextUtils.isBlank(text)) return false;
        if (Patterns$Common.PATTERN_NUMBER.matcher(text).find()) return true;
        if (Patterns$Common.PATTERN_LETTER.matcher(text).find()) return true;
        if (Patterns$Common.PATTERN_CH_CHARACTER.matcher(text).find()) return true;
        return false;
    }

    public boolean isFinished() {
        // With no fragments this is true before any call, since 0 == 0.
        return index == fragments.size();
    }

    public String getLastIndex() {
        // The cursor already points past the last returned fragment, so this gives that fragment's
        // position; before any fragment is taken it is "-1".
        return String.valueOf(index - 1);
    }

    public long getOffset() {
        return offset;
    }

    public int getIndex() {
        return index;
    }

    public String nextFragment() {
        String nextFragment = null;
        if (fragments.size() > index) {
            // Post-increment returns fragments[index] and then advances; once past the end, null
            // comes back and index stays where it is.
            nextFragment = fragments.get(index++);
        }
        return nextFragment;
    }

    public void reset() {
        index = 0;
    }

    public void split(String text, String lang) {
        if (splitter == null) {
            AudioLog.error("There is no text splitter found. You need to specific one.", "TtsAudioText");
            return;
        }
        // Appends, so a second split adds to the fragments already held rather than replacing
        // them.
        fragments.addAll(splitter.splitText(text, lang));
        AudioLog.info("split fragments size: " + fragments.size(), "TtsAudioText");
    }
}
