/*
 * Exposes a single getter returning an IAdvert, which may be null.
 */
package com.tencent.news.tad.business.ui.landing.refactor.api

import com.tencent.news.tad.common.data.IAdvert

interface AdvertProvider {

    fun getAdvert(): IAdvert?
}
