/*
 * Builds the fullscreen room like button component, giving it a like configuration and returning
 * it through the RoomLikeButtonComponent interface, typed as Any.
 */
package com.tencent.ilive.components.roomlikecomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.roomlikebuttoncomponent.FullscreenLikeButtonComponentImpl
import com.tencent.ilive.roomlikebuttoncomponentinterface.LikeButtonMarker
import com.tencent.ilive.roomlikebuttoncomponentinterface.RoomLikeButtonComponent

class FullscreenRoomLikeComponentBuilder : BaseComponentBuilder() {
    /**
     * @desc 组件构造函数
     * @return 返回创建的组件实例
     */
    override fun build(): Any {
        val likeButtonComponent: RoomLikeButtonComponent = FullscreenLikeButtonComponentImpl()
        // The config is an anonymous LikeButtonMarker that overrides nothing; a new one is made on
        // every build.
        likeButtonComponent.setLikeConfig(object : LikeButtonMarker {})
        return likeButtonComponent
    }
}
