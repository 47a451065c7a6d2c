package com.tencent.news.ui.listitem.type.h5cell;

import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.web.WebCellShowType;

/**
 * H5Cell 的展示行为
 */
public interface H5CellBehavior extends BehaviorMarker {

    /**
     * 显示方式， {@link WebCellShowType}
     */
    @WebCellShowType
    int getShowType();

    /**
     * 宽高比例
     */
    double getAspectRatio();

}
