package com.huawei.hmf.tasks;

/** Stand-in for the Huawei HMS listener of the same name (outside SDK): a task's failure. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
