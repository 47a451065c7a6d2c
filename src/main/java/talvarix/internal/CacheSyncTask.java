/*
 * Builds a login request from the sign and time stored for `mobile` and sends it as command 3515,
 * acting on the reply asynchronously. A reply with retCode 0 that is an AccountLoginInfo with a
 * positive account id and a non-empty login key causes two store writes: the current time, and an
 * encrypted "accountId@loginKey" value, each under a key derived from `keySource`. `callback` runs
 * after every reply, and also when sending throws. As in each method here, a non-null redirector
 * from PatchRedirectCenter takes over the call and the body below is skipped.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import pelmelix.common.lib.TccCryptor;

public final class CacheSyncTask
  implements Runnable
{
  public final Runnable callback;
  public final String keySource;
  public final String mobile;

  /**
   * Fields are assigned before the redirector check, so a redirected constructor still sees them
   * set.
   */
  public CacheSyncTask(String mobile, String keySource, Runnable callback)
  {
    this.mobile = mobile;
    this.keySource = keySource;
    this.callback = callback;
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38805, (short)1);
    if (redirector != null)
      redirector.redirect((short)1, this, mobile, keySource, callback);
  }

  @Override
  public final void run()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38805, (short)2);
    if (redirector != null)
    {
      redirector.redirect((short)2, this);
      return;
    }
    SignStore.Holder.getInstance();
    String token = SignStore.getSign(this.mobile);
    SignStore.Holder.getInstance();
    long time = SignStore.getTime(this.mobile);
    // The stored time is sent as its decimal string, for example 1700 becomes "1700".
    LoginInfo3 loginInfo = new LoginInfo3();
    loginInfo.mobile = this.mobile;
    loginInfo.time = String.valueOf(time);
    loginInfo.token = token;
    PackRequest request = new PackRequest();
    request.appId = "76";
    request.loginAccountType = 24;
    // The login info is encoded to bytes by ProtoCodec and carried inside the outer PackRequest.
    request.loginInfo = ProtoCodec.encode(loginInfo);
    try
    {
      ServiceLocator2.get(NetworkService.class).sendRequest(3515, request, new AccountLoginInfo(), 0, new ResponseCallback()
      {
        {
          IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38804, (short)1);
          if (initRedirector != null)
            initRedirector.redirect((short)1, this, CacheSyncTask.this);
        }

        @Override
        public final void onResponse(int seqNo, int retCode, int dataRetCode, JceStruct response)
        {
          IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(38804, (short)2);
          if (callbackRedirector != null)
          {
            callbackRedirector.redirect((short)2, this, Integer.valueOf(seqNo), Integer.valueOf(retCode), Integer.valueOf(dataRetCode), response);
            return;
          }
          if ((retCode == 0) && (response != null) && (response instanceof AccountLoginInfo))
          {
            AccountLoginInfo accountInfo = (AccountLoginInfo)response;
            // An account id of 0 or an empty login key leaves the store untouched, but the
            // callback below still runs.
            if ((accountInfo.accountId > 0L) && (!TextUtils.isEmpty(accountInfo.loginKey)))
            {
              SignStore.Holder.getInstance();
              String timeSource = CacheSyncTask.this.keySource;
              long now = System.currentTimeMillis();
              String timeKey = XorCodec.xorEncode(timeSource);
              SignStore.getStore().putLong(PrefKeys.SYNC_TIME_PREFIX + timeKey, now);
              SignStore.Holder.getInstance();
              String valueSource = CacheSyncTask.this.keySource;
              // For account id 42 and login key "k", the plaintext is "42@k". It is encrypted with
              // fixed key bytes and stored as hex text.
              String encryptedValue = StringUtils2.bytesToHex(TccCryptor.encrypt((accountInfo.accountId + "@" + accountInfo.loginKey).getBytes(), "SYNC_KEY_PLACEHOLDER".getBytes()));
              String valueKey = XorCodec.xorEncode(valueSource);
              SignStore.getStore().putString(PrefKeys.SYNC_VALUE_PREFIX + valueKey, encryptedValue);
            }
          }
          // This runs after success and failure alike, so the caller always gets a completion
          // signal for each reply.
          Runnable done = CacheSyncTask.this.callback;
          if (done != null)
            done.run();
        }
      });
      return;
    }
    catch (Throwable e)
    {
      // If sendRequest throws, no reply will arrive, so the callback is run here instead.
      if (this.callback != null)
        this.callback.run();
    }
  }
}
