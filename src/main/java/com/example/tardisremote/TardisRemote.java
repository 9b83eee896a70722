/*
 * Registers the mod's single item, a remote that stacks to one, and hooks payload registration
 * onto the mod bus. The constructor must receive the mod event bus: it puts ITEMS on that bus so
 * TARDIS_REMOTE can be fetched, and it subscribes RemotePayloads.register, which runs only when
 * that bus posts RegisterPayloadHandlersEvent.
 */
package com.example.tardisremote;

import com.example.tardisremote.item.TardisRemoteItem;
import com.example.tardisremote.net.RemotePayloads;
import com.mojang.logging.LogUtils;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(TardisRemote.MODID)
public class TardisRemote {
    public static final String MODID = "tardisremote";
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredItem<TardisRemoteItem> TARDIS_REMOTE =
            ITEMS.registerItem("tardis_remote", TardisRemoteItem::new, new Item.Properties().stacksTo(1));

    public TardisRemote(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        modEventBus.addListener(RemotePayloads::register);
        LOGGER.info("[tardisremote] mod constructed");
    }
}
