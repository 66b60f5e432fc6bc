// Stand-in for Minecraft's text field: holds its text within the max length and text predicate.
package net.minecraft;

import java.util.function.Predicate;

public class class_342 {
    private String text = "";
    private int maxLength = 32;
    private Predicate<String> predicate = text -> true;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
        }
    }

    public void method_1890(Predicate<String> predicate) {
        this.predicate = predicate;
    }

    public void method_1852(String text) {
        if (predicate.test(text)) {
            this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        }
    }

    public String method_1882() {
        return text;
    }

    /** Types the characters one by one; a character that breaks the length or predicate is refused. */
    public void type(String characters) {
        for (char c : characters.toCharArray()) {
            String next = text + c;
            if (next.length() <= maxLength && predicate.test(next)) {
                text = next;
            }
        }
    }
}
