/*
 * Declares an empty class with no members or behavior.
 */
package com.tencent.news.privacy.api

class PrivacyApiHolder
