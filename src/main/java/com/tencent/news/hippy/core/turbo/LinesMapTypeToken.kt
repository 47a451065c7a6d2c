package com.tencent.news.hippy.core.turbo

import com.google.gson.reflect.TypeToken

/**
 * 解析 numOfLines 入参 JSON 所用的 Gson 类型。
 */
class LinesMapTypeToken : TypeToken<LinkedHashMap<String, Any>>()
