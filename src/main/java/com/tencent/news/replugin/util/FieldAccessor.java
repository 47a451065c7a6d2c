/*
 * Reads and writes one named field of an object through reflection, looking for it on the object's
 * class and then each superclass in turn. The constructor finds the field once and makes it
 * accessible, even if it is private. getValue and setValue act only while resolved is true. The
 * first failed access clears that flag, so every later call on this instance does nothing, and
 * getValue returns null.
 */
package com.tencent.news.replugin.util;

import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.SLog;

import java.lang.reflect.Field;

/**
 * 针对特定对象字段的访问操作
 */
public class FieldAccessor {

    public Field field;
    public boolean resolved = false;

    /**
     * Only the owner's runtime class is used, never the owner itself, so a null owner throws
     * NullPointerException.
     */
    public FieldAccessor(Object owner, String field) {
        resolved = true;
        Class<?> cls = owner.getClass();
        this.field = findField(cls, field);
        if (this.field == null) {
            LogFacade.warnMessage("midas", "can not resolve field for " + cls + " : " + field);
            resolved = false;
        } else {
            this.field.setAccessible(true);
        }
    }

    /**
     * Climbs the superclass chain and returns the first declared match, so a subclass field hides
     * a superclass field of the same name; after Object it returns null.
     */
    public final Field findField(Class<?> cls, String field) {
        try {
            return cls.getDeclaredField(field);
        } catch (NoSuchFieldException e) {
            // fall-through
        }
        return cls.getSuperclass() != null ? findField(cls.getSuperclass(), field) : null;
    }

    /**
     * Returns the field's value
     */
    public Object getValue(Object object) {
        if (this.resolved) {
            try {
                return this.field.get(object);
            } catch (Exception e) {
                LogFacade.warnMessage("midas", "can not get field for " + object + " : " + field);
                SLog.logException(e);
                // Once cleared, resolved is never set back to true, so this accessor stays
                // disabled for good.
                this.resolved = false;
            }
        }
        return null;
    }

    /**
     * Sets the field's value
     *
     * @param object target object
     * @param value  value
     */
    public void setValue(Object object, Object value) {
        if (this.resolved) {
            try {
                this.field.set(object, value);
            } catch (Exception e) {
                LogFacade.warnMessage("midas", "can not set field for " + object + " : " + field + " : " + value);
                SLog.logException(e);
                this.resolved = false;
            }
        }
    }
}
