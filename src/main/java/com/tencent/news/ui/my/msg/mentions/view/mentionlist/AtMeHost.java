/*
 * Supplies the fragment whose DESTROY event ends the presenter's event subscription.
 */
package com.tencent.news.ui.my.msg.mentions.view.mentionlist;

import com.tencent.news.ui.module.core.AbsBaseFragment;

/**
 * 评论@用户列表
 */
public interface AtMeHost {
    AbsBaseFragment getHostFragment();
}
