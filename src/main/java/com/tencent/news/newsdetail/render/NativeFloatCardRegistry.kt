/*
 * Holds the table of NativeCardCreator implementations that createNativeCard searches by card
 * type.
 */
package com.tencent.news.newsdetail.render

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

@HighOrderRegister(NativeFloatCard::class)
object NativeFloatCardRegistry {

    @RegisterTable
    lateinit var creators: HighOrderRegistry<NativeCardCreator>

    init {
        // The table is assigned in init, so it is set before creators is first read.
        creators = ObjectHighOrderQuery("com.tencent.news.newsdetail.render.NativeFloatCard")
    }
}
