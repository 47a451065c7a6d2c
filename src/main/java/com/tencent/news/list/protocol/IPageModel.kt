/*
 * Channel model that also carries an optional page-level StructItemProvider.
 */
package com.tencent.news.list.protocol

import com.tencent.news.arch.struct.StructItemProvider

interface IPageModel: IChannelModel {
    var pageCgi: StructItemProvider?
}
