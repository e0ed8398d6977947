// Stand-in for Minecraft 1.12.2's MathHelper: float sine and cosine.
package net.minecraft.util.math;

public final class MathHelper {
    private MathHelper() { }

    public static float func_76126_a(float value) { return (float) Math.sin(value); }

    public static float sin(float value) { return func_76126_a(value); }

    public static float func_76134_b(float value) { return (float) Math.cos(value); }

    public static float cos(float value) { return func_76134_b(value); }
}
