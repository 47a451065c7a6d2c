package com.tencent.news;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * App-wide hook told when the home page shows.
 */
@Api
public interface IAppShowService {
    void onMainShow();
}
