package com.tencent.tauth;

/** Stands in for the QQ connect SDK's listener base: each callback ignores its answer until overridden. */
public class DefaultUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
