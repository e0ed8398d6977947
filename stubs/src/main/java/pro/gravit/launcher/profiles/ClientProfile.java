// Stand-in for the launcher's client profile: the server's title and game version.
package pro.gravit.launcher.profiles;

public class ClientProfile {
    private final String title;
    private final String version;

    public ClientProfile(String title, String version) {
        this.title = title;
        this.version = version;
    }

    public String getTitle() { return title; }

    public String getVersion() { return version; }
}
