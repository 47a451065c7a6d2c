/*
 * Two fixed int codes for the publish package, one for a declaration item and one for an album
 * request.
 */
package com.tencent.news.dlplugin.plugin_interface.publish;

public class Constants {
    public static final int DECLARATION_ITEM_CODE = 131;
    public static final int OPEN_ALBUM_REQUEST_CODE = 916;
}
