// Stand-in for Minecraft's block state (a block with no properties).
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public class_265 outlineShape(class_1922 world, class_2338 pos) {
        // The shape context is null here; Minecraft passes an absent shape context.
        return block.method_9530(this, world, pos, null);
    }

    public class_265 collisionShape(class_1922 world, class_2338 pos) {
        return block.method_9549(this, world, pos, null);
    }
}
