/*
 * Joins the advert and empty ad order contracts and requires a writable originJson string.
 */
package com.tencent.news.tad.business.data

import com.tencent.news.core.tads.model.IKmmEmptyAdOrder
import com.tencent.news.tad.common.data.IAdvert

interface IAdEmptyItem : IAdvert, IKmmEmptyAdOrder {
    override var originJson: String
}
