// Stand-in for the OneBlock mod's common proxy (the base of its client and server proxies).
package com.prototype.oneblock;

public class CommonProxy {
}
