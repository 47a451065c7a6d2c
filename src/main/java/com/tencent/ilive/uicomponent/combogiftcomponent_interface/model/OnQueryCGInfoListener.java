package com.tencent.ilive.uicomponent.combogiftcomponent_interface.model;

public interface OnQueryCGInfoListener {
    void onGetComboGiftInfo(ComboGiftInfo comboGiftInfo);
}
