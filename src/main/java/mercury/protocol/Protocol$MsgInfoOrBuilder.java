package mercury.protocol;

/**
 * Read-only view shared by the message and its Builder. Getters never return null: unset strings
 * and bytes read as empty and numbers as zero, so callers cannot tell an unset field from one set
 * to its default.
 */
public interface Protocol$MsgInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The msgSeq.
   */
  long getMsgSeq();

  /**
   * @return The msgId.
   */
  int getMsgId();

  /**
   * @return The msgData.
   */
  com.google.protobuf.ByteString getMsgData();

  /**
   * @return The msgType.
   */
  int getMsgType();

  /**
   * @return The uid.
   */
  long getUid();

  /**
   * @return The msgOrderId.
   */
  java.lang.String getMsgOrderId();
  /**
   * @return The bytes for msgOrderId.
   */
  com.google.protobuf.ByteString
      getMsgOrderIdBytes();

  /**
   * @return The sceneId.
   */
  java.lang.String getSceneId();
  /**
   * @return The bytes for sceneId.
   */
  com.google.protobuf.ByteString
      getSceneIdBytes();

  /**
   * @return The isReceipt.
   */
  boolean getIsReceipt();

  /**
   * @return The constSpeedType.
   */
  int getConstSpeedType();

  /**
   * @return The priority.
   */
  int getPriority();

  /**
   * @return The needReport.
   */
  boolean getNeedReport();
}
