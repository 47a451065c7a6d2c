package com.tencent.news.tts.core;

import java.util.List;

/**
 * TtsAudioText.split calls addAll on the result, so never return null; an empty list is fine.
 */
public interface TextSplitter {
    /**
     * 输入文本与该文本的语言，切分文本
     * @param content text
     * @param language 文本语言
     * @return 切分过后的文本
     */
    List<String> splitText(String content, String language);
}
