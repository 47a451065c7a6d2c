/*
 * Gives plugin UI the host's skin colours and grey-mode rendering, and init() registers it with
 * ServiceManager as "skin_service". The two refresh-bar getters pick either the bar-skin theme
 * colour or the plain resource colour, depending on BarSkinManager.isSkinEnabled(). adaptGreyMode
 * tags the views it puts into grey rendering so it can later undo only those. Each method first
 * hands off to a PatchRedirectCenter redirector when one is returned for this class id.
 */
package com.tencent.news.replugin;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.barskin.BarSkinColorHelper;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.skin.ISkinService;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinIds;
import com.tencent.news.utils.theme.GreyModeHelper;

import java.util.HashMap;

public class PluginSkinService implements ISkinService {
    public PluginSkinService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25149, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getRefreshBarColor(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25149, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, context);
        }
        // With the bar skin enabled, the themed colour for "top_pull_refresh_bg" is used, with
        // ResColors.pullRefreshBg passed as its fallback. Otherwise the plain resource colour is
        // read from the given context.
        if (BarSkinManager.isSkinEnabled()) {
            return BarSkinColorHelper.getThemeColor("top_pull_refresh_bg", ResColors.pullRefreshBg);
        }
        return context.getResources().getColor(ResColors.pullRefreshBg);
    }

    @Override
    public int getRefreshBarFontColor(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25149, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, context);
        }
        // Follows the same choice as getRefreshBarColor, using the "top_pull_refresh_txt" key with
        // ResColors.pullRefreshText as the fallback and plain colour.
        if (BarSkinManager.isSkinEnabled()) {
            return BarSkinColorHelper.getThemeColor("top_pull_refresh_txt", ResColors.pullRefreshText);
        }
        return context.getResources().getColor(ResColors.pullRefreshText);
    }

    @Override
    public void adaptGreyMode(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25149, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }
        // A null view is ignored so callers need no check of their own.
        if(null == view){
            return;
        }
        // Each call while grey mode is on reapplies the grey paint on a hardware layer and marks
        // the view with tag value 1 under SkinIds.textAttrId.
        if(GreyModeHelper.isGreyModeEnabled()){
            view.setLayerType(View.LAYER_TYPE_HARDWARE, GreyModeHelper.getGreyPaint());
            view.setTag(SkinIds.textAttrId, 1);
        }else {
            // Only views marked 1 by the branch above are reset; a null tag, another value or a
            // non-Integer leaves the view as it is.
            Object isGreyMode = view.getTag(SkinIds.textAttrId);
            if (isGreyMode instanceof Integer && 1 == (Integer)isGreyMode) {
                // The layer stays hardware and only its paint is cleared; tag 0 then makes later
                // calls skip this view until grey mode is on again.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                view.setTag(SkinIds.textAttrId, 0);
            }
        }
    }

    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25149, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        // Registers one shared instance under "skin_service" with fit code "0.1".
        provider.addFitCode("0.1");
        provider.setService(new PluginSkinService());
        provider.register("skin_service");
    }

    @Override
    public String invoke(String methodName, HashMap<String, String> paras,
            IRuntimeService.IRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25149, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, methodName, paras, response);
        }
        // No string-based method is handled without a redirector, so every name returns null.
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25149, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return false;
    }
}
