// Plays the game's part, as NeoForge and Minecraft do (here through the stand-in in stubs/):
// loads the mod, makes a world with one TARDIS and a player, and uses the remote.
import com.example.tardisremote.TardisRemote;
import com.mojang.authlib.GameProfile;

import net.drgmes.dwm.common.tardis.TardisStateManager;
import net.drgmes.dwm.common.tardis.systems.TardisSystemFlight;
import net.drgmes.dwm.common.tardis.systems.flight.TardisFlightWaypointEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class TardisRemoteExample {
    /**
     * Used as the dimension of the second level that start makes; a remote used in that level
     * stores the key's text, dwm:tardis/example, if TardisHelper counts it as a TARDIS dimension.
     */
    public static final ResourceKey<Level> INTERIOR =
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("dwm", "tardis/example"));

    public record Game(MinecraftServer server, ServerLevel overworld, ServerLevel interior, ServerPlayer player) {}

    /** Loads the mod, then makes the overworld, a TARDIS interior with two waypoints, and a player holding the remote. */
    public static Game start() throws ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().build();
        // The mod is built through its IEventBus constructor, and this has to come before the post
        // below, because the constructor adds the listener that registers the payloads; without
        // them every packet send throws IllegalStateException.
        TardisRemote.class.getConstructor(IEventBus.class).newInstance(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());

        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = new ServerLevel(server, Level.OVERWORLD);
        ServerLevel interior = new ServerLevel(server, INTERIOR);
        // orElseThrow makes start fail with NoSuchElementException if no TARDIS state exists for
        // the interior level.
        TardisSystemFlight flight = TardisStateManager.get(interior).orElseThrow().getSystem(TardisSystemFlight.class);
        flight.addWaypointEntry(new TardisFlightWaypointEntry("home", Level.OVERWORLD, new BlockPos(0, 64, 0), Direction.NORTH, "Home", 1000));
        flight.addWaypointEntry(new TardisFlightWaypointEntry("cliff", Level.OVERWORLD, new BlockPos(120, 80, -45), Direction.EAST, "Cliff", 2000));

        ServerPlayer player = new ServerPlayer(server, new GameProfile("Clara"));
        // TARDIS_REMOTE.get() throws IllegalStateException unless the item register was put on the
        // bus, which the mod constructor above did.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(TardisRemote.TARDIS_REMOTE.get()));
        // sendToPlayer delivers only to this player, so without it the open-screen payload is
        // dropped without error.
        PacketDistributor.connected = player;
        // Clearing the screen first means any screen seen after the uses was opened by the remote.
        Minecraft.getInstance().setScreen(null);
        return new Game(server, overworld, interior, player);
    }

    /** What the open screen draws. */
    public static GuiGraphics render() {
        GuiGraphics gfx = new GuiGraphics();
        // Throws NullPointerException if no screen is open.
        Minecraft.getInstance().screen.render(gfx, 0, 0, 0);
        return gfx;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Game game = start();
        ItemStack remote = game.player().getItemInHand(InteractionHand.MAIN_HAND);
        // The first use, in the interior, binds the remote and returns without opening anything;
        // the second, in the overworld, finds it bound and sends RemoteOpenPayload, whose handler
        // sets RemoteScreen, provided TardisHelper counts only the interior as a TARDIS dimension.
        remote.getItem().use(game.interior(), game.player(), InteractionHand.MAIN_HAND);
        remote.getItem().use(game.overworld(), game.player(), InteractionHand.MAIN_HAND);
        System.out.println("Screen: " + Minecraft.getInstance().screen.getClass().getSimpleName());
        // Each drawn entry is printed as a slot when its item flag is set, otherwise as text,
        // together with its coordinates.
        for (GuiGraphics.Drawn d : render().drawn) {
            System.out.println((d.item() ? "  slot " : "  text ") + d.text() + " at " + d.x() + "," + d.y());
        }
    }
}
