/*
 * Loads anchor (ticker) ads for a video and reports them to an AdListener. loadAd resets
 * AnchorAdHelper, checks feature support and the request, and primes the monitor. requestAd then
 * aborts any pending request and submits a type-15 lives request to the lives service, with this
 * object as handler. The service calls back onRequestFinish, which turns the VideoInfo into an
 * AdResponse, binds tickers through AnchorAdHelper, filters them and hands them to the listener,
 * or onRequestFailed. Failures go through fireFailedEvent, which pings the monitor and notifies
 * the listener. The adRequest field is set by requestAd and cleared after each callback; the
 * view-related interface methods do nothing.
 */
package com.tencent.ads.v2.anchorad;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.Response;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.LivesService;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdResponseCreator;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdPreChecker;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AnchorAdView implements AnchorAd, LivesRequestHandler, AsyncInjector{
  
  private static final String TAG=AnchorAdView.class.getSimpleName();
  
  /**
   * Request currently in flight; fireFailedEvent pings its monitor, and the callbacks read it
   * instead of their request argument.
   */
  private AdRequest adRequest;
  private AdListener adListener;
  private LivesService livesService;
  /**
   * Last submitted request, kept so cancelRequestAd can abort it before a new one replaces it.
   */
  private LivesRequest livesRequest;

  public AnchorAdView(Context context) {
    
    // Fetched once here; the context argument is not used.
    livesService = ServiceManager.getLivesLviewService();
  }
  
  /**
   * Report-info entries are merged after request-info entries, so a key present in both keeps the
   * report value; the monitor is then shared with AnchorAdHelper.
   */
  private void initAdMonitor(AdRequest adRequest){
    
    AdMonitor monitor = adRequest.getAdMonitor();
    monitor.init();


    Map<String, String> otherInfoMap = new HashMap<String, String>();
    if(adRequest.getRequestInfoMap() != null){
      otherInfoMap.putAll(adRequest.getRequestInfoMap());
    }
    if(adRequest.getReportInfoMap() != null){
      otherInfoMap.putAll(adRequest.getReportInfoMap());
    }
    monitor.setOtherInfo(otherInfoMap);

    monitor.setAdType(adRequest.getAdType(), adRequest.isOfflineCPD());

    String tpid = adRequest.getSingleRequestInfo("tpid");
    monitor.setTpid(tpid);

    monitor.setStep("1");
    monitor.setBid("10021008");

    AnchorAdHelper.setAnchorAdMonitor(monitor);
  }
  
  /**
   * True unconditionally when the crash no-ad flag is set; otherwise true only if this vid last
   * played between 1 second and the live or on-demand interval ago. Example: interval 60, played
   * 30 s ago gives duration 30000, inside (1000, 60000), so true; 0.5 s ago gives false.
   */
  private static boolean isContinuePlay(AdRequest adRequest) {
    if (AdPlayController.getInstance().isNoAdForCrash()) {
        return true;
    }

    int type = adRequest.getLive();
    boolean isLive = (type == 1);

    AdPlayController.AdPlayInfo historyInfo = AdPlayController.getInstance()
                    .getLastPlayedInfo(adRequest.getVid());
    if (historyInfo == null) {
        return false;
    }

    int interval;
    if (isLive) {
        interval = AdConfig.getInstance().getLiveVidPlayInterval();
    } else {
    	interval = AdConfig.getInstance().getVidPlayInterval();
    }
    Date lastPlayedDate = historyInfo.getLastPlayedDate();
    long curTime = System.currentTimeMillis();
    long duration = curTime -lastPlayedDate.getTime();
    boolean isContinuePlay = false;
    // The 1000L literal makes the product a long, so a large interval cannot overflow int.
    if (duration > 1000 && duration < interval * 1000L) {
        isContinuePlay = true;
    }
    return isContinuePlay;
  }
  
  private boolean isSupportAnchorAd() {
    return FeatureUtils.isSupportAnchorAd() && AdConfig.getInstance().isJoinAnchorAd();
  }

  @Override
  public void loadAd(AdRequest adRequest) {
    
    // Runs before the null check, so even a null request clears the helper's previous state.
    AnchorAdHelper.reset();
    
    if (null == adRequest) {
      return;
    }
    
    // fireFailedEvent reads the field, which requestAd has not yet set from this parameter.
    if (!isSupportAnchorAd()) {
      fireFailedEvent(new ErrorCode(134,
              "not support anchor ad (sdk feature miss or config control)"));
      return;
    }
    
    initAdMonitor(adRequest);
    
    AdPreChecker adPreChecker = new AdPreChecker();
    // A non-null code rejects the request, so nothing is sent to the service.
    ErrorCode errorCode = adPreChecker.check(adRequest);
    if (errorCode != null) {
      fireFailedEvent(errorCode);
      return;
  }
    requestAd(adRequest);
  }

  public void requestAd(AdRequest adRequest) {
    this.adRequest = adRequest;
    
    // Aborting first stops the old request's callbacks from acting on the adRequest just stored
    // above.
    cancelRequestAd();
    livesRequest = createLivesRequest(adRequest);
    AnchorAdHelper.setLivesRequest(livesRequest);
    if(livesRequest!=null) {
      livesService.exec(livesRequest, this);
    }
  }

  /**
   * Builds the request from the ping map with anchor=1, HTTP-first caching, the monitor and
   * request id of adRequest, and the continue-play and offline flags; the JCE check uses the same
   * type 15.
   */
  public LivesRequest createLivesRequest(AdRequest adRequest) {
    BasicLivesRequest livesReq = new BasicLivesRequest(15);
    Map<String, String> mapLView = AdPing.getLViewMap(adRequest, true);
    mapLView.put("anchor", "1");
    livesReq.setCacheType(CacheType.HTTP_FIRST);
    livesReq.setParams(mapLView);
    livesReq.setMonitor(adRequest.getAdMonitor());
    livesReq.setRequestId(adRequest.getRequestId());
    livesReq.setAsyncInjector(null);
    livesReq.setContinuePlay(isContinuePlay(adRequest));
    livesReq.setOffline(adRequest.isPlayCacheVideo());
    
    boolean loadByJce = LivesUtils.checkAdLoadByJce(15);
    livesReq.setLoadByJce(loadByJce);
    
    return livesReq;
  }
  
  /**
   * The monitor ping needs only the field to be set, even with a null code; the listener is called
   * only with a non-null code.
   */
  public void fireFailedEvent(ErrorCode errorCode) {
    
    if(adRequest != null) {
      if(errorCode != null) {
        adRequest.getAdMonitor().setErrorCode(errorCode);
      }
      AdPing.doMonitorPing(adRequest.getAdMonitor());
    }
    
    if(adListener != null && errorCode != null) {
      adListener.onFailed(errorCode);
    }
  }
  
  /**
   * Any Throwable is swallowed, including a ClassCastException when livesRequest is not a
   * BasicLivesRequest.
   */
  public void cancelRequestAd() {
    try {
      if (livesRequest != null) {
        ServiceManager.getLivesLviewService().abort(livesRequest, this, true);

        ((BasicLivesRequest) livesRequest).setAsyncInjector(null);
      }
    } catch (Throwable e) {
    }
  }

  @Override
  public void close() {
    // With the listener cleared, a later successful callback only pings the monitor.
    cancelRequestAd();
    
    adListener = null;
  }

  @Override
  public boolean onTouchEvent(View view, MotionEvent event) {
    return false;
  }

  @Override
  public boolean hasLandingView() {
    return false;
  }

  @Override
  public void closeLandingView() {

  }

  @Override
  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  @Override
  public AdListener getAdListener() {
    return adListener;
  }
  
  /**
   * The field is cleared on every path, including a null response.
   */
  public void onRequestFailed(LivesRequest request, LivesResponse response) {
    if (response != null && adRequest != null) {
      // 如果是离线播放，则不做任何事件的派发，只释放adRequest
      if (!adRequest.isPlayCacheVideoOffline()) {
        fireFailedEvent(response.error());
      }
    }
    
    this.adRequest=null;
  }

  public void onRequestFinish(LivesRequest request, LivesResponse response) {
    // Returns without notifying anyone or clearing adRequest.
    if(response.result()==null) return;
    
    AdResponseCreator adResponseCreator=new AdResponseCreator(adRequest);
    try {
      VideoInfo videoInfo=response.result();
      
      AdResponse adResponse =adResponseCreator.create(request, videoInfo);
      if (null != adResponse) {
        // A null list ends here silently; the finally block still clears adRequest.
        ArrayList<AdTickerInfo> list=AnchorAdHelper.handlerAnchorBinding(videoInfo, adResponse);
        
        if(null == list) return;
        
        // getLive() == 1 selects the live filtering rules.
        list = AdResponse.getFilterredTickerInfoList(list, adRequest.getLive()==1);

        if(adListener!=null){
          adListener.onGetTickerInfoList(list);
          // Returning here skips the monitor ping below, since the listener path is taken instead.
          return;
        }
      }
      // No response, or nobody listening: only report the monitor data
      if (adRequest != null) {
        AdPing.doMonitorPing(adRequest.getAdMonitor());
      }
    } catch (AdException e) {
      // 如果是离线播放，则不做任何事件的派发，只释放adRequest
      if (adRequest !=null && !adRequest.isPlayCacheVideoOffline()) {
        fireFailedEvent(e.getErrorCode());
      }
    } catch (Throwable t) {
      // Any other failure maps to code 505; adRequest is still set here, so the monitor is pinged.
      fireFailedEvent(new ErrorCode(505, "Something happened wrong internally."));
    } finally{
      this.adRequest=null;
    }
  }
  
  public void onRequestStart(LivesRequest request) {
    
  }

  /**
   * The generic callbacks cast to the lives types and throw ClassCastException for other request
   * or response types.
   */
  @Override
  public void onRequestFailed(Request request, Response response) {
    this.onRequestFailed((LivesRequest)request, (LivesResponse)response);
  }
  @Override
  public void onRequestFinish(Request request, Response response) {
    this.onRequestFinish((LivesRequest)request, (LivesResponse)response);
  }
  @Override
  public void onRequestStart(Request request) {
    this.onRequestStart((LivesRequest)request);
  }

  @Override
  public void attachTo(ViewGroup adContainerView) {
  }
  @Override
  public void createUI(ViewGroup adContainerView) {
  }
  @Override
  public void setAdServieHandler(AdServiceHandler adServiceHandler) {
  }
  @Override
  public void informAppStatus(int status) {
  }
  @Override
  public void informPlayerStatus(int status) {
  }
  @Override
  public void setEnableClick(boolean enableClick) {
  }
  @Override
  public void setMiniView(boolean isMiniPlayer) {
  }
  @Override
  public ErrorCode fetchFodder(VideoInfo vInfo) {
    return null;
  }
  @Override
  public Object convertResponse(LivesRequest request, VideoInfo vInfo) {
    return null;
  }
}
