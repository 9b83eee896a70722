// Stand-in for the Doctor Who Mod (DWM), which no registry here serves: only what this mod calls.
package net.drgmes.dwm.common.tardis.systems;

import java.util.ArrayList;
import java.util.List;

import net.drgmes.dwm.common.tardis.systems.flight.TardisFlightWaypointEntry;

public class TardisSystemFlight {
    private final List<TardisFlightWaypointEntry> waypoints = new ArrayList<>();
    private boolean flight;

    public void addWaypointEntry(TardisFlightWaypointEntry entry) {
        waypoints.add(entry);
    }

    public void setFlight(boolean flight) {
        this.flight = flight;
    }

    public boolean inProgress() {
        return flight;
    }
}
