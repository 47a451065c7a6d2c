/*
 * Adapts the app's IGlobalParamsProvider to the SDK's IDTParamProvider. Most getters return the
 * provider's value of the same name unchanged, while getOmgbzid, getAccountID and getActiveInfo
 * answer locally with an empty string or null. The three set…Params callbacks take a map owned by
 * the caller and merge one of the provider's maps into it in place. Common params go in only for
 * events that ReportTypes.isAppOrVstEvent accepts, optional params go into the non-realtime public
 * map, and session params into the realtime one. Each method first defers to a patch redirector
 * for class id 34241 when one is registered.
 */
package com.tencent.news.autoreport;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.api.IGlobalParamsProvider;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTParamProvider;

import java.util.Map;

public class ParamProviderAdapter implements IDTParamProvider {

   /**
    * Must be non-null: every delegating getter dereferences it without a check, so a null would
    * fail on the first such call.
    */
   @NonNull
   public IGlobalParamsProvider provider;

   public ParamProviderAdapter(@NonNull IGlobalParamsProvider provider) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, provider);
         return;
      }
      this.provider = provider;
   }

   @Override
   public String getOmgbzid() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 5);
      if (redirector != null) {
         return (String) redirector.redirect((short) 5, this);
      }
      // Answered locally instead of from the provider: an empty string whenever no redirector is
      // registered.
      return "";
   }

   @Override
   public String getAdCode() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 9);
      if (redirector != null) {
         return (String) redirector.redirect((short) 9, this);
      }
      // Passed through as is, null included; the delegating getters below follow the same rule.
      return provider.getAdCode();
   }

   @Override
   public String getModifyChannelId() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 6);
      if (redirector != null) {
         return (String) redirector.redirect((short) 6, this);
      }
      return provider.getModifyChannelId();
   }

   @Override
   public String getFactoryChannelId() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 7);
      if (redirector != null) {
         return (String) redirector.redirect((short) 7, this);
      }
      return provider.getFactoryChannelId();
   }

   @Override
   public String getSIMType() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 8);
      if (redirector != null) {
         return (String) redirector.redirect((short) 8, this);
      }
      return provider.getSIMType();
   }

   @Override
   public String getTid() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 10);
      if (redirector != null) {
         return (String) redirector.redirect((short) 10, this);
      }
      return provider.getTid();
   }

   @Override
   public String getOaid() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 11);
      if (redirector != null) {
         return (String) redirector.redirect((short) 11, this);
      }
      return provider.getOaid();
   }

   @Override
   public String getGuid() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 12);
      if (redirector != null) {
         return (String) redirector.redirect((short) 12, this);
      }
      return provider.getGuid();
   }

   @Override
   public String getQQ() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 13);
      if (redirector != null) {
         return (String) redirector.redirect((short) 13, this);
      }
      return provider.getQQ();
   }

   @Override
   public String getQQOpenID() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 14);
      if (redirector != null) {
         return (String) redirector.redirect((short) 14, this);
      }
      return provider.getQQOpenID();
   }

   @Override
   public String getWxOpenID() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 15);
      if (redirector != null) {
         return (String) redirector.redirect((short) 15, this);
      }
      return provider.getWxOpenID();
   }

   @Override
   public String getWxUnionID() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 16);
      if (redirector != null) {
         return (String) redirector.redirect((short) 16, this);
      }
      return provider.getWxUnionID();
   }

   @Override
   public String getWbOpenID() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 17);
      if (redirector != null) {
         return (String) redirector.redirect((short) 17, this);
      }
      return provider.getWbOpenID();
   }

   @Override
   public String getMainLogin() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 18);
      if (redirector != null) {
         return (String) redirector.redirect((short) 18, this);
      }
      return provider.getMainLogin();
   }

   @Override
   public String getAccountID() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 19);
      if (redirector != null) {
         return (String) redirector.redirect((short) 19, this);
      }
      // Not taken from the provider; null unless a redirector supplies a value.
      return null;
   }

   @Override
   public int getStartType() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 20);
      if (redirector != null) {
         // The return type is a primitive int, so the redirector's result is unboxed and must be a
         // non-null Integer or the cast throws.
         return (Integer) redirector.redirect((short) 20, this);
      }
      return provider.getStartType();
   }

   @Override
   public String getCallFrom() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 21);
      if (redirector != null) {
         return (String) redirector.redirect((short) 21, this);
      }
      return provider.getCallFrom();
   }

   @Override
   public String getCallScheme() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 22);
      if (redirector != null) {
         return (String) redirector.redirect((short) 22, this);
      }
      return provider.getCallScheme();
   }

   @Override
   public boolean isColdStart() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 23);
      if (redirector != null) {
         // Unboxed like getStartType above, so a redirector must return a non-null Boolean.
         return (Boolean) redirector.redirect((short) 23, this);
      }
      return provider.isColdStart();
   }

   @Override
   public String getActiveInfo() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 24);
      if (redirector != null) {
         return (String) redirector.redirect((short) 24, this);
      }
      // Like getAccountID, this is null locally and never asks the provider.
      return null;
   }

   /**
    * ReportParams.attach calls this with a fresh empty HashMap and then copies what is added; the
    * map is filled in place and nothing is returned.
    */
   @Override
   public void setEventDynamicParams(String eventId, Map<String, Object> dynamicParams) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 4);
      if (redirector != null) {
         redirector.redirect((short) 4, this, eventId, dynamicParams);
         return;
      }
      // With no target map there is nothing to fill, so the call does nothing.
      if (dynamicParams == null) {
         return;
      }
      // Only event ids accepted by ReportTypes.isAppOrVstEvent receive the common params; for any
      // other id the map is left untouched.
      if (ReportTypes.isAppOrVstEvent(eventId)) {
         Map<String, Object> params = provider.getCommonParams();
         if (params != null) {
            // putAll overwrites keys already present, so an existing entry k=a becomes k=b when
            // the provider's common params hold k=b.
            dynamicParams.putAll(params);
         }
      }
   }

   @Override
   public void setNonRealtimePublicDynamicParams(Map<String, Object> publicParams) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this, publicParams);
         return;
      }
      // Same null rule as the per-event method: a null map is ignored.
      if (publicParams == null) {
         return;
      }
      // Optional params feed the non-realtime public params; a null map from the provider adds
      // nothing, and matching keys are overwritten.
      Map<String, Object> params = provider.getOptionalParams();
      if (params != null) {
         publicParams.putAll(params);
      }
   }

   @Override
   public void setRealtimePublicDynamicParams(Map<String, Object> publicParams) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34241, (short) 3);
      if (redirector != null) {
         redirector.redirect((short) 3, this, publicParams);
         return;
      }
      if (publicParams == null) {
         return;
      }
      // Session params feed the realtime public params, with the same null and overwrite rules as
      // the non-realtime method.
      Map<String, Object> params = provider.getSessionParams();
      if (params != null) {
         publicParams.putAll(params);
      }
   }
}
