/*
 * Declares one callback turning (int, long, int, bytes) into a Long-Integer-bytes Triple.
 */
package talvarix.internal;

import dualsim.common.Triple;

public abstract interface PushListener
{
  public abstract Triple<Long, Integer, byte[]> process(int paramInt1, long paramLong, int paramInt2, byte[] paramArrayOfByte);
}
