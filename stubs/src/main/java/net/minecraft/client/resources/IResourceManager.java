// Stand-in for Minecraft 1.12.2's IResourceManager: resources by location; the
// stand-in's one pack is the classpath, /assets/<namespace>/<path>.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
    IResource getResource(ResourceLocation location) throws IOException;

    class Classpath implements IResourceManager {
        @Override
        public IResource getResource(ResourceLocation location) throws IOException {
            InputStream in = IResourceManager.class.getResourceAsStream("/assets/" + location.func_110624_b() + "/" + location.getPath());
            if (in == null) throw new FileNotFoundException(location.toString());
            return () -> in;
        }
    }
}
