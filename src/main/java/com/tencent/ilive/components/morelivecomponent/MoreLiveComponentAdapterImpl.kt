/*
 * Feeds the more-live anchor list and opens schemes. Services are looked up once at construction,
 * and AnchorListLoader wraps the HTTP service to fetch pages. onResume loads lives and shows them
 * through setList, onPause fetches more and adds them with appendList, and the second callback of
 * each load clears the loading flag. onRoomInfoChanged records the shown room, which the onResume
 * filter excludes.
 */
package com.tencent.ilive.components.morelivecomponent

import android.content.Context
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.falco.base.libapi.imageloader.ImageLoader
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.ilive.morelivecomponent.data.AnchorListLoader
import com.tencent.ilive.morelivecomponent_interface.AnchorListPresenter
import com.tencent.ilivesdk.pluginhostservice_interface.PluginHostService
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail

open class MoreLiveComponentAdapterImpl : AnchorListPresenter() {
    private var currentRoomInfo: RoomDetail? = null
    private lateinit var httpInterface: HttpInterface
    private lateinit var imageLoader: ImageLoader
    /**
     * Nullable, so loadInitialData does nothing if the plugin provider returned no host service.
     */
    private var pluginHostService: PluginHostService? = null
    private lateinit var dataLoader: AnchorListLoader

    init {
        imageLoader = EngineManager.getInstance().serviceProvider.getService(ImageLoader::class.java)
        httpInterface = EngineManager.getInstance().serviceProvider.getService(HttpInterface::class.java)
        pluginHostService = EngineManager.getInstance().pluginProvider.getService(PluginHostService::class.java)
        dataLoader = AnchorListLoader(httpInterface)
    }

    override fun onResume() {
        super.onResume()
        dataLoader.loadMoreLives({ data, isFirstPage ->
            // leave out the room that is currently shown
            data.data?.anchors?.filter {
                // With current room id 42, an anchor in room 42 is dropped and one in room 7 kept;
                // an anchor without room info compares as null, so it is kept unless no current
                // room is set, in which case it is dropped.
                it.roomInfo?.roomId != currentRoomInfo?.roomId
            }?.also {
                setList(it, isFirstPage)
            }
        }, {
            setLoading(false)
        })
    }

    override fun onPause() {
        super.onPause()
        dataLoader.loadMore({ data, isFirstPage ->
            data.data?.anchors?.also {
                appendList(it, isFirstPage)
            }
        }, {
            setLoading(false)
        })
    }

    override fun loadInitialData(context: Context, schemaURL: String) {
        pluginHostService?.openScheme(context, schemaURL)
    }

    override fun onRoomInfoChanged(info: RoomDetail?) {
        super.onRoomInfoChanged(info)
        currentRoomInfo = info
    }
}
