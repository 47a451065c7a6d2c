/*
 * Subclassing TypeToken keeps the List<String> type for Gson deserialization.
 */
package com.tencent.news.cache.item.dao

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
