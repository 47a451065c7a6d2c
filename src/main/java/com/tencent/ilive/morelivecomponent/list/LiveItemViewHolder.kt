/*
 * Holder subclass for live entries; it inherits the empty bind unchanged.
 */
package com.tencent.ilive.morelivecomponent.list

import android.view.View

class LiveItemViewHolder(view: View) : ItemViewHolder(view) {

}
