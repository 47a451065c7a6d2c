/*
 * Holds a reading task's title, rule text, contact text and a list of per-task descriptions, and
 * can be carried both by Java serialization and by an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order; task_list is written with
 * writeTypedList and rebuilt with createTypedArrayList using TaskDesc.CREATOR, so TaskDesc's own
 * write and read order must match as well. Each CREATOR's createFromParcel and newArray forward to
 * typed helper methods. Every method checks a patch redirector first, and a static initializer
 * that finds one sets CREATOR to null.
 */
package com.tencent.news.ui.integral.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class ReadingTaskRule implements Serializable, Parcelable {
    /**
     * A fixed ID keeps Java-serialized instances readable across builds as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 3640304819109995476L;
    public String task_title;
    public String rule_title;
    public String rule_content;
    public String contact_desc;
    /**
     * May be null; writeTypedList records a null list as length -1 and createTypedArrayList turns
     * that back into null, so null survives a Parcel round trip.
     */
    public List<TaskDesc> task_list;

    /**
     * Leaves every field null so values can be assigned directly afterwards, for example by a JSON
     * mapper.
     */
    public ReadingTaskRule() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34278, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34278, (short) 1);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 1, this);
        }
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    /**
     * One entry of task_list, parcelled field by field with its own CREATOR so the outer class can
     * rebuild the list.
     */
    public static class TaskDesc implements Serializable, Parcelable {
        private static final long serialVersionUID = 6801615541789988497L;
        public String task_desc;
        public String task_coin;
        public String night_task_icon;
        public int task_progress;
        /**
         * task_progress and task_total are the only int fields and are written with writeInt; the
         * rest are strings.
         */
        public int task_total;
        public String task_icon;

        public TaskDesc() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34277, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3, this);
            }
        }

        /**
         * Writes desc, coin, night icon, progress, total and icon in that order; the Parcel
         * constructor reads them back in the same order, and swapping any two would assign values
         * to the wrong fields or read an int where a string was written.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34277, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, this, parcel, i);
                return;
            }
            parcel.writeString(this.task_desc);
            parcel.writeString(this.task_coin);
            parcel.writeString(this.night_task_icon);
            parcel.writeInt(this.task_progress);
            parcel.writeInt(this.task_total);
            parcel.writeString(this.task_icon);
        }

        /**
         * When a redirector is present it returns before any read, leaving every field null or
         * zero.
         */
        public TaskDesc(Parcel in) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34277, (short) 4);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 4, this, in);
                return;
            }
            this.task_desc = in.readString();
            this.task_coin = in.readString();
            this.night_task_icon = in.readString();
            this.task_progress = in.readInt();
            this.task_total = in.readInt();
            this.task_icon = in.readString();
        }

        @Override
        public int describeContents() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34277, (short) 1);
            if (iPatchRedirector != null) {
                return (Integer) iPatchRedirector.redirect((short) 1, this);
            }
            return 0;
        }

        //反序列化
        public static final Parcelable.Creator<TaskDesc> CREATOR;

        static {
            // If a redirector is registered, CREATOR stays null because a final static field must
            // be assigned on every path.
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34277, (short) 5);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 5);
                CREATOR = null;
            } else {
                // A raw Creator is used, so createFromParcel and newArray return Object and
                // Object[]; the typed helpers supply the TaskDesc values.
                CREATOR = new Parcelable.Creator() {
                    {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34276, (short) 1);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 1, this);
                        }
                    }

                    // Builds one TaskDesc by running the Parcel constructor on the parcel's
                    // current position.
                    public TaskDesc readTask(Parcel parcel) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34276, (short) 2);
                        return (iPatchRedirector != null) ? (TaskDesc) iPatchRedirector.redirect((short) 2, this, parcel) : new TaskDesc(parcel);
                    }

                    // Returns an array of empty slots, for example three null entries for i = 3,
                    // which the Parcel code fills in afterwards.
                    public TaskDesc[] newTaskArray(int i) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34276, (short) 3);
                        return (iPatchRedirector != null) ? (TaskDesc[]) iPatchRedirector.redirect((short) 3, this, i) : new TaskDesc[i];
                    }

                    @Override
                    public Object createFromParcel(Parcel parcel) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34276, (short) 5);
                        return (iPatchRedirector != null) ? iPatchRedirector.redirect((short) 5, this, parcel) : readTask(parcel);
                    }

                    @Override
                    public Object[] newArray(int i) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34276, (short) 4);
                        return (iPatchRedirector != null) ? (Object[]) iPatchRedirector.redirect((short) 4, this, i) : newTaskArray(i);
                    }
                };
            }
        }

    }

    /**
     * Order here is task_title, rule_title, rule_content, contact_desc, then task_list; the Parcel
     * constructor must match it exactly.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34278, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, parcel, i);
            return;
        }
        parcel.writeString(this.task_title);
        parcel.writeString(this.rule_title);
        parcel.writeString(this.rule_content);
        parcel.writeString(this.contact_desc);
        // writeTypedList writes the list length and then calls each element's writeToParcel, so
        // nested TaskDesc objects are flattened into the same parcel.
        parcel.writeTypedList(this.task_list);
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel; a redirector makes it return
     * with every field still null.
     */
    public ReadingTaskRule(Parcel in) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34278, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, in);
            return;
        }
        task_title = in.readString();
        rule_title = in.readString();
        rule_content = in.readString();
        contact_desc = in.readString();
        // Each element is rebuilt through TaskDesc.CREATOR in the order the list was written.
        task_list = in.createTypedArrayList(TaskDesc.CREATOR);
    }

    //反序列化
    public static final Parcelable.Creator<ReadingTaskRule> CREATOR;

    static {
        // Same pattern as TaskDesc: a registered redirector leaves CREATOR null instead of
        // building the creator below.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34278, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34275, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this);
                    }
                }

                // Delegates to the Parcel constructor, which reads the fields in writeToParcel
                // order.
                public ReadingTaskRule readRule(Parcel in) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34275, (short) 2);
                    return (iPatchRedirector != null) ? (ReadingTaskRule) iPatchRedirector.redirect((short) 2, this, in) : new ReadingTaskRule(in);
                }

                // For i = 2 this returns an array of two null entries for the caller to fill.
                public ReadingTaskRule[] newRuleArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34275, (short) 3);
                    return (iPatchRedirector != null) ? (ReadingTaskRule[]) iPatchRedirector.redirect((short) 3, this, i) : new ReadingTaskRule[i];
                }

                @Override
                public Object createFromParcel(Parcel in) {
                    // Forwards to readRule, so both paths end in the same Parcel constructor.
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34275, (short) 5);
                    return (iPatchRedirector != null) ? iPatchRedirector.redirect((short) 5, this, in) : readRule(in);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34275, (short) 4);
                    return (iPatchRedirector != null) ? (Object[]) iPatchRedirector.redirect((short) 4, this, i) : newRuleArray(i);
                }
            };
        }
    }
}
