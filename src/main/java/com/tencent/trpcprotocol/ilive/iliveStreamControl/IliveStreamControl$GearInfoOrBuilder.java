/*
 * Read-only view of four int fields, shared by GearInfo and its Builder.
 */
package com.tencent.trpcprotocol.ilive.iliveStreamControl;

public interface IliveStreamControl$GearInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  int getLevel();

  int getBitrate();

  int getPixelsX();

  int getPixelsY();
}
