// Stand-in for Mod Menu's entrypoint type, registered under "modmenu".
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract here; in Mod Menu this method has a default.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
