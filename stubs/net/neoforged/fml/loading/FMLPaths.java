// Stand-in for NeoForge and its loader (not served by any registry here).
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /** The game directory is the working directory. */
    public Path get() {
        return Path.of("config").toAbsolutePath();
    }
}
