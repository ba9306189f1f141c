// Stand-in for the ShareSDK social share service (cn.sharesdk.framework): no share service is
// reached; it only lets the app's share code run.
package cn.sharesdk.framework;

public class ShareSDK {
    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
