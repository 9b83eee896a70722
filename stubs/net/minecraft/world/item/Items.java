// Stand-in for Minecraft 1.21.1, which no registry here serves: only what this mod calls.
package net.minecraft.world.item;

public class Items {
    public static final Item COMPASS = new Item(new Item.Properties());
    /**
     * A plain Item here, unlike Minecraft's EnderpearlItem, so using it throws nothing.
     */
    public static final Item ENDER_PEARL = new Item(new Item.Properties());
    public static final Item ENDER_EYE = new Item(new Item.Properties());
    public static final Item FIREWORK_ROCKET = new Item(new Item.Properties());
    public static final Item OAK_DOOR = new Item(new Item.Properties());
    public static final Item LEVER = new Item(new Item.Properties());
    public static final Item BARRIER = new Item(new Item.Properties());
    public static final Item PAPER = new Item(new Item.Properties());
    public static final Item ARROW = new Item(new Item.Properties());
    public static final Item CLOCK = new Item(new Item.Properties());
}
