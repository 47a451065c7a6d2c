package com.tencent.news.utils.performance;

import com.tencent.news.tts.helper.Patterns$Common;

import java.util.regex.Pattern;

/**
 * Regular expressions shared by the text splitters of the listen (TTS) feature, each compiled once.
 */
public final class NewsPatterns {

    private NewsPatterns() {
    }

    public interface Common {
        /**
         * A piece of body text that starts with a style or script element: it is not read aloud
         * (the default of the remote value tts_ill_text_pattern, RemoteValueConfig.getTtsIllTextPattern).
         */
        String PATTERN_ILL_TEXT_TAG = "[<](style|script)[\\S\\s]*";

        Pattern PATTERN_NUMBER = Patterns$Common.PATTERN_NUMBER;

        Pattern PATTERN_LETTER = Patterns$Common.PATTERN_LETTER;

        Pattern PATTERN_CH_CHARACTER = Patterns$Common.PATTERN_CH_CHARACTER;
    }

    public interface Special {
        /**
         * The segment tag TtsTextSplitter wraps each read piece in ({@code <ath id="n">...</ath>}):
         * a text holding it has been split already.
         */
        Pattern AUDIO_TAG_PATTERN = Pattern.compile("<ath\\s+id=\"\\d+\">", Pattern.CASE_INSENSITIVE);
    }
}
