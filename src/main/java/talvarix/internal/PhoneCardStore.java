/*
 * Persists a cached login result and its fetch bookkeeping in a key-value store that getPrefs
 * looks up through ServiceLocator2. toJson writes a LoginInfo2 into a JSON object and passes its
 * text through XorCodec, and fromJson reverses both steps. saveResult and getCachedResult use this
 * pair for one cached slot, while getValidResults reads two further slots, keeps those fetched in
 * the current month and sorts them newest first. Small setters and getters store the fetch time,
 * error state, IMSI, ICCID, retry count, network state and freshness settings, and clearCache
 * resets the fetch time, error state, IMSI, ICCID and stored results. Every method, the comparator
 * and the static initializer first hand the call to a PatchRedirectCenter redirector when one is
 * registered.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class PhoneCardStore
{
    /**
     * Volatile so the double-checked locking in getInstance cannot publish a partially constructed
     * object; getValidResults is the only instance method, all others are static.
     */
    public static volatile PhoneCardStore instance;

    static
    {
        IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)22);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)22);
       }
        else
        {
            instance = null;
        }
    }

    public PhoneCardStore(){
        IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)1);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)1,this);
       }
    }
    
    public static PhoneCardStore getInstance(){
    	 IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)2);
         if (localIPatchRedirector != null)
        {
            return (PhoneCardStore)localIPatchRedirector.redirect((short)2);
        }
        // The unlocked check keeps later calls lock-free, and the second check inside the lock
        // stops two racing threads from each creating an instance.
        if(instance == null){
            synchronized(PhoneCardStore.class){
                if(instance == null)
                {
                    instance = new PhoneCardStore();
                }
            }
        }
        return instance;
    }
    public static LoginInfo2 getCachedResult(){
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)15);
        if (localIPatchRedirector != null)
       {
           return (LoginInfo2)localIPatchRedirector.redirect((short)15);
       }
        // An absent or empty entry means nothing was saved; a stored string that fails to decode
        // or parse also gives null, through fromJson.
        String s = getPrefs().getString(PrefKeys.CACHED_RESULT);
        if(TextUtils.isEmpty(s))
            return null;
        else
            return fromJson(s);
    }
    public static void setErrorState(int i)
    {
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)6);
        if (localIPatchRedirector != null)
       {
           // The int is boxed into an explicit array so it reaches the redirector as a single
           // argument; the other primitive setters do the same.
           localIPatchRedirector.redirect((short)6,new Object[] {i});
           return;
       }
        getPrefs().putInt(PrefKeys.LAST_ERROR, i);
    }
    public static void setFetchTime(long l)
    {
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)5);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)5,new Object[] {l});
           return;
       }
        getPrefs().putLong(PrefKeys.FETCH_TIME, l);
    }
    public static void setImsi(String s)
    {
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)4);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)4,s);
           return;
       }
        getPrefs().putString(PrefKeys.IMSI, s);
    }
    public static void saveResult(LoginInfo2 result)
    {
    	 IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)16);
         if (localIPatchRedirector != null)
        {
            localIPatchRedirector.redirect((short)16,result);
            return;
        }
        // Failures are swallowed so saving never throws to the caller; if toJson returned null
        // after its own failure, that null is still written to the slot.
        try{
            String s = toJson(result);
            getPrefs().putString(PrefKeys.CACHED_RESULT, s);
        }catch(Throwable localThrowable){}
    }
    public static void clearCache(boolean withResult)
    {
    	 IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)10);
         if (localIPatchRedirector != null)
        {
            localIPatchRedirector.redirect((short)10,new Object[] {withResult});
            return;
        }
        // These resets run on every call; the backup and cached results below are cleared only
        // when withResult is true.
        setFetchTime(0L);
        setErrorState(-1);
        setImsi(null);
        // Both slots share one try, so an exception while clearing RESULT_A skips RESULT_B; the
        // two withResult keys each have their own try.
        try{
            getPrefs().putString(PrefKeys.RESULT_A, null);
            getPrefs().putString(PrefKeys.RESULT_B, null);
        }catch(Throwable localThrowable){}
        if(withResult){
            try{
                getPrefs().putString(PrefKeys.BACKUP_RESULT,null);
            }catch(Throwable thr){}
            try{
                getPrefs().putString(PrefKeys.CACHED_RESULT,null);
            }catch(Throwable thr){}
        }
        // ICCID is cleared outside any try, like the three setters at the top, so a store
        // exception here reaches the caller.
        setIccid(null);
    }
    public static String toJson(LoginInfo2 loginResult2)
    {
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)18);
        if (localIPatchRedirector != null)
       {
           return (String)localIPatchRedirector.redirect((short)18,loginResult2);
       }
        // Any exception, including a NullPointerException for a null argument, makes the method
        // return null instead of throwing.
        try{
            JSONObject jsonobject = new JSONObject();
            // org.json removes a key whose value is null, so null strings are left out here and
            // come back from fromJson as empty strings through optString.
            jsonobject.put("errorCode", loginResult2.errorCode);
            jsonobject.put("subErrCode", loginResult2.subErrCode);
            jsonobject.put("isKingCard", loginResult2.isKingCard);
            jsonobject.put("freeType", loginResult2.freeType);
            jsonobject.put("requestType", loginResult2.requestType);
            jsonobject.put("requestParamType", loginResult2.requestParamType);
            jsonobject.put("requestParamValue", loginResult2.requestParamValue);
            jsonobject.put("networkCode", loginResult2.networkCode);
            jsonobject.put("otherData", loginResult2.otherData);
            jsonobject.put("phoneNum", loginResult2.phoneNum);
            jsonobject.put("imsi", loginResult2.imsi);
            jsonobject.put("fetchTime", loginResult2.fetchTime);
            jsonobject.put("apnName", loginResult2.apnName);
            jsonobject.put("iccid", loginResult2.iccid);
            // Nested objects are written only when present; fromJson leaves the matching field as
            // constructed when the key is absent.
            if(loginResult2.detailInfo != null)
            {
                JSONObject jsonobject1 = new JSONObject();
                jsonobject1.put("result", loginResult2.detailInfo.unicomRet);
                jsonobject1.put("productIdentity", loginResult2.detailInfo.product);
                jsonobject1.put("stateTag", loginResult2.detailInfo.stateTag);
                jsonobject1.put("stateTime", loginResult2.detailInfo.stateTime);
                jsonobject1.put("message", loginResult2.detailInfo.message);
                jsonobject.put("detailInfo", jsonobject1);
            }
            if(loginResult2.phoneGetResult != null)
            {
                JSONObject jsonobject2 = new JSONObject();
                jsonobject2.put("errCode", loginResult2.phoneGetResult.errCode);
                jsonobject2.put("networkCode", loginResult2.phoneGetResult.networkCode);
                jsonobject2.put("detailSource", loginResult2.phoneGetResult.detailSource);
                jsonobject2.put("subErrCode", loginResult2.phoneGetResult.subErrCode);
                jsonobject2.put("ipAddr", loginResult2.phoneGetResult.ipAddr);
                jsonobject2.put("imsi", loginResult2.phoneGetResult.imsi);
                jsonobject.put("phoneGetResult", jsonobject2);
            }
            // The whole JSON text is passed through XorCodec before storage, which is why fromJson
            // calls xorDecode before parsing.
            String s = XorCodec.xorEncode(jsonobject.toString());
            return s;
        }
        catch(Throwable throwable){
            return null;
        }
    }
    public static KeyValueStore getPrefs()
    {
        IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)3);
        if (localIPatchRedirector != null)
       {
           return (KeyValueStore)localIPatchRedirector.redirect((short)3);
       }
        // Looked up again on every call; this class keeps no reference to the store.
        return ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
    }
    public static void setRetryCount(int i)
    {
        IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)20);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)20,new Object[] {i});
           return;
       }
        getPrefs().putInt(PrefKeys.RETRY_COUNT, i);
    }
    public static void setIccid(String s)
    {
        IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)11);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)11,s);
           return;
       }
        getPrefs().putString(PrefKeys.ICCID, s);
    }
    // Freshness window is stored in seconds; falls back to one week if both settings are zero.
    public static boolean isFresh(long l)
    {
        IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)13);
        if (localIPatchRedirector != null)
       {
           return (Boolean)localIPatchRedirector.redirect((short)13,new Object[] {l});
       }
        // Example with neither setting stored: FRESH_TIME reads 0, DEFAULT_FRESH_TIME falls back
        // to 86400, so the window is 86,400,000 ms, and a timestamp from one hour ago differs by
        // 3,600,000 ms and counts as fresh.
        long l1 = getPrefs().getLongOr(PrefKeys.FRESH_TIME, 0L);
        if(l1 == 0L)
            l1 = getPrefs().getLongOr(PrefKeys.DEFAULT_FRESH_TIME, 86400L);
        if(l1 == 0L)
            l1 = 0x93a80L;

        // l is a wall-clock time in milliseconds; a value in the future gives a negative
        // difference and also counts as fresh.
        if(System.currentTimeMillis() - l < l1 * 1000L)
            return true;
        else
            return false;
    }
    public static long getCacheTimeout()
    {
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)7);
        if (localIPatchRedirector != null)
       {
           return (Long)localIPatchRedirector.redirect((short)7);
       }
        // Unlike isFresh there is no replacement for a stored 0; it is returned as is.
        return getPrefs().getLongOr(PrefKeys.CACHE_TIMEOUT, 0x708L);
    }
    public static LoginInfo2 fromJson(String s)
    {
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)17);
        if (localIPatchRedirector != null)
       {
           return (LoginInfo2)localIPatchRedirector.redirect((short)17,s);
       }
        // A decode failure, malformed JSON or any other exception ends in the catch and returns
        // null.
        try{
            String s1 = XorCodec.xorDecode(s);
            JSONObject jsonobject = new JSONObject(s1);
            LoginInfo2 loginInfo2 = new LoginInfo2();
            // The opt getters do not throw on a missing key: absent numbers read 0, absent
            // booleans false and absent strings empty, so a partial record still loads.
            loginInfo2.errorCode = jsonobject.optInt("errorCode");
            loginInfo2.subErrCode = jsonobject.optInt("subErrCode");
            loginInfo2.isKingCard = jsonobject.optBoolean("isKingCard");
            loginInfo2.freeType = jsonobject.optInt("freeType");
            loginInfo2.requestType = jsonobject.optInt("requestType");
            loginInfo2.requestParamType = jsonobject.optInt("requestParamType");
            loginInfo2.requestParamValue = jsonobject.optString("requestParamValue");
            loginInfo2.requestParamValue = jsonobject.optString("requestParamValue");
            loginInfo2.requestParamValue = jsonobject.optString("requestParamValue");
            loginInfo2.networkCode = jsonobject.optInt("networkCode");
            loginInfo2.otherData = jsonobject.optString("otherData");
            loginInfo2.phoneNum = jsonobject.optString("phoneNum");
            loginInfo2.imsi = jsonobject.optString("imsi");
            loginInfo2.fetchTime = jsonobject.optLong("fetchTime");
            loginInfo2.apnName = jsonobject.optString("apnName");
            loginInfo2.iccid = jsonobject.optString("iccid");
            JSONObject jsonobject1 = jsonobject.optJSONObject("detailInfo");
            if(jsonobject1 != null)
            {
                if(loginInfo2.detailInfo == null)
                    loginInfo2.detailInfo = new DetailInfo();
                loginInfo2.detailInfo.unicomRet = jsonobject1.optInt("result");
                loginInfo2.detailInfo.product = jsonobject1.optInt("productIdentity");
                loginInfo2.detailInfo.stateTag = jsonobject1.optString("stateTag");
                loginInfo2.detailInfo.stateTime = jsonobject1.optString("stateTime");
                loginInfo2.detailInfo.message = jsonobject1.optString("message");
            }
            JSONObject jsonobject2 = jsonobject.optJSONObject("phoneGetResult");
            if(jsonobject2 != null)
            {
                if(loginInfo2.phoneGetResult == null)
                    loginInfo2.phoneGetResult = loginInfo2.new PhoneGetResult();
                loginInfo2.phoneGetResult.errCode = jsonobject2.optInt("errCode");
                loginInfo2.phoneGetResult.networkCode = jsonobject2.optInt("networkCode");
                loginInfo2.phoneGetResult.detailSource = jsonobject2.optInt("detailSource");
                loginInfo2.phoneGetResult.subErrCode = jsonobject2.optInt("subErrCode");
                loginInfo2.phoneGetResult.ipAddr = jsonobject2.optString("ipAddr");
                loginInfo2.phoneGetResult.imsi = jsonobject2.optString("imsi");
            }
            return loginInfo2;
        }catch(Throwable localThrowable){
            return null;
        }
    }
    public static void setNetworkState(int i)
    {
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)21);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)21,new Object[] {i});
           return;
       }
        getPrefs().putInt(PrefKeys.NETWORK_STATE, i);
    }
    public static boolean isSameMonth(long l)
    {
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)19);
        if (localIPatchRedirector != null)
       {
           return (Boolean)localIPatchRedirector.redirect((short)19,new Object[] {l});
       }
        // Calendar field 1 is YEAR and 2 is MONTH, both read in the default time zone, so only a
        // time in the current year and month passes; a fetchTime of 0, as from a missing field,
        // falls in 1970 and fails.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(l);
        Calendar calendar1 = Calendar.getInstance();
        if(calendar.get(1) == calendar1.get(1) && calendar.get(2) == calendar1.get(2))
            return true;
        else
            return false;
    }
    public static long getLastCheckTime()
    {
        IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)8);
        if (localIPatchRedirector != null)
       {
           return (Long)localIPatchRedirector.redirect((short)8);
       }
        // -1 marks that no check time was stored, distinct from a stored 0.
        return getPrefs().getLongOr(PrefKeys.LAST_CHECK_TIME, -1L);
    }
    public static boolean isEnabled()
    {
        IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)9);
        if (localIPatchRedirector != null)
       {
           return (Boolean)localIPatchRedirector.redirect((short)9);
       }
        // Defaults to true when the key has never been written.
        return getPrefs().getBoolean(PrefKeys.ENABLED, true);
    }
    public static String getCachedString()
    {
        IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)12);
        if (localIPatchRedirector != null)
       {
           return (String)localIPatchRedirector.redirect((short)12);
       }
        // Null when nothing is stored, unlike getCachedResult, which also treats an empty string
        // as missing.
        return getPrefs().getStringOr(PrefKeys.CACHED_STRING, null);
    }
    public final List<LoginInfo2> getValidResults()
    {
        IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38835, (short)14);
        if (localIPatchRedirector != null)
       {
           return (List)localIPatchRedirector.redirect((short)14,this);
       }
        // The list is returned even after an exception, holding whichever results were added
        // before it, possibly none.
        ArrayList<LoginInfo2> results = new ArrayList<>();
        try{
            String s = getPrefs().getString(PrefKeys.RESULT_A);
            String s1 = getPrefs().getString(PrefKeys.RESULT_B);
            LoginInfo2 loginResult2 = fromJson(s);
            LoginInfo2 loginResult3 = fromJson(s1);
            // A slot that is empty or fails to decode gives null and is skipped, as is one fetched
            // in another month, so the list holds at most two results.
            if(loginResult2 != null && isSameMonth(loginResult2.fetchTime))
                results.add(loginResult2);
            if(loginResult3 != null && isSameMonth(loginResult3.fetchTime))
                results.add(loginResult3);
            // newest fetch time first
            if(results.size() > 1)
                Collections.sort(results, new Comparator(){

                    {
                    	 // Instance initializer of the anonymous comparator; it only offers the
                    	 // comparator and the enclosing store to the redirector.
                    	 IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38834, (short)1);
                         if (localIPatchRedirector != null)
                        {
                            localIPatchRedirector.redirect((short)1,this,PhoneCardStore.this);
                        }
                    }

                    @Override
                    public final int compare(Object obj, Object obj1)
                    {
                    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38834, (short)2);
                        if (localIPatchRedirector != null)
                       {
                           return (Integer)localIPatchRedirector.redirect((short)2,this,obj,obj1);
                       }
                        LoginInfo2 loginResult2 = (LoginInfo2) obj;
                        LoginInfo2 loginResult3 = (LoginInfo2) obj1;
                        long l = loginResult2.fetchTime;
                        long l1 = loginResult3.fetchTime;
                        // Comparing rather than subtracting avoids narrowing a long difference to
                        // an int; example: fetch times 200 and 100 give -1, keeping 200 first, and
                        // equal times give 0.
                        if(l > l1)
                            return -1;
                        return l >= l1 ? 0 : 1;
                    }
                }
                           );
        }
        catch (Throwable localThrowable) {
        }
        return results;
    }


}
