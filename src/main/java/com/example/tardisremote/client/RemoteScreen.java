/*
 * Builds the remote's main menu as a fixed grid of item icons drawn over a chest-style panel,
 * where each icon is a GuiSlotButton that carries its own click action. init lays the buttons out
 * relative to the centred panel. render paints the panel, the icons and the tooltip of the hovered
 * icon. mouseClicked runs the action of the icon under the cursor. Five icons send a
 * RemoteActionPayload to the server, one opens WaypointScreen and one closes this screen.
 */
package com.example.tardisremote.client;

import com.example.tardisremote.net.RemoteActionPayload;
import com.example.tardisremote.net.RemotePayloads;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RemoteScreen extends Screen {
    /**
     * Copied into every payload this screen sends and into the WaypointScreen it opens.
     */
    private final boolean mainHand;

    // Texture coffre vanilla
    private static final ResourceLocation CHEST_TEX =
            ResourceLocation.withDefaultNamespace("textures/gui/container/generic_54.png");

    // Fond de la télécommande
    private static final ResourceLocation REMOTE_BG = ResourceLocation.fromNamespaceAndPath("tardisremote", "textures/gui/remote_console.png");

    // Layout GUI
    private final int rows = 3;
    private final int imageWidth = 176;
    private final int imageHeight = 168;

    private int leftPos;
    private int topPos;

    private final List<GuiSlotButton> slots = new ArrayList<>();

    public RemoteScreen(boolean mainHand) {
        super(Component.translatable("screen.tardisremote.remote"));
        this.mainHand = mainHand;
    }

    @Override
    protected void init() {
        // Centres the panel, so a 427-wide screen gives leftPos (427 - 176) / 2 = 125; init runs
        // again on resize, so the positions are recomputed each time.
        leftPos = (this.width - this.imageWidth) / 2;
        topPos = (this.height - this.imageHeight) / 2;

        // Slots store absolute coordinates, so the old ones are dropped before they are added
        // again; without this a resize would leave duplicate buttons at stale positions.
        slots.clear();

                // Row 0: waypoints button, barrier for close
        addSlot(1, 0, named(new ItemStack(Items.COMPASS), "Waypoints"), () -> minecraft.setScreen(new WaypointScreen(this, mainHand)));
                        addSlot(3, 1, named(new ItemStack(Items.ENDER_PEARL), "Dematerialize"), () -> sendAction(RemoteActionPayload.Action.DEMAT));
        addSlot(5, 1, named(new ItemStack(Items.ENDER_EYE), "Materialize"), () -> sendAction(RemoteActionPayload.Action.REMAT));

                        addSlot(2, 2, named(new ItemStack(Items.FIREWORK_ROCKET), "Takeoff"), () -> sendAction(RemoteActionPayload.Action.TAKEOFF));
                        addSlot(4, 2, named(new ItemStack(Items.OAK_DOOR), "Toggle Doors"), () -> sendAction(RemoteActionPayload.Action.TOGGLE_DOORS));
                        addSlot(6, 2, named(new ItemStack(Items.LEVER), "Toggle Handbrake"), () -> sendAction(RemoteActionPayload.Action.TOGGLE_HANDBRAKE));

                // Close: top-right
                addSlot(8, 0, named(new ItemStack(Items.BARRIER), "Close"), this::onClose);
    }

    /**
     * Maps a grid cell to screen pixels on the chest's 18-pixel pitch, offset 8 right and 18 down
     * for the border and title band; col 8, row 0 lands at leftPos + 152, topPos + 18, which is
     * the top-right cell.
     */
    private void addSlot(int col, int row, ItemStack stack, Runnable onClick) {
        int x = leftPos + 8 + col * 18;
        int y = topPos + 18 + row * 18;
        slots.add(new GuiSlotButton(x, y, stack, onClick));
    }

    private static ItemStack named(ItemStack stack, String name) {
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        return stack;
    }

        /**
         * Only the hand and the action vary between buttons; the trailing text and the three
         * numbers are passed the same for every action.
         */
        private void sendAction(RemoteActionPayload.Action action) {
        RemotePayloads.sendToServer(new RemoteActionPayload(mainHand, action, "", 0, 0, 0));
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Called first so that the background overlay lies under the panel and the icons drawn
        // after it.
        super.render(gfx, mouseX, mouseY, partialTick);

        // GUI de la télécommande
        gfx.blit(REMOTE_BG, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
        // The chest texture's first 71 rows cover the title band plus three slot rows (17 + 3 ×
        // 18), and the strip from v = 126 is drawn directly below them at topPos + 71.
        gfx.blit(CHEST_TEX, leftPos, topPos, 0, 0, imageWidth, 71);
        gfx.blit(CHEST_TEX, leftPos, topPos + 54 + 17, 0, 126, imageWidth, 96);

        gfx.drawCenteredString(this.font, this.title, this.width / 2, this.topPos + 6, 0xFFFFFF);

        // Icons are drawn before any tooltip so the tooltip stays on top; the last slot that
        // matches wins, though 16-pixel hit boxes on an 18-pixel grid never overlap.
        GuiSlotButton hovered = null;
        for (GuiSlotButton s : slots) {
            gfx.renderItem(s.stack, s.x, s.y);
            gfx.renderItemDecorations(this.font, s.stack, s.x, s.y);
            if (s.isHovered(mouseX, mouseY)) hovered = s;
        }

        if (hovered != null) {
            gfx.renderTooltip(this.font, hovered.stack, mouseX, mouseY);
        }
    }

    /**
     * Replaces the default background with a flat translucent black fill over the whole window.
     */
    @Override
    public void renderBackground(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Dark overlay (vanilla-like)
        gfx.fill(0, 0, this.width, this.height, 0xA0000000);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button triggers icons, and the first slot under the cursor consumes the
        // click; any other click falls through to the default handling.
        if (button == 0) {
            for (GuiSlotButton s : slots) {
                if (s.isHovered(mouseX, mouseY)) {
                    s.onClick.run();
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Keeps a singleplayer game running while the remote is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
