/*
 * Callbacks the dialog drives on its presenter: show, confirm and dismiss.
 */
package com.tencent.news.topic.recommend.ui.view.guide.ugc;

import android.content.Context;

public interface GuideUgcPresenter {
    void show(Context context);

    void setConfirmed(boolean confirmed);

    void dismiss();
}
