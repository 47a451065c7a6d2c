/*
 * Keeps a most-recent-first history of the value from ChannelInfo2.getChannel(), stored through
 * ChannelHistoryStore. getInstance lazily creates one shared instance. checkChannel loads the
 * saved list on a heavy background scheduler and passes it to an Action1, which puts the current
 * value at the front when it differs from the head and then writes the list back. Every method,
 * including those of the two anonymous classes, defers to a PatchRedirectCenter redirector when
 * one is present.
 */
package com.tencent.news.managers;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.schedulers.NewsSchedulers;
import com.tencent.news.shareprefrence.ChannelHistoryStore;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.ChannelInfo2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;

public class ChannelHistoryManager {
  public static ChannelHistoryManager sInstance;
  
  public ChannelHistoryManager() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14832, (short) 1);
    if (redirector != null)
      redirector.redirect((short) 1, this); 
  }
  
  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized ChannelHistoryManager getInstance() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14832, (short) 2);
    if (redirector != null)
      return (ChannelHistoryManager) redirector.redirect((short) 2); 
    if (sInstance == null)
      sInstance = new ChannelHistoryManager(); 
    return sInstance;
  }
  
  public void checkChannel() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14832, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this);
      return; 
    }
    // No observeOn is applied, so the Action1 also runs on the heavy scheduler's thread; no error
    // action is passed, so a failure while loading is not handled in this method.
    Observable.fromCallable(new Callable<List<String>>() {
          {
            // The anonymous classes' instance initializers also consult a redirector, passing
            // along the enclosing manager.
            IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14831, (short) 1);
            if (initRedirector != null)
              initRedirector.redirect((short) 1, this, ChannelHistoryManager.this); 
          }
          
          @Override
          public List<String> call() throws Exception {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14831, (short) 3);
            if (redirector != null)
              return (List<String>) redirector.redirect((short) 3, this); 
            return loadSavedChannels();
          }
          
          public List<String> loadSavedChannels() throws Exception {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14831, (short) 2);
            if (redirector != null)
              return (List<String>) redirector.redirect((short) 2, this); 
            return ChannelHistoryStore.getChannelHistoryList();
          }
        }).subscribeOn(NewsSchedulers.createHeavyScheduler("ChannelHistoryManager-checkChannel"))
      .subscribe(new Action1<List<String>>() {
          {
            IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14830, (short) 1);
            if (initRedirector != null)
              initRedirector.redirect((short) 1, this, ChannelHistoryManager.this); 
          }
          
          @Override
          public void call(List<String> channels) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14830, (short) 3);
            if (redirector != null) {
              redirector.redirect((short) 3, this, channels);
              return; 
            }
            saveChannelHistory(channels);
          }
          
          public void saveChannelHistory(List<String> channels) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14830, (short) 2);
            if (redirector != null) {
              redirector.redirect((short) 2, this, channels);
              return; 
            }
            List<String> list = channels;
            // A null list from the store is treated as empty, so the current channel becomes the
            // only entry.
            if (channels == null)
              list = new ArrayList<>(); 
            boolean changed = false;
            String channel = ChannelInfo2.getChannel();
            // An empty channel value stops here, and nothing is written.
            if (StringUtil.isEmpty(channel))
              return; 
            if (list.size() == 0) {
              list.add(0, channel);
              changed = true;
            } else if (!channel.equals(list.get(0))) {
              list.add(0, channel);
              changed = true;
            } 
            if (changed)
              ChannelHistoryStore.setChannelHistory(list); 
          }
        });
  }
}
