/*
 * Gives Gson the generic list type needed to parse timeout config arrays.
 */
package com.tencent.news.http

import com.google.gson.reflect.TypeToken

class ConfigListTypeToken : TypeToken<List<NetTimeoutConfig>>()
