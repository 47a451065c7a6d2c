/*
 * Marker subtype of ListItemView that declares no members of its own.
 */
package com.tencent.news.ui.listitem;

public interface ExtendedListItemView extends ListItemView{
}
