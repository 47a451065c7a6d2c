/*
 * Binds KmmAdOrder's generated serializer to IKmmAdOrder through QnCompatSerializer, passing null
 * first.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.QnCompatSerializer

object QnKmmAdOrderSerializer : QnCompatSerializer<IKmmAdOrder>(null, KmmAdOrder.serializer())
