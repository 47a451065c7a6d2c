/*
 * Decodes GuestInfo2 with Gson into the GuestInfo class.
 */
package com.tencent.news.model

import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.model.pojo.GuestInfo

class GuestInfoQnKmmParser: GsonQnKmmModelParser<GuestInfo2>(GuestInfo::class.java)
