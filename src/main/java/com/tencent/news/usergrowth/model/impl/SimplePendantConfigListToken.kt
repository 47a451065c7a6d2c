/*
 * Gson type token for a nullable list of nullable SimplePendantConfig entries used while parsing.
 */
package com.tencent.news.usergrowth.model.impl

import com.google.gson.reflect.TypeToken
import com.tencent.news.usergrowth.model.SimplePendantConfig

internal class SimplePendantConfigListToken : TypeToken<List<SimplePendantConfig?>?>()
