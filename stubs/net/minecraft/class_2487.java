// Stand-in for Minecraft's NBT compound: getters give 0, "", false or an empty list for a missing key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    public final Map<String, Object> entries = new LinkedHashMap<>();

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public void method_10544(String key, long value) {
        entries.put(key, value);
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, value);
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public void method_10566(String key, class_2520 value) {
        entries.put(key, value);
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public long method_10537(String key) {
        return entries.get(key) instanceof Number number ? number.longValue() : 0L;
    }

    public boolean method_10577(String key) {
        return Boolean.TRUE.equals(entries.get(key));
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof String string ? string : "";
    }

    /** Type 10 is a list of compounds. */
    public class_2499 method_10554(String key, int type) {
        // A non-empty list comes back only when type 10 is asked for and its first element is a
        // compound; Minecraft matches any element type.
        return entries.get(key) instanceof class_2499 list && (list.isEmpty() || type == 10 && list.get(0) instanceof class_2487)
                ? list : new class_2499();
    }

    public class_2487 getCompound(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }
}
