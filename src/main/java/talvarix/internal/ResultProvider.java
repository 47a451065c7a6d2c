/*
 * Declares one method mapping a sequence number, command id and structure to a result triple.
 */
package talvarix.internal;

public interface ResultProvider {
    Triple2<Long, Integer, JceStruct> provide(long seqNo, int cmdId, JceStruct struct);
}
