// The start: does the game's part around the mod (with the stand-ins in stubs/) and prints what happens.
package com.torvivel.mineteleporter.example;

import com.torvivel.mineteleporter.block.TeleporterBlockEntity;
import com.torvivel.mineteleporter.registry.ModBlockEntities;
import com.torvivel.mineteleporter.registry.ModBlocks;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/**
 * Runs one scripted session in a single process. Two pads in the overworld are put on frequency 7
 * through their screens, the client's copy is rendered, an entity is sent from A to B, and then B
 * is broken; each step prints what it produced.
 */
public final class ExampleHost {
    public static void main(String[] args) {
        // The game dir is set before launch, since launching loads the mod and its config file is
        // resolved under this dir, here run/config/mineteleporter.properties.
        FabricLoader.getInstance().setGameDir(Path.of("run"));
        FabricLoader.getInstance().launch();
        MinecraftServer server = new MinecraftServer();
        // The player stands at 3.5, 64, 3.0, close to both pads, because the server ignores a
        // frequency request from a player too far from the pad.
        class_3222 player = server.connect(3.5, 64, 3.0);
        // The client is the one static instance, not an object owned by this server.
        class_310 client = class_310.instance;
        class_3218 world = server.method_30002();
        class_2338 a = new class_2338(0, 64, 0);
        class_2338 b = new class_2338(6, 64, 0);

        world.setBlock(a, ModBlocks.TELEPORTER);
        world.setBlock(b, ModBlocks.TELEPORTER);
        System.out.println("Placed pad A at " + a + " and pad B at " + b + " in the overworld");

        // Using pad A on the server makes the client open the frequency screen, which the next
        // lines draw and type into.
        world.useBlock(player, a);
        class_332 gui = new class_332();
        // Drawing into a fresh context collects the screen's text lines in gui.texts.
        client.screen.method_25394(gui, 0, 0, 0);
        System.out.println("The player uses A; the screen draws " + gui.texts);
        ((class_342) client.screen.children.get(0)).type("7");
        // Enter sends the typed frequency to the server, whose reply is entry 0 on the player's
        // action bar; the next request's reply is entry 1.
        client.screen.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0);
        System.out.println("Types 7 and presses Enter: \"" + player.actionBar.get(0).getString() + "\"");

        world.useBlock(player, b);
        ((class_342) client.screen.children.get(0)).type("7");
        ((class_4185) client.screen.children.get(1)).press();
        System.out.println("Uses B, types 7 and presses Set: \"" + player.actionBar.get(1).getString() + "\"");

        // B joined second, so it links at once, but A only finds its partner on a later check; 20
        // ticks reach it, 19 do not, as LinkTeleportTest shows.
        tick(server, 20);
        // Reads A from the client world, so the renderer sees the synced copy rather than the
        // server's object.
        TeleporterBlockEntity clientA = (TeleporterBlockEntity) client.world.method_8321(a);
        class_4597 buffers = new class_4597();
        // A linked pad draws three rings of 8 vertices each, so the printed sum should be 24.
        BlockEntityRendererRegistry.create(ModBlockEntities.TELEPORTER).method_3569(clientA, 0.5F, new class_4587(), buffers, 0, 0);
        System.out.println("After 20 ticks the client's A is linked: " + clientA.isLinked() + "; its rings draw "
                + buffers.buffers.values().stream().mapToInt(buffer -> buffer.vertices.size()).sum() + " vertices");

        // 0.1875 is the pad's top (3/16 of a block), so the entity stands at the centre of A.
        class_1297 entity = new class_1297(world, 0.5, 64.1875, 0.5);
        // One tick is enough: the entity should be on B at 6.5, 64.1875, 0.5, with sounds and
        // particles recorded.
        tick(server, 1);
        System.out.println("An entity put on A is now at " + entity.x + " " + entity.y + " " + entity.z
                + "; sounds " + world.sounds + "; particles " + world.particles);

        // B leaves the network at once, but A keeps its link until its next check, so 20 ticks
        // pass before A is read.
        world.setBlock(b, class_2248.AIR);
        tick(server, 20);
        System.out.println("B is broken; 20 ticks later A is linked: " + clientA.isLinked());
    }

    /**
     * Ticks the server one step at a time; a count of 0 or less does nothing.
     */
    private static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
