package su.selleria.minecraftCompose.sync

import net.minecraftforge.fml.common.network.NetworkRegistry
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper

/**
 * Used to represent a network channel to communicate between the server and client.
 *
 * This channel is used to handle network messages between the server and client.
 * It is used to register message processors and handle incoming and outgoing packets.
 */
val channel: SimpleNetworkWrapper = NetworkRegistry.INSTANCE.newSimpleChannel("borealis-compose")!!
