package com.tencent.ilive.playeraccessorycomponent.accessory

import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ReportableProgressAccessory

/**
 * accessory视图的默认实现
 */
class DefaultAccessoryPanel : AccessoryPanel(), ReportableProgressAccessory
