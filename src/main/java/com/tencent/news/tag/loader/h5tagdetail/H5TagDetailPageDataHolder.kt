/*
 * Tag page data holder whose constructor sets three integer fields through setInt59, setInt70 and
 * setInt31.
 */
package com.tencent.news.tag.loader.h5tagdetail

import com.tencent.news.qnchannel.api.setInt70
import com.tencent.news.qnchannel.api.setInt59
import com.tencent.news.qnchannel.api.setInt31
import com.tencent.news.tag.loader.TagPageDataHolder

class H5TagDetailPageDataHolder : TagPageDataHolder() {
    init {
        this.setInt59(10)
        this.setInt70(12)
        this.setInt31(13)
    }
}
