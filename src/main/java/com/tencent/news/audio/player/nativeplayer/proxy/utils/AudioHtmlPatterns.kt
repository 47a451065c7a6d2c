/*
 * Provides the regex patterns and sentence-length limit used when preparing article HTML for audio
 * playback, each read from ConfigProvider with a built-in fallback. Every property is a getter, so
 * each access queries the config service again and, for patterns, compiles a new Pattern; changed
 * config takes effect on the next read.
 */
package com.tencent.news.audio.player.nativeplayer.proxy.utils

import com.tencent.news.config.api.ConfigProvider
import com.tencent.news.qnrouter.service.Services
import java.util.regex.Pattern

object AudioHtmlPatterns {
    @JvmStatic
    val htmlLabelPattern: Pattern
        get() {
            // Throws IllegalArgumentException if ConfigProvider is not an interface; the same
            // default regex is used when the service is absent or returns null.
            require(ConfigProvider::class.java.isInterface) { "receiver must be interface" }
            // Matches any tag except opening or closing style, script and strong tags and the
            // listed comment markers; for example "<p>" matches but "</strong>" does not.
            return Pattern.compile(
                Services.get(ConfigProvider::class.java, "_default_impl_", null)?.getString(
                    "audio_listen_html_label",
                    "<(?!/?(style|script|strong)|!--(SECURE_LINK|VERTICAL_CARD|MAP|AD_UNDERLINE)[^>]*>)[^>]+>"
                ) ?: "<(?!/?(style|script|strong)|!--(SECURE_LINK|VERTICAL_CARD|MAP|AD_UNDERLINE)[^>]*>)[^>]+>",
                Pattern.CASE_INSENSITIVE
            )
        }
    
    @JvmStatic
    val pseudoLabelPattern: Pattern
        get() = Pattern.compile(
            pseudoLabelRegex,
            Pattern.CASE_INSENSITIVE
        )
    
    @JvmStatic
    val pseudoLabelRegex: String
        get() {
            // The default matches only the strong tags and the comment markers that
            // htmlLabelPattern leaves in place.
            require(ConfigProvider::class.java.isInterface) { "receiver must be interface" }
            return Services.get(ConfigProvider::class.java, "_default_impl_", null)?.getString(
                "audio_listen_pseudo_label",
                "<(/?strong|!--(SECURE_LINK|VERTICAL_CARD|MAP|AD_UNDERLINE))[^>]*>"
            ) ?: "<(/?strong|!--(SECURE_LINK|VERTICAL_CARD|MAP|AD_UNDERLINE))[^>]*>"
        }
    
    @JvmStatic
    val maxSentenceLength: Int
        get() {
            require(ConfigProvider::class.java.isInterface) { "receiver must be interface" }
            // Falls back to 75 when the service is missing or returns no number.
            return Services.get(ConfigProvider::class.java, "_default_impl_", null)?.getNumber("max_sentence_length", 75)
                ?.toInt() ?: 75
        }
}
