/*
 * Singleton serializer that wraps the generated ListRefreshInfo serializer in QnCompatSerializer
 * and passes null as its first argument.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.QnCompatSerializer

object ListRefreshInfoSerializer : QnCompatSerializer<ListRefreshInfo>(
    null,
    ListRefreshInfo.serializer()
)
