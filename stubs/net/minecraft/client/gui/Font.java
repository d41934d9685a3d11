// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui;

/** The stand-in renderer draws no glyphs, so a font holds nothing. */
public class Font {
}
