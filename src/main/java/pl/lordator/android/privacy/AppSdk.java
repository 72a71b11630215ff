package pl.lordator.android.privacy;

/**
 * A third-party SDK as the CMP page knows it: by its name token.
 */
public class AppSdk {

    private final String name;

    public AppSdk(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
