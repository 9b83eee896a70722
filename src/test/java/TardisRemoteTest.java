/*
 * Drives the remote item end to end on the stubbed client and server. Each test gets a fresh game,
 * uses the held item in the interior or overworld level, clicks slots the open screen draws, and
 * checks the interior's TardisStateManager. Slots are found by item name in the recording
 * GuiGraphics and clicked where they were drawn. The last two tests skip the screens and feed the
 * networking code directly.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.example.tardisremote.client.RemoteScreen;
import com.example.tardisremote.client.WaypointScreen;
import com.example.tardisremote.item.TardisRemoteItem;
import com.example.tardisremote.net.RemotePayloads;
import com.example.tardisremote.net.RemoteWaypointListPayload;
import com.example.tardisremote.net.RemoteWaypointSelectPayload;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;

import java.util.List;

import net.drgmes.dwm.common.tardis.TardisStateManager;
import net.drgmes.dwm.common.tardis.systems.TardisSystemFlight;
import net.drgmes.dwm.common.tardis.systems.TardisSystemMaterialization;
import net.drgmes.dwm.common.tardis.systems.flight.TardisFlightWaypointEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TardisRemoteTest {
    /**
     * Slots the waypoint screen draws after its waypoints, in this order; with no waypoints they
     * are all it shows.
     */
    private static final List<String> NAV = List.of("Back", "Previous", "Next", "Refresh");
    private final Minecraft mc = Minecraft.getInstance();
    private TardisRemoteExample.Game game;
    private TardisStateManager state;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        game = TardisRemoteExample.start();
        // The stub answers only for levels in the dwm namespace, so setup fails otherwise; this is
        // the same per-level object the mod changes.
        state = TardisStateManager.get(game.interior()).orElseThrow();
    }

    private void use(ServerLevel level) {
        game.player().getItemInHand(InteractionHand.MAIN_HAND).getItem().use(level, game.player(), InteractionHand.MAIN_HAND);
    }

    /**
     * Order matters: the interior use binds the remote, then the overworld use opens RemoteScreen;
     * an unbound remote opens nothing.
     */
    private void openRemote() {
        use(game.interior());
        use(game.overworld());
    }

    /**
     * Keeps only renderItem calls; each label is the stack's custom name, or empty text when it
     * has none.
     */
    private List<String> shownSlots() {
        return TardisRemoteExample.render().drawn.stream().filter(GuiGraphics.Drawn::item).map(GuiGraphics.Drawn::text).toList();
    }

    /**
     * lastIndexOf gives 0 only when the first drawn call is a fill at 0,0 and no later call is
     * one, so the overlay sits under every slot.
     */
    private void assertOverlayOnlyUnderneath() {
        assertEquals(0, TardisRemoteExample.render().drawn.lastIndexOf(new GuiGraphics.Drawn("fill", 0, 0, false)));
    }

    private void click(String slot) {
        GuiGraphics.Drawn d = TardisRemoteExample.render().drawn.stream()
                .filter(s -> s.item() && s.text().equals(slot)).findFirst().orElseThrow();
        // Clicks 8 pixels in from the slot's corner, the middle of a 16x16 item; the stub Screen's
        // mouseClicked returns false, so true means the screen under test took the click.
        assertTrue(mc.screen.mouseClicked(d.x() + 8, d.y() + 8, 0));
    }

    @Test
    void bindsInTheInteriorAndOpensTheRemoteElsewhere() {
        use(game.interior());
        assertEquals("dwm:tardis/example", TardisRemoteItem.getBoundInfo(game.player().getItemInHand(InteractionHand.MAIN_HAND)).dim());
        assertNull(mc.screen);
        use(game.overworld());
        assertInstanceOf(RemoteScreen.class, mc.screen);
        assertOverlayOnlyUnderneath();
    }

    @Test
    void commandSlotsChangeTheBoundTardis() {
        openRemote();
        TardisSystemMaterialization materialization = state.getSystem(TardisSystemMaterialization.class);
        // Materialized starts true, so Dematerialize shows the first change; doors start closed
        // and the handbrake locked, so one toggle flips each.
        click("Dematerialize");
        assertFalse(materialization.isMaterialized());
        click("Materialize");
        assertTrue(materialization.isMaterialized());
        click("Takeoff");
        assertTrue(state.getSystem(TardisSystemFlight.class).inProgress());
        click("Toggle Doors");
        assertTrue(state.isDoorsOpened());
        click("Toggle Handbrake");
        assertFalse(state.isHandbrakeLocked());
    }

    @Test
    void waypointsSlotListsTheWaypointsNewestFirst() {
        openRemote();
        click("Waypoints");
        assertInstanceOf(WaypointScreen.class, mc.screen);
        // Newest first means highest timestamp first, as the paging test shows with its entries at
        // 3000 and 0 to 44.
        assertEquals(List.of("Cliff", "Home", "Back", "Previous", "Next", "Refresh"), shownSlots());
        assertOverlayOnlyUnderneath();
    }

    @Test
    void pickedWaypointBecomesTheDestination() {
        openRemote();
        click("Waypoints");
        click("Cliff");
        assertEquals(Level.OVERWORLD, state.getDestinationDimension());
        assertEquals(new BlockPos(120, 80, -45), state.getDestinationPosition());
        assertEquals(Direction.EAST, state.getDestinationFacing());
        assertInstanceOf(RemoteScreen.class, mc.screen);
    }

    @Test
    void backReturnsToTheRemoteAndCloseLeavesNoScreen() {
        openRemote();
        click("Waypoints");
        click("Back");
        assertInstanceOf(RemoteScreen.class, mc.screen);
        click("Close");
        assertNull(mc.screen);
    }

    @Test
    void unboundRemoteOpensNothing() {
        use(game.overworld());
        assertNull(mc.screen);
    }

    @Test
    void remoteBoundToAGoneLevelGetsNoWaypointsAndChangesNothing() {
        openRemote();
        // With the interior gone from the server's level map, getLevel gives null for the bound
        // dimension, so the click changes nothing and no waypoints arrive.
        game.server().levels.remove(TardisRemoteExample.INTERIOR);
        click("Dematerialize");
        assertTrue(state.getSystem(TardisSystemMaterialization.class).isMaterialized());
        click("Waypoints");
        assertEquals(NAV, shownSlots());
    }

    @Test
    void waypointsArePagedAndABlankNameShowsTheId() {
        TardisSystemFlight flight = state.getSystem(TardisSystemFlight.class);
        // 45 added, plus the nameless entry and the two already there, make 48: the first page
        // shows 45 (nameless, Cliff, Home, WP 44 down to WP 3) and the second page shows the last
        // 3.
        for (int i = 0; i < 45; i++) {
            flight.addWaypointEntry(new TardisFlightWaypointEntry("wp" + i, Level.OVERWORLD, new BlockPos(i, 64, 0), Direction.NORTH, "WP " + i, i));
        }
        // A name of only a space counts as blank, so the slot shows the id.
        flight.addWaypointEntry(new TardisFlightWaypointEntry("nameless", Level.OVERWORLD, new BlockPos(0, 0, 0), Direction.UP, " ", 3000));
        openRemote();
        click("Waypoints");
        List<String> firstPage = shownSlots();
        assertEquals(45 + NAV.size(), firstPage.size());
        assertEquals(List.of("nameless", "Cliff", "Home", "WP 44"), firstPage.subList(0, 4));
        click("Next");
        assertEquals(List.of("WP 2", "WP 1", "WP 0", "Back", "Previous", "Next", "Refresh"), shownSlots());
        click("Previous");
        assertEquals(firstPage, shownSlots());
    }

    @Test
    void unknownWaypointIdLeavesTheDestination() {
        // Only binds; both selects go straight through the loopback: cliff sets 120, 80, -45, and
        // an id no waypoint has leaves it.
        use(game.interior());
        RemotePayloads.sendToServer(new RemoteWaypointSelectPayload(true, "cliff"));
        RemotePayloads.sendToServer(new RemoteWaypointSelectPayload(true, "nowhere"));
        assertEquals(new BlockPos(120, 80, -45), state.getDestinationPosition());
    }

    @Test
    void listDecoderRejectsACountTheBufferCannotHold() {
        // A buffer holding only a count of 2 and no entries must fail with DecoderException rather
        // than yield a list.
        assertThrows(DecoderException.class, () -> RemoteWaypointListPayload.STREAM_CODEC.decode(Unpooled.buffer().writeInt(2)));
    }
}
