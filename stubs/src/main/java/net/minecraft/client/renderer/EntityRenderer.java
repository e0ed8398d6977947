// Stand-in for Minecraft 1.12.2's EntityRenderer: the world pass (camera at the view
// entity's eyes, each other entity drawn by its renderer).
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class EntityRenderer {
    private final Minecraft mc;

    public EntityRenderer(Minecraft mc) { this.mc = mc; }

    public void renderWorld(float partialTicks, long finishTimeNano) {
        Entity view = mc.func_175606_aa();
        if (view == null || mc.field_71441_e == null) return;
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // The field of view (70 degrees) and far plane (256) are fixed here, while Minecraft takes
        // both from the game settings.
        GLU.gluPerspective(70.0f, (float) mc.field_71443_c / mc.field_71440_d, 0.05f, 256.0f);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glRotatef(view.field_70125_A, 1, 0, 0);
        GL11.glRotatef(view.field_70177_z + 180.0f, 0, 1, 0);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        double eyeY = view.field_70163_u + view.getEyeHeight();
        for (Entity entity : mc.field_71441_e.loadedEntityList) {
            Render<Entity> render = entity == view ? null : mc.getRenderManager().getEntityRenderObject(entity);
            if (render != null) {
                // The current positions are used and partialTicks is only passed on, while
                // Minecraft interpolates from each entity's previous-tick position.
                render.doRender(entity, entity.field_70165_t - view.field_70165_t, entity.field_70163_u - eyeY, entity.field_70161_v - view.field_70161_v,
                    entity.field_70177_z, partialTicks);
            }
        }
    }
}
