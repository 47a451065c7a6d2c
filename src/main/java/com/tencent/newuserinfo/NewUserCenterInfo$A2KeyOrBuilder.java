/*
 * Read access shared by the A2Key message and its Builder; has methods report whether a field was
 * set, since getters on unset fields return 0 or empty bytes.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$A2KeyOrBuilder extends MessageLiteOrBuilder {
    long getOriginalAuthAppid();

    ByteString getOriginalId();

    int getOriginalIdType();

    ByteString getOriginalKey();

    int getOriginalKeyType();

    boolean hasOriginalAuthAppid();

    boolean hasOriginalId();

    boolean hasOriginalIdType();

    boolean hasOriginalKey();

    boolean hasOriginalKeyType();
}
