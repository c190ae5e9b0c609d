package fuzs.overflowingbars;

import fuzs.overflowingbars.config.ClientConfig;

/**
 * Stand-in for Overflowing Bars' main class: its config holder.
 */
public final class OverflowingBars {
    public static final ConfigHolder CONFIG = new ConfigHolder();

    private OverflowingBars() {
    }

    /** Holds Overflowing Bars' configs by their class. */
    public static final class ConfigHolder {
        private final ClientConfig client = new ClientConfig();

        public <T> T get(Class<T> type) {
            return type.cast(client);
        }
    }
}
