// Stand-in for the OneBlock mod's server proxy: owns the members and their islands.
package com.prototype.oneblock.side.server.proxy;

import com.prototype.oneblock.CommonProxy;
import com.prototype.oneblock.island.MemberManager;

public class ServerProxy extends CommonProxy {
    private final MemberManager memberManager = new MemberManager();

    public MemberManager getMemberManager() {
        return memberManager;
    }
}
