/*
 * Reads manager.entries() on the calling thread, then pushes those entries and calls fetch, in
 * that order, on RemoteTopManager.threadPool.
 */
package su.selleria.minecraftCompose.topUtils

class GlobalTopManagerUpdateHandler(private val manager: GlobalTopManager): (LocalTopStorage) -> Unit
{
    override fun invoke(storage: LocalTopStorage) {
        val newData = manager.entries()
        RemoteTopManager.threadPool.submit {
            manager.pushChanges(newData)
            manager.fetch()
        }
    }
}
