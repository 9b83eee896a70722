package com.example.tardisremote.net;

import com.mojang.logging.LogUtils;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

public record RemoteWaypointListPayload(java.util.List<String> encodedWaypoints) implements CustomPacketPayload {
    public static final Type<RemoteWaypointListPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("tardisremote", "waypoints_list"));

    private static final Logger LOGGER = LogUtils.getLogger();

    public static final StreamCodec<ByteBuf, RemoteWaypointListPayload> STREAM_CODEC = StreamCodec.of(
            (ByteBuf buf, RemoteWaypointListPayload p) -> {
                java.util.List<String> encoded = p.encodedWaypoints == null ? java.util.List.of() : p.encodedWaypoints;
                buf.writeInt(encoded.size());
                for (String s : encoded) writeString(buf, s == null ? "" : s);
            },
            (ByteBuf buf) -> {
                int n = buf.readInt();
                if (n < 0 || n > buf.readableBytes() / Integer.BYTES) {
                    throw new io.netty.handler.codec.DecoderException("Invalid waypoint count: " + n);
                }
                java.util.List<String> encoded = new java.util.ArrayList<>(n);
                for (int i = 0; i < n; i++) encoded.add(readString(buf));
                return new RemoteWaypointListPayload(encoded);
            }
    );

    static void writeString(ByteBuf buf, String s) {
        byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        buf.writeInt(b.length);
        buf.writeBytes(b);
    }

    static String readString(ByteBuf buf) {
        int len = buf.readInt();
        if (len < 0) len = 0;
        if (len > buf.readableBytes()) len = buf.readableBytes();
        byte[] b = new byte[len];
        buf.readBytes(b);
        return new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Client-side handler.
     *
     * Client-only classes are reached through reflection.
     */
    public static void handleClient(RemoteWaypointListPayload payload) {
        try {
            Class<?> mcCls = Class.forName("net.minecraft.client.Minecraft");
            Object mc = mcCls.getMethod("getInstance").invoke(null);
            // execute(Runnable)
            mcCls.getMethod("execute", Runnable.class).invoke(mc, (Runnable) () -> {
                try {
                    Class<?> stateCls = Class.forName("com.example.tardisremote.client.RemoteClientState");
                    Class<?> entryCls = Class.forName("com.example.tardisremote.client.RemoteClientState$WaypointEntry");
                    java.util.List<Object> entries = new java.util.ArrayList<>();
                    if (payload != null && payload.encodedWaypoints != null) {
                        Constructor<?> ctor = entryCls.getDeclaredConstructor(String.class, String.class);
                        for (String raw : payload.encodedWaypoints) {
                            if (raw == null || raw.isBlank()) continue;
                            // Format: id, NUL character, name  (or just id)
                            String id = raw;
                            String name = raw;
                            int sep = raw.indexOf('\u0000');
                            if (sep >= 0) {
                                id = raw.substring(0, sep);
                                name = (sep + 1) < raw.length() ? raw.substring(sep + 1) : "";
                                if (name.isBlank()) name = id;
                            }
                            if (id.isBlank()) continue;
                            entries.add(ctor.newInstance(id, name));
                        }
                    }
                    LOGGER.info("[tardisremote] handleClient: {} waypoints re\u00e7us", entries.size());
                    stateCls.getMethod("setWaypoints", java.util.List.class).invoke(null, entries);

                    // If the WaypointScreen is already open, rebuild its slots so the
                    // list replaces "waiting" placeholders.
                    Field screenField;
                    try {
                        screenField = mcCls.getField("screen");
                    } catch (NoSuchFieldException ex) {
                        screenField = mcCls.getDeclaredField("screen");
                        screenField.setAccessible(true);
                    }
                    Object screen = screenField.get(mc);
                    if (screen != null && screen.getClass().getName().equals("com.example.tardisremote.client.WaypointScreen")) {
                        LOGGER.info("[tardisremote] handleClient: WaypointScreen ouvert, appel de rebuild()");
                        screen.getClass().getMethod("rebuild").invoke(screen);
                    }
                } catch (Throwable t) {
                    LOGGER.error("[tardisremote] handleClient (render thread) failed", t);
                }
            });
        } catch (Throwable t) {
            LOGGER.error("[tardisremote] handleClient failed (Minecraft instance)", t);
        }
    }
}
