/*
 * Serializable value holding a single domain, empty when none is given.
 */
package com.tencent.news.webview.jsapi

import java.io.Serializable

data class ConfigItem(val domain: String = "") : Serializable
