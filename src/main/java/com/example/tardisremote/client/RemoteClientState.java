package com.example.tardisremote.client;

import java.util.List;

/**
 * Liste des waypoints reçue du serveur, lue par WaypointScreen.
 */
public class RemoteClientState {
    public record WaypointEntry(String id, String name) {}

    private static List<WaypointEntry> waypoints = List.of();

    public static void setWaypoints(List<WaypointEntry> list) {
        waypoints = List.copyOf(list);
    }

    public static List<WaypointEntry> getWaypoints() {
        return waypoints;
    }
}
