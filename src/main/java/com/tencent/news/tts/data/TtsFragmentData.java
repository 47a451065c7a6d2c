/*
 * One speakable fragment with its source object, exposed to the audio player through
 * AudioFragment, where the key doubles as the URL that identifies the audio.
 */
package com.tencent.news.tts.data;

import com.tencent.news.audioplay.AudioFragment;

public class TtsFragmentData<U> implements AudioFragment<U> {

    public U source;

    public String fragment;
    /**
     * Key 表示了 Fragment 的唯一性，作为朗读内容的唯一标识。
     */
    public String key;

    public TtsFragmentData(String fragment, U source) {
        // The key is the fragment text, but the fragment field stays null, so getFragment returns
        // null for objects built here.
        this.key = fragment;
        this.source = source;
    }

    public TtsFragmentData(String key, String fragment, U source) {
        this.key = key;
        this.fragment = fragment;
        this.source = source;
    }

    /**
     * @return key, used as audio object identifier.
     */
    @Override
    public String getUrl() {
        return key;
    }

    @Override
    public String getFragment() {
        return fragment;
    }

    /**
     * get source data.
     * @return Object
     */
    @Override
    public U getSource() {
        return source;
    }
}
