package mercury.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the message and its builder, so callers can read the scene id from
 * either without building.
 */
public interface Protocol$ChangeSceneReqOrBuilder extends
        MessageLiteOrBuilder {
    /**
     * <pre>
     * 切换的场景id
     * </pre>
     *
     * <code>string scene_id = 1;</code>
     *
     * @return The sceneId.
     */
    String getSceneId();

    /**
     * <pre>
     * 切换的场景id
     * </pre>
     *
     * <code>string scene_id = 1;</code>
     *
     * @return The bytes for sceneId.
     */
    ByteString getSceneIdBytes();
}
