// Stand-in for NeoForge and its loader (not served by any registry here).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
