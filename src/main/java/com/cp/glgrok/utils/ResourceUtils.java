/*
 * Looks up generated resource constants by field name through reflection, one nested R class per
 * resource kind.
 */
package com.cp.glgrok.utils;

import com.cp.glgrok.R;

/**
 * Finds the library's own resource ids by name in its R.
 */
public final class ResourceUtils {

    public static int getLayoutId(String name) {
        return getResId(R.layout.class, name);
    }

    public static int getId(String name) {
        return getResId(R.id.class, name);
    }

    public static int getColorId(String name) {
        return getResId(R.color.class, name);
    }

    private static int getResId(Class<?> type, String name) {
        try {
            // The field is static, so the receiver is null.
            return type.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // An unknown name becomes an IllegalArgumentException carrying that name, with the
            // reflection error as cause.
            throw new IllegalArgumentException(name, e);
        }
    }

}
