/*
 * Shows editable controls for a position and a rotation kept in MutableState values that the
 * caller owns, writing each edit straight back so that anything reading those states recomposes.
 */
package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun PosRotationConfigurator(x: MutableState<Double>, y: MutableState<Double>, z: MutableState<Double>, yaw: MutableState<Float>, pitch: MutableState<Float>) {
    Column {
        // Each callback stores the value the field reports into the matching axis state.
        DoubleTextField("pos.X", x.value) { x.value = it }
        DoubleTextField("pos.Y", y.value) { y.value = it }
        DoubleTextField("pos.Z", z.value) { z.value = it }
    }
    Column {
        Column {
            Text(text = "Yaw")
            // Each drag writes the new Float directly into the state, within the 0 to 360 range.
            Slider(yaw.value, { yaw.value = it }, valueRange = 0F..360F)
        }
        Column {
            Text(text = "Pitch")
            Slider(pitch.value, { pitch.value = it }, valueRange = 0F..360F)
        }
    }
}
