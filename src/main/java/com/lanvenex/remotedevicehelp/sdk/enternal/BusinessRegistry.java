package com.lanvenex.remotedevicehelp.sdk.enternal;

import com.lanvenex.transmissionsdk.api.model.Business;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The businesses (voice, cast, ...) that this side of the link offers, keyed by type: a later
 * registration of a type replaces the earlier one.
 */
public class BusinessRegistry {

    private static volatile BusinessRegistry instance;

    private final Map<String, Business> businesses = new LinkedHashMap<>();

    public static BusinessRegistry getInstance() {
        if (instance == null) {
            synchronized (BusinessRegistry.class) {
                if (instance == null) {
                    instance = new BusinessRegistry();
                }
            }
        }
        return instance;
    }

    public synchronized void register(Business business) {
        if (business != null && business.type != null) {
            businesses.put(business.type, business);
        }
    }
}
