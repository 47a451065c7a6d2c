/*
 * Lets a caller switch forced skin application off or back on.
 */
package com.tencent.ilive.interfaces

interface ForceSkinController {

    fun setDisableForceSkin(disable: Boolean)
}
