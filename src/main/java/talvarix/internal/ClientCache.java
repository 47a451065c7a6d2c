package talvarix.internal;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;

public final class ClientCache {
   public static HashMap<String, KeyValueStore> clients;

   static {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38679, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2);
      } else {
         clients = new HashMap<>();
      }
   }

   /**
    * Returns one store per name for the process lifetime, and a null or empty name maps to
    * "talvarix". The lock covers lookup and insert, so concurrent callers never create two stores for
    * one name. Only the first caller's context is used.
    */
   public static KeyValueStore getClient(Context context, String name) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38679, (short) 1);
      if (redirector != null) {
         return (KeyValueStore) redirector.redirect((short) 1, context, name);
      }

      HashMap<String, KeyValueStore> map = clients;
      synchronized(map) {
         if(TextUtils.isEmpty(name)) {
            name = "talvarix";
         }

         KeyValueStore store = map.get(name);
         if(store == null) {
            store = new PrefsStore(context, name);
            map.put(name, store);
         }

         return store;
      }
   }
}
