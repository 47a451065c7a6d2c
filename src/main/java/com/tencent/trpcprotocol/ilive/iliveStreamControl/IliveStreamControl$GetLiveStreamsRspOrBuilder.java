package com.tencent.trpcprotocol.ilive.iliveStreamControl;

import java.util.List;

/**
 * Read-only accessors shared by the response message and its Builder, so callers can read either
 * the same way. Unset fields read as 0, an empty message string or an empty list. The Builder's
 * list getters wrap the list in an unmodifiable view, while the message returns its own list
 * object.
 */
public interface IliveStreamControl$GetLiveStreamsRspOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>int32 code = 1;</code>
   * @return The code.
   */
  int getCode();

  /**
   * <code>string message = 2;</code>
   * @return The message.
   */
  String getMessage();
  /**
   * <code>string message = 2;</code>
   * @return The bytes for message.
   */
  com.google.protobuf.ByteString
      getMessageBytes();

  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  List<IliveStreamControl$Stream> 
      getStreamsList();
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  IliveStreamControl$Stream getStreams(int index);
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  int getStreamsCount();

  /**
   * <code>int32 switch = 4;</code>
   * @return The switch.
   */
  int getSwitch();

  /**
   * <code>repeated int32 level_list = 5;</code>
   * @return A list containing the levelList.
   */
  List<Integer> getLevelListList();
  /**
   * <code>repeated int32 level_list = 5;</code>
   * @return The count of levelList.
   */
  int getLevelListCount();
  /**
   * <code>repeated int32 level_list = 5;</code>
   * @param index The index of the element to return.
   * @return The levelList at the given index.
   */
  int getLevelList(int index);

  /**
   * <code>int32 liveStat = 7;</code>
   * @return The liveStat.
   */
  int getLiveStat();

  /**
   * <code>int32 sugLevel = 8;</code>
   * @return The sugLevel.
   */
  int getSugLevel();
}
