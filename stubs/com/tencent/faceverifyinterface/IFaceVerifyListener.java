package com.tencent.faceverifyinterface;

/**
 * Stands in for the face-verification SDK's result listener (outside code); no verification
 * runs, so it is never called.
 */
public interface IFaceVerifyListener {
}
