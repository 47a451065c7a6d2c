/*
 * Sends a command's byte payload and returns a long, int and JceStruct triple.
 */
package talvarix.internal;

public interface PacketSender extends ResultProvider {
  Triple2<Long, Integer, JceStruct> sendRequest(int cmdId, long mid, int configType, byte[] data);
}
