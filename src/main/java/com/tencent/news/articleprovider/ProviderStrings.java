package com.tencent.news.articleprovider;

import com.tencent.news.R;

/**
 * The string resources the article models format their texts with.
 */
public final class ProviderStrings {
    /**
     * Suffix after the listen count of an audio album, e.g. "1.2万" + suffix.
     */
    public static final int audioListenCountSuffix = R.string.audio_listen_count_suffix;

    private ProviderStrings() {
    }
}
