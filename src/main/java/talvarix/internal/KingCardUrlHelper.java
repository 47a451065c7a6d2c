/*
 * Builds the portal URL opened for the current login. It starts from a stored address if its
 * stored expiry date is still ahead, or a built-in one otherwise. It appends a source tag, an
 * encrypted phone number as "xtel" when the login is a king card, and a channel as "sdi_from" when
 * one is known. Anything short of a phone number, or any exception, falls back to buildDefaultUrl.
 * refreshTelCache separately fetches and stores a sign and timestamp for a mobile number, unless
 * the last sync is within the configured cache window.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.text.SimpleDateFormat;

import pelmelix.common.lib.TccCryptor;

public final class KingCardUrlHelper
{
  public static String buildCurrentUrl(boolean defaultSource)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38806, (short)1);
    if (redirector != null)
      return (String)redirector.redirect((short)1, new Object[] { Boolean.valueOf(defaultSource) });
    KingCardManager.getInstance();
    LoginInfo2 loginInfo = KingCardManager.getCurrentCheck();
    return buildUrl(loginInfo, defaultSource);
  }

  public static String buildUrl(LoginInfo2 loginInfo, boolean defaultSource)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38806, (short)2);
    if (redirector != null)
      return (String)redirector.redirect((short)2, loginInfo, defaultSource);
    try
    {
      // The channel comes from preferences first and falls back to the "kc_channel" config value.
      String channel = ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getString(PrefKeys.CHANNEL);
      if (TextUtils.isEmpty(channel))
        channel = SdkEnv.getConfigValue("kc_channel");
      KeyValueStore store = ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
      String phone = null;
      String url = store.getStringOr(PrefKeys.LOGIN_URL, null);
      // The stored URL is used only while its stored expiry date is in the future; otherwise it
      // falls back to the built-in address.
      if (TextUtils.isEmpty(url) || !isDateInFuture(((PrefStoreService)ServiceLocator2.get(PrefStoreService.class)).getDefaultStore().getStringOr(PrefKeys.LOGIN_URL_EXPIRY, null)))
        url = "https://portal.example/activity/personal/index.html#/?logintype=1&j=1";
      String baseUrl;
      // defaultSource true appends "&src=76_1"; false appends "&src=76_1_u".
      if (defaultSource)
        baseUrl = url + "&src=76_1";
      else
        baseUrl = url + "&src=76_1_u";
      if ((loginInfo != null) && (loginInfo.isKingCard))
      {
        try
        {
          String encryptedPhone = loginInfo.requestParamValue;
          if (encryptedPhone != null)
            phone = new String(TccCryptor.decrypt(StringUtils2.stringToBytes(encryptedPhone), null));
        }
        catch (Throwable ignored)
        {
          // a phone number that cannot be decrypted is treated as missing
        }
        // A plain phoneNum takes precedence over the value decrypted from requestParamValue.
        if (!TextUtils.isEmpty(loginInfo.phoneNum))
          phone = loginInfo.phoneNum;
        if (!TextUtils.isEmpty(phone))
        {
          // Example: base "...&j=1&src=76_1" becomes "...&src=76_1&xtel=<hex of encrypted phone>",
          // then "&sdi_from=<channel>" when a channel exists.
          String telUrl = baseUrl + "&xtel=" + StringUtils2.bytesToHex(TccCryptor.encrypt(phone.getBytes(), "XTEL_KEY_PLACEHOLDER".getBytes()));
          if (!TextUtils.isEmpty(channel))
            return telUrl + "&sdi_from=" + channel;
          return telUrl;
        }
      }
      // Without a king card or a usable phone number, the default URL is built. That method uses
      // its own stored address and expiry and the logintype=2 built-in address, and it recomputes
      // the source tag and channel itself.
      return buildDefaultUrl(defaultSource);
    }
    catch (Throwable e)
    {
      AppLog.logError("uctool", e);
    }
    return buildDefaultUrl(defaultSource);
  }

  public static String buildDefaultUrl(boolean defaultSource)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38806, (short)3);
    if (redirector != null)
      return (String)redirector.redirect((short)3, new Object[] { Boolean.valueOf(defaultSource) });
    String url = ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getStringOr(PrefKeys.DEFAULT_URL, null);
    if (TextUtils.isEmpty(url) || !isDateInFuture(((PrefStoreService)ServiceLocator2.get(PrefStoreService.class)).getDefaultStore().getStringOr(PrefKeys.DEFAULT_URL_EXPIRY, null)))
      url = "https://portal.example/activity/personal/index.html#/?logintype=2&j=1";
    // The suffixes are added inside the try; if reading the channel throws, the URL is returned
    // with whatever suffixes were already added.
    try
    {
      if (defaultSource)
        url = url + "&src=76_1";
      else
        url = url + "&src=76_1_u";
      String channel = ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getString(PrefKeys.CHANNEL);
      if (TextUtils.isEmpty(channel))
        channel = SdkEnv.getConfigValue("kc_channel");
      if (!TextUtils.isEmpty(channel))
        url = url + "&sdi_from=" + channel;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return url;
  }

  public static String decodeSecret(String hex)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38806, (short)6);
    if (redirector != null)
      return (String)redirector.redirect((short)6, hex);
    // Converts hex to bytes and decrypts with the same key bytes used for the xtel parameter in
    // buildUrl.
    return new String(TccCryptor.decrypt(StringUtils2.hexToBytes(hex), "XTEL_KEY_PLACEHOLDER".getBytes()));
  }

  public static boolean isDateInFuture(String date)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38806, (short)4);
    if (redirector != null)
      return ((Boolean)redirector.redirect((short)4, date)).booleanValue();
    // An empty or missing expiry counts as not in the future, so the stored URL is ignored.
    if (TextUtils.isEmpty(date))
      return false;
    try
    {
      SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
      // The date is parsed as "yyyy/MM/dd" at local midnight, so today's date is already in the
      // past once the day has begun. An unparsable value ends in the catch and yields false.
      long time = format.parse(date.trim()).getTime();
      return time > System.currentTimeMillis();
    }
    catch (Throwable e)
    {
      AppLog.flush();
    }
    return false;
  }

  public static void refreshTelCache(final String mobile, final Runnable onDone)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38806, (short)5);
    if (redirector != null)
    {
      redirector.redirect((short)5, mobile, onDone);
      return;
    }
    // Numbers that are empty or shorter than 11 characters skip the network and complete
    // immediately.
    if ((TextUtils.isEmpty(mobile)) || (mobile.length() < 11))
    {
      onDone.run();
      return;
    }
    // The window is in seconds, default 3600. Example: a last sync 30 minutes ago gives 1,800,000
    // ms, which is below 3,600,000 ms, so no request is sent.
    long cacheSeconds = ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getLongOr(PrefKeys.TEL_CACHE_SECONDS, 3600L);
    long now = System.currentTimeMillis();
    SignStore.Holder.getInstance();
    if (now - SignStore.getLastSyncTime(mobile) < 1000L * cacheSeconds)
    {
      onDone.run();
      return;
    }
    TelQueryRequest request = new TelQueryRequest();
    request.phoneNum = mobile;
    try
    {
      // Sends command 1157 with the number. The reply handler below stores the results and then
      // signals `onDone`.
      ServiceLocator2.get(NetworkService.class).sendRequest(1157, request, new TelQueryResponse(), 0, new ResponseCallback()
      {
        {
          IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38803, (short)1);
          if (initRedirector != null)
            initRedirector.redirect((short)1, this, mobile, onDone);
        }

        @Override
        public final void onResponse(int seqNo, int retCode, int dataRetCode, JceStruct response)
        {
          IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(38803, (short)2);
          if (callbackRedirector != null)
          {
            callbackRedirector.redirect((short)2, this, Integer.valueOf(seqNo), Integer.valueOf(retCode), Integer.valueOf(dataRetCode), response);
            return;
          }
          // Only a successful typed reply updates the sign, its time and the fetch time; onDone
          // runs either way.
          if ((retCode == 0) && (response != null) && (response instanceof TelQueryResponse))
          {
            TelQueryResponse telResponse = (TelQueryResponse)response;
            SignStore.Holder.getInstance();
            SignStore.saveSign(mobile, telResponse.sign);
            SignStore.Holder.getInstance();
            SignStore.saveTime(mobile, telResponse.timeStamp);
            SignStore.Holder.getInstance();
            SignStore.saveFetchTime(mobile, System.currentTimeMillis());
          }
          if (onDone != null)
            onDone.run();
        }
      });
      return;
    }
    catch (Throwable e)
    {
      // If sending throws, no reply will come, so completion is signalled here.
      onDone.run();
    }
  }
}
