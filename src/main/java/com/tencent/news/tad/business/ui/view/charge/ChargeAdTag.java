package com.tencent.news.tad.business.ui.view.charge;

/**
 * 标记接口
 */
public interface ChargeAdTag {
}
