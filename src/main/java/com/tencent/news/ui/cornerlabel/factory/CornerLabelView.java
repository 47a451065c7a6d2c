/*
 * Contract for a corner label widget: it exposes its Android View and accepts a type, plain texts
 * or CornerLabelData arrays, along with visibility, reset, corner radius and text size settings.
 */
package com.tencent.news.ui.cornerlabel.factory;

import android.view.View;

import com.tencent.news.ui.cornerlabel.CornerLabelType;
import com.tencent.news.ui.cornerlabel.common.CornerLabelData;

public interface CornerLabelView {

    /**
     * 返回此CornerLabelView的view实例
     */
    View getView();

    /**
     * 更新标记类型
     *
     * @param type 标记类型
     */
    void updateType(@CornerLabelType int type);

    /**
     * 加载数据
     */
    void updateData(CharSequence... texts);

    /**
     * 通用标记更新
     */
    boolean updateLabelData(CornerLabelData[] labels);

    /**
     * 设置可见性
     */
    void setVisibility(boolean visible);

    /**
     * Clears shown content. In BigCornerLabelView2V2 this empties both texts, hides the divider
     * and makes the label visible again.
     */
    void resetData();

    void setCornerRadius(int radius);

    void setLabelTextSize(int sizeSp);

}
