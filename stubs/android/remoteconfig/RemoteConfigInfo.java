// Stand-in for the remote config service's info (its settings).
package remoteconfig;

public class RemoteConfigInfo {
    private final RemoteConfigSettings configSettings;

    RemoteConfigInfo(RemoteConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    public RemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
