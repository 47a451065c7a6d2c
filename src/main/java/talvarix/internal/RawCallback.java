package talvarix.internal;

/**
 * Told of the raw answer to a packet sent through the network service: the result code, the flow
 * state, the sequence numbers and the undecoded body.
 */
public interface RawCallback {
    void onRawResult(int resultCode, int flowStatient, int sequence, int appSeq, byte[] jceData);
}
