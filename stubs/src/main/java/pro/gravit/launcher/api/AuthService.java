// Stand-in for the launcher's pro.gravit.launcher.api.AuthService: the profile the game was started with (none by
// default, as when the game is not started by the launcher).
package pro.gravit.launcher.api;

import pro.gravit.launcher.profiles.ClientProfile;

public class AuthService {
    public static ClientProfile profile;
}
