package com.torvivel.mineteleporter;

import com.torvivel.mineteleporter.block.TeleporterBlockEntity;

import net.minecraft.class_2338;

/** Each test gets a new game with pad A at 0,64,0 and pad B at 6,64,0 in the overworld. */
abstract class TwoPadsTest {
    final TestGame game = new TestGame();
    final class_2338 a = new class_2338(0, 64, 0);
    final class_2338 b = new class_2338(6, 64, 0);
    final TeleporterBlockEntity padA = TestGame.place(game.world, 0, 64, 0);
    final TeleporterBlockEntity padB = TestGame.place(game.world, 6, 64, 0);
}
