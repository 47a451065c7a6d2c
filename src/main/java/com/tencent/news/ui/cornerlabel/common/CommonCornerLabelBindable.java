/*
 * Stateless singleton bindable that sends the deprecated whole-item path to
 * CommonCornerLabel.notifyItem and the entity path to the shared CornerLabelBinder.bind entry.
 */
package com.tencent.news.ui.cornerlabel.common;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBinder;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable;

/**
 * 通用角标，把条目数据交给 {@link CommonCornerLabel} 处理
 */
public final class CommonCornerLabelBindable implements CornerLabelBindable {

    /**
     * One shared instance; the class has no fields, so this single object serves every caller.
     */
    public static final CommonCornerLabelBindable INSTANCE = new CommonCornerLabelBindable();

    @Override
    public final void setData(Item item) {
        CommonCornerLabel.notifyItem(item);
    }

    @Override
    public void bind(CornerLabelEntity entity) {
        CornerLabelBinder.bind(this, entity);
    }

}
