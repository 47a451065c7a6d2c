/*
 * Read-only accessors shared by the response message and its Builder, which forwards each call to
 * the message it wraps.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$GetChangePersonalInfoConfigRspOrBuilder extends MessageLiteOrBuilder {
    int getChangeConis();

    int getChangeSwitch();

    int getChangeTimes();

    String getErrorMsg();

    ByteString getErrorMsgBytes();

    int getResult();

    /**
     * Has-methods read presence bits that setters set and clears reset, so an explicit zero
     * differs from unset.
     */
    boolean hasChangeConis();

    boolean hasChangeSwitch();

    boolean hasChangeTimes();

    boolean hasErrorMsg();

    boolean hasResult();
}
