package com.tencent.faceverifyinterface;

/**
 * Stands in for the face-verification SDK's entry type (a device and server service; outside
 * code). Only the verify-mode type that callers name stands here; no verification runs.
 */
public interface IFaceVerify {

    /** The kinds of liveness check; callers hand one on unchanged. */
    enum VerifyMode {
    }
}
