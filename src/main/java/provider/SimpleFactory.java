/*
 * Creates a new SimpleDependency on every get(). The nested Holder class creates the single shared
 * factory instance the first time Holder is accessed.
 */
package provider;

public final class SimpleFactory implements dagger.internal.Factory<SimpleDependency> {
    @Override
    public final SimpleDependency get() {
        return new SimpleDependency();
    }

    public static final class Holder {
        public static final SimpleFactory INSTANCE = new SimpleFactory();
    }
}
