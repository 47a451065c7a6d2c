package com.tencent.news.barskin

/**
 * 皮肤资源配置列表类
 */
internal class SkinResConfigList : ArrayList<SkinResConfig>() {


}
