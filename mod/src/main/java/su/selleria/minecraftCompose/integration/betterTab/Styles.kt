/*
 * Shared colour constants; a fourth argument is alpha from 0 to 255.
 */
package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.ui.graphics.Color

/**
 * 140 of 255 is about 55% opaque.
 */
val bgColor = Color(0x17, 0x17, 0x17, 140)
val bgSecondaryColor = Color(0x0a, 0x0a, 0x0a, 140)
val primaryColor = Color(0x50, 0xc0, 0xc7)
val dividerColor = Color(0x92, 0x40, 0x0e)
val tagBgColor = Color(0x32, 0x32, 0x32, 0xb4)
val textColor = Color.White
