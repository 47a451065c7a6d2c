/*
 * Decodes HotEvent2 with Gson into the HotEvent class.
 */
package com.tencent.news.model

import com.tencent.news.core.list.model.HotEvent2
import com.tencent.news.model.pojo.search.HotEvent

class HotEventQnKmmParser: GsonQnKmmModelParser<HotEvent2>(HotEvent::class.java)
