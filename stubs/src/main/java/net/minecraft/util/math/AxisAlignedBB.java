// Stand-in for Minecraft 1.12.2's AxisAlignedBB: an axis-aligned box.
package net.minecraft.util.math;

public class AxisAlignedBB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    /** Stretches the box towards the sign of each amount. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(minX + Math.min(x, 0), minY + Math.min(y, 0), minZ + Math.min(z, 0),
            maxX + Math.max(x, 0), maxY + Math.max(y, 0), maxZ + Math.max(z, 0));
    }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public AxisAlignedBB func_186662_g(double value) { return func_72314_b(value, value, value); }

    public boolean intersects(AxisAlignedBB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    public boolean func_72318_a(Vec3d v) {
        return v.field_72450_a > minX && v.field_72450_a < maxX && v.field_72448_b > minY && v.field_72448_b < maxY
            && v.field_72449_c > minZ && v.field_72449_c < maxZ;
    }

    /** The face point nearest to {@code from} where the segment from..to crosses the box, or null. */
    public RayTraceResult func_72327_a(Vec3d from, Vec3d to) {
        double[] start = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
        double[] delta = {to.field_72450_a - start[0], to.field_72448_b - start[1], to.field_72449_c - start[2]};
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        double best = Double.MAX_VALUE;
        for (int axis = 0; axis < 3; axis++) {
            // Only an exactly zero step skips an axis here; vanilla also skips steps whose square
            // is under 1.0E-7.
            if (delta[axis] == 0) continue;
            for (double plane : new double[]{min[axis], max[axis]}) {
                double t = (plane - start[axis]) / delta[axis];
                if (t < 0 || t > 1 || t >= best) continue;
                boolean inside = true;
                for (int other = 0; other < 3; other++) {
                    double c = start[other] + delta[other] * t;
                    if (other != axis && (c < min[other] || c > max[other])) inside = false;
                }
                if (inside) best = t;
            }
        }
        if (best == Double.MAX_VALUE) return null;
        // The result carries only the hit point; vanilla also gives the face that was hit.
        return new RayTraceResult(new Vec3d(start[0] + delta[0] * best, start[1] + delta[1] * best, start[2] + delta[2] * best));
    }
}
