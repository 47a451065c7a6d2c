package com.tencent.news.dlplugin.plugin_interface.image;

import android.content.Context;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import java.util.ArrayList;

/**
 * The plug-in contract that PluginImageSelectService serves on the host side.
 */
public interface IImageSelectService extends IRuntimeService {

    interface ISelectResponse extends IRuntimeResponse {
        void onSelected(ArrayList<String> paths);
    }


    void pickPhoto(Context context, ArrayList<String> selectedPaths, int maxLength, ISelectResponse response);

    void previewPic(Context context, ArrayList<String> allPaths, int maxLength, int currentPos, ISelectResponse response);
}
