/*
 * Wraps a single hand flag in a payload whose wire form is exactly one boolean; as in the other
 * remote payloads, the flag tells the receiver which hand's remote to read. Its type id,
 * tardisremote:waypoints_request, is the key under which the payload registrar stores its codec
 * and handler.
 */
package com.example.tardisremote.net;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RemoteWaypointRequestPayload(boolean mainHand) implements CustomPacketPayload {
    public static final Type<RemoteWaypointRequestPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("tardisremote", "waypoints_request"));

    public static final StreamCodec<ByteBuf, RemoteWaypointRequestPayload> STREAM_CODEC = StreamCodec.of(
            (ByteBuf buf, RemoteWaypointRequestPayload p) -> buf.writeBoolean(p.mainHand),
            (ByteBuf buf) -> new RemoteWaypointRequestPayload(buf.readBoolean())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
