// Stand-in for Minecraft 1.12.2's I18n: translations from each loaded mod's
// assets/<modid>/lang/en_us.lang (and the game's own) on the classpath.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraftforge.fml.common.Loader;

public final class I18n {
    private static Map<String, String> translations;
    private static List<String> loadedFor;

    private I18n() { }

    /** The key's text, or the key itself when no language file has it. */
    public static synchronized String func_74838_a(String key) {
        List<String> namespaces = new ArrayList<>();
        namespaces.add("minecraft");
        namespaces.addAll(Loader.getModIds());
        if (!namespaces.equals(loadedFor)) {
            translations = new HashMap<>();
            for (String namespace : namespaces) load("/assets/" + namespace + "/lang/en_us.lang");
            loadedFor = namespaces;
        }
        return translations.getOrDefault(key, key);
    }

    private static void load(String resource) {
        InputStream in = I18n.class.getResourceAsStream(resource);
        if (in == null) return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int eq = line.indexOf('=');
                // Values are stored as written; vanilla also rewrites numeric format specifiers
                // such as %d into %s.
                if (eq > 0 && !line.startsWith("#")) translations.put(line.substring(0, eq), line.substring(eq + 1));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }
}
