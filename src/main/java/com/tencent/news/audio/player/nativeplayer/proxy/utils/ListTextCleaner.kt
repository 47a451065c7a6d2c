/*
 * Removes every match of TtsTextSplitter.specialCharsRegex from each sentence, keeping list order
 * and size.
 */
@file:JvmName("ListTextCleaner")

package com.tencent.news.audio.player.nativeplayer.proxy.utils

fun stripPatterns(sentences: List<String>): List<String> {
    return sentences.map { it.replace(TtsTextSplitter.specialCharsRegex.toRegex(), "") }
}
