// Stand-in for NeoForge 21.1, which no registry here serves: only what this mod calls.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /** One thread here: the work runs at once. */
    default void enqueueWork(Runnable work) {
        work.run();
    }
}
