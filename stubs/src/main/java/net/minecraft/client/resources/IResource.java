// Stand-in for Minecraft 1.12.2's net.minecraft.client.resources.IResource: one resource's content.
package net.minecraft.client.resources;

import java.io.InputStream;
import net.minecraft.util.ResourceLocation;

public interface IResource {
    ResourceLocation getResourceLocation();

    InputStream getInputStream();
}
