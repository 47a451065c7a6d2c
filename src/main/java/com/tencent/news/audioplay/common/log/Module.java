/*
 * Annotation type that only holds string constants naming log modules, for use as context parts in
 * log calls.
 */
package com.tencent.news.audioplay.common.log;

public @interface Module {
    String FRAGMENT_PLAYER = "FragmentPlayer";
    String ERROR_INTERNAL = "AudioErrorInternal";
    String ERROR_MEDIA_PLAYER = "AudioErrorMediaPlayer";
    String CACHE_PLAYER = "CachePlayer";
    String ACTION = "Action";
}
