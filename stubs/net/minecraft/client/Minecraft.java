// Stand-in for Minecraft 1.21.1, which no registry here serves: only what this mod calls.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

/** The client, with no window: screens get the scaled size of one (427x240). */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    /** One thread here: the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }
}
