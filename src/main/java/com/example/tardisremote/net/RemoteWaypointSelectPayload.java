/*
 * Carries a hand flag and a waypoint id, written as one boolean followed by the id through
 * RemoteWaypointListPayload.writeString, and read back in that order with readString.
 */
package com.example.tardisremote.net;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RemoteWaypointSelectPayload(boolean mainHand, String waypointId) implements CustomPacketPayload {
    public static final Type<RemoteWaypointSelectPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("tardisremote", "waypoints_select"));

    public static final StreamCodec<ByteBuf, RemoteWaypointSelectPayload> STREAM_CODEC = StreamCodec.of(
            (ByteBuf buf, RemoteWaypointSelectPayload p) -> {
                buf.writeBoolean(p.mainHand);
                // The encoder and decoder must use the matching helper pair, or the id would be
                // read from the wrong bytes.
                RemoteWaypointListPayload.writeString(buf, p.waypointId);
            },
            (ByteBuf buf) -> new RemoteWaypointSelectPayload(buf.readBoolean(), RemoteWaypointListPayload.readString(buf))
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
