// Stand-in for Minecraft 1.12.2's IResource: one resource's content.
package net.minecraft.client.resources;

import java.io.InputStream;

public interface IResource {

    InputStream getInputStream();
}
