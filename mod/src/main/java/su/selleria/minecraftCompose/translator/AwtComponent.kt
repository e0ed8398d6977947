/*
 * Holds one shared, empty AWT component, made through an anonymous subclass because Component is
 * abstract.
 */
package su.selleria.minecraftCompose.translator

import java.awt.Component

val awtComponent: Component = object : Component() {}
