/*
 * Tells the client which hand holds the remote, as a payload of one boolean. On arrival it opens
 * RemoteScreen, built with that flag, as the current Minecraft screen.
 */
package com.example.tardisremote.net;

import com.mojang.logging.LogUtils;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

public record RemoteOpenPayload(boolean mainHand) implements CustomPacketPayload {
    public static final Type<RemoteOpenPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("tardisremote", "open"));

    private static final Logger LOGGER = LogUtils.getLogger();

    public static final StreamCodec<ByteBuf, RemoteOpenPayload> STREAM_CODEC = StreamCodec.of(
            (ByteBuf buf, RemoteOpenPayload p) -> buf.writeBoolean(p.mainHand),
            (ByteBuf buf) -> new RemoteOpenPayload(buf.readBoolean())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Client-side handler: opens the remote screen.
     *
     * Client-only classes are reached through reflection.
     */
    public static void handle(RemoteOpenPayload payload) {
        try {
            Class<?> mcCls = Class.forName("net.minecraft.client.Minecraft");
            Object mc = mcCls.getMethod("getInstance").invoke(null);
            // getConstructor(boolean.class) needs a public RemoteScreen constructor that takes a
            // primitive boolean. setScreen is looked up by the Screen parameter type, so
            // RemoteScreen has to extend Screen for invoke to accept it.
            Object screen = Class.forName("com.example.tardisremote.client.RemoteScreen")
                    .getConstructor(boolean.class).newInstance(payload.mainHand());
            mcCls.getMethod("setScreen", Class.forName("net.minecraft.client.gui.screens.Screen")).invoke(mc, screen);
        } catch (Throwable t) {
            // If any class or method is not found, as where client classes are absent, the failure
            // is logged and the current screen stays.
            LOGGER.error("[tardisremote] handle RemoteOpenPayload failed", t);
        }
    }
}
