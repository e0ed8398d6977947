/*
 * Builds the Compose editing panel for one in-world display entity held by a
 * ConfiguratorContainer. Position, rotation and size live in local states seeded from the entity.
 * McLaunchedEffect blocks keyed on those states write them back to the entity and call
 * container.apply when they change. Child configurators and buttons edit the same state objects,
 * so every edit reaches the entity through these effects, while delete and scene replacement go
 * straight to the container.
 */
package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp

import su.selleria.minecraftCompose.ConfiguratorContainer
import su.selleria.minecraftCompose.McLaunchedEffect
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.scenes.SceneManager

/**
 * Lays out the position and rotation controls, then the size controls, then the optional
 * additionalConfigurator, then a row of action buttons; passing null for additionalConfigurator
 * leaves out its padded column entirely.
 */
@Composable
internal fun ConfiguratorUiContent(
    container: ConfiguratorContainer,
    additionalConfigurator: (@Composable () -> Unit)?
) {
    // These remember calls have no keys, so each state reads the entity's field only on the first
    // composition of this call site; later changes to those fields made elsewhere are not read
    // back into the states.
    val xPos = remember { mutableStateOf(container.entity.field_70165_t) }
    val yPos = remember { mutableStateOf(container.entity.field_70163_u) }
    val zPos = remember { mutableStateOf(container.entity.field_70161_v) }
    val yaw = remember { mutableStateOf(container.entity.field_70177_z) }
    val pitch = remember { mutableStateOf(container.entity.field_70125_A) }
    val width = remember { mutableStateOf(container.entity.field_70130_N) }
    val height = remember { mutableStateOf(container.entity.field_70131_O) }
    // Density and scale are not sent on every change; SizeConfigurator gets a callback that asks
    // for an apply once a slider is let go.
    val density = container.entity.mutableEntityData(InWorldDisplayEntityBase.DENSITY)
    val scale = container.entity.mutableEntityData(InWorldDisplayEntityBase.SCALE)
    // Counted up by that callback. The apply runs after the data manager writes above, which are
    // launched before it in the same composition.
    val syncRequests = remember { mutableStateOf(0) }
    // The counter is this effect's only key, so it runs apply once when the panel first appears
    // and again after each increment; releasing a slider twice moves the key from 0 to 1 to 2 and
    // gives two more applies.
    McLaunchedEffect(syncRequests.value) { container.apply() }

    // All three coordinates form one key set, so changing any single one passes the full current
    // position to setPosition before apply.
    McLaunchedEffect(xPos.value, yPos.value, zPos.value) {
        container.entity.setPosition(xPos.value, yPos.value, zPos.value)
        container.apply()
    }

    // Width and height share one key set, so setCustomSize always receives the current pair even
    // when only one of them changed.
    McLaunchedEffect(width.value, height.value) {
        container.entity.setCustomSize(width.value, height.value)
        container.apply()
    }

    // Rotation is applied to the client entity on every recomposition
    container.entity.field_70177_z = yaw.value
    container.entity.field_70125_A = pitch.value
    // The fields are already assigned during composition, so when this effect runs, apply sees the
    // new yaw and pitch.
    McLaunchedEffect(yaw.value, pitch.value) { container.apply() }

    // Fills the window and pins the panel to the vertical centre of the left edge.
    Box(Modifier.fillMaxSize(), Alignment.CenterStart) {
        // Scrolls with the wheel where the window is lower than the configurator.
        Column(Modifier.background(Color.White).widthIn(max = 1000.dp).verticalScroll(rememberScrollState())) {
            // PosRotationConfigurator gets the state objects themselves, so its edits change the
            // keys of the effects above.
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) { PosRotationConfigurator(xPos, yPos, zPos, yaw, pitch) }

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Width and height are written as states and go through the setCustomSize effect.
                // Density and scale are entity data, and the last lambda increments syncRequests
                // to ask for an apply.
                SizeConfigurator(
                    width,
                    height,
                    density,
                    scale,
                    { syncRequests.value++ }
                )
            }

            // Nothing is composed here, padding included, when no extra configurator is given.
            if (additionalConfigurator != null)
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) { additionalConfigurator() }

            // Weights 1, 1, 2 and 2 sum to 6, so each rotate button takes a sixth of the row and
            // the delete button and the scene picker take a third each.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Yaw is set from the value container.rotate returns, not from yaw plus the step.
                // The state then follows the container's result, and the rotation lines above
                // write it to the entity and apply it.
                Button(
                    onClick = {
                        yaw.value = container.rotate(-90f)
                    },
                    modifier = Modifier.padding(16.dp).weight(1f),
                ) {
                    Icon(bootstrapIcon(Bootstrap.ArrowCounterclockwise), null)
                }

                Button(
                    onClick = {
                        yaw.value = container.rotate(90f)
                    },
                    modifier = Modifier.padding(16.dp).weight(1f),
                ) {
                    Icon(bootstrapIcon(Bootstrap.ArrowClockwise), null)
                }

                Button(
                    onClick = {
                        container.deleteEntity()
                    },
                    modifier = Modifier.padding(16.dp).weight(2f),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.error,
                        contentColor = MaterialTheme.colors.onError,
                        disabledBackgroundColor = MaterialTheme.colors.onError
                            .copy(alpha = 0.12f)
                            .compositeOver(MaterialTheme.colors.error),
                        disabledContentColor =
                            MaterialTheme.colors.onError.copy(alpha = ContentAlpha.disabled)
                    ),
                ) { Text("Delete") }

                Box(Modifier.padding(16.dp).weight(2f), Alignment.TopStart) {
                    // Both states are remembered inside this Box. The label starts from the
                    // entity's current scene name and afterwards changes only when a menu entry is
                    // picked.
                    val expanded = remember { mutableStateOf(false) }
                    val selectedType =
                        remember { mutableStateOf(container.entity.scene.name) }
                    Button(
                        onClick = { expanded.value = true },
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text(selectedType.value.toString()) }

                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                    ) {
                        // Each entry is a registered scene. Picking one replaces the display
                        // with that scene's entity at the same place.
                        for ((type, scene) in SceneManager)
                            // The container is asked to replace the entity first, and the button
                            // label changes to the picked type after that.
                            DropdownMenuItem(
                                onClick = {
                                    container.replaceEntity(scene)
                                    selectedType.value = type
                                }
                            ) { Text(text = type.toString()) }
                    }
                }
            }
        }
    }
}
