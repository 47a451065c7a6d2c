/*
 * Exposes the cast entry of a windowed accessory view and looks it up by id each time it is read.
 */
package com.tencent.ilive.playeraccessorycomponent.ui

import android.view.View

import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewAccessory
import com.tencent.news.res.ResIds

class CastEntryAccessory(private val windowedView: WindowedAccessoryView) : ViewAccessory {

    /**
     * The getter runs findViewById on every access, so it returns whatever view currently holds
     * this id.
     */
    override val view: View
        get() = windowedView.findViewById(ResIds.castEntry)
}
