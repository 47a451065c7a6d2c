/*
 * Declares OauthHelper as a class with no members, state or behavior of its own.
 */
package com.tencent.news.oauth

class OauthHelper
