/*
 * Router-exposed contract for handing an Android Intent to audio code.
 */
package com.tencent.news.audio.api

@com.tencent.news.qnrouter.annotation.Api
interface AudioIntentHandler {
    fun handleIntent(intent: android.content.Intent)
}
