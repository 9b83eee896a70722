// Stand-in for the Doctor Who Mod (DWM), which no registry here serves: only what this mod calls.
package net.drgmes.dwm.utils.helpers;

import net.minecraft.world.level.Level;

public class TardisHelper {
    /** TARDIS interiors are the levels in DWM's namespace. */
    public static boolean isTardisDimension(Level level) {
        return level.dimension().location().namespace().equals("dwm");
    }
}
