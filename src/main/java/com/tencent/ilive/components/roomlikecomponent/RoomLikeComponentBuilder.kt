/*
 * Builds the room like button component from RoomLikeButtonComponentImpl, setting a like
 * configuration and returning it through the RoomLikeButtonComponent interface.
 */
package com.tencent.ilive.components.roomlikecomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.roomlikebuttoncomponent.RoomLikeButtonComponentImpl
import com.tencent.ilive.roomlikebuttoncomponentinterface.LikeButtonMarker
import com.tencent.ilive.roomlikebuttoncomponentinterface.RoomLikeButtonComponent

class RoomLikeComponentBuilder : BaseComponentBuilder() {
    /**
     * @desc 组件构造函数
     * @return 返回创建的组件实例
     */
    override fun build(): Any {
        val likeButtonComponent: RoomLikeButtonComponent = RoomLikeButtonComponentImpl()
        // The config is an anonymous LikeButtonMarker with no overrides, created anew on each
        // build call.
        likeButtonComponent.setLikeConfig(object : LikeButtonMarker {})
        return likeButtonComponent
    }
}
