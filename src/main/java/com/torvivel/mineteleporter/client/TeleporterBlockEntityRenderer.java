/*
 * Draws three textured discs above each linked teleporter block entity, turning by an angle the
 * block entity supplies for the current frame; unlinked ones draw nothing. The render method picks
 * a heading, height, radius and alpha for each disc. ring positions and rotates the pose stack for
 * one disc, face emits one four-vertex quad for its top or bottom, and vertex writes each corner
 * in white with the chosen alpha.
 */
package com.torvivel.mineteleporter.client;

import com.torvivel.mineteleporter.MineTeleporter;
import com.torvivel.mineteleporter.block.TeleporterBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

/**
 * The rings above the core of a linked teleporter. Three independent discs scrolling in
 * different directions at different speeds.
 */
@Environment(EnvType.CLIENT)
public class TeleporterBlockEntityRenderer implements class_827<TeleporterBlockEntity> {

	private static final class_2960 RING_TEXTURE =
			MineTeleporter.id("textures/block/teleporter_ring.png");

	/**
	 * Packed light written on every vertex in place of the light argument passed to the render
	 * method, so ring brightness does not follow the block's surroundings.
	 */
	private static final int FULL_BRIGHT = 0x00F000F0;

	public TeleporterBlockEntityRenderer(class_5614.class_5615 context) {
	}

	@Override
	public void method_3569(TeleporterBlockEntity blockEntity, float tickDelta, class_4587 poses,
			class_4597 buffers, int light, int overlay) {
		if (!blockEntity.isLinked()) {
			return;
		}

		float angle = blockEntity.getRenderAngle(tickDelta);
		class_4588 consumer = buffers.getBuffer(class_1921.method_23580(RING_TEXTURE));

		// Three discs above the core, each with its own heading, height and radius.
		ring(poses, consumer, angle,         0.200F, 0.46F, overlay, 255);
		// The middle disc turns the other way, 1.6 times as fast. At angle 100 it faces -160
		// degrees while the top disc faces 230. Higher discs are smaller and fainter, with alpha
		// 255, 225 and 195.
		ring(poses, consumer, -angle * 1.6F, 0.265F, 0.33F, overlay, 225);
		ring(poses, consumer, angle * 2.3F,  0.330F, 0.20F, overlay, 195);
	}

	private static void ring(class_4587 poses, class_4588 consumer, float angle, float y,
			float radius, int overlay, int alpha) {
		// Push here and pop at the end so this disc's translate and rotate apply only to it, and
		// the caller's pose comes back unchanged.
		poses.method_22903();
		poses.method_46416(0.5F, y, 0.5F);
		poses.method_22907(class_7833.field_40716.rotationDegrees(angle));

		class_4587.class_4665 pose = poses.method_23760();
		// Both faces are drawn so the disc is visible from above and below. The bottom face lists
		// the same corners in reverse order with a downward normal.
		face(pose, consumer, radius, overlay, alpha, true);
		face(pose, consumer, radius, overlay, alpha, false);

		poses.method_22909();
	}

	private static void face(class_4587.class_4665 pose, class_4588 consumer, float r, int overlay,
			int alpha, boolean up) {
		float normalY = up ? 1.0F : -1.0F;
		if (up) {
			vertex(pose, consumer, -r, -r, 0.0F, 0.0F, overlay, alpha, normalY);
			vertex(pose, consumer, -r,  r, 0.0F, 1.0F, overlay, alpha, normalY);
			vertex(pose, consumer,  r,  r, 1.0F, 1.0F, overlay, alpha, normalY);
			vertex(pose, consumer,  r, -r, 1.0F, 0.0F, overlay, alpha, normalY);
		} else {
			vertex(pose, consumer,  r, -r, 1.0F, 0.0F, overlay, alpha, normalY);
			vertex(pose, consumer,  r,  r, 1.0F, 1.0F, overlay, alpha, normalY);
			vertex(pose, consumer, -r,  r, 0.0F, 1.0F, overlay, alpha, normalY);
			vertex(pose, consumer, -r, -r, 0.0F, 0.0F, overlay, alpha, normalY);
		}
	}

	private static void vertex(class_4587.class_4665 pose, class_4588 consumer, float x, float z,
			float u, float v, int overlay, int alpha, float normalY) {
		consumer.method_56824(pose, x, 0.0F, z)
				.method_1336(255, 255, 255, alpha)
				.method_22913(u, v)
				.method_22922(overlay)
				.method_60803(FULL_BRIGHT)
				.method_60831(pose, 0.0F, normalY, 0.0F);
	}
}
