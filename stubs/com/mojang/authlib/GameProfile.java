// Stand-in for Minecraft 1.21.1, which no registry here serves: only what this mod calls.
package com.mojang.authlib;

public class GameProfile {
    private final String name;

    public GameProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
