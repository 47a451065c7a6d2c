/*
 * Declares three hooks: supply the page's item, show a two-item pair, retry.
 */
package com.tencent.news.kkvideo.detail.experiment.videodetail;

import com.tencent.news.model.pojo.Item;

public interface ExperimentVideoDetailCallback {

    Item getDataItem();

    void showItemPair(Item shadowItem1, Item shadowItem2);

    void retry();
}
