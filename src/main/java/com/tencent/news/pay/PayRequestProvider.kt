/*
 * Supplies the optional product info and chosen item, plus the required Midas request data, for a
 * payment request.
 */
package com.tencent.news.pay

import com.tencent.midas.news.MidasRequestData
import com.tencent.news.net.ChooseItemData

interface PayRequestProvider {

    val productInfo: String?

    val chooseItem: ChooseItemData?

    val midasRequestData: MidasRequestData
}
