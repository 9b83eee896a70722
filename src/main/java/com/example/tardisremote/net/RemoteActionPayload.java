/*
 * Carries one remote button press from client to server and applies it to the TARDIS that the
 * remote in the named hand is bound to. The codec writes the hand flag, the action as one ordinal
 * byte, the dimension string through the RemoteWaypointListPayload helpers and then three ints,
 * and the decoder reads them back in that same order. handle rechecks the held stack, resolves the
 * TARDIS state from the stack's binding through RemoteWaypoints.resolveState, and switches on the
 * action.
 */
package com.example.tardisremote.net;

import com.example.tardisremote.item.TardisRemoteItem;
import com.mojang.logging.LogUtils;

import io.netty.buffer.ByteBuf;

import net.drgmes.dwm.common.tardis.TardisStateManager;
import net.drgmes.dwm.common.tardis.systems.TardisSystemFlight;
import net.drgmes.dwm.common.tardis.systems.TardisSystemMaterialization;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.slf4j.Logger;

public record RemoteActionPayload(boolean mainHand, Action action, String dimension, int x, int y, int z) implements CustomPacketPayload {
    /**
     * Constants travel as their ordinal, so their order is part of the wire format: TAKEOFF is
     * byte 2, and reordering the constants would make existing bytes mean another action.
     */
    public enum Action { DEMAT, REMAT, TAKEOFF, TOGGLE_DOORS, TOGGLE_HANDBRAKE }

    public static final Type<RemoteActionPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("tardisremote", "action"));

    private static final Logger LOGGER = LogUtils.getLogger();

    public static final StreamCodec<ByteBuf, RemoteActionPayload> STREAM_CODEC = StreamCodec.of(
            (ByteBuf buf, RemoteActionPayload p) -> {
                buf.writeBoolean(p.mainHand);
                buf.writeByte(p.action.ordinal());
                RemoteWaypointListPayload.writeString(buf, p.dimension);
                buf.writeInt(p.x);
                buf.writeInt(p.y);
                buf.writeInt(p.z);
            },
            (ByteBuf buf) -> new RemoteActionPayload(buf.readBoolean(), Action.values()[buf.readByte()],
                    RemoteWaypointListPayload.readString(buf), buf.readInt(), buf.readInt(), buf.readInt())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RemoteActionPayload payload, IPayloadContext ctx) {
        try {
            // Returns silently when the sender is not a server player.
            if (!(ctx.player() instanceof ServerPlayer sp)) return;

            // The stack is looked up again on the server, so the action is dropped if that hand no
            // longer holds a bound remote.
            ItemStack stack = sp.getItemInHand(payload.mainHand() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
            if (!(stack.getItem() instanceof TardisRemoteItem)) return;

            TardisRemoteItem.BoundInfo bound = TardisRemoteItem.getBoundInfo(stack);
            if (bound == null) return;

            TardisStateManager state = RemoteWaypoints.resolveState(sp, bound);
            if (state == null) {
                LOGGER.info("[tardisremote] action {}: TardisStateManager introuvable (dim={})", payload.action(), bound.dim());
                return;
            }

            switch (payload.action()) {
                case DEMAT -> state.getSystem(TardisSystemMaterialization.class).demat();
                case REMAT -> state.getSystem(TardisSystemMaterialization.class).remat();
                case TAKEOFF -> state.getSystem(TardisSystemFlight.class).setFlight(true);
                // Both toggles read the current state and write its opposite, so pressing again
                // flips it back.
                case TOGGLE_DOORS -> state.setDoorsOpenState(!state.isDoorsOpened());
                case TOGGLE_HANDBRAKE -> state.setHandbrakeLockState(!state.isHandbrakeLocked(), sp);
            }
            state.markConsoleTilesUpdated();
            LOGGER.info("[tardisremote] action {} appliqu\u00e9e ({})", payload.action(), bound.dim());
        } catch (Throwable t) {
            LOGGER.error("[tardisremote] RemoteActionPayload.handle failed", t);
        }
    }
}
