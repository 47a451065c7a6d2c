package com.tencent.android.tpush;

/** Stands in for the TPNS push SDK's operation callback (register, account binding). */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
