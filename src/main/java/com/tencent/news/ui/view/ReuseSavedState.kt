/*
 * Saved view state that adds a sparse array of child states on top of BaseSavedState.
 * writeToParcel writes the superclass data first and then the array. The Parcel constructor, used
 * by CREATOR, reads them back in the same order.
 */
package com.tencent.news.ui.view

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import kotlin.jvm.JvmField

/**
 * Saved state that also keeps the saved states of the child views.
 */
class ReuseSavedState : View.BaseSavedState {

    var childrenStates: SparseArray<Parcelable>? = null

    /**
     * A null superState is replaced with a BaseSavedState that wraps EMPTY_STATE, so the
     * superclass always gets a non-null state.
     */
    constructor(superState: Parcelable?) : super(superState ?: View.BaseSavedState(android.view.AbsSavedState.EMPTY_STATE))

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        @Suppress("UNCHECKED_CAST")
        out.writeSparseArray(childrenStates as? SparseArray<Any>)
    }

    constructor(`in`: Parcel) : super(`in`) {
        // Reads with this class's loader so that app-defined Parcelable child states can be
        // rebuilt.
        childrenStates = `in`.readSparseArray(ReuseSavedState::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReuseSavedState> =
            object : Parcelable.Creator<ReuseSavedState> {
                override fun createFromParcel(source: Parcel): ReuseSavedState {
                    return ReuseSavedState(source)
                }

                override fun newArray(size: Int): Array<ReuseSavedState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
