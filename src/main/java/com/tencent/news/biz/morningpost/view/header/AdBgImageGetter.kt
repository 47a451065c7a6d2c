/*
 * Maps an ad's extended material to the background image by returning its img1 value.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.tad.common.data.AdExtendMaterial

internal object AdBgImageGetter : (AdExtendMaterial) -> String {
    override fun invoke(material: AdExtendMaterial): String = material.img1
}
