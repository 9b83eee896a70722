// Stand-in for the Doctor Who Mod (DWM), which no registry here serves: only what this mod calls.
package net.drgmes.dwm.common.tardis.systems.flight;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record TardisFlightWaypointEntry(String id, ResourceKey<Level> dimension, BlockPos blockPos, Direction facing, String name, long timestamp) {
}
