package com.tencent.news.system;

import android.app.Activity;

/**
 * Builds the component of one activity of the app graph; the activity must be given before build.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    @Override
    ActivityComponentBuilder activity(Activity activity);
}
