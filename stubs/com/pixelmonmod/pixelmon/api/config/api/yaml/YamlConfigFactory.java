// Stand-in for Pixelmon (host): reads a config's @ConfigPath file into its fields with snakeyaml, or writes the defaults when the file is missing.
package com.pixelmonmod.pixelmon.api.config.api.yaml;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;

import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import net.neoforged.fml.loading.GameHost;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public final class YamlConfigFactory {
    public static <T extends AbstractYamlConfig> T getInstance(Class<T> type) throws IOException {
        Path file = GameHost.gameDir().resolve(type.getAnnotation(ConfigPath.class).value());
        try {
            T config = type.getDeclaredConstructor().newInstance();
            if (Files.exists(file)) {
                Map<String, Object> values = new Yaml().load(Files.readString(file));
                for (Field field : settings(type)) {
                    if (values != null && values.containsKey(field.getName())) field.set(config, values.get(field.getName()));
                }
            } else {
                DumperOptions options = new DumperOptions();
                options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
                Yaml yaml = new Yaml(options);
                StringBuilder text = new StringBuilder();
                for (Field field : settings(type)) {
                    Comment comment = field.getAnnotation(Comment.class);
                    if (comment != null) comment.value().lines().forEach(line -> text.append("# ").append(line).append('\n'));
                    text.append(yaml.dump(Map.of(field.getName(), field.get(config))));
                }
                Files.createDirectories(file.getParent());
                Files.writeString(file, text);
            }
            return config;
        } catch (ReflectiveOperationException | IllegalArgumentException | ClassCastException e) {
            throw new IOException("Cannot read config " + file, e);
        }
    }

    private static Field[] settings(Class<?> type) {
        return Arrays.stream(type.getDeclaredFields()).filter(f -> !Modifier.isStatic(f.getModifiers())).peek(f -> f.setAccessible(true)).toArray(Field[]::new);
    }
}
