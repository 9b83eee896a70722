// Stand-in for the Doctor Who Mod (DWM), which no registry here serves: only what this mod calls.
package net.drgmes.dwm.common.tardis;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.drgmes.dwm.common.tardis.systems.TardisSystemFlight;
import net.drgmes.dwm.common.tardis.systems.TardisSystemMaterialization;
import net.drgmes.dwm.utils.helpers.TardisHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** One state per TARDIS interior level. Its setters just change the state. */
public class TardisStateManager {
    private static final Map<ServerLevel, TardisStateManager> STATES = new WeakHashMap<>();
    private final Map<Class<?>, Object> systems = Map.of(
            TardisSystemFlight.class, new TardisSystemFlight(),
            TardisSystemMaterialization.class, new TardisSystemMaterialization());
    private ResourceKey<Level> destinationDimension;
    private BlockPos destinationPosition;
    private Direction destinationFacing;
    private boolean doorsOpened;
    private boolean handbrakeLocked = true;

    public static Optional<TardisStateManager> get(ServerLevel level) {
        if (!TardisHelper.isTardisDimension(level)) return Optional.empty();
        return Optional.of(STATES.computeIfAbsent(level, l -> new TardisStateManager()));
    }

    public <T> T getSystem(Class<T> type) {
        return type.cast(systems.get(type));
    }

    public ResourceKey<Level> getDestinationDimension() {
        return destinationDimension;
    }

    public void setDestinationDimension(ResourceKey<Level> dimension) {
        destinationDimension = dimension;
    }

    public BlockPos getDestinationPosition() {
        return destinationPosition;
    }

    public void setDestinationPosition(BlockPos position) {
        destinationPosition = position;
    }

    public Direction getDestinationFacing() {
        return destinationFacing;
    }

    public void setDestinationFacing(Direction facing) {
        destinationFacing = facing;
    }

    public void setDirty() {
    }

    public void markConsoleTilesUpdated() {
    }

    public boolean isDoorsOpened() {
        return doorsOpened;
    }

    public void setDoorsOpenState(boolean opened) {
        doorsOpened = opened;
    }

    public boolean isHandbrakeLocked() {
        return handbrakeLocked;
    }

    public void setHandbrakeLockState(boolean locked, Player player) {
        handbrakeLocked = locked;
    }
}
