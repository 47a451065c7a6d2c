/*
 * Lets a view take a WindowStateListener, or null to clear it.
 */
package com.tencent.news.video

interface StateObservableView {
    fun setStateChangeObservable(observable: WindowStateListener?)
}
