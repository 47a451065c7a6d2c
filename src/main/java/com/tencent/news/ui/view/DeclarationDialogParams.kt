/*
 * Serializable holder for a nullable item list and the currently chosen item, both mutable.
 */
package com.tencent.news.ui.view

import com.tencent.news.model.SingleItem
import java.io.Serializable

data class DeclarationDialogParams(
    var itemList: List<SingleItem>?,
    var currentItem: SingleItem?
) : Serializable {

    companion object {
        private const val serialVersionUID = -12766L
    }
}
