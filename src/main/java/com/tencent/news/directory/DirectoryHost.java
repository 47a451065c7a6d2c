package com.tencent.news.directory;

public interface DirectoryHost {

    /**
     * Controller that handles the directory tags of this host.
     */
    DirectoryTagCallback getDirectoryCtrl();

    /**
     * The host who implement this interface will intercept this interface if there is any tag exposed
     */
    void onMeasureDirectoryTag(String tag);

}
