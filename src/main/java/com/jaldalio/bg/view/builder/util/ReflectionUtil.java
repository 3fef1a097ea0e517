package com.jaldalio.bg.view.builder.util;

import java.lang.reflect.Field;

/**
 * Sets a field by name, looking in the object's class and its superclasses.
 */
public class ReflectionUtil {

    /** A field that is missing or can't be set is logged and left. */
    public static void setField(Object target, String name, Object value) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                LogUtils.log("reflection", "can't set " + name + ": " + e);
                return;
            }
        }
        LogUtils.log("reflection", "no field " + name + " in " + target.getClass().getName());
    }
}
