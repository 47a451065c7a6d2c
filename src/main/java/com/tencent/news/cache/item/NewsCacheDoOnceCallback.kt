package com.tencent.news.cache.item

// 默认的空回调
val NewsCacheDoOnceCallback1: (QueryResponse?) -> Unit = { receiver ->

}

// 默认的空回调
val NewsCacheDoOnceCallback2: () -> Unit = {

}

// 默认的空回调
val NewsCacheDoOnceCallback3: () -> Unit = {

}
