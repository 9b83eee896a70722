// Stand-in for Minecraft 1.21.1, which no registry here serves: only what this mod calls.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    /** null for text that is no valid namespace:path. */
    public static ResourceLocation tryParse(String text) {
        if (!text.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) return null;
        int sep = text.indexOf(':');
        return sep < 0 ? withDefaultNamespace(text) : new ResourceLocation(text.substring(0, sep), text.substring(sep + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
