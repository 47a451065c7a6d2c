/*
 * Default IHostExportViewService whose interface methods do nothing unless a redirector handles
 * them: getView and invoke return null, and stringOnly returns false. request turns lifecycle
 * action names into calls on the onAttach, onDestroy, onDetach, onHide and onShow hooks, which are
 * empty here. onResponse hands a result to the caller's response callback.
 * PluginHostExportViewService keeps instances of this type in its maps and forwards calls to them.
 * Every method first asks PatchRedirectCenter for a redirector under this class's id and a
 * per-method index, and when one is present it receives the arguments.
 */
package com.tencent.news.replugin.view;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IHostExportViewService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;

import java.util.HashMap;

/**
 * 宿主导出View服务 base
 */

public class BaseHostExportViewService implements IHostExportViewService {
    /**
     * No fields are set, so the redirector call is all the constructor does.
     */
    public BaseHostExportViewService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void communicator(Object object, IPluginExportViewService.ICommunicator communicator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, object, communicator);
        }
    }

    /**
     * Returns null unless a redirector supplies the view; PluginHostExportViewService.getView
     * passes this result back to its caller unchanged.
     */
    @Override
    public View getView(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this, object);
        }
        return null;
    }

    /**
     * Without a redirector this neither builds a holder nor calls response, so a caller waiting on
     * the callback gets no answer.
     */
    @Override
    public void getViewHolder(Context context, String s, HashMap<String, Object> map, IPluginExportViewService.IPluginExportViewResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, s, map, response);
        }
    }

    @Override
    public void init(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, object);
        }
    }

    @Override
    public String invoke(String s, HashMap<String, String> map, IRuntimeService.IRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this, s, map, response);
        }
        return null;
    }

    /**
     * false is the default when no redirector answers; with one, its result is unboxed, so it must
     * return a non-null Boolean.
     */
    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 14);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 14, this)).booleanValue();
        }
        return false;
    }

    /**
     * The action name is compared with equals on each literal, so matching is exact and
     * case-sensitive, and a null name falls through every branch without throwing. For example,
     * "onShow" calls onShow(object), while "show" does nothing. onStable is not among the mapped
     * names. Without a redirector the result is always null.
     */
    @Override
    public Object request(Object object, String s, HashMap<String, Object> map, IPluginExportViewService.IPluginExportViewResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 12);
        if (redirector != null) {
            return redirector.redirect((short) 12, this, object, s, map, response);
        }
        if ("onAttach".equals(s)) {
            onAttach(object);
        } else if ("onDestroy".equals(s)) {
            onDestroy(object);
        } else if ("onDetach".equals(s)) {
            onDetach(object);
        } else if ("onHide".equals(s)) {
            onHide(object);
        } else if ("onShow".equals(s)) {
            onShow(object);
        }
        return null;
    }

    public void onAttach(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, object);
        }
    }

    public void onDestroy(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, object);
        }
    }

    public void onDetach(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, object);
        }
    }

    public void onHide(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, object);
        }
    }

    public void onShow(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, object);
        }
    }

    /**
     * request maps no action name to this hook, so it runs only when called directly.
     */
    public void onStable(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, object);
        }
    }

    /**
     * Unlike the hooks, this returns right after redirecting, so the response is not also called
     * from the body. Without a redirector, a null response is skipped; otherwise the response
     * receives object, map and throwable unchanged.
     */
    public void onResponse(Object object, HashMap<String, Object> map, Throwable throwable, IPluginExportViewService.IPluginExportViewResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25206, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, object, map, throwable, response);
            return;
        }
        if (response != null) {
            response.result(object, map, throwable);
        }
    }
}
