// Stand-in for Minecraft's server world: a world of a server, with its persistent state.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentState;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2487 save) {
        super(key, false);
        this.server = server;
        this.persistentState = new class_26(save.getCompound("Data"));
        load(save);
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_26 method_17983() {
        return persistentState;
    }

    public int method_14199(class_2398 particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        // This only records the particle and ignores spread and speed; Minecraft returns how many
        // players it was sent to.
        particles.add("%s x%d at %.2f %.2f %.2f".formatted(particle.id(), count, x, y, z));
        return mirror == null ? 0 : 1;
    }

    @Override
    public class_2487 save() {
        class_2487 nbt = super.save();
        nbt.method_10566("Data", persistentState.save());
        return nbt;
    }
}
