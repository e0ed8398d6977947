/*
 * Routes mouse input from the game world to in-world Compose displays on the client. Before each
 * frame, onPreRender caches the view ray, raytraces for a display entity and sends leave, enter
 * and move events to the adapters; handleMouseInput reuses the cached hovered display to forward
 * clicks and wheel scrolls and cancels them for the game. translateMouse intersects the cached ray
 * with the display's plane to get pixel coordinates. hoveredInWorldDisplay, lastPlayerPosition and
 * lastPlayerRotation are shared by these paths, and every adapter call is launched on
 * composeRendering only when ComposeAdapterBase.isSupported.
 */
package su.selleria.minecraftCompose.scenes

import com.google.common.base.Predicate
import com.google.common.base.Predicates
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import net.minecraft.client.Minecraft
import net.minecraft.entity.Entity
import net.minecraft.util.EntitySelectors
import net.minecraft.util.EnumHand
import net.minecraft.util.math.MathHelper
import net.minecraft.util.math.Vec3d
import net.minecraftforge.client.event.MouseEvent
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.common.eventhandler.EventPriority
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.relauncher.Side
import su.selleria.minecraftCompose.adapter.ComposeAdapterBase
import su.selleria.minecraftCompose.adapter.MouseAdapter
import su.selleria.minecraftCompose.adapter.composeRendering

@Mod.EventBusSubscriber(modid = "borealis-compose", value = [Side.CLIENT])
object SceneInputController {
    /**
     * Written only by onPreRender and read by handleMouseInput; while it is null, clicks and wheel
     * events pass through to the game.
     */
    var hoveredInWorldDisplay: InWorldDisplayEntityBase? = null
    /**
     * Cached look vector used by raytraceDisplay and translateMouse, so hover detection and
     * coordinate mapping share one ray.
     */
    var lastPlayerRotation: Vec3d = Vec3d.field_186680_a
    var lastPlayerPosition: Vec3d = Vec3d.field_186680_a

    /**
     * Used by translateMouse for its parallel and behind-the-player cut-offs;
     * updatePositionRotation compares against its own 0.0001 literal.
     */
    private const val EPSILON = 0.0001f

    /**
     * Stores the current position and rotation and returns true when either differs from the
     * cached value beyond the threshold; it returns false when there is no view entity or nothing
     * moved.
     */
    fun updatePositionRotation(partialTicks: Float = Minecraft.func_71410_x().func_184121_ak()): Boolean {
        val mc = Minecraft.func_71410_x()
        val viewEntity = mc.func_175606_aa() ?: return false
        val currentPlayerPosition = viewEntity.func_174824_e(partialTicks)
        val currentPlayerRotation = viewEntity.func_70676_i(partialTicks)

        // Either change alone is enough; for a still camera the result is false, and onPreRender
        // then skips all work for that frame.
        if (currentPlayerPosition.func_72436_e(lastPlayerPosition) > 0.0001 ||
            currentPlayerRotation.func_72436_e(lastPlayerRotation) > 0.0001) {
            lastPlayerPosition = currentPlayerPosition
            lastPlayerRotation = currentPlayerRotation
            return true
        }
        return false
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    fun handleMouseInput(e: MouseEvent) {
        val mc = Minecraft.func_71410_x()
        // While mc.field_71462_r is set, the event is left untouched.
        if (mc.field_71462_r != null)
            return

        // Input is left to the game when the main-hand item's registry name gives
        // "borealis-compose" through func_110624_b.
        if (Minecraft.func_71410_x().field_71439_g.func_184586_b(EnumHand.MAIN_HAND).func_77973_b().registryName?.func_110624_b() == "borealis-compose")
            return

        // A button of -1 with zero dwheel is plain movement, which is not handled here; hover is
        // tracked in onPreRender.
        if (e.button != -1 || e.dwheel != 0) {
            val display = hoveredInWorldDisplay ?: return

            // Refreshes the cached ray so the click maps to the current view even if no frame has
            // run since the last move; the returned flag is not needed here.
            updatePositionRotation()
            // When the ray misses the display rectangle, the event is not cancelled and the game
            // handles it.
            val (screenX, screenY)  = translateMouse(display) ?: return

            if (e.button != -1) {
                if (ComposeAdapterBase.isSupported) {
                    // The adapter is created on demand inside the coroutine, and a closed adapter
                    // gets nothing; isButtonstate tells press from release.
                    composeRendering.launch {
                        val adapter = display.getOrCreateAdapter()
                        if (!adapter.isClosed)
                            adapter.handleMouseClickEvent(screenX, screenY, e.isButtonstate)
                    }.invokeOnCompletion {
                        it.let {
                            if (it !is CancellationException && it != null)
                                it.printStackTrace()
                        }
                    }
                }
                // The click is cancelled even when Compose is unsupported, so it never reaches the
                // world while aimed at a display.
                e.isCanceled = true
            }

            // The scroll amount comes from MouseAdapter, not from e.dwheel, and this branch runs
            // independently of the click branch, so one event can trigger both.
            val wheelDelta = MouseAdapter.mouseWheelDelta()
            if (wheelDelta != 0f) {
                if (ComposeAdapterBase.isSupported) {
                    composeRendering.launch {
                        val adapter = display.getOrCreateAdapter()
                        if (!adapter.isClosed)
                            adapter.handleMouseScrollEvent(screenX, screenY, dy = wheelDelta)
                    }.invokeOnCompletion {
                        it.let {
                            if (it !is CancellationException && it != null)
                                it.printStackTrace()
                        }
                    }
                }
                e.isCanceled = true
            }
        }
    }

    /**
     * The order is: leave the old display, enter the new one, send a move, then store the new
     * hovered display.
     */
    fun onPreRender(partialTicks: Float) {
        if (!updatePositionRotation(partialTicks))
            return

        // A previous display is dropped when its field_70128_L is true or its adapter is closed; a
        // null renderAdapter still counts as usable.
        val currDisplay = hoveredInWorldDisplay?.takeIf { !it.field_70128_L && it.renderAdapter?.isClosed != true }
        val tracedDisplay = raytraceDisplay()

        // A display that is no longer under the ray gets a focus-loss event at (-1, -1).
        if (currDisplay != null && currDisplay != tracedDisplay) {
            if (ComposeAdapterBase.isSupported) {
                composeRendering.launch {
                    val adapter = currDisplay.getOrCreateAdapter()
                    if (!adapter.isClosed)
                        adapter.handleMouseFocus(-1f, -1f, false)
                }.invokeOnCompletion {
                    it.let {
                        if (it !is CancellationException && it != null)
                            it.printStackTrace()
                    }
                }
            }
        }

        // Clearing the hovered display makes the next clicks and scrolls fall through to the game.
        if (tracedDisplay == null) {
            hoveredInWorldDisplay = null
            return
        }

        // When the entity is hit but its plane is not, for example from behind,
        // hoveredInWorldDisplay keeps its previous value.
        val (screenX, screenY) = translateMouse(tracedDisplay) ?: return

        // A focus event is sent only on a change; a display dropped above for a closed adapter but
        // still traced gets focus again.
        if (currDisplay != tracedDisplay) {
            if (ComposeAdapterBase.isSupported) {
                composeRendering.launch {
                    val adapter = tracedDisplay.getOrCreateAdapter()
                    if (!adapter.isClosed)
                        adapter.handleMouseFocus(screenX, screenY, true)
                }.invokeOnCompletion {
                    it.let {
                        if (it !is CancellationException && it != null)
                            it.printStackTrace()
                    }
                }
            }
        }

        // A move event is sent on every frame in which the ray changed and still lands on the
        // display.
        if (ComposeAdapterBase.isSupported) {
            composeRendering.launch {
                val adapter = tracedDisplay.getOrCreateAdapter()
                if (!adapter.isClosed)
                    adapter.handleMouseMoveEvent(screenX, screenY)
            }.invokeOnCompletion {
                it.let {
                    if (it !is CancellationException && it != null)
                        it.printStackTrace()
                }
            }
        }

        hoveredInWorldDisplay = tracedDisplay
    }

    /**
     * Повторяет логику getMouseOver от последней позиции и направления взгляда игрока,
     * но возвращает только InWorldDisplayEntityBase, на который он смотрит.
     */
    private fun raytraceDisplay(): InWorldDisplayEntityBase? {
        val mc = Minecraft.func_71410_x()
        val viewEntity = mc.func_175606_aa() ?: return null
        val partialTicks = mc.func_184121_ak()
        // Blocks are traced only up to 16.0, while entities are searched up to reach; a block hit
        // sets the starting distance that an entity must beat.
        val raytrace = viewEntity.func_174822_a(16.0, partialTicks)
        var pointedEntity: Entity? = null
        val reach = 64.0
        val lookEnd = lastPlayerPosition.func_72441_c(lastPlayerRotation.field_72450_a * reach, lastPlayerRotation.field_72448_b * reach, lastPlayerRotation.field_72449_c * reach)
        var hitVec: Vec3d? = null
        // Candidates come from the view entity's box stretched along the look vector times reach
        // and grown by 1.0, filtered by the selector and func_70067_L.
        val list: List<Entity> = mc.field_71441_e.func_175674_a(viewEntity, viewEntity.func_174813_aQ()
            .func_72321_a(lastPlayerRotation.field_72450_a * reach, lastPlayerRotation.field_72448_b * reach, lastPlayerRotation.field_72449_c * reach).func_72314_b(1.0, 1.0, 1.0),
            Predicates.and(EntitySelectors.field_180132_d, Predicate<Entity> { it != null && it.func_70067_L() })
        )
        var nearestDistance = raytrace?.field_72307_f?.func_72438_d(lastPlayerPosition) ?: reach
        for (entity in list) {
            val box = entity.func_174813_aQ().func_186662_g(entity.func_70111_Y().toDouble())
            val hit = box.func_72327_a(lastPlayerPosition, lookEnd)
            // A ray starting inside an entity's box picks that entity at distance 0.
            if (box.func_72318_a(lastPlayerPosition)) {
                if (nearestDistance >= 0.0) {
                    pointedEntity = entity
                    hitVec = if (hit == null) lastPlayerPosition else hit.field_72307_f
                    nearestDistance = 0.0
                }
            } else if (hit != null) {
                val distance = lastPlayerPosition.func_72438_d(hit.field_72307_f)
                // A closer hit replaces the current choice: with a block at 10 and a display hit
                // at 6, the display wins; with the display at 12, it does not.
                if (distance < nearestDistance || nearestDistance == 0.0) {
                    pointedEntity = entity
                    hitVec = hit.field_72307_f
                    nearestDistance = distance
                }
            }
        }
        if (hitVec != null && lastPlayerPosition.func_72438_d(hitVec) > reach) {
            pointedEntity = null
        }
        // Only a display is returned, so any nearer entity that is not a display hides a display
        // behind it.
        return if (pointedEntity is InWorldDisplayEntityBase && hitVec != null) {
            pointedEntity
        } else {
            null
        }
    }

    /**
     * Translates mouse position from player camera to display position in pixels
     *
     * @return Pair of screen coordinates on display, null if ray failed to hit the display
     */
    private fun translateMouse(display: InWorldDisplayEntityBase): Pair<Float, Float>? {
        // Ray from the player's eyes along the look direction
        val rayPosition = lastPlayerPosition
        val rayDirection = lastPlayerRotation.func_72432_b()

        // The plane centre is the entity position raised by half of field_70131_O, the same value
        // that bounds yPos below.
        val planePosition = display.func_174791_d().func_72441_c(0.0, display.field_70131_O / 2.0, 0.0)

        // Same trigonometry Minecraft uses to turn yaw and pitch into a look vector.
        val cosYaw: Double = MathHelper.func_76134_b(-display.field_70177_z * DEG_TO_RAD - Math.PI.toFloat()).toDouble()
        val sinYaw: Double = MathHelper.func_76126_a(-display.field_70177_z * DEG_TO_RAD - Math.PI.toFloat()).toDouble()
        val cosPitch: Double = MathHelper.func_76134_b(-display.field_70125_A * DEG_TO_RAD).toDouble()
        val sinPitch: Double = -MathHelper.func_76126_a(-display.field_70125_A * DEG_TO_RAD).toDouble()
        val planeNormal = Vec3d(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch)

        // If the ray is (nearly) parallel to the plane
        val dot = planeNormal.func_72430_b(rayDirection)
        if (kotlin.math.abs(dot) <= EPSILON) return null
        // A ray along the normal meets the display from behind, where it shows nothing: nothing is sent.
        if (dot > 0) return null

        // With plane n·p + d = 0 and d = -n·planePosition, rayDist = -(n·origin + d) / dot; for
        // origin z=5, direction (0,0,-1), normal (0,0,1) and plane at the origin, this gives
        // rayDist = 5.
        val rayVanish = -planePosition.func_72430_b(planeNormal)
        val rayDist = -(rayPosition.func_72430_b(planeNormal) + rayVanish) / dot

        // If ray is intersecting display behind the player
        if (rayDist <= EPSILON) return null

        // lastHitPoint is an object field rather than a local, so it keeps the last hit point; an early
        // return above leaves the previous value in place.
        lastHitPoint = rayPosition.func_72441_c(rayDirection.field_72450_a * rayDist, rayDirection.field_72448_b * rayDist, rayDirection.field_72449_c * rayDist)

        // These are the plane's in-plane axes, horizontal and up, both perpendicular to
        // planeNormal.
        val planeX = Vec3d(cosYaw, 0.0, -sinYaw)
        val planeY = Vec3d(sinYaw * sinPitch, cosPitch, sinPitch * cosYaw)

        val onPlanePoint = lastHitPoint.func_178788_d(planePosition)

        // The left edge maps to 0, and yPos grows downward from the top; a hit at the centre gives
        // (field_70130_N/2, field_70131_O/2).
        val xPos = planeX.func_72430_b(onPlanePoint) + display.field_70130_N / 2.0
        val yPos = display.field_70131_O / 2.0 - planeY.func_72430_b(onPlanePoint)

        // A hit outside the width-by-height rectangle gives null, so edge hits on the entity box
        // are ignored.
        return if (xPos < 0 || yPos < 0) {
            null
        } else if (xPos > display.field_70130_N || yPos > display.field_70131_O) {
            null
        } else {
            // coordScale turns world units into pixels; a width of 2 with a coordScale of 100
            // gives screenX from 0 to 200.
            val coordScale = display.coordScale
            val screenX = (xPos * coordScale).toFloat()
            val screenY = (yPos * coordScale).toFloat()
            Pair(screenX, screenY)
        }
    }

    /**
     * Holds Vec3d.field_186680_a until the first successful intersection.
     */
    var lastHitPoint: Vec3d = Vec3d.field_186680_a
}
