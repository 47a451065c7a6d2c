/*
 * Receives a point of interest picked inside a plugin as a Bundle and copies it into the picker's
 * currently selected location. It then pushes that location to the shared TencentLocationTracker
 * and closes the picker. The picker is held weakly, so a pending callback does not keep it alive.
 * If the picker is gone or has no selected location, the result is dropped. Failures are only
 * logged.
 */
package com.tencent.news.publish

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService
import com.tencent.news.location.model.TencentLocationTracker
import com.tencent.news.utils.LogUtils
import java.lang.ref.WeakReference

/**
 * 插件通过反射回调选点结果，写回当前选中的位置
 */

@VisibleForTesting
internal class PoiResultCallback(picker: LocationPicker): IPluginRuntimeService.IReflectPluginRuntimeResponse {

    private var ownerRef: WeakReference<LocationPicker> = WeakReference(picker)

    override fun onRawResponse(str: String?) {}

    override fun onSuccess(data: Bundle) {
        val picker = ownerRef.get() ?: return
        val item = picker.getSelectedLocation() ?: return
        // All five keys must be present; a Bundle missing any one of them is ignored entirely, and
        // the selected item keeps its old values.
        if (!data.containsKey("poiitem_name")
            || !data.containsKey("poiitem_address")
            || !data.containsKey("poiitem_latitude")
            || !data.containsKey("poiitem_longitude")
            || !data.containsKey("poiitem_no_position")
        ) {
            return
        }
        item.latitude = data.getDouble("poiitem_latitude", 0.0)
        item.longitude = data.getDouble("poiitem_longitude", 0.0)
        item.locationname = data.getString("poiitem_name")
        item.address = data.getString("poiitem_address")
        item.not_allow_position = data.getBoolean("poiitem_no_position", false)
        TencentLocationTracker.getInstance().updateLocation(item)
        // Writes the location-enabled flag as the negation of not_allow_position, after updateLocation
        // has already stored the item.
        TencentLocationTracker.getInstance().setLocationEnabled(!item.not_allow_position)
        picker.dismiss()
    }

    override fun onFail(msg: String?, e: Throwable?) {
        LogUtils.logError("LocateViewHolder", msg, e)
    }
}
