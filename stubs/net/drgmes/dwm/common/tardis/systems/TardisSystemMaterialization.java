// Stand-in for the Doctor Who Mod (DWM), which no registry here serves: only what this mod calls.
package net.drgmes.dwm.common.tardis.systems;

public class TardisSystemMaterialization {
    private boolean materialized = true;

    public void demat() {
        materialized = false;
    }

    public void remat() {
        materialized = true;
    }

    public boolean isMaterialized() {
        return materialized;
    }
}
