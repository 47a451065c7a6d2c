/*
 * Lets the caption controller read and replace the current sentence and reach its view.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption

import android.widget.TextView

interface CaptionSentenceHost {
    fun getCurrentSentence(): CaptionSplitSentence?
    fun setCurrentSentence(sentence: CaptionSplitSentence?)
    fun getTextView(): TextView?
}
