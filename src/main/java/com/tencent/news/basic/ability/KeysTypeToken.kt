/*
 * Supplies Gson with the full List<String> type that erasure would otherwise lose.
 */
package com.tencent.news.basic.ability

import com.google.gson.reflect.TypeToken

class KeysTypeToken: TypeToken<List<String>>()
