package com.tencent.news.ui.my.topcontainer;

/**
 * A user-centre cell that follows the red dot shown on it.
 */
public interface CellHolder {

    void onRedDotChanged();
}
