/*
 * Describes an audio item as an id, a start index, a duration and a list of fragments, plus a
 * helper that rejects null or empty strings before Android URL validation.
 */
package com.tencent.news.audioplay;

import android.webkit.URLUtil;

import java.util.List;

public interface AudioSource<U> {

    String getAudioId();

    int getStartIndex();

    long getDuration();

    List<AudioFragment<U>> getAudioFragments();

    class UrlUtils {
        public static boolean isEmpty(CharSequence str) {
            return (str == null || str.length() <= 0);
        }

        public static boolean isValidUrl(String url) {
            if (isEmpty(url)) {
                return false;
            }
            return URLUtil.isValidUrl(url);
        }
    }
}
