/*
 * Component2 service contract for opening a scheme URL with an Android Context.
 */
package com.tencent.ilivesdk.pluginhostservice_interface

import android.content.Context
import com.tencent.falco.base.libapi.Component2

interface PluginHostService : Component2 {

    fun openScheme(context: Context, url: String)

}
