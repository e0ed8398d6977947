// Stand-in for Minecraft 1.12.2's Vec3d: an immutable 3D vector.
package net.minecraft.util.math;

public class Vec3d {
    public static final Vec3d field_186680_a = new Vec3d(0, 0, 0);

    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        // Negative zero is kept here; vanilla turns each -0.0 coordinate into 0.0.
        field_72450_a = x;
        field_72448_b = y;
        field_72449_c = z;
    }

    public double getX() { return field_72450_a; }

    public double getY() { return field_72448_b; }

    public double getZ() { return field_72449_c; }

    public Vec3d func_72441_c(double x, double y, double z) { return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z); }

    public Vec3d func_178788_d(Vec3d v) { return func_72441_c(-v.field_72450_a, -v.field_72448_b, -v.field_72449_c); }

    public double func_72430_b(Vec3d v) { return field_72450_a * v.field_72450_a + field_72448_b * v.field_72448_b + field_72449_c * v.field_72449_c; }

    public double func_72436_e(Vec3d v) {
        double dx = v.field_72450_a - field_72450_a, dy = v.field_72448_b - field_72448_b, dz = v.field_72449_c - field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_72438_d(Vec3d v) { return Math.sqrt(func_72436_e(v)); }

    /** A zero-length vector stays zero. */
    public Vec3d func_72432_b() {
        double length = Math.sqrt(func_72430_b(this));
        return length < 1.0E-4 ? field_186680_a : new Vec3d(field_72450_a / length, field_72448_b / length, field_72449_c / length);
    }
}
