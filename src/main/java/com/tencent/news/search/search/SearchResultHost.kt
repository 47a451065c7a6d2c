/*
 * Abstract BaseDialog subclass that adds no members; InitViewsLambda keeps one as its host.
 */
package com.tencent.news.search.search

import com.tencent.news.commonutils.BaseDialog

abstract class SearchResultHost : BaseDialog()
