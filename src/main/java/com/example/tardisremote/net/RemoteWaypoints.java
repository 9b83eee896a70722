/*
 * Serves two client requests for a remote item bound to a TARDIS interior dimension: listing that
 * TARDIS's flight waypoints, and applying one waypoint as its destination. Both handlers check
 * that the player holds the remote in the named hand and read its bound dimension. They then
 * resolve the TARDIS state from that server level. A list request encodes and sends the waypoints,
 * while a select request finds one waypoint by id and copies its dimension, position and facing
 * onto the state. Waypoints are read from a private field by reflection, and destinations are set
 * through public setters.
 */
package com.example.tardisremote.net;

import com.example.tardisremote.item.TardisRemoteItem;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.drgmes.dwm.common.tardis.TardisStateManager;
import net.drgmes.dwm.common.tardis.systems.TardisSystemFlight;
import net.drgmes.dwm.common.tardis.systems.flight.TardisFlightWaypointEntry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.slf4j.Logger;

/**
 * Gère le catalogue waypoints du TARDIS relié et la sélection.
 *
 * - On lit la liste via la réflexion
 * - On applique les destinations via les setters publics
 */
public final class RemoteWaypoints {

    private RemoteWaypoints() {}

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final boolean DEBUG = true;

    private static void dbg(String msg) {
        LOGGER.info("[tardisremote] {}", msg);
    }

    /**
     * If the TARDIS state cannot be resolved, an empty list is still sent so the client gets an
     * answer. A wrong item or an unbound remote gets no reply. Exceptions are logged, not
     * propagated.
     */
    public static void handleRequest(RemoteWaypointRequestPayload payload, IPayloadContext ctx) {
        try {
            if (!(ctx.player() instanceof ServerPlayer sp)) return;

            // The payload only names the hand, and the server reads the stack from that hand
            // itself.
            ItemStack stack = sp.getItemInHand(payload.mainHand() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
            if (!(stack.getItem() instanceof TardisRemoteItem)) return;

            TardisRemoteItem.BoundInfo bound = TardisRemoteItem.getBoundInfo(stack);
            if (bound == null) return;

            TardisStateManager state = resolveState(sp, bound);
            if (state == null) {
                dbg("handleRequest: TardisStateManager introuvable (dim=" + bound.dim() + ")");
                PacketDistributor.sendToPlayer(
                        sp,
                        new RemoteWaypointListPayload(List.of())
                );
                return;
            }

            List<String> encoded = listWaypointsEncoded(state);
            dbg("handleRequest: " + sp.getGameProfile().getName() + " -> " + encoded.size() + " waypoints");

            PacketDistributor.sendToPlayer(
                    sp,
                    new RemoteWaypointListPayload(encoded)
            );
        } catch (Throwable t) {
            LOGGER.error("[tardisremote] handleRequest failed", t);
        }
    }

    /**
     * Nothing is sent back. Any failed step returns and leaves the destination unchanged.
     */
    public static void handleSelect(RemoteWaypointSelectPayload payload, IPayloadContext ctx) {
        try {
            if (!(ctx.player() instanceof ServerPlayer sp)) return;

            ItemStack stack = sp.getItemInHand(payload.mainHand() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
            if (!(stack.getItem() instanceof TardisRemoteItem)) return;

            TardisRemoteItem.BoundInfo bound = TardisRemoteItem.getBoundInfo(stack);
            if (bound == null) return;

            TardisStateManager state = resolveState(sp, bound);
            if (state == null) {
                dbg("handleSelect: TardisStateManager introuvable (dim=" + bound.dim() + ")");
                return;
            }

            String wantedId = payload.waypointId();
            // A null or blank id is rejected before the waypoint list is read.
            if (wantedId == null || wantedId.isBlank()) return;

            TardisFlightWaypointEntry entry = findWaypointById(state, wantedId);
            if (entry == null) {
                dbg("handleSelect: waypoint introuvable id=" + wantedId);
                return;
            }

            applyDestination(state, entry.dimension(), entry.blockPos(), entry.facing());
            dbg("handleSelect: destination appliqu\u00e9e -> " + entry.name() + " (" + entry.id() + ")");
        } catch (Throwable t) {
            LOGGER.error("[tardisremote] handleSelect failed", t);
        }
    }

    /**
     * Returns null when the stored dimension string is not a valid resource location, when the
     * server has no level with that key, or when that level has no TARDIS state.
     */
    static TardisStateManager resolveState(ServerPlayer sp, TardisRemoteItem.BoundInfo bound) {
        ResourceLocation dimLoc = ResourceLocation.tryParse(bound.dim());
        if (dimLoc == null) return null;

        ResourceKey<Level> dimKey = ResourceKey.create(Registries.DIMENSION, dimLoc);
        ServerLevel interior = sp.server.getLevel(dimKey);
        if (interior == null) return null;

        return TardisStateManager.get(interior).orElse(null);
    }

    /** Retourne une liste encodée id\0label, triée du plus récent au plus ancien puis par nom. */
    private static List<String> listWaypointsEncoded(TardisStateManager state) {
        // A TARDIS without a flight system gives an empty list, the same as one with no waypoints.
        TardisSystemFlight flight = state.getSystem(TardisSystemFlight.class);
        if (flight == null) return List.of();

        List<TardisFlightWaypointEntry> waypoints = readWaypointsField(flight);
        if (waypoints.isEmpty()) return List.of();

        // reversed() applies only to the timestamp comparator, so the newest entry comes first and
        // ties are ordered by name, ascending and case-insensitive, with a null name counted as
        // "". Example: timestamps 9, 5, 5 with names beta, Beta2, alpha give 9/beta, then 5/alpha,
        // then 5/Beta2.
        waypoints.sort(Comparator
                .comparingLong((TardisFlightWaypointEntry e) -> e.timestamp()).reversed()
                .thenComparing(e -> e.name() == null ? "" : e.name(), String.CASE_INSENSITIVE_ORDER)
        );

        List<String> out = new ArrayList<>(waypoints.size());
        for (TardisFlightWaypointEntry e : waypoints) {
            if (e == null) continue;
            String id = e.id();
            if (id == null || id.isBlank()) continue;

            String name = e.name();
            if (name == null || name.isBlank()) name = id;

            // Each entry is the id, a NUL character, then the label. An id "a1" with a blank name
            // becomes "a1\0a1". Entries with a blank id are skipped, since handleSelect rejects
            // blank ids.
            out.add(id + "\0" + name);
        }
        return out;
    }

    /**
     * Returns the first entry whose id equals the given one exactly (case-sensitive), or null.
     */
    private static TardisFlightWaypointEntry findWaypointById(TardisStateManager state, String id) {
        TardisSystemFlight flight = state.getSystem(TardisSystemFlight.class);
        if (flight == null) return null;
        for (TardisFlightWaypointEntry e : readWaypointsField(flight)) {
            if (e == null) continue;
            if (!id.equals(e.id())) continue;
            return e;
        }
        return null;
    }

    /**
     * Returns a new ArrayList, which listWaypointsEncoded needs because it sorts the result in
     * place. The instanceof check also drops null elements. On a reflection failure or a non-list
     * value it returns an immutable empty list.
     */
    private static List<TardisFlightWaypointEntry> readWaypointsField(TardisSystemFlight flight) {
        try {
            Field f = TardisSystemFlight.class.getDeclaredField("waypoints");
            f.setAccessible(true);
            Object v = f.get(flight);
            if (v instanceof List<?> list) {
                // copie en ne gardant que les entrées du bon type
                List<TardisFlightWaypointEntry> out = new ArrayList<>(list.size());
                for (Object o : list) {
                    if (o instanceof TardisFlightWaypointEntry e) out.add(e);
                }
                return out;
            }
        } catch (Throwable t) {
            LOGGER.error("[tardisremote] Impossible de lire TardisSystemFlight.waypoints", t);
        }
        return List.of();
    }

    /**
     * Only non-null arguments are applied, so a waypoint missing a field keeps the state's current
     * value for it.
     */
    private static void applyDestination(TardisStateManager state, ResourceKey<Level> dimension, BlockPos pos, Direction facing) {
        // Setters publics : pas de réflexion
        if (dimension != null) {
            state.setDestinationDimension(dimension);
        }
        if (pos != null) {
            // immutable() keeps a mutable BlockPos from the entry from being stored and changed
            // later.
            state.setDestinationPosition(pos.immutable());
        }
        if (facing != null) {
            state.setDestinationFacing(facing);
        }

        // Both calls run after every selection, even when no field was set.
        state.setDirty();
        state.markConsoleTilesUpdated();
    }
}
