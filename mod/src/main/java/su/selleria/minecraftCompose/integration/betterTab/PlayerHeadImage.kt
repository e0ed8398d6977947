/*
 * Shows a player's face in Compose by cropping it out of their skin texture. PlayerHeadImage
 * checks headCache first, keyed by skin location. On a miss it either decodes a skin Minecraft
 * already holds, through loadImageInto, or asks the skin manager to fetch it, through
 * loadHeadInto, whose callback also ends in loadImageInto. Results land in a MutableState that the
 * composable reads, and fallbackImage is drawn while that state is null.
 */
package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.mojang.authlib.GameProfile
import com.mojang.authlib.minecraft.MinecraftProfileTexture

import java.io.InputStream
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.minecraft.client.Minecraft
import net.minecraft.client.resources.DefaultPlayerSkin
import net.minecraft.util.ResourceLocation

import su.selleria.minecraftCompose.adapter.composeRendering
import su.selleria.minecraftCompose.adapter.computeThreads
import su.selleria.minecraftCompose.adapter.MinecraftDispatcher
import su.selleria.minecraftCompose.mixiface.DownloadImageData

// Compose's loader is a plain function of the stream
private fun InputStream.loadImageBitmap() = loadImageBitmap(this)

/**
 * A top-level value, so it is built from the default skin when this file's class is first loaded,
 * and Minecraft's resource manager must be usable by then.
 */
val fallbackImage: BitmapPainter = headPainter(
    Minecraft.getMinecraft().resourceManager
        .getResource(DefaultPlayerSkin.getDefaultSkinLegacy())
        .inputStream.use { it.buffered().loadImageBitmap() }
)

/**
 * Shared by all heads; an entry is dropped after ten minutes unused, and at most 300 are kept.
 */
val headCache: Cache<ResourceLocation, BitmapPainter> = CacheBuilder.newBuilder()
    .expireAfterAccess(10, TimeUnit.MINUTES)
    .maximumSize(300)
    .build()

// Crops the face region (second 8x8 tile of the first row) out of a skin texture
fun headPainter(skin: ImageBitmap): BitmapPainter {
    // For a 64-pixel-wide skin both values are 8, so the painter draws the 8x8 area at offset (8,
    // 8).
    val imageWidth = skin.width / 8
    val imageHeight = skin.width / 8
    return BitmapPainter(
        skin,
        srcOffset = IntOffset(imageWidth, imageHeight),
        srcSize = IntSize(imageWidth, imageHeight),
        filterQuality = FilterQuality.None
    )
}

/**
 * Makes up to five attempts 15 ms apart, since the texture may not be registered yet; if none
 * succeeds, the state keeps its previous value.
 */
fun loadImageInto(location: ResourceLocation, headImage: MutableState<BitmapPainter?>) {
    composeRendering.launch {
        for (i in 0 until 5) {
            val texture = withContext(MinecraftDispatcher) {
                Minecraft.getMinecraft().textureManager.getTexture(location)
            }

            try {
                if (texture != null) {
                    withContext(computeThreads) {
                        // Cache.get builds the painter only when the location is missing, so
                        // repeated loads of one skin reuse a single result.
                        headCache.get(location) {
                            headPainter((texture as DownloadImageData).rawImageData!!.toComposeImageBitmap())
                        }
                    }.let { headPainter ->
                        headImage.value = headPainter
                    }
                    break
                }
            } catch (e: Throwable) {
                // Failures on the first three attempts are silent; only the last two print a
                // trace.
                if (i > 2) {
                    e.printStackTrace()
                }
            }

            delay(15L)
        }
    }
}

/**
 * The callback acts only on the skin texture and ignores other texture types.
 */
fun loadHeadInto(profile: GameProfile, headImage: MutableState<BitmapPainter?>) {
    Minecraft.getMinecraft().skinManager.loadProfileTextures(
        profile, { type, location, _ ->
            if (type == MinecraftProfileTexture.Type.SKIN) {
                loadImageInto(location, headImage)
            }
        }, false
    )
}

@Composable
fun PlayerHeadImage(profile: GameProfile, modifier: Modifier, contentScale: ContentScale = ContentScale.Fit) {
    val headImage = remember { mutableStateOf(null as BitmapPainter?) }

    // Load it
    LaunchedEffect(profile.id) {
        // Keyed on profile.id, so it reruns when the player changes. A skin missing from the
        // session textures, or not yet in the texture manager, is requested through loadHeadInto;
        // an already registered texture is decoded directly.
        Minecraft.getMinecraft().sessionService.getTextures(profile, false)[MinecraftProfileTexture.Type.SKIN]
            ?.let { texture ->
                val location = ResourceLocation("skins/${texture.hash}")
                val cachedHead = headCache.getIfPresent(location)

                if (cachedHead != null) {
                    headImage.value = cachedHead
                    return@LaunchedEffect
                }

                val downloadedTexture = Minecraft.getMinecraft().textureManager.getTexture(location)

                if (downloadedTexture == null) {
                    loadHeadInto(profile, headImage)
                } else {
                    loadImageInto(location, headImage)
                }
            } ?: loadHeadInto(profile, headImage)
    }

    val image = headImage.value ?: fallbackImage

    Image(
        painter = image,
        contentDescription = "${profile.name} head",
        contentScale = contentScale,
        modifier = modifier
    )
}
