// Stand-in for Minecraft 1.12.2's EntityDataManager: an entity's synced values; a
// changed value is marked dirty (the server's tracker sends it) and the entity's notifyDataManagerChange runs.
package net.minecraft.network.datasync;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.entity.Entity;

public class EntityDataManager {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Entity entity;
    private final Map<DataParameter<?>, DataEntry<?>> entries = new LinkedHashMap<>();
    private boolean dirty;

    public EntityDataManager(Entity entity) { this.entity = entity; }

    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> owner, DataSerializer<T> serializer) {
        // Ids come from one counter shared by every class, unlike vanilla, which numbers keys per
        // entity class and its superclasses and rejects ids above 254.
        return new DataParameter<>(NEXT_ID.getAndIncrement(), serializer);
    }

    public static <T> DataParameter<T> createKey(Class<? extends Entity> owner, DataSerializer<T> serializer) {
        return func_187226_a(owner, serializer);
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (entries.containsKey(key)) throw new IllegalArgumentException("Duplicate data key " + key.getId());
        entries.put(key, new DataEntry<>(key, value));
    }

    public <T> void register(DataParameter<T> key, T value) { func_187214_a(key, value); }

    @SuppressWarnings("unchecked")
    private <T> DataEntry<T> entry(DataParameter<T> key) {
        DataEntry<T> entry = (DataEntry<T>) entries.get(key);
        if (entry == null) throw new IllegalArgumentException("Unregistered data key " + key.getId() + " of " + entity);
        return entry;
    }

    public <T> T func_187225_a(DataParameter<T> key) { return entry(key).value; }

    public <T> T get(DataParameter<T> key) { return func_187225_a(key); }

    public <T> void func_187227_b(DataParameter<T> key, T value) {
        DataEntry<T> entry = entry(key);
        if (Objects.equals(entry.value, value)) return;
        entry.value = value;
        entry.dirty = true;
        dirty = true;
        entity.notifyDataManagerChange(key);
    }

    public <T> void set(DataParameter<T> key, T value) { func_187227_b(key, value); }

    /** The changed entries since the last call, and clears the marks; null when nothing changed. */
    public List<DataEntry<?>> getDirty() {
        if (!dirty) return null;
        List<DataEntry<?>> changed = new ArrayList<>();
        for (DataEntry<?> entry : entries.values()) {
            if (entry.dirty) changed.add(new DataEntry<>(entry));
            entry.dirty = false;
        }
        dirty = false;
        return changed;
    }

    public List<DataEntry<?>> getAll() {
        // An entity with no entries gets an empty list here; vanilla returns null.
        List<DataEntry<?>> all = new ArrayList<>();
        for (DataEntry<?> entry : entries.values()) all.add(new DataEntry<>(entry));
        return all;
    }

    /** Takes values sent by the server: each known entry is set and the entity is told of it. */
    public void setEntryValues(List<DataEntry<?>> values) {
        for (DataEntry<?> value : values) take(value);
    }

    private <T> void take(DataEntry<T> value) {
        if (!entries.containsKey(value.key)) return;
        entry(value.key).value = value.value;
        entity.notifyDataManagerChange(value.key);
    }

    public static class DataEntry<T> {
        private final DataParameter<T> key;
        private T value;
        private boolean dirty;

        DataEntry(DataParameter<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        DataEntry(DataEntry<T> other) { this(other.key, other.value); }
    }
}
