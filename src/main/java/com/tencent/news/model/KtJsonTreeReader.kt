package com.tencent.news.model

import com.google.gson.stream.JsonReader
import kotlinx.serialization.json.JsonElement
import java.io.StringReader

/**
 * A Gson reader over a kotlinx json tree, so Gson can build its models from json that kotlinx
 * already parsed.
 */
class KtJsonTreeReader(element: JsonElement) : JsonReader(StringReader(element.toString()))
