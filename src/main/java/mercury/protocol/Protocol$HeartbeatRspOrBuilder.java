package mercury.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Read-only view shared by the message and its Builder.
 */
public interface Protocol$HeartbeatRspOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  int getGap();
}
