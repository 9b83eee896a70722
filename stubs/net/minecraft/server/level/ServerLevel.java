// Stand-in for Minecraft 1.21.1, which no registry here serves: only what this mod calls.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        server.levels.put(dimension, this);
    }
}
