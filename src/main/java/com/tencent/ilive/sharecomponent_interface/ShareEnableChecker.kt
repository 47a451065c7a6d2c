/*
 * Contract for deciding whether sharing is currently allowed.
 */
package com.tencent.ilive.sharecomponent_interface

interface ShareEnableChecker {

    fun isSharable(): Boolean
}
