// Stand-in for Minecraft's client: one client, connected to one server player, with its own copy of that world.
package net.minecraft;

public class class_310 {
    public static class_310 instance;

    public final class_3222 player;
    public final class_1937 world;
    public final class_327 textRenderer = new class_327();
    public class_437 screen;

    public class_310(class_3222 player, class_1937 world) {
        this.player = player;
        this.world = world;
        instance = this;
    }

    /** Opens the screen on a 427 x 240 scaled window; null closes it. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    public void execute(Runnable task) {
        task.run();
    }
}
