/*
 * String-keyed paging source whose load returns one empty page with no previous or next key, so
 * paging ends at once; the refresh key is always null.
 */
package com.tencent.news.newarch

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.tencent.news.newarch.data.CommentEntity

class CommentPagingSource : PagingSource<String, CommentEntity>() {
    override fun getRefreshKey(state: PagingState<String, CommentEntity>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CommentEntity> {
        return LoadResult.Page(emptyList(), null, null)
    }
}
