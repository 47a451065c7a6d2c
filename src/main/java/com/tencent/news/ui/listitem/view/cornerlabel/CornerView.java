/*
 * Adds a width calculation to the corner label view contract.
 */
package com.tencent.news.ui.listitem.view.cornerlabel;

import com.tencent.news.ui.cornerlabel.factory.CornerLabelView;

public interface CornerView extends CornerLabelView {
    int calcWidth();
}
