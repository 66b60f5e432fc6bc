// Stand-in for Minecraft's vertex consumer: records each vertex.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_4588 {
    public final List<Vertex> vertices = new ArrayList<>();
    private Vertex current;

    public class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
        current = new Vertex();
        current.pos = pose.position().transformPosition(x, y, z, new Vector3f());
        vertices.add(current);
        return this;
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        current.color = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        current.u = u;
        current.v = v;
        return this;
    }

    public class_4588 method_22922(int overlay) {
        current.overlay = overlay;
        return this;
    }

    public class_4588 method_60803(int light) {
        current.light = light;
        return this;
    }

    public class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {
        current.normal = pose.normal().transform(x, y, z, new Vector3f());
        return this;
    }

    public static class Vertex {
        public Vector3f pos;
        public Vector3f normal;
        public int color;
        public int overlay;
        public int light;
        public float u;
        public float v;
    }
}
