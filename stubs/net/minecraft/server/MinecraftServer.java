// Stand-in for Minecraft's server: the overworld and the nether, ticked together, saved to and started from NBT.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MinecraftServer {
    public static final class_5321<class_1937> OVERWORLD = dimension("overworld");
    public static final class_5321<class_1937> NETHER = dimension("the_nether");

    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();

    public MinecraftServer() {
        this(new class_2487());
    }

    /** Starts from a save made by {@link #save()}. */
    public MinecraftServer(class_2487 save) {
        for (class_5321<class_1937> key : List.of(OVERWORLD, NETHER)) {
            worlds.put(key, new class_3218(this, key, save.getCompound(key.method_29177().toString())));
        }
    }

    private static class_5321<class_1937> dimension(String path) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", path));
    }

    public class_3218 method_30002() {
        return worlds.get(OVERWORLD);
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public void execute(Runnable task) {
        task.run();
    }

    /** Ticks every world, then the client's copies. */
    public void tick() {
        worlds.values().forEach(class_1937::tick);
        worlds.values().stream().filter(world -> world.mirror != null).forEach(world -> world.mirror.tick());
    }

    public class_2487 save() {
        class_2487 save = new class_2487();
        worlds.forEach((key, world) -> save.method_10566(key.method_29177().toString(), world.save()));
        return save;
    }

    /** Connects a client whose player stands in the overworld at x, y, z; the client gets its own copy of that world. */
    public class_3222 connect(double x, double y, double z) {
        class_3218 world = method_30002();
        class_3222 player = new class_3222(world, x, y, z);
        world.mirror = new class_1937(OVERWORLD, true);
        new class_310(player, world.mirror);
        world.states.forEach((pos, state) -> world.mirror.setBlock(pos, state.method_26204()));
        world.blockEntities.values().forEach(blockEntity -> world.mirror.handle(blockEntity.method_38235()));
        return player;
    }
}
