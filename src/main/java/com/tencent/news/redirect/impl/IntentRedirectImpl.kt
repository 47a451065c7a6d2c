/*
 * Registers an IntentRedirectResolver service that does no work itself: getRedirectUrl returns
 * NewsJumpParser.getNewsIdFromIntent for the intent, and getRedirectUrlForUri returns
 * NewsJumpParser.getChlid for the intent and uri.
 */
package com.tencent.news.redirect.impl

import android.content.Intent
import android.net.Uri
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.redirect.api.IntentRedirectResolver
import com.tencent.news.redirect.utils.NewsJumpParser

@Service(service = IntentRedirectResolver::class)
class IntentRedirectImpl : IntentRedirectResolver{
    override fun getRedirectUrl(intent: Intent) = NewsJumpParser.getNewsIdFromIntent(intent)
    override fun getRedirectUrlForUri(intent: Intent, uri: Uri?) = NewsJumpParser.getChlid(intent, uri)
}
