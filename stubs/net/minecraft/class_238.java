// Stand-in for Minecraft's axis-aligned box (field_1322 is its lowest y).
package net.minecraft;

public class class_238 {
    public final double minX, field_1322, minZ, maxX, maxY, maxZ;

    /**
     * The corners are kept as given; Minecraft's Box orders each pair so that min is never above
     * max.
     */
    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.field_1322 = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public class_238(class_2338 pos) {
        this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
    }

    public class_238 method_1009(double x, double y, double z) {
        return new class_238(minX - x, field_1322 - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public boolean intersects(class_238 other) {
        return minX < other.maxX && maxX > other.minX && field_1322 < other.maxY && maxY > other.field_1322
                && minZ < other.maxZ && maxZ > other.minZ;
    }
}
