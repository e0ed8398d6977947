// Stand-in for Forge's MouseEvent: one mouse input event of the game (button -1:
// none; dwheel 0: no wheel); cancelling it keeps it from the game.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class MouseEvent extends Event {
    private final int button, dwheel;
    private final boolean buttonstate;

    public MouseEvent(int x, int y, int dx, int dy, int button, boolean buttonstate, int dwheel) {
        this.button = button;
        this.buttonstate = buttonstate;
        this.dwheel = dwheel;
    }

    public int getButton() { return button; }

    public boolean isButtonstate() { return buttonstate; }

    public int getDwheel() { return dwheel; }
}
