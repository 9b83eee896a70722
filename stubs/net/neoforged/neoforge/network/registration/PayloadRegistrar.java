// Stand-in for NeoForge 21.1, which no registry here serves: only what this mod calls.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Registration<T>(StreamCodec<ByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    /** Keyed by direction ("client:" or "server:", where it is handled) and payload id. */
    public static final Map<String, Registration<?>> REGISTERED = new HashMap<>();

    public <T extends CustomPacketPayload> void playToClient(CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec, IPayloadHandler<T> handler) {
        REGISTERED.put("client:" + type.id(), new Registration<>(codec, handler));
    }

    public <T extends CustomPacketPayload> void playToServer(CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec, IPayloadHandler<T> handler) {
        REGISTERED.put("server:" + type.id(), new Registration<>(codec, handler));
    }
}
