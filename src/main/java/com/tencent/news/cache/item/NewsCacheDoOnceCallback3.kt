package com.tencent.news.cache.item

// 默认的空回调
val NewsCacheDoOnceCallback3: () -> Unit = {

}
