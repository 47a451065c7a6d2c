/*
 * Receives the outcome of MiniCardAdapter.queryMiniCardInfo, with a MiniCardUIModel on both paths.
 */
package com.tencent.ilive.uicomponent.minicardcomponent_interface;

public interface UIOnQueryMiniCardInfoCallback {
    void onFetchMiniCardFail(String errorMessage, MiniCardUIModel miniCardUIModel);

    void onFetchMiniCardSuccess(MiniCardUIModel miniCardUIModel);
}
