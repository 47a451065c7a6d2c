package com.tencent.news.ui.cornerlabel.common

class CollectionCornerLabel : CornerLabelProvider {
    /**
     * Applies to any video collection, regardless of article type.
     */
    override fun shouldApply(data: CornerLabelEntity, blacklist: MutableList<CornerLabelData>) =
        data.isVideoCollection

    override fun createLabels(data: CornerLabelEntity): Array<CornerLabelData>? {
        // Always returns a fixed collection label in the default colours; never null.
        return arrayOf(
            CornerLabelData(36, content = "合集")
        )
    }
}
