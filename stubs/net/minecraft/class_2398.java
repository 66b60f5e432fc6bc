// Stand-in for Minecraft's particle types (named by their fields).
package net.minecraft;

public record class_2398(String id) {
    public static final class_2398 field_11214 = new class_2398("field_11214");
    public static final class_2398 field_29644 = new class_2398("field_29644");
}
