/*
 * Base UI custom service that lazily builds a map from UI class to that class's custom abilities.
 * getAbilities calls ensureInitialized, which on first use creates the map and then calls the
 * subclass's registerAbilities, so the map exists before registration runs and registration
 * happens once per instance. Every method first asks PatchRedirectCenter for a redirector under
 * key 34037 and a per-method index; when one exists it takes over the call and the local body is
 * skipped.
 */
package com.tencent.ilivesdk.uicustomservice_interface;

import android.content.Context;

import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilive.uicomponent.custom.ability.CustomAbility;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class UICustomServiceBase implements UICustomServiceInterface {

    /**
     * Null until the first ensureInitialized call creates it.
     */
    public Map<Class<? extends UIOuter>, List<CustomAbility>> abilityMap;

    public UICustomServiceBase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34037, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public List<CustomAbility> getAbilities(Class<? extends UIOuter> className) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34037, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this, className);
        }
        ensureInitialized();
        // Returns null for a class with no registered entry.
        return abilityMap.get(className);
    }

    public final void ensureInitialized() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34037, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The null check keeps registration to a single run; later calls return without
        // re-registering.
        if (abilityMap == null) {
            abilityMap = new HashMap<>();
            registerAbilities();
        }
    }

    public abstract void registerAbilities();

    @Override
    public void clearEventOutput() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34037, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34037, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34037, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

}
