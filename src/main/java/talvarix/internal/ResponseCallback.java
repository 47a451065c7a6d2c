/*
 * Receives one network reply: its sequence number, two return codes, and the decoded response
 * struct.
 */
package talvarix.internal;

public abstract interface ResponseCallback
{
  public abstract void onResponse(int seqNo, int retCode, int dataRetCode, JceStruct response);
}
