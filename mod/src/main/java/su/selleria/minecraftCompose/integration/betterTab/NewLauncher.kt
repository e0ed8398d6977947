/*
 * Builds a server name from the launcher profile's title and version. It returns a fixed string
 * when the AuthService class is missing or there is no profile.
 */
package su.selleria.minecraftCompose.integration.betterTab

import pro.gravit.launcher.api.AuthService

object NewLauncher {

    fun getServerName(): String {
        return try {
            Class.forName("pro.gravit.launcher.api.AuthService")
            doGetServerName()
        } catch (exception: ClassNotFoundException) {
            null
        } ?: "ПримерСервер 1.12.2"
    }

    private fun doGetServerName(): String? {
        val profile = AuthService.profile
        return profile?.let {
            "${it.title} ${it.version}"
        }
    }
}
