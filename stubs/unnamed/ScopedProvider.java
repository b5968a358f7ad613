// Stand-in for the outside dependency-injection runtime: a provider that creates its instance once
// and hands out that same instance afterwards.
package unnamed;

public final class ScopedProvider implements InstanceProvider {
    private final InstanceProvider delegate;
    private volatile Object instance;

    private ScopedProvider(InstanceProvider delegate) {
        this.delegate = delegate;
    }

    public static InstanceProvider wrap(InstanceProvider delegate) {
        return delegate instanceof ScopedProvider ? delegate : new ScopedProvider(delegate);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = delegate.get();
                    instance = result;
                }
            }
        }
        return result;
    }
}
