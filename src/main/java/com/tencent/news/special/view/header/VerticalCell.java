/*
 * The shared binding contract that lets GridAdapter fill either cell type with a Buttons item.
 */
package com.tencent.news.special.view.header;

import com.tencent.news.model.pojo.Buttons;

public interface VerticalCell {
    void setData(Buttons data);
}
