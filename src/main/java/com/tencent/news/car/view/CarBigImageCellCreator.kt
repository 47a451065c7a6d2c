/*
 * Registers a list-cell factory at priority 3800 for show type 807. It wraps each item in a
 * CarNewsItem, binds views through CarBigImageViewHolder and takes its pressed drawable from
 * CarDrawableRes.
 */
package com.tencent.news.car.view

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.car.CarDrawableRes
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

@RegListItemRegister(priority = 3800)
class CarBigImageCellCreator : PicShowTypeFactory(
    807,
    CarDrawableRes.drawableCarPressed,
    {
        item: Item -> CarNewsItem(item)
    },
    {
        view: View -> CarBigImageViewHolder(view)
    },
    {
        // This predicate returns true for every item, so it never rejects one.
        item: Item -> true
    }
) {
    init {
        val patchRedirect = PatchRedirectCenter.getRedirector(11684, 1)
        patchRedirect?.redirect(1, this)
    }
}
