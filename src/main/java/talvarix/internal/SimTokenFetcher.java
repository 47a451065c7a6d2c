/*
 * Fetches a token for the current SIM; the method is synchronized, so fetches on one instance run
 * one at a time. It first applies configured carrier rules and returns -20011 on rejection. Next
 * it tries results cached in PhoneCardStore prefs, bounded by IMSI and TTLs. If mobile data is off
 * it returns -20009, unless Code25 overrides that, and on the main thread it returns -20016.
 * Otherwise it calls PhoneTokenRequest in a retry loop, keeps daily counters and analytics events,
 * and stores the outcome. Any Throwable yields -20001.
 */
package talvarix.internal;

import android.os.Looper;
import android.text.TextUtils;

public final class SimTokenFetcher {
			
	public final synchronized TokenResult fetchToken() {
		TokenResult result;
		try {
			PrefStoreService store = ServiceLocator2.get(PrefStoreService.class);
			KeyValueStore defaultStore = store.getDefaultStore();
			String currentSimImsi = null;
			// The IMSI is only read when isDualSimAdapter() is true; otherwise it stays null, and
			// the filters and cache below take their unknown-IMSI paths.
			if(DualSimAdapter.getInstance().isDualSimAdapter()) {
				int simSlot = DualSimAdapter.getInstance().getActiveDataTrafficSimSlot(SdkEnv.getContext());
				currentSimImsi = DualSimAdapter.getInstance().getSlotIMSI(simSlot, SdkEnv.getContext());
			}
			PrefStoreService prefStore = ServiceLocator2.get(PrefStoreService.class);
			KeyValueStore localStore = prefStore.getDefaultStore();
			
			boolean allow = true;
			String imsiPrefixes = localStore.getStringOr(ConstantKeys.Code20, null);
			// The literal "#off" bypasses both modes, so the prefix list is never split.
			if (TextUtils.equals("#off", imsiPrefixes)){
				allow = true; //总开关
			} else {
				// Mode 0 filters by IMSI, mode 1 by mobile extra info; any other value lets the
				// fetch through. An unset mode counts as 0.
				int mode = localStore.getInt(ConstantKeys.Code21, 0);
				switch(mode) {
					case 0:
						// reject carrier types 0 and 2, and IMSIs matching a configured prefix
						if(currentSimImsi != null) {
							int carrierType = OperatorUtil.getCarrierType(currentSimImsi);
							allow = !(carrierType == 0 || carrierType == 2);
							if(allow) { 
								if (imsiPrefixes != null && !TextUtils.isEmpty(currentSimImsi)) {
									// Prefixes are comma-separated. For example, "ab,cd" rejects
									// an IMSI "ab123" at the first match.
									String[] pres = imsiPrefixes.split(",");
									if (pres != null && pres.length > 0) {
										for (String p : pres) {
											if (currentSimImsi.startsWith(p)) {
												allow = false;
												break;
											}
										}
									}
								}
							}
						}
						break;
					case 1:
						// reject mobile types matching a configured prefix, or "ct"/"cm" when no prefixes are configured
						String mType = NetworkUtil.getMobileExtraInfo(SdkEnv.getContext());
						if (!TextUtils.isEmpty(mType)) {
							if (!TextUtils.isEmpty(imsiPrefixes)) {
								String[] pres = imsiPrefixes.split(",");
								if (pres != null && pres.length > 0) {
									for (String p : pres) {
										if (mType.startsWith(p)) {
											allow = false;
											break;
										}
									}
								}
							} else {
								allow = !(mType.startsWith("ct") || mType.startsWith("cm"));
							}
						}
						break;
					default:
						break;
				}
			}
			if (!allow) {
				TokenResult.Info extra = new TokenResult.Info();
				extra.imsi = currentSimImsi;
				// The rejected IMSI is attached so the caller can see which SIM failed the filter.
				result = new TokenResult(-20011, extra);
				return result;
			}
			
			long now = System.currentTimeMillis();
			boolean isCacheEnabled = PhoneCardStore.getInstance().getPrefs().getBoolean(PrefKeys.cacheEnabledKey, true);
			TokenResult cachedResult = null;
			if(isCacheEnabled) {
				String cachedImsi = PhoneCardStore.getInstance().getPrefs().getStringOr(PrefKeys.cachedImsiKey, null);
				long lastCallTime = PhoneCardStore.getInstance().getPrefs().getLongOr(PrefKeys.cachedTimeKey, 0);
				// lastNetState is compared with 0 below as the success code, the same value
				// result.code has on success at the end.
				int lastNetState = PhoneCardStore.getInstance().getPrefs().getInt(PrefKeys.cachedErrorCountKey, -1);
				String cachedToken = PhoneCardStore.getInstance().getPrefs().getStringOr(PrefKeys.cachedIpKey, null);
				TokenResult.Info extra = new TokenResult.Info();
				extra.type = 1; 
				extra.cachedIp = PhoneCardStore.getInstance().getPrefs().getStringOr(PrefKeys.cachedIpTypeKey, null); 
				extra.retryCount = lastNetState;
				long cacheTimeout; 
				// With a known IMSI, a cached token lives cacheTtlKey seconds (default 21600, six
				// hours). With no IMSI it lives cacheTtlKey2 seconds (default 1800), and only if
				// lastNetState is 0.
				if(currentSimImsi != null) {
					// cached results are only reused for the same IMSI
					if(cachedImsi != null && cachedImsi.equals(currentSimImsi)) {
						if(!TextUtils.isEmpty(cachedToken)) {
							cacheTimeout = PhoneCardStore.getInstance().getPrefs().getLongOr(PrefKeys.cacheTtlKey, -1);
							if(cacheTimeout == -1) {
								cacheTimeout = PhoneCardStore.getInstance().getPrefs().getLongOr(PrefKeys.defaultCacheTtlKey, 21600);
							}
							// TTLs are in seconds and times are in milliseconds. For example, a
							// call 10 minutes ago gives 600000 < 21600000, so the cached token is
							// reused.
							if(now - lastCallTime < cacheTimeout * 1000) {
								cachedResult = new TokenResult(cachedToken, extra);
							}
						}
					
						// Negative cache: && binds tighter than ||. So when the last fetch
						// succeeded without a token, or failed with a code
						// ErrorFilter.shouldReport accepts, -20012 is returned within the check
						// window instead of issuing a new request.
						if(cachedResult == null && (lastNetState == 0 && TextUtils.isEmpty(cachedToken) || (lastNetState != 0 && ErrorFilter.shouldReport(lastNetState)))) {
							cacheTimeout = PhoneCardStore.getInstance().getLastCheckTime();
							if(cacheTimeout == -1) {
								cacheTimeout = PhoneCardStore.getInstance().getCacheTimeout();
							}
							if(now - lastCallTime < cacheTimeout * 1000) {
								cachedResult = new TokenResult(-20012, extra);
							}
						}
					}
				} else {
					if(lastNetState == 0 && !TextUtils.isEmpty(cachedToken)) {
						cacheTimeout = PhoneCardStore.getInstance().getPrefs().getLongOr(PrefKeys.cacheTtlKey2, -1);
						if(cacheTimeout == -1) {
							cacheTimeout = PhoneCardStore.getInstance().getPrefs().getLongOr(PrefKeys.defaultTtlKey2, 30 * 60);
						}
						if(now - lastCallTime < cacheTimeout * 1000) {
							cachedResult = new TokenResult(cachedToken, extra);
						}
					}
					
					if(cachedResult == null && (lastNetState == 0 && TextUtils.isEmpty(cachedToken) || (lastNetState != 0 && ErrorFilter.shouldReport(lastNetState)))) {
						cacheTimeout = PhoneCardStore.getInstance().getLastCheckTime();
						if(cacheTimeout == -1) {
							cacheTimeout = PhoneCardStore.getInstance().getCacheTimeout();
						}
						if(now - lastCallTime < cacheTimeout * 1000) {
							cachedResult = new TokenResult(-20012, extra);
						}
					}
				}
				
				// When lastRetryKey is set, it is a blanket window. Any call inside it returns the
				// cached token or -20012, even if the checks above found nothing, for example
				// after an IMSI mismatch.
				cacheTimeout = PhoneCardStore.getInstance().getPrefs().getLongOr(PrefKeys.lastRetryKey, -1);
				if(cacheTimeout != -1 && now - lastCallTime < cacheTimeout * 1000) { 
					if(cachedResult == null) {
						if(lastNetState == 0 && !TextUtils.isEmpty(cachedToken)) {
							cachedResult = new TokenResult(cachedToken, extra);
						} else {
							cachedResult = new TokenResult(-20012, extra);
						}
					}
				}
			}
			if(cachedResult != null) {
				return cachedResult;
			}
			
			// The request loop can sleep, so a caller on the main thread is refused with -20016
			// before any network work.
			if (!NetworkUtil.isMobileConnected(SdkEnv.getContext()) && !defaultStore.getBoolean(ConstantKeys.Code25, false)) {
				result = new TokenResult(-20009);
				return result;
			} else if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
				result = new TokenResult(-20016);
				return result;
			}
			
			if(TextUtils.isEmpty(currentSimImsi)) {
				// The stored IMSI is used only when Code24 is true; otherwise a missing IMSI is
				// passed to the request as is.
				if(defaultStore.getBoolean(ConstantKeys.Code24, false)) {
					// fall back to the stored IMSI
					currentSimImsi = PhoneCardStore.getInstance().getPrefs().getStringOr(PrefKeys.imsiKey, null);
				}
			}
			
			// This is the attempt limit; -1 falls back to a pref defaulting to 0. A limit of 0 or
			// 1 still makes exactly one attempt, because i+1 >= retryCount holds on the first
			// pass.
			int retryCount = defaultStore.getInt(ConstantKeys.Code23, -1);
			if(retryCount == -1) {
				retryCount = PhoneCardStore.getInstance().getPrefs().getInt(PrefKeys.defaultNetworkStateKey, 0);
			} 
			
			boolean hasCellularConnection = false;
			if(NetworkUtil.getActiveNetworkInfo2(SdkEnv.getContext()) != null) {
				// This is true only when a network is active, Wi-Fi is connected, and the cellular
				// probe succeeds.
				hasCellularConnection = NetworkUtil.isWifiConnected(SdkEnv.getContext()) && PhoneIpSelector.probeCellularNetwork();
			} 
			NetworkUtil.NetworkInterfaceInfo network = PhoneIpSelector.selectInterface();
			// providerType holds an address of the selected interface, preferring IPv4 over IPv6.
			String providerType = network != null ? (network.ipv4Address != null ? network.ipv4Address : network.ipv6Address) : null;

			long thisTime = System.currentTimeMillis();			
			
			ServiceLocator2.get(ActDataCache.class).reportActionWithValue(399316, 0);
			
			try {
				long lastCallTime = PhoneCardStore.getInstance().getPrefs().getLongOr(PrefKeys.lastCallKey, 0);
				int lastTodayCount = PhoneCardStore.getInstance().getPrefs().getInt(PrefKeys.callCountKey, 0);
				// Per-day call counter: on the first call of a new day, yesterday's count is
				// recorded and the counter restarts at 1. Throwables are swallowed, so counting
				// cannot stop the fetch.
				if (lastCallTime > 0) {
	                if (!TimeHelper.isWithinSameDay(lastCallTime, thisTime)) {
	                    //次日，记录昨天的调用数
	                	ServiceLocator2.get(ActDataCache.class).recordString(399361, String.valueOf(lastTodayCount));
	                    PhoneCardStore.getInstance().setRetryCount(0);
	                    lastTodayCount = 0;
	                }
	             }
	             PhoneCardStore.getInstance().setRetryCount(lastTodayCount + 1);
	             PhoneCardStore.getInstance().getPrefs().putLong(PrefKeys.lastCallKey, thisTime);
			} catch (Throwable e) {
				e.printStackTrace();
			}

            // For example, with retryCount 3, attempts run at i = 0, 1 and 2 with 1 s pauses. The
            // loop stops early when ErrorFilter.shouldReport accepts the code.
            for (int i = 0; ; i++) {
                if (i > 0) {
                    Thread.sleep(1000);
                }
                // This drops an IPv6 zone suffix, for example "fe80::1%wlan0" becomes "fe80::1".
                if (!TextUtils.isEmpty(providerType) && providerType.contains("%"))
                    providerType = providerType.substring(0, providerType.indexOf("%"));
                PhoneTokenRequest request = new PhoneTokenRequest();
                result = request.request(currentSimImsi, providerType);

                String resultStr = String.format("%1$s;%2$s;%3$s;%4$s", providerType, currentSimImsi, result.code, result.imsi); 
            	ServiceLocator2.get(ActDataCache.class).recordString(399392, resultStr);
            	
                if (i+1 >= retryCount || ErrorFilter.shouldReport(result.code)) {
                    break;
                }
            }

        	try{
	            // Same day-rollover pattern as the call counter, but counted only for codes
	            // ErrorFilter.shouldReport accepts.
	            if (ErrorFilter.shouldReport(result.code)) {
	            	long lastRetryTime = PhoneCardStore.getInstance().getPrefs().getLongOr(PrefKeys.retryKey, 0);
	            	int lastRetryCount = PhoneCardStore.getInstance().getPrefs().getInt(PrefKeys.retryCountKey, 0);
	            	if (lastRetryTime > 0) {
	                     if (!TimeHelper.isWithinSameDay(lastRetryTime, thisTime)) {
	                         ServiceLocator2.get(ActDataCache.class).recordString(399361, "r" + String.valueOf(lastRetryCount));
	                         PhoneCardStore.getInstance().setNetworkState(0);
	                         lastRetryCount = 0;
	                     }
                    }
                    PhoneCardStore.getInstance().setNetworkState(lastRetryCount+1);
                    PhoneCardStore.getInstance().getPrefs().putLong(PrefKeys.retryKey, thisTime);
	            }
            }catch(Throwable e){}
        	
        	if (hasCellularConnection && !TextUtils.isEmpty(providerType)) {
                ServiceLocator2.get(ActDataCache.class).reportAction(399356);
            }
            if (result.code == 0) {
            	ServiceLocator2.get(ActDataCache.class).reportActionWithValue(399317, 0);
                if (hasCellularConnection && !TextUtils.isEmpty(providerType)) {
                    ServiceLocator2.get(ActDataCache.class).reportAction(399357);
                }
            } else {
            	ServiceLocator2.get(ActDataCache.class).recordString(399318, String.valueOf(result.code));
            }
        	// These writes go to PhoneCardStore; cachedImsiKey is read back by the IMSI match in
        	// the cache check on the next call.
        	PhoneCardStore.getInstance().setFetchTime(thisTime);
        	PhoneCardStore.getInstance().setErrorState(result.code);
        	PhoneCardStore.getInstance().setImsi(result.imsi);
        	PhoneCardStore.getInstance().getPrefs().putString(PrefKeys.cachedImsiKey, currentSimImsi);
            
			return result;
		} catch (Throwable t) {
            result = new TokenResult(-20001);
			return result;
		}
	}
}
