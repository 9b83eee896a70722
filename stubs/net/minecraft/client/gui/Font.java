// Stand-in for Minecraft 1.21.1, which no registry here serves: only what this mod calls.
package net.minecraft.client.gui;

public class Font {
}
