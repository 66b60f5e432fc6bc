// Stand-in for Minecraft's world: blocks, block entities, entities, time, and a record of sounds and particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1922 {
    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final class_5819 random = new class_5819();
    private long time;
    public final Map<class_2338, class_2680> states = new LinkedHashMap<>();
    public final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    /** The connected client's copy of this world, if any. */
    public class_1937 mirror;

    public class_1937(class_5321<class_1937> key, boolean client) {
        this.key = key;
        this.field_9236 = client;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public long method_8510() {
        return time;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return entities.stream().filter(entity -> entity != except && entity.method_5829().intersects(box)).toList();
    }

    /**
     * Only the sound id and position are recorded; the player to leave out, the category, the
     * volume and the pitch are ignored, so nothing plays and no listener is skipped.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3417 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.id() + " at " + pos);
    }

    /**
     * Only the particle id and position, to two decimals, are recorded; the velocity is dropped
     * and nothing is spawned.
     */
    public void method_8406(class_2398 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add("%s at %.2f %.2f %.2f".formatted(particle.id(), x, y, z));
    }

    /** Sends the block entity's update packet to the client that sees this world. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        if (mirror != null && method_8321(pos) != null) {
            mirror.handle(method_8321(pos).method_38235());
        }
    }

    /** Replaces the block (calling the old block's method_9536 first) and makes the new block's entity. */
    public void setBlock(class_2338 pos, class_2248 block) {
        class_2680 old = states.get(pos);
        if (old != null) {
            old.method_26204().method_9536(old, this, pos, block.defaultState, false);
        }
        if (block == class_2248.AIR) {
            states.remove(pos);
        } else {
            states.put(pos, block.defaultState);
        }
        if (block instanceof class_2237 provider && method_8321(pos) == null) {
            class_2586 blockEntity = provider.method_10123(pos, block.defaultState);
            if (blockEntity != null) {
                blockEntity.field_11863 = this;
                blockEntities.put(pos, blockEntity);
            }
        }
        if (mirror != null) {
            mirror.setBlock(pos, block);
        }
    }

    public class_1269 useBlock(class_1657 player, class_2338 pos) {
        class_2680 state = states.get(pos);
        return state.method_26204().method_55766(state, this, pos, player, new class_3965());
    }

    /** Advances the time and runs each block entity's ticker. */
    @SuppressWarnings("unchecked")
    public void tick() {
        time++;
        for (class_2586 blockEntity : List.copyOf(blockEntities.values())) {
            class_2680 state = blockEntity.method_11010();
            if (blockEntities.get(blockEntity.field_11867) == blockEntity && state.method_26204() instanceof class_2237 block) {
                class_5558<class_2586> ticker = block.method_31645(this, state, (class_2591<class_2586>) blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(this, blockEntity.field_11867, state, blockEntity);
                }
            }
        }
    }

    /** The client side: a block entity update packet reloads the block entity from its NBT. */
    public void handle(class_2596<class_2602> packet) {
        if (packet instanceof class_2622 update && method_8321(update.pos()) != null) {
            method_8321(update.pos()).method_11014(update.nbt(), null);
        }
    }

    class_2487 save() {
        class_2499 blocks = new class_2499();
        states.forEach((pos, state) -> {
            class_2960 id = class_7923.field_41175.getId(state.method_26204());
            if (id != null) {
                class_2487 block = new class_2487();
                block.method_10582("Block", id.toString());
                block.method_10544("Pos", pos.method_10063());
                if (method_8321(pos) != null) {
                    block.method_10566("Entity", method_8321(pos).method_38244(null));
                }
                blocks.add(block);
            }
        });
        class_2487 nbt = new class_2487();
        nbt.method_10566("Blocks", blocks);
        return nbt;
    }

    void load(class_2487 nbt) {
        class_2499 blocks = nbt.method_10554("Blocks", 10);
        for (int i = 0; i < blocks.size(); i++) {
            class_2487 block = blocks.method_10602(i);
            class_2338 pos = class_2338.method_10092(block.method_10537("Pos"));
            setBlock(pos, class_7923.field_41175.get(class_2960.method_12829(block.method_10558("Block"))));
            if (method_8321(pos) != null) {
                method_8321(pos).method_11014(block.getCompound("Entity"), null);
            }
        }
    }
}
