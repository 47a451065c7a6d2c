/*
 * Annotation type used only as a holder for the module name constant "TTS".
 */
package com.tencent.news.tts.data;

public @interface Module {

    String TTS = "TTS";
}
