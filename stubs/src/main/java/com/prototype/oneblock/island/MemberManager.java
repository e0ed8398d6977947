// Stand-in for the OneBlock mod's member manager: players by name, each with their island.
package com.prototype.oneblock.island;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.entity.player.EntityPlayer;

public class MemberManager {
    private final Map<String, Member> members = new ConcurrentHashMap<>();

    /** The player's member entry, made (with no island) on first use. */
    public Member getMember(EntityPlayer player) {
        return getMember(player.func_70005_c_());
    }

    public Member getMember(String name) {
        return members.computeIfAbsent(name, Member::new);
    }

    /** Makes a new island led by the named player on the next free grid position. */
    public Island createIsland(String leader) {
        Island island = new Island(leader, members.size());
        getMember(leader).setIsland(island);
        return island;
    }

    /** Every island that has a member, each once. */
    public List<Island> getIslands() {
        List<Island> islands = new ArrayList<>();
        for (Member member : members.values()) {
            if (member.getIsland() != null && !islands.contains(member.getIsland())) islands.add(member.getIsland());
        }
        return islands;
    }
}
