/*
 * Serializable record of one user in a like list, covering identity, profile, follow and fan
 * counts, badge and microblog fields. All fields are public and set directly, with no logic.
 */
package com.tencent.news.module.comment.pojo;

import java.io.Serializable;

/**
 * 评论列表实体
 */

public class CommentLikeList implements Serializable {
    /**
     * Kept fixed so that serialized instances stay readable after fields are added or removed.
     */
    private static final long serialVersionUID = 6808646753231827168L;

    public String char_name;
    public String coral_uid;
    public String head;
    public String nick;
    public String uin;
    public int uin_type;
    public int isMyFans;
    public int isMyFollow;
    public int upnum;
    public int fansnum;
    public String pub_time;
    public int pubnum;

    public String mediaid; /*加V 自媒体账号的标志*/
    public int sex; //0：女，1：男

    //用户大V等级
    public String vip_icon;
    public String vip_place;
    public String vip_icon_night;
    public String vip_desc;
    public int vip_type;

    //是否开通微博
    public int isOpenMb;
    public int mb_isvip;
    public int mb_isgroupvip;
    public String mb_head_url;
    //微博名称
    public String mb_nick_name;
    //微博简介
    public String mb_usr_desc;
    //微博简介详情
    public String mb_usr_desc_detail;

    public CommentLikeList() {
    }
}
