/*
 * Contract for label objects that take data either as a whole Item through the deprecated setData
 * or as a CornerLabelEntity through bind.
 */
package com.tencent.news.ui.cornerlabel.factory;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.cornerlabel.common.CornerLabelEntity;

public interface CornerLabelBindable {

    @Deprecated
    void setData(Item item);

    /**
     * 替换{@link #setData(Item)} 角标添加的标签统一绑定模式
     */
    void bind(CornerLabelEntity entity);

}
