// Stand-in for NeoForge 21.1 and its loader.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /** The game directory is the working directory. */
    public Path get() {
        return Path.of("config").toAbsolutePath();
    }
}
