// Stand-in for Minecraft 1.12.2's EntitySelectors: entity filters.
package net.minecraft.util;

import com.google.common.base.Predicate;
import net.minecraft.entity.Entity;

public final class EntitySelectors {
    /** NOT_SPECTATING; the stand-in has no spectator mode, so every entity passes. */
    public static final Predicate<Entity> field_180132_d = entity -> entity != null;
    public static final Predicate<Entity> NOT_SPECTATING = field_180132_d;

    private EntitySelectors() { }
}
