/*
 * Turns a hot-event search result into a list Item, and can optionally copy list context from an
 * existing Item onto the new one. The two-argument form always builds its item through the
 * one-argument form first and only then overlays context from the source item.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.ui.listitem.ListContextInfoBinder;

public class HotEventItemModelConverter {
    public HotEventItemModelConverter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26233, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public static Item hotEventItem2Item(HotEvent hotEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26233, (short) 2);
        if (iPatchRedirector != null) {
            return (Item) iPatchRedirector.redirect((short) 2, (Object) hotEvent);
        }
        // A null event yields null, which the two-argument overload returns as is without touching
        // the source item.
        if (hotEvent == null) {
            return null;
        }
        Item item = new Item();
        item.setId(hotEvent.getCmsId());
        item.setTitle(hotEvent.title);
        item.setHotEvent(hotEvent);
        // The article type and picture show type are the same constants for every converted event,
        // whatever the event contains.
        item.setArticletype("116");
        item.setPicShowType(126);
        item.setContextInfo(hotEvent.getContextInfo());
        return item;
    }

    public static Item hotEventItem2Item(HotEvent hotEvent, Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26233, (short) 3);
        if (iPatchRedirector != null) {
            return (Item) iPatchRedirector.redirect((short) 3, (Object) hotEvent, (Object) item);
        }
        Item hotEventItem2Item = hotEventItem2Item(hotEvent);
        // Both items must be non-null, and the source item's context info is then read without a
        // null check. The general copy runs first, and afterwards the context type and page type
        // are set explicitly from the source.
        if (item != null && hotEventItem2Item != null) {
            ListContextInfoBinder.copyContextInfo(item, hotEventItem2Item, false);
            ListContextInfoBinder.setContextType2(item.getContextInfo().getContextType(), hotEventItem2Item);
            ListContextInfoBinder.setPageType2(item.getContextInfo().getPageType(), hotEventItem2Item);
        }
        return hotEventItem2Item;
    }
}
