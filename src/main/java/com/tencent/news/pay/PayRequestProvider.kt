package com.tencent.news.pay

import com.tencent.midas.news.MidasRequestData
import com.tencent.news.net.ChooseItemData

interface PayRequestProvider {

    /**
     * A null result means no product info is available.
     */
    fun getProductInfo(): String?

    fun getChooseItem(): ChooseItemData?

    fun getMidasRequestData(): MidasRequestData
}
