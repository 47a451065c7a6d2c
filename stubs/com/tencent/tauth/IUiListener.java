package com.tencent.tauth;

/** Stands in for the QQ connect SDK's callback for sign-in and share requests. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
