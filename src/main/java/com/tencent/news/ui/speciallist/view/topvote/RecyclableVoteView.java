package com.tencent.news.ui.speciallist.view.topvote;

/**
 * 可回收的投票view，只有实现该接口的view才能放入投票view缓存池
 */
public interface RecyclableVoteView {

}
