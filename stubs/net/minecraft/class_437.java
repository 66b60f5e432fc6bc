// Stand-in for Minecraft's screen: keeps its widgets so the host can find and use them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    public final List<Object> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.textRenderer;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /** Keys reach the screen itself here, so focus is not kept. */
    protected void method_48265(Object child) {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // This is always false; Minecraft's screen closes on Escape and moves focus on Tab.
        return false;
    }

    /**
     * Draws nothing, where Minecraft draws a background.
     */
    public void method_25420(class_332 gui, int mouseX, int mouseY, float partialTick) {
    }

    public void method_25394(class_332 gui, int mouseX, int mouseY, float partialTick) {
        method_25420(gui, mouseX, mouseY, partialTick);
    }

    public boolean method_25421() {
        return true;
    }
}
