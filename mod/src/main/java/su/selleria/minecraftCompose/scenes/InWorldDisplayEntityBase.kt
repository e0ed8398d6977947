/*
 * Base class for display entities. Their size, scale and density live in synced data parameters
 * that are saved to and loaded from NBT. On the client, the entity builds a ComposeAdapterBase
 * whose pixel size is width and height times coordScale. Any data change reaches
 * notifyDataManagerChange, which resizes the bounding box for size keys and the adapter for all
 * keys. When a player starts tracking the entity, the server sends that player spawn data written
 * by the subclass.
 */
package su.selleria.minecraftCompose.scenes

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import io.netty.buffer.Unpooled
import kotlin.math.roundToInt
import net.minecraft.entity.Entity
import net.minecraft.entity.MoverType
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.PacketBuffer
import net.minecraft.network.datasync.DataParameter
import net.minecraft.network.datasync.DataSerializers
import net.minecraft.network.datasync.EntityDataManager
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.PIXEL_SIZE
import su.selleria.minecraftCompose.adapter.ComposeAdapterBase
import su.selleria.minecraftCompose.sync.CustomEntityData
import su.selleria.minecraftCompose.sync.channel

abstract class InWorldDisplayEntityBase(world: World) : Entity(world), SceneHolder {
    /**
     * Defaults are scale 80, density 2, and 3 by 3 blocks. The box stays at the 1 by 1 set in init
     * until setCustomSize or a size-key change runs.
     */
    protected override fun entityInit() {
        dataManager.register(SCALE, 80)

        dataManager.register(DENSITY, 2.0f)
        dataManager.register(WIDTH, 3.0f)
        dataManager.register(HEIGHT, 3.0f)
    }

    init {
        // Calls Entity's own setSize, not the override below.
        super.setSize(1.0f, 1.0f)
        this.noClip = true
    }

    abstract val scene: Scene

    @SideOnly(Side.CLIENT)
    abstract fun createComposable(): @Composable () -> Unit

    @SideOnly(Side.CLIENT)
    open fun createConfigurationComposable(): (@Composable () -> Unit)? = null

    /**
     * Example: with the defaults, this is (1 / PIXEL_SIZE / 4) × 80 × 2 = 40 / PIXEL_SIZE. So a
     * width of 3 gives scaledWidth = round(120 / PIXEL_SIZE).
     */
    val coordScale: Double
        get() = (1.0f / PIXEL_SIZE / 4).toDouble() * dataManager[SCALE].toDouble() * dataManager[DENSITY].toDouble()

    private val scaledWidth: Int
        get() = (this.width * this.coordScale).roundToInt()

    private val scaledHeight: Int
        get() = (this.height * this.coordScale).roundToInt()

    override var renderAdapter: ComposeAdapterBase? = null

    override var initialising = false

    /**
     * True while the configurator screen is open for this display (client side).
     */
    var configuring = false

    @SideOnly(Side.CLIENT)
    override fun getOrCreateAdapter(): ComposeAdapterBase {
        try {
            // Builds the adapter once and caches it. Layout constraints cap it at the same pixel
            // size as its texture. If creation throws, the error is printed and rethrown, and
            // renderAdapter stays null, so the renderer's next request tries again.
            return renderAdapter ?: ComposeAdapterBase.create(
                this.scaledWidth,
                this.scaledHeight,
                Density(dataManager[DENSITY]),
                createComposable(),
                Constraints(maxWidth = this.scaledWidth, maxHeight = this.scaledHeight)
            ).also { renderAdapter = it }
        } catch (e: Throwable) {
            e.printStackTrace()

            throw e
        }
    }

    override fun onRemovedFromWorld() {
        super.onRemovedFromWorld()
        // Only the client side closes, since only it builds adapters.
        if (world.isRemote) close()
    }

    override fun readEntityFromNBT(tag: NBTTagCompound) {
        // A missing key reads as 0, so an old or bare tag gives zero size or scale.
        this.setCustomSize(tag.getFloat("width"), tag.getFloat("height"))

        dataManager[SCALE] = tag.getInteger("scale")
        dataManager[DENSITY] = tag.getFloat("density")
    }

    override fun writeEntityToNBT(tag: NBTTagCompound) {
        tag.setInteger("scale", dataManager[SCALE])
        tag.setFloat("density", dataManager[DENSITY])
        tag.setFloat("width", dataManager[WIDTH])
        tag.setFloat("height", dataManager[HEIGHT])
    }

    override fun writeToNBTOptional(compound: NBTTagCompound): Boolean {
        return super.writeToNBTOptional(compound)
    }

    override fun canBeCollidedWith(): Boolean = true

    override fun setSize(width: Float, height: Float) {
        // Setting a data value that is already held does not notify again. So when
        // notifyDataManagerChange calls setCustomSize, the call ends here instead of looping.
        if (width == this.width && height == this.height) return

        this.width = width
        this.height = height
        val halfWidth = width / 2.0

        // The box is centred on posX and posZ and rises from posY. Example: width 3, height 3 at
        // (10, 64, 10) spans x 8.5 to 11.5, y 64 to 67, z 8.5 to 11.5.
        setEntityBoundingBox(
            AxisAlignedBB(
            posX - halfWidth,
            posY,
            posZ - halfWidth,
            posX + halfWidth,
            posY + height,
            posZ + halfWidth
        ))
    }

    /**
     * Writing WIDTH and HEIGHT on the server syncs the new size to clients, which then resize
     * through notifyDataManagerChange.
     */
    fun setCustomSize(customWidth: Float, customHeight: Float) {
        dataManager[WIDTH] = customWidth
        dataManager[HEIGHT] = customHeight
        this.setSize(customWidth, customHeight)
    }

    override fun notifyDataManagerChange(key: DataParameter<*>) {
        super.notifyDataManagerChange(key)

        // Size keys also resize the box. Every key, SCALE and DENSITY as well as WIDTH and HEIGHT,
        // resizes the adapter on the client, since its pixel size is width or height times coordScale.
        if (key == WIDTH || key == HEIGHT) {
            this.setCustomSize(dataManager.get(WIDTH), dataManager.get(HEIGHT))
        }

        if (world.isRemote) {
            rescale()
        }
    }

    @SideOnly(Side.CLIENT)
    fun rescale() {
        // Passes density and the pixel size from coordScale. The same formula is used when the
        // adapter is created, so both stay in step.
        this.updateSize(dataManager[DENSITY], this.scaledWidth, this.scaledHeight)
    }

    /**
     * Empty, so motion and pushes never move the display.
     */
    override fun move(type: MoverType, x: Double, y: Double, z: Double) { }

    /**
     * Takes the receiving player, so each player can get different data.
     */
    abstract fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer)

    @SideOnly(Side.CLIENT)
    abstract fun readSpawnData(additionalData: PacketBuffer)

    /**
     * Called on the client right after [readSpawnData] has read new spawn data into this entity.
     */
    @SideOnly(Side.CLIENT)
    open fun onSpawnDataRead() { }

    /**
     * A player starts tracking this display (server side): it gets the display's spawn data.
     */
    override fun addTrackingPlayer(player: EntityPlayerMP) {
        // Runs after the base tracking step, so each new viewer gets its own spawn data.
        super.addTrackingPlayer(player)
        sendSpawnData(player)
    }

    /**
     * Writes [writeSpawnData] for [player] into a [CustomEntityData] and sends it to that player only.
     * Open, so a display whose data comes later can write and send it itself.
     */
    open fun sendSpawnData(player: EntityPlayerMP) {
        // A new buffer for each player, since the written data can differ per player.
        val buffer = PacketBuffer(Unpooled.buffer())
        writeSpawnData(player, buffer)
        channel.sendTo(CustomEntityData().apply {
            // The entity id lets the receiver find which entity the data belongs to.
            entityId = this@InWorldDisplayEntityBase.entityId
            data = buffer
        }, player)
    }

    companion object {
        val DENSITY: DataParameter<Float> = EntityDataManager.createKey(InWorldDisplayEntityBase::class.java, DataSerializers.FLOAT)
        val SCALE: DataParameter<Int> = EntityDataManager.createKey(InWorldDisplayEntityBase::class.java, DataSerializers.VARINT)

        val WIDTH: DataParameter<Float> = EntityDataManager.createKey(InWorldDisplayEntityBase::class.java, DataSerializers.FLOAT)
        val HEIGHT: DataParameter<Float> = EntityDataManager.createKey(InWorldDisplayEntityBase::class.java, DataSerializers.FLOAT)
    }
}
