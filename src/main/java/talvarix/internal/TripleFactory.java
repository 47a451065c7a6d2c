/*
 * Declares one method that builds a Triple from a start time, a result code and a JceStruct.
 */
package talvarix.internal;

import dualsim.common.Triple;

public interface TripleFactory {
    Triple<Long, Integer, JceStruct> create(long startTime, int resultCode, JceStruct data);
}
