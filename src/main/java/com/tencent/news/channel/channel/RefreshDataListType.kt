/*
 * Carries the full generic type so Gson parses typed refresh-data lists.
 */
package com.tencent.news.channel.channel

import com.google.gson.reflect.TypeToken
import com.tencent.news.channel.channel.ChannelRecommendRefreshData

class RefreshDataListType : TypeToken<ArrayList<ChannelRecommendRefreshData>>() {}
