// Stand-in for NeoForge 21.1, which no registry here serves: only what this mod calls.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** An in-process loopback between the one connected client and the server. */
public class PacketDistributor {
    /** The player whose client is connected, set when that player joins. */
    public static ServerPlayer connected;

    public static void sendToServer(CustomPacketPayload payload) {
        deliver("server:", payload);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        if (player == connected) deliver("client:", payload);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(String side, CustomPacketPayload payload) {
        PayloadRegistrar.Registration reg = PayloadRegistrar.REGISTERED.get(side + payload.type().id());
        if (reg == null) throw new IllegalStateException("No payload registered for " + side + payload.type().id());
        ByteBuf buf = Unpooled.buffer();
        reg.codec().encode(buf, payload);
        reg.handler().handle(reg.codec().decode(buf), () -> connected);
    }
}
