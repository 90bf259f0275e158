// Stand-in (stubs/) for the Bukkit 1.11 API: only what BasicServerSystem calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where this class is abstract and YamlConfiguration produces the YAML, this stub
 * writes YAML itself.
 */
public class FileConfiguration extends ConfigurationSection {
    private final Options options = new Options();

    public FileConfiguration() {
        super(new LinkedHashMap<String, Object>());
        defaults = new ConfigurationSection(new LinkedHashMap<String, Object>());
    }

    public void addDefault(String path, Object value) {
        defaults.set(path, value);
    }

    public Options options() {
        return options;
    }

    /** Writes the values as YAML, the header as comment lines first, and the defaults too when copyDefaults is on. */
    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            merge(map, defaults.getValues(true));
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumper.setAllowUnicode(true);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            if (options.header != null) {
                out.write("# " + options.header.replace("\n", "\n# ") + "\n");
            }
            out.write(map.isEmpty() ? "" : new Yaml(dumper).dump(map));
        }
    }

    public static class Options {
        private boolean copyDefaults;
        private String header;

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }

        public Options header(String value) {
            header = value;
            return this;
        }
    }
}
