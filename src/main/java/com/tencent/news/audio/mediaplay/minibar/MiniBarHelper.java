/*
 * Manages one mini audio play bar view inside a host activity: the bar is built through
 * AudioMiniBarManager, added to the activity's content view, then shown, hidden, animated or
 * removed in response to MiniPlayBarEvent actions received from RxBus. The constructor stores the
 * activity and margin, then sets up a fling detector and the event subscription, which ends when
 * the activity is destroyed. The host forwards touches, resume, pause and slide offsets, which
 * reach the bar only while it exists. All paths share the miniBar field, which stays null until
 * creation succeeds.
 */
package com.tencent.news.audio.mediaplay.minibar;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.GestureDetectorCompat;

import com.tencent.news.activitymonitor.LifecycleMarker;
import com.tencent.news.audio.mediaplay.module.MiniPlayBarEvent;
import com.tencent.news.base.LifeCycleBaseActivity;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.basebiz.SlideOffsetListener;
import com.tencent.news.basebiz.TouchEventListener;
import com.tencent.news.log.LogFacade;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.other.AccessibilityFocusUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.functions.Action1;

/**
 * 音频迷你播放条辅助类
 * 此类不使用静态变量缓存播放条实例
 * 通过MiniPlayBarEvent事件创建、显示、隐藏或移除播放条
 */

public class MiniBarHelper implements TouchEventListener, SlideOffsetListener
{
    /**
     * A null value means no bar, and every method that touches the bar checks for null first and
     * then does nothing.
     */
    public MiniAudioPlayBar miniBar;
    public int bottomMargin;
    /**
     * Forwarded unchanged to the bar's in and out animations; this class only sets it to false.
     */
    public boolean isAnimating = false;
    public LifeCycleBaseActivity activity;
    public GestureDetectorCompat gestureDetector;

    /**
     * Calling init here means the RxBus subscription is live as soon as the helper is constructed.
     */
    public MiniBarHelper(LifeCycleBaseActivity activity,int bottomMargin)
    {
        this.activity = activity;
        this.bottomMargin = bottomMargin;
        init();
    }

    public void init()
    {
        initGestureDetector();
        subscribeMiniPlayBarEvents();
    }

    public final void initGestureDetector(){
        gestureDetector = new GestureDetectorCompat(activity,new FlingListener());
    }

    /**
     * Fling detection only works if the host forwards the whole touch stream (down, moves, up)
     * through this method.
     */
    @Override
    public void dispatchTouchEvent(MotionEvent event){
        if(gestureDetector != null){
            gestureDetector.onTouchEvent(event);
        }
    }

    public final boolean hasMiniBar()
    {
        return miniBar != null;
    }

    @Override
    public void onSlideOffset(float slidOffset){
        if(miniBar != null){
            miniBar.setTranslationX(slidOffset);
        }
    }

    /**
     * 恢复播放条:
     * 非MinibarMarker页面立即显示播放条
     * 恢复播放条状态
     */
    public void onActivityResume()
    {
        if(miniBar != null){
            if(!(activity instanceof MinibarMarker))
                miniBar.showMiniBarImmediately();

            miniBar.onResume();
        }
    }

    public void onActivityPause()
    {
        if(miniBar != null){
            miniBar.onPause();
        }
    }

    /**
     * 移除播放条
     */
    public void removeMiniBar()
    {

        try
        {
            if (miniBar == null)
                return;

            // The field is cleared only when the bar has a parent, so a detached bar stays
            // referenced and hasMiniBar keeps returning true.
            ViewParent parent = miniBar.getParent();
            if (parent != null)
            {
                ((ViewGroup) parent).removeView(miniBar);
                miniBar = null;
            }
        }catch(Exception e){
            // A failed removal is only logged, and miniBar keeps its old value.
            LogFacade.warnMessage("MiniBarHelper", "mini bar remove view exception");
        }
    }

    /**
     * 显示播放条
     */
    public void showMiniBar(String contextId)
    {
        createMiniBar(true, contextId);
    }

    /**
    * 支持显示播放条的activity
    */
    public final boolean isSupportedActivity(Activity activity){
        if(activity instanceof MinibarMarker){
            return false;
        }else{
            return true;
        }
    }

    /**
     * 创建播放条并添加到页面内容视图中:
     * 已有播放条或页面不支持播放条时不创建
     * 实际构造通过AudioMiniBarManager来做
     */
    public void createMiniBar(boolean autoShow,String contextId)
    {
        // Repeated show events are ignored once a bar exists, so at most one bar is created per
        // helper.
        if(activity == null || hasMiniBar() || !isSupportedActivity(activity)){
            return;
        }

        try
        {
            // If this is null, the bar is still created and stored but never attached, which also
            // blocks later creation attempts.
            ViewGroup parentView = (ViewGroup) getParentView();
            miniBar = AudioMiniBarManager.create(activity,getPageType(), contextId);
            if(miniBar == null){
                return;
            }
            // The margin given to the constructor is applied to the bar before it is attached.
            miniBar.setBottomMargin(bottomMargin);
            miniBar.setId(com.tencent.news.audio.list.R.id.view_17);
            // The layout params fill the parent in both directions.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            miniBar.setLayoutParams(layoutParams);

            if(parentView != null){
                parentView.addView(miniBar);

                // When autoShow is false the bar is attached but hidden at once; showMiniBar
                // always passes true.
                if(!autoShow){
                    miniBar.hideMiniBarImmediately();
                }
                /**
                 * delay 500ms
                 */
                parentView.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        // Re-checked because the bar may have been removed during the 500 ms
                        // delay; bringing it to front keeps it above views added meanwhile, then
                        // accessibility focus moves to its name view.
                        if(miniBar != null){
                            miniBar.bringToFront();
                            AccessibilityFocusUtils.sendFocusEventWithDefaultDelay(miniBar.findViewById(com.tencent.news.news.list.R.id.tv_name));
                        }
                    }
                }, 500);
            }
        }catch (Exception e){
            SLog.logException(e);
        }
    }

    public void showImmediately()
    {
        if(miniBar != null){
            miniBar.showMiniBarImmediately();
        }
    }

    public final void subscribeMiniPlayBarEvents()
    {
        if(activity == null){
            return;
        }

        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so events
        // stop reaching this helper.
        RxBus.getDefault().toObservable(MiniPlayBarEvent.class).compose(activity.<MiniPlayBarEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MiniPlayBarSubscriber());
    }

    public class MiniPlayBarSubscriber implements Action1
    {
        @Override
        public void call(Object o)
        {
            // The raw Action1 receives Object, so each value is cast to MiniPlayBarEvent.
            handleEvent((MiniPlayBarEvent) o);
        }

        public void handleEvent(MiniPlayBarEvent event)
        {
            switch (event.mAction)
            {
                case 5:
                    pauseFromPlayer(MiniBarHelper.this);
                    break;
                case 4:
                    startAnimationOut();
                    break;
                case 6:
                    hideMiniBarImmediately();
                    break;
                case 1:
                    // The article id is read from the activity when it is a DataStore; otherwise
                    // the bar is created with an empty context id.
                    if(activity instanceof DataStore)
                        showMiniBar((String) ((DataStore)activity).getValue(DataKey.TEXT_ARTICLE_ID));
                    else
                        showMiniBar("");
                    break;
                // Actions 3 and 7 are handled the same way, by showing the existing bar
                // immediately.
                case 3:
                case 7:
                    showImmediately();
                    break;
                case 2:
                    removeMiniBar();
                    break;
                case 9:
                    forceHideMiniBar();
                    break;
                case 8:
                    forceShowMiniBar();
                    break;
                default:
                    break;
            }
        }
    }

    public final void pauseIfPlaying(){
        if(miniBar != null && miniBar.isPlaying()){
            miniBar.pasueByOther();
        }
    }

    public class FlingListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Flings whose vertical speed is below the touch slop are ignored; for example, with a
            // slop of 16 a velocityY of -10 changes nothing.
            if(Math.abs(velocityY) < ViewUtils.getTouchSlop()){
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            onFlingVelocity(MiniBarHelper.this,velocityY);

            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    public final void animateByFling(float velocityY){
        // Screen y grows downward, so a positive velocityY (a downward fling, e.g. 1200) animates
        // the bar in, while zero or upward flings animate it out.
        boolean byFling =  velocityY > 0? true:false;

        // A half-size bar always animates out, whatever the fling direction.
        if(miniBar instanceof HalfMiniAudioPlayBar){
            startAnimationOut();
        }else if(byFling && isAnimationAllowed()){
            startAnimationIn();
        }else{
            startAnimationOut();
        }
    }

    /**
     * A static entry point that only delegates to animateByFling on the given helper.
     */
    public static void onFlingVelocity(MiniBarHelper testMiniHelper,float velocityY){
        testMiniHelper.animateByFling(velocityY);
    }

    public void forceHideMiniBar(){
        if(miniBar != null){
            miniBar.forceHide();
        }
    }

    public void forceShowMiniBar(){
        if(miniBar != null){
            miniBar.forceShow();
        }
    }

    /**
     * Returns the activity's content view, or null when there is no activity.
     */
    public final View getParentView()
    {
        if(activity != null){
            return ViewUtils.getActivityContentView(activity);
        }else{
            return null;
        }
    }

    public MiniAudioPlayBar getMiniBar(){
        return miniBar;
    }

    /**
     * The returned type is passed to AudioMiniBarManager.create: activities implementing
     * LifecycleMarker get "detail", all others get "timeline".
     */
    public String getPageType(){
        if(activity instanceof LifecycleMarker){
            return "detail";
        }else{
            return "timeline";
        }
    }
    /**
     * A static entry point that pauses playback through pauseIfPlaying on the given helper.
     */
    public static void pauseFromPlayer(MiniBarHelper testMiniHelper){
        testMiniHelper.pauseIfPlaying();
    }

    public void startAnimationIn(){
        if(miniBar != null){
            miniBar.startAnimationIn(isAnimating);
        }
    }

    public void startAnimationOut(){
        if(miniBar != null){
            miniBar.startAnimationOut(isAnimating);
        }
    }

    public void hideMiniBarImmediately(){
        if(miniBar != null){
            miniBar.hideMiniBarImmediately();
        }
    }

    /**
     * Always true here, so in animateByFling only the fling direction and the bar type decide.
     */
    public boolean isAnimationAllowed(){
        return true;
    }


    public void refreshMiniBar(String contextId)
    {
        // When the manager is active an existing bar is kept as is, because showMiniBar does not
        // create a second bar; otherwise the bar is removed.
        if(AudioMiniBarManager.isActive()){
            showMiniBar(contextId);
        }else{
            removeMiniBar();
        }
    }
}
