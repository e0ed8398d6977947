package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import kotlin.math.roundToInt

import net.minecraft.network.datasync.DataParameter

import su.selleria.minecraftCompose.ConfiguratorContainer
import su.selleria.minecraftCompose.McLaunchedEffect
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase

/**
 * Builds a text field with "-" and "+" buttons around it. The typed text is kept as is;
 * the number is only reported when [convertor] can parse it.
 */
fun <T> createConvertableTextField(
    convertor: (String) -> T?,
    stringify: (T) -> String,
    onMinusClick: (T) -> T,
    onPlusClick: (T) -> T
): @Composable (name: String, initialValue: T, onNumberChange: (T) -> Unit) -> Unit = { name, initialValue, onNumberChange ->
    var text by remember { mutableStateOf(stringify(initialValue)) }

    Row(verticalAlignment = Alignment.CenterVertically) {
        // The minus button works from whatever text is currently shown. If the text does not
        // parse, the click does nothing. Otherwise the stepped value replaces the text and is
        // reported, so "2.5" becomes "1.5" with the Double field.
        Button(onClick = {
            convertor(text)?.let {
                val newValue = onMinusClick(it)
                text = stringify(newValue)
                onNumberChange(newValue)
            }
        }) {
            Text("-")
        }
        // Every keystroke is kept in text, but only text that parses is reported. Typing "-" or
        // clearing the field leaves the last reported number unchanged. The text is seeded once
        // from initialValue, because remember has no key.
        OutlinedTextField(
            text,
            onValueChange = {
                text = it
                convertor(it)?.let { value -> onNumberChange(value) }
            },
            label = { Text(name) },
            singleLine = true
        )
        // This mirrors the minus button, applying onPlusClick instead.
        Button(onClick = {
            convertor(text)?.let {
                val newValue = onPlusClick(it)
                text = stringify(newValue)
                onNumberChange(newValue)
            }
        }) {
            Text("+")
        }
    }
}

/**
 * The step is 1.0, and toString renders whole numbers with a decimal part, so 3 shows as "3.0".
 */
internal val DoubleTextField = createConvertableTextField<Double>(
    { it.toDoubleOrNull() },
    { it.toString() },
    { it - 1 },
    { it + 1 }
)
internal val FloatTextField = createConvertableTextField<Float>(
    { it.toFloatOrNull() },
    { it.toString() },
    { it - 1 },
    { it + 1 }
)

/**
 * Each field writes straight into its own MutableState. Note that the parameter order is pitch
 * then yaw, while the row shows yaw first.
 */
internal val PosConfigurator = @Composable { x: MutableState<Double>, y: MutableState<Double>, z: MutableState<Double>, pitch: MutableState<Float>, yaw: MutableState<Float> ->
    Row {
        Column {
            Text("Pos")
            Row {
                DoubleTextField("x", x.value) { x.value = it }
                DoubleTextField("y", y.value) { y.value = it }
                DoubleTextField("z", z.value) { z.value = it }
            }
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("Rotation")
            Row {
                FloatTextField("yaw", yaw.value) { yaw.value = it }
                FloatTextField("pitch", pitch.value) { pitch.value = it }
            }
        }
    }
}

/**
 * The Row and Column are emitted side by side with no wrapper, so their placement depends on the
 * caller's layout. Width and height update on every valid edit, while onDensityOrScaleChange fires
 * only when a slider drag ends.
 */
@Composable
internal fun SizeConfigurator(
    width: MutableState<Float>,
    height: MutableState<Float>,
    density: MutableState<Float>,
    scale: MutableState<Int>,
    onDensityOrScaleChange: () -> Unit
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // MutableState.component2() is its setter, so each parsed number is assigned to
        // width.value directly.
        FloatTextField("width", width.value, width.component2())
        FloatTextField("height", height.value, height.component2())
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text("Scale")
            // With a range of 1 to 100 and 98 intermediate steps there are 100 positions, one per
            // integer. Rounding the float back to Int therefore lands on exact values.
            Slider(
                value = scale.value.toFloat(),
                onValueChange = { scale.value = it.roundToInt() },
                valueRange = 1f..100f,
                steps = 98,
                onValueChangeFinished = onDensityOrScaleChange
            )
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("Density")
            // A range of 0.25 to 5 with 55 steps gives 56 intervals, so the density moves in
            // increments of 4.75 / 56, about 0.085.
            Slider(
                value = density.value,
                onValueChange = density.component2(),
                valueRange = 0.25f .. 5f,
                steps = 55,
                onValueChangeFinished = onDensityOrScaleChange
            )
        }
    }
}

@Composable
internal fun <T> InWorldDisplayEntityBase.mutableEntityData(parameter: DataParameter<T>): MutableState<T> {
    // The parameter's value is read from the entity only once, when this composable first runs.
    // After that the state is the source that gets written back.
    val result = remember { mutableStateOf(func_184212_Q().func_187225_a(parameter)) }

    // Writes every change of the state back into the entity's data manager
    McLaunchedEffect(result.value) {
        func_184212_Q().func_187227_b(parameter, result.value)
    }

    return result
}

/**
 * The configurator screen's content: the full configurator, [ConfiguratorUiContent].
 */
internal val ConfiguratorUi = { configuratorContainer: ConfiguratorContainer, content: (@Composable () -> Unit)? ->
    @Composable {
        // The content slot may be null and is passed through unchanged.
        ConfiguratorUiContent(configuratorContainer, content)
    }
}
