package su.selleria.minecraftCompose.adapter

import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL30

/**
 * GPU texture size limits, resolved from the currently bound GL context.
 */
internal object TextureLimits {

    /**
     * The smaller of the maximum texture size and the maximum renderbuffer size, or the
     * texture size alone when no renderbuffer size is reported. Resolved once, on first
     * use, from the then-current GL context.
     */
    val maxSide: Int by lazy {
        val texture = GL11.glGetInteger(GL11.GL_MAX_TEXTURE_SIZE)
        val renderbuffer = GL11.glGetInteger(GL30.GL_MAX_RENDERBUFFER_SIZE)

        // A non-positive renderbuffer value counts as not reported.
        if (renderbuffer > 0) minOf(texture, renderbuffer) else texture
    }

    /**
     * Whether a backing of [width] by [height] pixels fits on the GPU. Non-positive
     * sides are reported as not fitting.
     */
    fun fits(width: Int, height: Int): Boolean =
        width in 1..maxSide && height in 1..maxSide

    /**
     * Non-positive sides become 1, and oversized sides become maxSide.
     */
    fun clampSide(side: Int): Int = side.coerceIn(1, maxSide)

    /**
     * An approximate VRAM cost of a [width] by [height] RGBA backing, with a full mip
     * chain costing a third more if generated, plus a second buffer of four bytes per pixel.
     */
    fun estimateBytes(width: Int, height: Int, mipmapped: Boolean): Long {
        // Widening to Long avoids Int overflow: 16384 by 16384 mipmapped is about 5.7 GB.
        val pixels = width.toLong() * height.toLong()
        // Multiplying before dividing by 3 keeps integer precision. For 1920 by 1080 mipmapped:
        // 2,073,600 pixels give 11,059,200 plus 8,294,400, or 19,353,600 bytes.
        val bytesPerBuffer = if (mipmapped) pixels * 4 * 4 / 3 else pixels * 4

        // The second buffer carries no mip chain.
        return bytesPerBuffer + pixels * 4
    }
}
