/*
 * Holds a rank list's data: grouped comments, the people array, the viewer's own entry, the
 * description texts and a bottom image. convert flattens it into one ordered list of IRoseMsgBase
 * items for display. The getters lazily replace null collections and objects with empty ones and
 * store them back.
 */
package com.tencent.news.model.pojo;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoseRankTopList implements Serializable {

    public String bottom_desc;
    public RosePeople[] people;
    public String red_desc;
    public String self_rose_num;
    public RoseRankBottomImg bottom_img;
    public List<RoseComment[]> comments;
    public RosePeople[] self;
    private static final long serialVersionUID = 3756477364056347085L;

    public RoseRankTopList() {
    }

    public String getBottom_desc() {
        return StringUtil.nullToEmpty(bottom_desc);
    }

    /**
     * Stores the empty array back into the field, so later calls and convert see the same
     * instance.
     */
    public RosePeople[] getPeople() {
        if (people == null) {
            people = new RosePeople[0];
        }
        return people;
    }

    public String getRed_desc() {
        return StringUtil.nullToEmpty(red_desc);
    }

    public RosePeople[] getSelf() {
        if (self == null) self = new RosePeople[0];
        return self;
    }

    public RoseRankBottomImg getBottom_img() {
        if (bottom_img == null) bottom_img = new RoseRankBottomImg();
        return bottom_img;
    }

    public List<RoseComment[]> getComments() {
        if (comments == null) comments = new ArrayList<>();
        return comments;
    }

    /**
     * Synchronized because it mutates state: the getters fill null fields and each RosePeople gets
     * its index set. Order is: a TAG_HOT header plus one RoseDataConvertComments per comment
     * group; a TAG_TOP10 header plus the people; the first self entry; the description item, which
     * is always added; and the bottom image. With 2 comment groups, 3 people, 1 self entry and a
     * valid image, the list has 10 items.
     */
    public synchronized List<IRoseMsgBase> convert() {
        List<IRoseMsgBase> list = new ArrayList<>();
        if (getComments().size() > 0) {
            list.add(new RoseRankTag("TAG_HOT", "本场热议"));
            for (RoseComment[] comment : getComments()) {
                list.add(new RoseDataConvertComments(comment));
            }
        }
        if (getPeople().length > 0) {
            list.add(new RoseRankTag("TAG_TOP10", "本场红人"));
            int index = 0;
            for (RosePeople people : getPeople()) {
                // Indexes start at 0 in array order, overwriting any index set by an earlier
                // convert call.
                people.setIndex(index++);
                list.add(people);
            }
            // The self entry is nested under the people check, so it is dropped when people is
            // empty even if self has entries. Only self[0] is used.
            if (getSelf().length > 0) {
                RosePeople people = getSelf()[0];
                // -999 lies outside the 0-based range given to listed people, which keeps it apart
                // from a ranked position.
                people.setIndex(-999);
                list.add(people);
            }
        }
        list.add(new RoseRankDataConvertStringDesc(getBottom_desc(), getRed_desc()));
        if (getBottom_img().isOK()) {
            list.add(getBottom_img());
        }

        return list;
    }


}
