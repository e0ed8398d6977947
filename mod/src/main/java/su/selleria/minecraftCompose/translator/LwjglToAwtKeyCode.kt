/*
 * Translates LWJGL keyboard codes into AWT KeyEvent virtual key codes through one fixed table. The
 * table covers letters, digits, punctuation, F1 to F19, the modifiers and a few navigation keys.
 */
package su.selleria.minecraftCompose.translator

/**
 * This is a pure lookup with no state. Any code not listed, including negatives and numbers
 * between listed entries, returns VK_UNDEFINED, so callers need to expect that value rather than
 * an exception.
 */
fun lwjglToAwtKeyCode(lwjglKeyCode: Int): Int {
    return when (lwjglKeyCode) {
        1 -> java.awt.event.KeyEvent.VK_ESCAPE
        // LWJGL numbers the digit row in keyboard order, so 2 through 10 give VK_1 through VK_9
        // and 11 gives VK_0. AWT orders these constants with VK_0 first, so an arithmetic offset
        // would not work here.
        2 -> java.awt.event.KeyEvent.VK_1
        3 -> java.awt.event.KeyEvent.VK_2
        4 -> java.awt.event.KeyEvent.VK_3
        5 -> java.awt.event.KeyEvent.VK_4
        6 -> java.awt.event.KeyEvent.VK_5
        7 -> java.awt.event.KeyEvent.VK_6
        8 -> java.awt.event.KeyEvent.VK_7
        9 -> java.awt.event.KeyEvent.VK_8
        10 -> java.awt.event.KeyEvent.VK_9
        11 -> java.awt.event.KeyEvent.VK_0
        12 -> java.awt.event.KeyEvent.VK_MINUS
        13 -> java.awt.event.KeyEvent.VK_EQUALS
        14 -> java.awt.event.KeyEvent.VK_BACK_SPACE
        15 -> java.awt.event.KeyEvent.VK_TAB
        16 -> java.awt.event.KeyEvent.VK_Q
        17 -> java.awt.event.KeyEvent.VK_W
        18 -> java.awt.event.KeyEvent.VK_E
        19 -> java.awt.event.KeyEvent.VK_R
        20 -> java.awt.event.KeyEvent.VK_T
        21 -> java.awt.event.KeyEvent.VK_Y
        22 -> java.awt.event.KeyEvent.VK_U
        23 -> java.awt.event.KeyEvent.VK_I
        24 -> java.awt.event.KeyEvent.VK_O
        25 -> java.awt.event.KeyEvent.VK_P
        26 -> java.awt.event.KeyEvent.VK_OPEN_BRACKET
        27 -> java.awt.event.KeyEvent.VK_CLOSE_BRACKET
        28 -> java.awt.event.KeyEvent.VK_ENTER
        // Code 29 and code 157 both give VK_CONTROL. 42 and 54 both give VK_SHIFT, and 56 and 184
        // both give VK_ALT. The AWT code therefore loses which side was pressed.
        29 -> java.awt.event.KeyEvent.VK_CONTROL
        30 -> java.awt.event.KeyEvent.VK_A
        31 -> java.awt.event.KeyEvent.VK_S
        32 -> java.awt.event.KeyEvent.VK_D
        33 -> java.awt.event.KeyEvent.VK_F
        34 -> java.awt.event.KeyEvent.VK_G
        35 -> java.awt.event.KeyEvent.VK_H
        36 -> java.awt.event.KeyEvent.VK_J
        37 -> java.awt.event.KeyEvent.VK_K
        38 -> java.awt.event.KeyEvent.VK_L
        39 -> java.awt.event.KeyEvent.VK_SEMICOLON
        40 -> java.awt.event.KeyEvent.VK_QUOTE
        41 -> java.awt.event.KeyEvent.VK_BACK_QUOTE
        42 -> java.awt.event.KeyEvent.VK_SHIFT
        43 -> java.awt.event.KeyEvent.VK_BACK_SLASH
        44 -> java.awt.event.KeyEvent.VK_Z
        45 -> java.awt.event.KeyEvent.VK_X
        46 -> java.awt.event.KeyEvent.VK_C
        47 -> java.awt.event.KeyEvent.VK_V
        48 -> java.awt.event.KeyEvent.VK_B
        49 -> java.awt.event.KeyEvent.VK_N
        50 -> java.awt.event.KeyEvent.VK_M
        51 -> java.awt.event.KeyEvent.VK_COMMA
        52 -> java.awt.event.KeyEvent.VK_PERIOD
        53 -> java.awt.event.KeyEvent.VK_SLASH
        54 -> java.awt.event.KeyEvent.VK_SHIFT
        56 -> java.awt.event.KeyEvent.VK_ALT
        57 -> java.awt.event.KeyEvent.VK_SPACE
        // The function keys are not one run. 59 to 68 give F1 to F10, 87 and 88 give F11 and F12,
        // 100 to 105 give F13 to F18, and 113 gives F19. Adding a key means checking its exact
        // LWJGL number instead of extending a range.
        59 -> java.awt.event.KeyEvent.VK_F1
        60 -> java.awt.event.KeyEvent.VK_F2
        61 -> java.awt.event.KeyEvent.VK_F3
        62 -> java.awt.event.KeyEvent.VK_F4
        63 -> java.awt.event.KeyEvent.VK_F5
        64 -> java.awt.event.KeyEvent.VK_F6
        65 -> java.awt.event.KeyEvent.VK_F7
        66 -> java.awt.event.KeyEvent.VK_F8
        67 -> java.awt.event.KeyEvent.VK_F9
        68 -> java.awt.event.KeyEvent.VK_F10
        87 -> java.awt.event.KeyEvent.VK_F11
        88 -> java.awt.event.KeyEvent.VK_F12
        100 -> java.awt.event.KeyEvent.VK_F13
        101 -> java.awt.event.KeyEvent.VK_F14
        102 -> java.awt.event.KeyEvent.VK_F15
        103 -> java.awt.event.KeyEvent.VK_F16
        104 -> java.awt.event.KeyEvent.VK_F17
        105 -> java.awt.event.KeyEvent.VK_F18
        113 -> java.awt.event.KeyEvent.VK_F19
        157 -> java.awt.event.KeyEvent.VK_CONTROL
        184 -> java.awt.event.KeyEvent.VK_ALT
        // The codes from 197 upward form a separate block. Only the listed numbers in it map, and
        // the codes between them return VK_UNDEFINED.
        197 -> java.awt.event.KeyEvent.VK_PAUSE
        199 -> java.awt.event.KeyEvent.VK_HOME
        200 -> java.awt.event.KeyEvent.VK_UP
        203 -> java.awt.event.KeyEvent.VK_LEFT
        205 -> java.awt.event.KeyEvent.VK_RIGHT
        207 -> java.awt.event.KeyEvent.VK_END
        208 -> java.awt.event.KeyEvent.VK_DOWN
        210 -> java.awt.event.KeyEvent.VK_INSERT
        211 -> java.awt.event.KeyEvent.VK_DELETE
        else -> java.awt.event.KeyEvent.VK_UNDEFINED
    }
}
