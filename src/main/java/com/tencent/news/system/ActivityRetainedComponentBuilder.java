package com.tencent.news.system;

/**
 * Builds the activity-retained component of the app graph.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
