package su.selleria.minecraftCompose.sync

import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * A client's request for the spawn data of an in-world Minecraft Compose entity, written and read
 * as a [CustomEntityData] is; EntityDataRequestProcessor releases its data.
 *
 * @property entityId The ID of the entity whose data is requested.
 * @property data The request's own bytes, as the requesting entity wrote them.
 *
 * The server answers the requesting player with the entity's spawn data in a [CustomEntityData].
 */
class EntityDataRequest private constructor(request: CustomEntityData): IMessage by request
{
    constructor() : this(CustomEntityData())

    var entityId by request::entityId
    var data by request::data
}
