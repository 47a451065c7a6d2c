/*
 * Callback contract with a single no-argument onDone method that signals completion.
 */
package talvarix.internal;

public abstract interface Callback2
{
  public abstract void onDone();
}
