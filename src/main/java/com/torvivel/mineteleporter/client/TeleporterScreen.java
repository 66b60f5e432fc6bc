/*
 * Shows a teleporter's frequency and link status, lets the player type a new frequency, and sends
 * it to the server. Everything shown comes in through the constructor. The setup method wraps the
 * status text to the content width, sizes the panel from the line count, then lays out the field
 * and two buttons relative to the centred panel. The set button, Enter and the clear button all
 * end in send, which posts a SetFrequencyPayload for the block position and closes the screen.
 */
package com.torvivel.mineteleporter.client;

import com.torvivel.mineteleporter.block.TeleporterBlockEntity;
import com.torvivel.mineteleporter.network.SetFrequencyPayload;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

import org.lwjgl.glfw.GLFW;

/** Vanilla-styled frequency screen: up to six-digit channels and a status line for the link. */
@Environment(EnvType.CLIENT)
public class TeleporterScreen extends class_437 {

	private static final int PANEL_WIDTH = 208;
	private static final int MARGIN = 20;
	/**
	 * With a 208 panel and 20 margins the content is 168 wide, so each of the two buttons is (168
	 * - 4) / 2 = 82 wide.
	 */
	private static final int CONTENT_WIDTH = PANEL_WIDTH - 2 * MARGIN;
	private static final int BUTTON_GAP = 4;
	private static final int BUTTON_WIDTH = (CONTENT_WIDTH - BUTTON_GAP) / 2;

	// Vertical layout, all relative to the panel top. The panel grows to fit the wrapped
	// status text below the controls.
	private static final int STATUS_TOP = 102;
	private static final int STATUS_LINE_HEIGHT = 10;
	private static final int STATUS_BOTTOM_PADDING = 6;

	private static final int PANEL_COLOR = 0xF0231F20;
	private static final int BORDER_COLOR = 0xFFCF7336;

	private final class_2338 pos;
	private final int currentFrequency;
	private final boolean linked;
	private final boolean partnerInOtherWorld;

	private class_342 frequencyField;
	private List<class_5481> statusLines = List.of();
	/**
	 * The starting height assumes one status line (102 + 10 + 6 = 118). Setup replaces it with the
	 * real line count before laying out any widget.
	 */
	private int panelHeight = STATUS_TOP + STATUS_LINE_HEIGHT + STATUS_BOTTOM_PADDING;

	public TeleporterScreen(class_2338 pos, int currentFrequency, boolean linked,
			boolean partnerInOtherWorld) {
		super(class_2561.method_43471("gui.mineteleporter.title"));
		this.pos = pos;
		this.currentFrequency = currentFrequency;
		this.linked = linked;
		this.partnerInOtherWorld = partnerInOtherWorld;
	}

	private int left() {
		return (this.field_22789 - PANEL_WIDTH) / 2;
	}

	private int top() {
		return (this.field_22790 - this.panelHeight) / 2;
	}

	@Override
	protected void method_25426() {
		this.statusLines = this.field_22793.method_1728(statusText(), CONTENT_WIDTH);
		// This must be set before top() is called just below, since top() centres on panelHeight.
		// For example, three wrapped lines give 102 + 30 + 6 = 138.
		this.panelHeight = STATUS_TOP
				+ this.statusLines.size() * STATUS_LINE_HEIGHT
				+ STATUS_BOTTOM_PADDING;

		int left = left();
		int top = top();

		this.frequencyField = new class_342(
				this.field_22793,
				left + MARGIN,
				top + 46,
				CONTENT_WIDTH,
				20,
				class_2561.method_43471("gui.mineteleporter.frequency")
		);
		// Six characters matches isValidInput and the MAX_FREQUENCY clamp in apply().
		this.frequencyField.method_1880(6);
		// The filter rejects any edit that would leave a non-digit or more than six characters. An
		// empty string passes, and apply treats it as clearing.
		this.frequencyField.method_1890(TeleporterScreen::isValidInput);
		// A frequency of zero or less shows as an empty field rather than 0, matching the unset
		// status.
		this.frequencyField.method_1852(this.currentFrequency > 0 ? Integer.toString(this.currentFrequency) : "");
		this.method_37063(this.frequencyField);
		this.method_48265(this.frequencyField);

		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.mineteleporter.set"), button -> apply())
				.method_46434(left + MARGIN, top + 76, BUTTON_WIDTH, 20)
				.method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.mineteleporter.clear"), button -> send(0))
				.method_46434(left + MARGIN + BUTTON_WIDTH + BUTTON_GAP, top + 76, BUTTON_WIDTH, 20)
				.method_46431());
	}

	private static boolean isValidInput(String value) {
		if (value.length() > 6) {
			return false;
		}
		for (int i = 0; i < value.length(); i++) {
			if (!Character.isDigit(value.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	private void apply() {
		// Empty input sends 0, the same as the clear button. Otherwise the parsed value is capped
		// at MAX_FREQUENCY. If parsing fails, nothing is sent and the screen stays open.
		String raw = this.frequencyField.method_1882().trim();
		if (raw.isEmpty()) {
			send(0);
			return;
		}
		int value;
		try {
			value = Integer.parseInt(raw);
		} catch (NumberFormatException exception) {
			return;
		}
		send(Math.min(value, TeleporterBlockEntity.MAX_FREQUENCY));
	}

	private void send(int frequency) {
		ClientPlayNetworking.send(new SetFrequencyPayload(this.pos, frequency));
		// The screen closes right after sending and does not wait for any reply.
		this.method_25419();
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Enter on either the main or the keypad key applies the field and consumes the key. Other
		// keys go to the default handling.
		if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
			apply();
			return true;
		}
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public void method_25420(class_332 gui, int mouseX, int mouseY, float partialTick) {
		super.method_25420(gui, mouseX, mouseY, partialTick);

		int left = left();
		int top = top();

		// The panel uses the same left() and top() as the widgets, so it stays aligned with them
		// whatever panelHeight the status text produced.
		gui.method_25294(left, top, left + PANEL_WIDTH, top + this.panelHeight, PANEL_COLOR);
		gui.method_49601(left, top, PANEL_WIDTH, this.panelHeight, BORDER_COLOR);
	}

	@Override
	public void method_25394(class_332 gui, int mouseX, int mouseY, float partialTick) {
		super.method_25394(gui, mouseX, mouseY, partialTick);

		int centerX = this.field_22789 / 2;
		int top = top();

		gui.method_27534(this.field_22793, this.field_22785, centerX, top + 10, BORDER_COLOR);
		gui.method_27535(this.field_22793, class_2561.method_43471("gui.mineteleporter.frequency"),
				left() + MARGIN, top + 34, 0xFFDDDDDD);

		// Lines start at STATUS_TOP and step by STATUS_LINE_HEIGHT, the same spacing used to size
		// the panel, so the last line ends STATUS_BOTTOM_PADDING above the panel's bottom edge.
		int y = top + STATUS_TOP;
		for (class_5481 line : this.statusLines) {
			gui.method_35719(this.field_22793, line, centerX, y, 0xFFFFFFFF);
			y += STATUS_LINE_HEIGHT;
		}
	}

	private class_2561 statusText() {
		// The checks run in order: unset, linked, partner in another dimension, otherwise waiting.
		// So the linked flag is ignored while the frequency is 0 or less.
		if (this.currentFrequency <= 0) {
			return class_2561.method_43471("gui.mineteleporter.status.unset").method_27692(class_124.field_1080);
		}
		if (this.linked) {
			return class_2561.method_43469("gui.mineteleporter.status.linked", this.currentFrequency)
					.method_27692(class_124.field_1060);
		}
		if (this.partnerInOtherWorld) {
			return class_2561.method_43471("gui.mineteleporter.status.other_world").method_27692(class_124.field_1061);
		}
		return class_2561.method_43469("gui.mineteleporter.status.waiting", this.currentFrequency)
				.method_27692(class_124.field_1054);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
