/*
 * Carries the full generic type so Gson parses typed parent-block lists.
 */
package com.tencent.news.channel.channel

import com.google.gson.reflect.TypeToken
import com.tencent.news.channel.channel.ParentChannelBlockData

class ParentBlockListType : TypeToken<ArrayList<ParentChannelBlockData>>() {}
