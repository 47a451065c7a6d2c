/*
 * Supplies the fresh data holder that is passed to each annotated fetch method.
 */
package com.tencent.news.preloader

import com.tencent.news.basebiz.BasePageDataHolder

/**
 * 页面数据提前拉取接口
 */
interface IDataLoader<DataHolder : BasePageDataHolder> {
    fun onCreateDataHolder(): DataHolder
}
