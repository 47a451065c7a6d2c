package com.tencent.news.tag.loader.h5tagdetail

import com.tencent.news.qnchannel.api.ChannelModelExtras
import com.tencent.news.tag.loader.TagPageDataHolder

class H5TagDetailPageDataHolder : TagPageDataHolder() {
    init {
        // The render, header and list style codes are fixed here, once per holder.
        ChannelModelExtras.setInt59(this, 10)
        ChannelModelExtras.setInt70(this, 12)
        ChannelModelExtras.setInt31(this, 13)
    }
}
