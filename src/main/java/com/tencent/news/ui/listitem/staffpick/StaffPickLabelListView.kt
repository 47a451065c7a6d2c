/*
 * Label list view that sizes each label before handing the list to the parent. Labels with a
 * background colour or border get the framed text size, others the plain size, and all get the
 * shared image size.
 */
package com.tencent.news.ui.listitem.staffpick

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.label.TLLabelListView

class StaffPickLabelListView: TLLabelListView {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun setDataList(labels: List<ListItemLeftBottomLabel>?) {
        // A null list skips sizing and still goes to the parent.
        labels?.forEach { label ->
            if(label.getBgColorInt() != 0 || label.getBorder() != 0) {
                label.setTextSize(getDimenPixels(ResourceIds.labelTextSizeFramed))
            }else{
                label.setTextSize(getDimenPixels(ResourceIds.labelTextSizePlain))
            }
            label.setImageSize(getDimenPixels(ResourceIds.labelImageSize))
        }
        super.setDataList(labels)
    }
}
