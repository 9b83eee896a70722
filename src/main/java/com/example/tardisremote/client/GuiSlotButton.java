package com.example.tardisremote.client;

import net.minecraft.world.item.ItemStack;

/**
 * Représente un bouton cliquable lié à un item (case) dessiné comme un coffre.
 */
public class GuiSlotButton {
    public final int x;
    public final int y;
    public final ItemStack stack;
    public final Runnable onClick;

    public GuiSlotButton(int x, int y, ItemStack stack, Runnable onClick) {
        this.x = x;
        this.y = y;
        this.stack = stack;
        this.onClick = onClick;
    }

    /**
     * Hit area is the 16x16 item icon at (x, y): left and top edges count, right and bottom edges
     * do not.
     */
    public boolean isHovered(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < (x + 16) && mouseY >= y && mouseY < (y + 16);
    }
}
