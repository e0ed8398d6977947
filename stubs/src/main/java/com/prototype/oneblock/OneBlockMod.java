// Stand-in for the OneBlock mod's main class: holds the side's proxy.
package com.prototype.oneblock;

import com.prototype.oneblock.side.server.proxy.ServerProxy;

public class OneBlockMod {
    /** The side's proxy; on a server (dedicated or integrated) it is a ServerProxy. */
    public static CommonProxy proxy = new ServerProxy();
}
