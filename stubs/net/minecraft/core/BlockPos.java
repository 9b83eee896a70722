// Stand-in for Minecraft 1.21.1, which no registry here serves: only what this mod calls.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos immutable() {
        return this;
    }
}
