/*
 * Returns 1 when the first item of a list has pic show type 75, and returns 0 otherwise, including
 * for an empty list.
 */
package com.tencent.news.topic.recommend.helper

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item

object PicShowTypeHelper {

    @JvmStatic
    fun isFirstItemLargePic(list: List<Item>): Int {
        val redirector = PatchRedirectCenter.getRedirector(5866, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), list) as Int
        }

        // The input is copied into a new list before it is read, so the caller's list is left
        // unchanged.
        val chlidItems = ArrayList<Item>()
        chlidItems.addAll(list)
        if (chlidItems.isEmpty()) {
            return 0
        }
        val first = chlidItems[0]
        // 75 is the pic show type checked for the first item
        return if (75 == first.picShowType) {
            1
        } else 0
    }
}
