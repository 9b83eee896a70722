/*
 * Keeps the binding as one dimension id string under a custom-data key of the stack, read back
 * through getBoundInfo, which RemoteActionPayload also calls on the server to find the TARDIS an
 * action targets. use works only on the server for a ServerPlayer.
 */
package com.example.tardisremote.item;

import com.example.tardisremote.net.RemoteOpenPayload;
import com.example.tardisremote.net.RemotePayloads;
import com.mojang.logging.LogUtils;

import net.drgmes.dwm.utils.helpers.TardisHelper;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;

/**
 * Télécommande : utilisée dans l'intérieur d'un TARDIS, elle s'y lie ; ailleurs, elle ouvre l'écran de commande.
 */
public class TardisRemoteItem extends Item {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String TAG_DIM = "tardisremote_dim";

    public record BoundInfo(String dim) {}

    public TardisRemoteItem(Properties properties) {
        super(properties);
    }

    /** La dimension intérieure liée, ou null si la télécommande n'est pas liée. */
    public static BoundInfo getBoundInfo(ItemStack stack) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        return tag.contains(TAG_DIM) ? new BoundInfo(tag.getString(TAG_DIM)) : null;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // On the client, or for a player that is not a server player, it reports success and
        // changes nothing; the server call does the work.
        if (level.isClientSide() || !(player instanceof ServerPlayer sp)) return InteractionResultHolder.success(stack);

        BoundInfo bound = getBoundInfo(stack);
        String dim = level.dimension().location().toString();
        // Example: a remote bound to dwm:tardis/a and used in dwm:tardis/b rebinds to b; used
        // again in b, this condition fails and it opens the screen instead.
        if (TardisHelper.isTardisDimension(level) && (bound == null || !dim.equals(bound.dim()))) {
            // It copies the existing custom data so other keys survive, then sets it back, since
            // the copy is detached from the stack.
            CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            tag.putString(TAG_DIM, dim);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            LOGGER.info("[tardisremote] remote li\u00e9e \u00e0 {}", dim);
            return InteractionResultHolder.success(stack);
        }
        if (bound == null) return InteractionResultHolder.pass(stack);

        // The hand flag goes to the client so that its later payloads name the hand the server
        // should read.
        RemotePayloads.sendToPlayer(sp, new RemoteOpenPayload(hand == InteractionHand.MAIN_HAND));
        return InteractionResultHolder.success(stack);
    }
}
