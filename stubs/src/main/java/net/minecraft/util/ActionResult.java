// Stand-in for Minecraft 1.12.2's ActionResult: what an item's use returns (nothing in the stand-in reads it).
package net.minecraft.util;

public class ActionResult<T> {
    public ActionResult(EnumActionResult type, T result) { }

    public static <T> ActionResult<T> newResult(EnumActionResult type, T result) { return new ActionResult<>(type, result); }
}
