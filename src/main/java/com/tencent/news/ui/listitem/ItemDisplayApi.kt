/*
 * Router-exposed contract for the item display feature, covering lifecycle, click handling, text
 * decoration, image loading, exposure reporting and an enabled check.
 */
package com.tencent.news.ui.listitem

import android.graphics.Bitmap
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ItemDisplayApi {

    fun onItemClicked(item: Item?)

    fun onAttach()

    fun onRelease()

    fun clearCache()

    fun decorateText(text: CharSequence, tag: String?, item: Item): CharSequence?

    fun getDescription(item: Item?): CharSequence?

    fun loadBitmap(imageUrl: String): Bitmap?

    fun getImageUrl(item: Item?): String?

    fun getDefaultImage(): Bitmap?

    fun reportExposure(item: Item?, checker: TitleDealChecker?, channel: String?)

    fun isEnabled(item: Item): Boolean
}
