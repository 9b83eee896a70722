/*
 * Registers the mod's five custom payload types with NeoForge and offers typed helpers for sending
 * them. Two payloads go to the client (RemoteOpenPayload, RemoteWaypointListPayload) and three go
 * to the server (action, waypoint request, waypoint select), each with its stream codec and a
 * handler. Every handler defers its work with enqueueWork, logs the arrival, and passes the
 * payload to a static handler on the payload class or on RemoteWaypoints.
 */
package com.example.tardisremote.net;

import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

public class RemotePayloads {
    /**
     * Version string passed to the registrar for all five payload types.
     */
    public static final String PROTOCOL = "1";
    private static final Logger LOGGER = LogUtils.getLogger();

    public static void register(RegisterPayloadHandlersEvent event) {
        // Every registration below uses this one registrar and therefore shares the same version.
        PayloadRegistrar registrar = event.registrar(PROTOCOL);

        registrar.playToClient(
                RemoteOpenPayload.TYPE,
                RemoteOpenPayload.STREAM_CODEC,
                (RemoteOpenPayload payload, IPayloadContext ctx) -> {
                    // enqueueWork schedules the logging and the handling as a task on the main
                    // game thread rather than running them inside the packet callback.
                    ctx.enqueueWork(() -> {
                        LOGGER.info("[tardisremote] recv RemoteOpenPayload");
                        RemoteOpenPayload.handle(payload);
                    });
                });

        registrar.playToServer(
                RemoteActionPayload.TYPE,
                RemoteActionPayload.STREAM_CODEC,
                (RemoteActionPayload payload, IPayloadContext ctx) -> {
                    ctx.enqueueWork(() -> {
                        // ctx.player() is checked for null only so that the log line cannot fail;
                        // the handler itself still receives the whole context.
                        LOGGER.info("[tardisremote] recv RemoteActionPayload from={}", ctx.player() == null ? "null" : ctx.player().getGameProfile().getName());
                        RemoteActionPayload.handle(payload, ctx);
                    });
                });

        registrar.playToServer(
                RemoteWaypointRequestPayload.TYPE,
                RemoteWaypointRequestPayload.STREAM_CODEC,
                (RemoteWaypointRequestPayload payload, IPayloadContext ctx) -> {
                        ctx.enqueueWork(() -> {
                            LOGGER.info("[tardisremote] recv RemoteWaypointRequestPayload mainHand={} from={}", payload.mainHand(), ctx.player() == null ? "null" : ctx.player().getGameProfile().getName());
                            // Server-side handling of the request lives in RemoteWaypoints, and so
                            // does selection below.
                            RemoteWaypoints.handleRequest(payload, ctx);
                        });
                });

        registrar.playToClient(
                RemoteWaypointListPayload.TYPE,
                RemoteWaypointListPayload.STREAM_CODEC,
                (RemoteWaypointListPayload payload, IPayloadContext ctx) -> {
                    ctx.enqueueWork(() -> {
                        LOGGER.info("[tardisremote] recv RemoteWaypointListPayload");
                        // On the client, handleClient stores the decoded entries in
                        // RemoteClientState and rebuilds an open WaypointScreen.
                        RemoteWaypointListPayload.handleClient(payload);
                    });
                });

        registrar.playToServer(
            RemoteWaypointSelectPayload.TYPE,
            RemoteWaypointSelectPayload.STREAM_CODEC,
            (RemoteWaypointSelectPayload payload, IPayloadContext ctx) -> {
                ctx.enqueueWork(() -> {
                    LOGGER.info("[tardisremote] recv RemoteWaypointSelectPayload mainHand={} id={} from={}", payload.mainHand(), payload.waypointId(), ctx.player() == null ? "null" : ctx.player().getGameProfile().getName());
                    RemoteWaypoints.handleSelect(payload, ctx);
                });
            });

        LOGGER.info("[tardisremote] payloads registered (protocol={})", PROTOCOL);
    }

    /**
     * The overloads accept only server-bound types, so a client-bound payload cannot be passed
     * here by mistake.
     */
    public static void sendToServer(RemoteActionPayload payload) {
        PacketDistributor.sendToServer(payload);
    }

    public static void sendToServer(RemoteWaypointRequestPayload payload) {
        PacketDistributor.sendToServer(payload);
    }

    public static void sendToServer(RemoteWaypointSelectPayload payload) {
        PacketDistributor.sendToServer(payload);
    }

    /**
     * This class offers a send-to-player helper only for RemoteOpenPayload.
     */
    public static void sendToPlayer(ServerPlayer player, RemoteOpenPayload payload) {
        PacketDistributor.sendToPlayer(player, payload);
    }
}
