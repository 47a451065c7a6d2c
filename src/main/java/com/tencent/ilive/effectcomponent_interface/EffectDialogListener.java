package com.tencent.ilive.effectcomponent_interface;

/**
 * Told when an effect panel (dialog or panel fragment) is dismissed.
 */
public interface EffectDialogListener {
    void onDismiss();
}
