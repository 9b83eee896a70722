/*
 * Shows the waypoints held in RemoteClientState as paged paper icons, 45 per page in five rows of
 * nine, with a sixth row for Back, Previous, Next and Refresh. Opening the screen empties the
 * local list and asks the server for it, and while the list is empty only the nav row and a
 * loading line appear. When RemoteWaypointListPayload arrives, its handler stores the entries and
 * calls rebuild reflectively, which lays out the current page. Clicking a waypoint sends its id to
 * the server and returns to the parent screen.
 */
package com.example.tardisremote.client;

import com.example.tardisremote.net.RemotePayloads;
import com.example.tardisremote.net.RemoteWaypointRequestPayload;
import com.example.tardisremote.net.RemoteWaypointSelectPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class WaypointScreen extends Screen {
    private final Screen parent;
    private final boolean mainHand;
    /**
     * Zero-based; Previous or Next can push it out of range for a moment, until rebuild clamps it.
     */
    private int page = 0;

    private static final ResourceLocation CHEST_TEX =
            ResourceLocation.withDefaultNamespace("textures/gui/container/generic_54.png");

    private final int rows = 6; // include nav row
    private final int usableRows = 5; // 45 slots for waypoints
    private final int cols = 9;
    /**
     * 45 waypoint slots per page; the nav row is not counted.
     */
    private final int perPage = usableRows * cols;

    private final int imageWidth = 176;
    private final int imageHeight = 222;

    private int leftPos;
    private int topPos;

    private final java.util.List<GuiSlotButton> slots = new java.util.ArrayList<>();

    public WaypointScreen(Screen parent, boolean mainHand) {
        super(Component.literal("Waypoints"));
        this.parent = parent;
        this.mainHand = mainHand;
    }

    @Override
    protected void init() {
        // Centred like RemoteScreen; the taller 222-pixel panel leaves room for six slot rows.
        leftPos = (this.width - this.imageWidth) / 2;
        topPos = (this.height - this.imageHeight) / 2;

        // demande la liste au serveur
        // vider la liste locale avant de recevoir la nouvelle
        RemoteClientState.setWaypoints(java.util.List.of());
        // Clearing first makes render show the loading line and keeps stale entries off screen
        // until the reply arrives; init also runs on resize, so each resize sends the request
        // again.
        RemotePayloads.sendToServer(new RemoteWaypointRequestPayload(mainHand));

        // At this point only the nav row is built, since the list was just emptied.
        rebuild();
    }

    /**
     * Public because the list payload handler calls it by reflection after storing new entries; it
     * also runs after every page change or refresh.
     */
    public void rebuild() {
        // clear old widgets & slots
        this.clearWidgets();
        // Slots hold absolute positions and page contents, so the whole set is rebuilt rather than
        // patched.
        slots.clear();

        java.util.List<RemoteClientState.WaypointEntry> list = RemoteClientState.getWaypoints();
        // Last valid page index: 46 entries give (46 - 1) / 45 = 1, so two pages, while 45 entries
        // give 0.
        int maxPage = list.isEmpty() ? 0 : (list.size() - 1) / perPage;
        // Clamping also covers a list that shrank on refresh, so start below never passes the end
        // of the list.
        if (page < 0) page = 0;
        if (page > maxPage) page = maxPage;

        if (!list.isEmpty()) {
            int start = page * perPage;
            int end = Math.min(list.size(), start + perPage);
            int idx = 0;
            for (int i = start; i < end; i++) {
                RemoteClientState.WaypointEntry e = list.get(i);
                // Falls back to the id when the name is null or blank, so no icon is left without
                // a label.
                String label = (e.name() != null && !e.name().isBlank()) ? e.name() : e.id();
                ItemStack paper = new ItemStack(Items.PAPER);
                paper.set(DataComponents.CUSTOM_NAME, Component.literal(label));
                // idx restarts at zero on each page, so the eleventh entry on a page goes to row
                // 1, column 1.
                int row = idx / cols;
                int col = idx % cols;
                // The lambda captures this entry, so the id sent is fixed when the page is built.
                addSlot(col, row, paper, () -> {
                    // send selection to server instead of executing locally
                    RemotePayloads.sendToServer(new RemoteWaypointSelectPayload(mainHand, e.id()));
                    minecraft.setScreen(parent);
                });
                idx++;
            }
        }

        // Nav row (before coffer inventory): Back, Prev, Next, Refresh
        int navRow = usableRows;
        // Columns 2 to 6 of the nav row stay empty. Previous and Next only shift the page and let
        // rebuild clamp it, so pressing Previous on page 0 redraws page 0.
        addSlot(0, navRow, named(new ItemStack(Items.BARRIER), "Back"), () -> minecraft.setScreen(parent));
        addSlot(1, navRow, named(new ItemStack(Items.ARROW), "Previous"), () -> { page--; rebuild(); });
        addSlot(7, navRow, named(new ItemStack(Items.ARROW), "Next"), () -> { page++; rebuild(); });
        // Empties the list, asks the server again and rebuilds at once, so only the nav row and
        // the loading line show until the answer triggers another rebuild.
        addSlot(8, navRow, named(new ItemStack(Items.CLOCK), "Refresh"), () -> { RemoteClientState.setWaypoints(java.util.List.of()); RemotePayloads.sendToServer(new RemoteWaypointRequestPayload(mainHand)); rebuild(); });
    }

    /**
     * Same 18-pixel grid as RemoteScreen; nav row 5 sits at topPos + 108.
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

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        super.render(gfx, mouseX, mouseY, partialTick);

        // haut du coffre, puis inventaire du joueur
        gfx.blit(CHEST_TEX, leftPos, topPos, 0, 0, imageWidth, 125);
        // The top strip of 125 pixels covers the title band and six slot rows (17 + 6 × 18), and
        // the inventory strip from v = 126 continues right below it.
        gfx.blit(CHEST_TEX, leftPos, topPos + 108 + 17, 0, 126, imageWidth, 96);

        gfx.drawCenteredString(this.font, this.title, this.width / 2, this.topPos + 6, 0xFFFFFF);

        GuiSlotButton hovered = null;
        for (GuiSlotButton s : slots) {
            gfx.renderItem(s.stack, s.x, s.y);
            gfx.renderItemDecorations(this.font, s.stack, s.x, s.y);
            if (s.isHovered(mouseX, mouseY)) hovered = s;
        }

        // Message d'attente au-dessus de l'inventaire custom si la liste n'est pas encore reçue
        java.util.List<RemoteClientState.WaypointEntry> list = RemoteClientState.getWaypoints();
        // An empty list is treated as not yet received, so an empty reply keeps the loading text
        // on screen.
        if (list.isEmpty()) {
            // afficher un message sous le titre
            gfx.drawCenteredString(this.font, "Chargement des waypoints...", this.width / 2, this.topPos + 40, 0xAAAAAA);
        } else {
            int maxPage = (list.size() - 1) / perPage;
            // Shown one-based below the panel, so page 0 of two pages reads Page 1/2.
            gfx.drawCenteredString(this.font, "Page " + (page + 1) + "/" + (maxPage + 1), this.width / 2, this.topPos + imageHeight + 6, 0xAAAAAA);
        }

        if (hovered != null) {
            gfx.renderTooltip(this.font, hovered.stack, mouseX, mouseY);
        }
    }

    @Override
    public void renderBackground(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        gfx.fill(0, 0, this.width, this.height, 0xA0000000);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Left clicks only; the first slot under the cursor consumes the click.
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

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
