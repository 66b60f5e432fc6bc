// Stand-in for Minecraft's entity: a 0.6 x 1.8 box at a position in a world, with no physics.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    public class_1937 world;
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    public class_243 velocity = class_243.field_1353;
    public boolean field_6037;
    public float field_6017;
    public class_1297 vehicle;
    public final List<class_1297> passengers = new ArrayList<>();

    public class_1297(class_1937 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        world.entities.add(this);
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public double method_5707(class_243 pos) {
        double dx = x - pos.x();
        double dy = y - pos.y();
        double dz = z - pos.z();
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    /**
     * Always mounts, with no checks; Minecraft's startRiding can refuse and returns a boolean.
     */
    public void startRiding(class_1297 vehicle) {
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
    }

    /** Moves this entity into the target's world at the target's position and returns it. */
    public class_1297 method_5731(class_5454 target) {
        world.entities.remove(this);
        world = target.world();
        world.entities.add(this);
        x = target.pos().x();
        y = target.pos().y();
        z = target.pos().z();
        velocity = target.velocity();
        yaw = target.yaw();
        pitch = target.pitch();
        target.transition().accept(this);
        // Keeps this same object even across worlds, whereas Minecraft copies the entity into a
        // new instance when it changes dimension.
        return this;
    }
}
