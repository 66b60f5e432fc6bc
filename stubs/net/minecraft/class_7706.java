// Stand-in for Minecraft's creative tab keys.
package net.minecraft;

public final class class_7706 {
    private static final class_2960 TABS = class_2960.method_60655("minecraft", "item_group");

    public static final class_5321<class_1761> field_40197 = new class_5321<>(TABS, class_2960.method_60655("minecraft", "functional_blocks"));
    public static final class_5321<class_1761> field_41062 = new class_5321<>(TABS, class_2960.method_60655("minecraft", "ingredients"));
}
