// Stand-in for Minecraft 1.12.2's Minecraft: the client singleton (player, world, screen,
// window size, settings, managers) and its game thread's scheduled tasks, run each tick and frame.
package net.minecraft.client;

import com.google.common.util.concurrent.ListenableFuture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.util.HashMap;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.TaskQueue;
import net.minecraft.util.Timer;

public class Minecraft implements IThreadListener {
    private static Minecraft instance;
    private final TaskQueue tasks = new TaskQueue();
    /** player */
    public EntityPlayerSP field_71439_g;
    /** world */
    public WorldClient field_71441_e;
    /** currentScreen */
    public GuiScreen field_71462_r;
    /** displayWidth, displayHeight (window pixels) */
    public int field_71443_c = 854, field_71440_d = 480;
    /** gameSettings */
    public final GameSettings field_71474_y = new GameSettings();
    public final Timer timer = new Timer();
    public final GuiIngame ingameGUI = new GuiIngame(this);
    public final EntityRenderer entityRenderer = new EntityRenderer(this);
    private final RenderManager renderManager = new RenderManager();
    private final TextureManager textureManager = new TextureManager();
    private final IResourceManager resourceManager = new IResourceManager.Classpath();
    /** The stand-in has no session server: no profile carries skin textures. */
    private final MinecraftSessionService sessionService = (profile, requireSecure) -> new HashMap<>();
    private final SkinManager skinManager = new SkinManager(sessionService);
    private Entity renderViewEntity;

    /** The game's start makes the one client; the calling thread becomes its game thread. */
    public Minecraft() { instance = this; }

    public static Minecraft func_71410_x() { return instance; }

    public static Minecraft getMinecraft() { return func_71410_x(); }

    public EntityPlayerSP getPlayer() { return field_71439_g; }

    public GameSettings getGameSettings() { return field_71474_y; }

    public RenderManager getRenderManager() { return renderManager; }

    public TextureManager getTextureManager() { return textureManager; }

    public IResourceManager getResourceManager() { return resourceManager; }

    public SkinManager getSkinManager() { return skinManager; }

    public MinecraftSessionService getSessionService() { return sessionService; }

    public Entity func_175606_aa() { return renderViewEntity; }

    public void setRenderViewEntity(Entity entity) {
        renderViewEntity = entity;
        renderManager.renderViewEntity = entity;
    }

    public float func_184121_ak() { return timer.renderPartialTicks; }

    /** Closes the open screen, then opens the new one at the current scaled size. */
    public void func_147108_a(GuiScreen screen) {
        GuiScreen old = field_71462_r;
        field_71462_r = screen;
        if (old != null) old.func_146281_b();
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(this);
            screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
        }
    }

    /** dispatchKeypresses: the game's own hot keys (screenshot, fullscreen); the stand-in has none. */
    public void func_152348_aa() { }

    @Override
    public ListenableFuture<Object> func_152344_a(Runnable task) { return tasks.add(task); }

    public boolean isCallingFromMinecraftThread() { return tasks.isCallingFromThread(); }

    /** Runs the tasks queued from other threads; the game loop calls it each tick and each frame. */
    public void runScheduledTasks() { tasks.runAll(); }
}
