package com.tencent.news.tad.business.ui.view.charge;

/**
 * 标记接口
 */
public interface ChargeAdMarker {

    /**
     * The charge's outcome, reported by the launcher once the charge ends; markers that do not
     * follow the outcome leave it as it is.
     */
    default void onCharge(boolean success) {
    }
}
