// Stand-in for Minecraft 1.12.2's RayTraceResult: where a ray hit.
package net.minecraft.util.math;

public class RayTraceResult {
    /** hitVec */
    public final Vec3d field_72307_f;

    public RayTraceResult(Vec3d hitVec) { field_72307_f = hitVec; }
}
