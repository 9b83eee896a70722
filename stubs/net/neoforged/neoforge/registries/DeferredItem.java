// Stand-in for NeoForge 21.1, which no registry here serves: only what this mod calls.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class DeferredItem<T extends Item> {
    private final DeferredRegister<Item> owner;
    private final String id;
    private final Supplier<? extends T> factory;
    private T value;

    DeferredItem(DeferredRegister<Item> owner, String id, Supplier<? extends T> factory) {
        this.owner = owner;
        this.id = id;
        this.factory = factory;
    }

    public T get() {
        if (!owner.registered) throw new IllegalStateException("Item not registered: " + id + " (its register is not on the mod bus)");
        // Builds the item lazily on the first get, whereas NeoForge builds it during registration.
        if (value == null) value = factory.get();
        return value;
    }
}
