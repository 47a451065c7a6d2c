/*
 * View ids from R.id for the supervision menu: its title text, close button, list view and
 * container.
 */
package com.tencent.ilive.uicomponent.supervisionmenucomponent;

public final class SupervisionMenuViewIds {
	public static final int menuTitleText = R.id.supervision_menu_title_text;
	public static final int menuCloseButton = R.id.supervision_menu_close_button;
	public static final int menuListView = R.id.supervision_menu_list_view;
	public static final int menuContainer = R.id.supervision_menu_container;

	private SupervisionMenuViewIds() {
	}
}
