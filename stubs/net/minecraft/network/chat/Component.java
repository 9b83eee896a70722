// Stand-in for Minecraft 1.21.1, which no registry here serves: only what this mod calls.
package net.minecraft.network.chat;

/** Translatable texts show their key: no language is loaded. */
public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key) {
        return () -> key;
    }
}
