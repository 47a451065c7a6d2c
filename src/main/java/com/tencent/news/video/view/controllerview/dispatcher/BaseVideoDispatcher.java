/*
 * Base for receivers that handle video UI events on behalf of a BaseVideoUIController.
 * createDispatchers builds the dispatcher list for a controller; without a redirector, that list
 * holds a single DanmuDispatcher. Events and requests are forwarded to LayerHelper with this
 * receiver as the target, and subclasses can override handleEvent, as DanmuDispatcher does.
 */
package com.tencent.news.video.view.controllerview.dispatcher;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.video.layer.LayerHelper;
import com.tencent.news.video.layer.LayerHost;
import com.tencent.news.video.layer.LayerReceiver;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.news.video.view.controllerview.BaseVideoUIController;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoDispatcher
        implements LayerReceiver
{
    /**
     * Assigned in the constructor; it is public and is read by subclasses such as DanmuDispatcher.
     */
    public BaseVideoUIController controller;

    public BaseVideoDispatcher(BaseVideoUIController paramBaseVideoUIController)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18040, (short) 1);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)1, this, paramBaseVideoUIController);
            return;
        }
        this.controller = paramBaseVideoUIController;
    }

    public static List<BaseVideoDispatcher> createDispatchers(@NonNull BaseVideoUIController paramBaseVideoUIController)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18040, (short) 2);
        if (iPatchRedirector != null) {
            return (List)iPatchRedirector.redirect((short)2, paramBaseVideoUIController);
        }
        // Each call builds a new list and new dispatcher objects, so this method never hands the
        // same dispatcher to two controllers.
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(new DanmuDispatcher(paramBaseVideoUIController));
        return localArrayList;
    }

    @Override
    public void handleEvent(VideoUiEvent paramVideoUiEvent)
    {
        // No redirector check here, unlike the constructor and injectPoster.
        LayerHelper.dispatchEvent(this, paramVideoUiEvent);
    }

    @Override
    public Pair handleRequest(int paramInt, Class paramClass)
    {
        // The unchecked cast to Class<Object> only satisfies the generic signature of
        // LayerHelper.request; the Pair it returns is passed back unchanged.
        return LayerHelper.request(this, paramInt, (Class<Object>) paramClass);
    }

    /**
     * Final, so subclasses cannot receive the LayerHost; without a redirector the host is neither
     * stored nor used.
     */
    @Override
    public final void injectPoster(@NonNull LayerHost paramLayerHost)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18040, (short) 3);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)3, this, paramLayerHost);
            return;
        }
    }
}
