// Stand-in for Minecraft's draw context: records the fills and texts drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<int[]> fills = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] {x1, y1, x2, y2, color});
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        // Records only the string and ignores position and colour; Minecraft draws it.
        texts.add(text.getString());
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        texts.add(text.getString());
        // Width here is six pixels per character; Minecraft measures the glyphs.
        return x + text.getString().length() * class_327.CHAR_WIDTH;
    }

    public void method_35719(class_327 renderer, class_5481 text, int centerX, int y, int color) {
        texts.add(text.text());
    }
}
