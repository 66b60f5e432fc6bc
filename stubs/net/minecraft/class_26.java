// Stand-in for Minecraft's persistent state manager: makes or loads each state by id; saving writes the dirty ones.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final class_2487 saved;
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_26(class_2487 saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, key -> saved.entries.get(key) instanceof class_2487 nbt
                ? type.deserializer().apply(nbt, null) : type.constructor().get());
    }

    public class_2487 save() {
        loaded.forEach((id, state) -> {
            if (state.dirty) {
                saved.method_10566(id, state.method_75(new class_2487(), null));
                state.dirty = false;
            }
        });
        return saved;
    }
}
