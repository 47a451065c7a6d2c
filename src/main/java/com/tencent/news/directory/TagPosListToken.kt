package com.tencent.news.directory

import com.google.gson.reflect.TypeToken

/**
 * Captures List<TagPos> as a runtime type for Gson, since generics are erased.
 */
class TagPosListToken : TypeToken<List<TagPos>>()
