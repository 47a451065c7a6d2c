package com.tencent.news.usergrowth.api.interfaces;

import android.app.Activity;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * User growth hook told each time the home page resumes.
 */
@Api
public interface IUserGrowthResumeService {
    void onResume(Activity activity);
}
