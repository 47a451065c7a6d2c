/*
 * Exposes the View that a card implementation renders into.
 */
package com.tencent.news.biz.tag724.view

import android.view.View

interface CardViewProvider {
    val view: View

}
