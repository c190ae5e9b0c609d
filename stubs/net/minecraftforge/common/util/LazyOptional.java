package net.minecraftforge.common.util;

/**
 * Stand-in for Forge's LazyOptional: a value that may be absent.
 */
public final class LazyOptional<T> {
    private final T value;

    private LazyOptional(T value) {
        this.value = value;
    }

    /**
     * Takes the value, where Forge's takes a supplier.
     */
    public static <T> LazyOptional<T> of(T value) {
        return new LazyOptional<>(value);
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }
}
