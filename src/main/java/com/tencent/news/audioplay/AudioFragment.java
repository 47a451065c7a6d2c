/*
 * One playable piece of audio: its URL, its fragment value and its typed source.
 */
package com.tencent.news.audioplay;

public interface AudioFragment<U> {
    String getUrl();

    U getSource();

    String getFragment();
}
