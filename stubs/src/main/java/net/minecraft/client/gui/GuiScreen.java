// Stand-in for Minecraft 1.12.2's GuiScreen. The host calls the runtime names
// (func_73866_w_ initGui, func_73863_a drawScreen, func_146281_b onGuiClosed, func_73868_f doesGuiPauseGame); their
// base calls the readable name, so overrides under either name run.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    /** mc */
    public Minecraft field_146297_k;
    /** width, height (scaled pixels) */
    public int field_146294_l, field_146295_m;

    /** Takes the game and the scaled size, then (re)builds the screen. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146294_l = width;
        field_146295_m = height;
        func_73866_w_();
    }

    public void func_73866_w_() { initGui(); }

    public void initGui() { }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) { drawScreen(mouseX, mouseY, partialTicks); }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) { }

    public void func_146281_b() { onGuiClosed(); }

    public void onGuiClosed() { }

    public boolean func_73868_f() { return doesGuiPauseGame(); }

    public boolean doesGuiPauseGame() { return true; }

    /** Hands each pending LWJGL mouse and keyboard event to the screen. */
    public void handleInput() {
        while (Mouse.isCreated() && Mouse.next()) func_146274_d();
        while (Keyboard.isCreated() && Keyboard.next()) func_146282_l();
    }

    /** handleMouseInput: the stand-in's screens have no vanilla buttons to click. */
    public void func_146274_d() { }

    /** handleKeyboardInput: Escape closes the screen. */
    public void func_146282_l() {
        if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }
}
