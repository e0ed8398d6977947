// Stand-in for authlib's MinecraftProfileTexture: a skin or cape by URL.
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    private final String url;

    public MinecraftProfileTexture(String url) { this.url = url; }

    /** The last part of the URL. */
    public String getHash() { return url.substring(url.lastIndexOf('/') + 1); }

    public enum Type { SKIN, CAPE, ELYTRA }
}
