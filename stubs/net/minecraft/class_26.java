// Stand-in for the game's PersistentStateManager: one object per id, saved as <id>.dat JSON files.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, key -> {
            Path file = directory.resolve(key + ".dat");
            if (!Files.exists(file)) {
                return type.constructor().get();
            }
            try {
                class_2487 nbt = new class_2487(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                // Reads plain JSON and passes a null registry lookup, where the game reads
                // compressed NBT and passes its lookup.
                return type.deserializer().apply(nbt, null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes each dirty state. */
    public void method_125() {
        loaded.forEach((id, state) -> {
            if (state.method_79()) {
                try {
                    Files.createDirectories(directory);
                    Files.writeString(directory.resolve(id + ".dat"), state.method_75(new class_2487(), null).toString());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                state.method_78(false);
            }
        });
    }
}
