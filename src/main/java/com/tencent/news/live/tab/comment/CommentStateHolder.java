/*
 * The constructor takes a Listener, allocates a SparseIntArray and four ArrayLists, and keeps none
 * of them; the nested Listener interface declares no methods.
 */
package com.tencent.news.live.tab.comment;

import android.util.SparseIntArray;

import java.util.ArrayList;

public class CommentStateHolder {
  public CommentStateHolder(Listener paramListener) {
    new SparseIntArray();
    new ArrayList<Long>();
    new ArrayList<Long>();
    new ArrayList<String>();
    new ArrayList<String>();
  }
  
  public static interface Listener {}
}
