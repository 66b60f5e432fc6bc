// Stand-in for Minecraft's button: pressing it runs its action.
package net.minecraft;

public class class_4185 {
    private final class_4241 action;

    private class_4185(class_4241 action) {
        this.action = action;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) {
        return new class_7840(action);
    }

    public void press() {
        action.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Neither the message nor the layout is drawn here, so only the action is kept. */
    public static class class_7840 {
        private final class_4241 action;

        private class_7840(class_4241 action) {
            this.action = action;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(action);
        }
    }
}
