// Stand-in for Forge's SideOnly: marks what exists on one side only (no @Target, so
// Kotlin may put it on any declaration, properties included).
package net.minecraftforge.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly {
    Side value();
}
