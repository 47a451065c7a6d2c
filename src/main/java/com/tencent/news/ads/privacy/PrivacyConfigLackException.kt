/*
 * A private exception whose message names the privacy config key that is missing.
 */
package com.tencent.news.ads.privacy

private class PrivacyConfigLackException(key: String) : Exception("privacy config [$key] missing")
