/*
 * Callback contract that delivers a LoginInfo2 result through a single onResponse method.
 */
package talvarix.internal;

public abstract interface ResponseHandler
{
  public abstract void onResponse(LoginInfo2 loginInfo);
}
