// Stand-in for Minecraft 1.12.2's DataSerializers: the kinds of synced values used.
package net.minecraft.network.datasync;

public final class DataSerializers {
    public static final DataSerializer<Integer> VARINT = new DataSerializer<Integer>() { };
    public static final DataSerializer<Float> FLOAT = new DataSerializer<Float>() { };
    public static final DataSerializer<String> field_187194_d = new DataSerializer<String>() { };
    public static final DataSerializer<String> STRING = field_187194_d;

    private DataSerializers() { }
}
