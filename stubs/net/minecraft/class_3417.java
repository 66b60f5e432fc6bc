// Stand-in for Minecraft's sound events (named by their fields).
package net.minecraft;

public record class_3417(String id) {
    public static final class_3417 field_14879 = new class_3417("field_14879");
}
