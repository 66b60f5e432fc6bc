/*
 * Registers the teleporter's client side at start-up: a render layer for the teleporter block, the
 * ring renderer for its block entity, and a receiver that turns each OpenTeleporterScreenPayload
 * from the server into a TeleporterScreen. The screen is built only from the payload's position,
 * frequency, link flag and other-world flag.
 */
package com.torvivel.mineteleporter.client;

import com.torvivel.mineteleporter.network.OpenTeleporterScreenPayload;
import com.torvivel.mineteleporter.registry.ModBlockEntities;
import com.torvivel.mineteleporter.registry.ModBlocks;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.class_1921;

/** Client-only wiring: rendering overrides and the server-to-client screen handshake. */
@Environment(EnvType.CLIENT)
public class MineTeleporterClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.TELEPORTER, class_1921.method_23581());

		// The renderer's constructor ignores its context argument, so a constructor reference is
		// enough as the factory.
		BlockEntityRendererRegistry.register(ModBlockEntities.TELEPORTER, TeleporterBlockEntityRenderer::new);

		// Opens the frequency screen on the client thread when the server asks for it.
		ClientPlayNetworking.registerGlobalReceiver(
				OpenTeleporterScreenPayload.ID,
				(payload, context) -> context.client()
						.execute(() -> context.client().method_1507(new TeleporterScreen(
								payload.pos(),
								payload.frequency(),
								payload.linked(),
								payload.partnerInOtherWorld())))
		);
	}
}
