package com.tencent.news.tag.loader.h5tagdetail

import com.tencent.news.qnchannel.api.ChannelModelExtras
import com.tencent.news.tag.loader.TagPageDataHolder

class H5TagDetailPageDataHolder : TagPageDataHolder() {
    init {
        // The render, header and list style codes are fixed here, once per holder.
        ChannelModelExtras.setRenderType(this, 10)
        ChannelModelExtras.setHeaderStyle(this, 12)
        ChannelModelExtras.setListStyle(this, 13)
    }
}
