/*
 * Static helpers acting on a ListItemHost. They turn a dislike into a confirmed call with a toast
 * message, and read or register services through the host's service registry. findServiceRegistry,
 * isItemSupported and isNewArchSupported do nothing beyond the redirector, returning null, false
 * and false when there is none.
 */
package com.tencent.news.ui.listitem;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newarch.CommentUiState;

public final class ListItemServiceUtils {
    public static void dislikeItem(ListItemHost listItemHost, Item item, View view, DislikeToastType dislikeToastType, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26922, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, listItemHost, item, view, dislikeToastType, message);
        } else {
            // The toast text comes from DislikeToastUtils, built from the type and the raw
            // message. listItemHost must be non-null.
            listItemHost.onDislikeConfirmed(item, view, DislikeToastUtils.getToastMessage(dislikeToastType, message));
        }
    }

    @Nullable
    public static ServiceLocator findServiceRegistry(ListItemHost listItemHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26922, (short) 3);
        // Without a redirector this is always null.
        return redirector != null ? (ServiceLocator) redirector.redirect((short) 3, (Object) listItemHost) : null;
    }

    @Deprecated
    @Nullable
    public static Object getService(ListItemHost listItemHost, Class serviceClass) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26922, (short) 5);
        if (redirector != null) {
            return redirector.redirect((short) 5, listItemHost, serviceClass);
        }
        // Reads the host's registry directly rather than through findServiceRegistry. A null
        // registry yields null.
        ServiceLocator registry = listItemHost.getServiceRegistry();
        if (registry == null) {
            return null;
        }
        return registry.getService(serviceClass);
    }

    public static boolean isItemSupported(ListItemHost listItemHost, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26922, (short) 2);
        // Without a redirector every item reports unsupported.
        return redirector != null ? ((Boolean) redirector.redirect((short) 2, listItemHost, item)).booleanValue() : false;
    }

    @Deprecated
    public static void putService(ListItemHost listItemHost, Class serviceClass, Object service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26922, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, listItemHost, serviceClass, service);
            return;
        }
        // When the host has no registry, the service is silently not stored.
        ServiceLocator registry = listItemHost.getServiceRegistry();
        if (registry != null) {
            registry.registerService(serviceClass, service);
        }
    }

    public static boolean isNewArchSupported(ListItemHost listItemHost, CommentUiState commentUiState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26922, (short) 8);
        // Without a redirector this always reports false.
        return redirector != null ? ((Boolean) redirector.redirect((short) 8, (Object) listItemHost, (Object) commentUiState)).booleanValue() : false;
    }
}
