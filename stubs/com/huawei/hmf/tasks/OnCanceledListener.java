package com.huawei.hmf.tasks;

/** Stand-in for the Huawei HMS listener of the same name (outside SDK): a task's cancellation. */
public interface OnCanceledListener {
    void onCanceled();
}
