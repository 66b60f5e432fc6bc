// Stand-in for Minecraft's render layer: a name and, for entity layers, a texture.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
    public static class_1921 method_23581() {
        return new class_1921("cutout", null);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity", texture);
    }
}
