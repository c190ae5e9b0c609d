package fuzs.overflowingbars.config;

/**
 * Stand-in for Overflowing Bars' client config: the health row's flags.
 */
public final class ClientConfig {
    public final HealthConfig health = new HealthConfig();

    /** Whether health beyond one row is drawn as layers, and whether the layer count is shown. */
    public static final class HealthConfig {
        public boolean allowLayers = true;
        public boolean allowCount = true;
    }
}
