// Stand-in for the game's text component: a translatable key whose English text comes from the
// assets/<mod id>/lang/en_us.json of every mod found.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public record Component(String key) {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    static {
        // Only English loads, unlike the game, which uses the chosen language.
        for (JsonObject mod : FabricLoader.getInstance().getAllMods()) {
            String file = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
            try (InputStream in = ClassLoader.getSystemResourceAsStream(file)) {
                if (in == null) continue;
                LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(
                        new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
            } catch (Exception e) {
                throw new IllegalStateException("Failed to read " + file, e);
            }
        }
    }

    public static Component translatable(String key) {
        return new Component(key);
    }

    /** The English text, or the key itself when no language file holds it. */
    public String getString() {
        return LANGUAGE.getOrDefault(key, key);
    }
}
