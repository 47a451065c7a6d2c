/*
 * Supplies an AdListController instance through a router-annotated interface with one getter.
 */
package com.tencent.news.tad.business.ui.controller

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdListControllerProvider {
    fun get(): AdListController
}
