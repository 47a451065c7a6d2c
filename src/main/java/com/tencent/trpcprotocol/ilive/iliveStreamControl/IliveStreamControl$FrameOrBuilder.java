/*
 * Read-only accessors shared by Frame and its Builder: a level plus repeated addresses.
 */
package com.tencent.trpcprotocol.ilive.iliveStreamControl;

public interface IliveStreamControl$FrameOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  int getLevel();

  java.util.List<IliveStreamControl$Address> 
      getAddressesList();
  /**
   * Index must be below getAddressesCount().
   */
  IliveStreamControl$Address getAddresses(int index);
  int getAddressesCount();
}
