package com.huawei.hmf.tasks;

/** Stand-in for the Huawei HMS listener of the same name (outside SDK): a task's success. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
