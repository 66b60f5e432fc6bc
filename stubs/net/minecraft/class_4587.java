// Stand-in for Minecraft's matrix stack.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().position()), new Matrix3f(stack.peek().normal())));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().position().translate(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        stack.peek().position().rotate(rotation);
        stack.peek().normal().rotate(rotation);
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    public record class_4665(Matrix4f position, Matrix3f normal) {
    }
}
