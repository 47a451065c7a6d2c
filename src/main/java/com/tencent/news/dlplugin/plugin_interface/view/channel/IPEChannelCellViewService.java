/*
 * Adds string keys for a plugin-drawn channel cell to the channel view and view life-cycle
 * contracts. M_ names cover operations such as setting and refreshing its data, popup show and
 * hide, and reset events. K_ names cover entries such as a target, a Bundle and city fields.
 */
package com.tencent.news.dlplugin.plugin_interface.view.channel;

import com.tencent.news.dlplugin.plugin_interface.internal.IPEViewLifeCycleSerivce;

public interface IPEChannelCellViewService extends IPEChannelViewService, IPEViewLifeCycleSerivce{

    /**
     * 设置数据
     */
    String M_setData = "setData";


    /**
     * 当前插件Cell是否已经ready for use
     */
    String M_isPluginCellReady = "isPluginCellReady";

    /**
     * 当插件控件发生变化时，监听接口
     */
    String M_notifyCellStatus = "notifyCellStatus";

    /**
     * cell是否处理了点击事件
     */
    String M_isClickEventHandled = "isClickEventHandled";

    /**
     * 刷新Cell中的数据
     * @see #K_String_target
     * @see #K_Bundle_bundle
     */
    String M_refreshCellData = "refreshCellData";

    /**
     * 弹出层显示
     */
    String M_onPopupShow = "onPopupShow";

    /**
     * 弹出层隐藏
     */
    String M_onPopupHide = "onPopupHide";

    /**
     * 重置
     */
    String M_onReset = "onReset";

    /**
     * 当频道被重置的时候激活该事件
     */
    String M_onChannelReseted = "onChannelReseted";



    //---------------------------------------------------------------------------


    String K_String_target = "target";

    /**
     * 数据的携带
     */
    String K_Bundle_bundle = "bundle";

    /**
     * 城市id
     */
    String K_String_cityId  = "cityId";


    /**
     * 城市name
     */
    String K_String_cityName = "cityName";


    /**
     * The type is written into the key name: empty carries a boolean and type carries an int.
     */
    String K_boolean_empty = "empty";
    String K_int_type = "type";

    String K_String_articleType = "articleType";
}
