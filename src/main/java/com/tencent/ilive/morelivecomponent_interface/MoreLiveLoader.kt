/*
 * Component that fetches further live entries, reporting parsed MoreLiveData with a Boolean, or an
 * error message.
 */
package com.tencent.ilive.morelivecomponent_interface

import com.tencent.falco.base.libapi.Component2

interface MoreLiveLoader : Component2 {
    fun loadMoreLives(onSuccess: (MoreLiveData, Boolean) -> Unit, onError: (String) -> Unit)
}
