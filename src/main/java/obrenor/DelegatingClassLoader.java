/*
 * Class loader that tries a second loader before normal parent delegation, so classes that loader
 * can see take precedence over the parent chain's.
 */
package obrenor;

public class DelegatingClassLoader extends ClassLoader {
    public final ClassLoader fallbackLoader;

    public DelegatingClassLoader(ClassLoader parent, ClassLoader fallbackLoader) {
        super(parent);
        this.fallbackLoader = fallbackLoader;
    }

    // asks the given loader first and only then the parent chain
    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        Class<?> clazz = null;
        try {
            // The resolve flag is not passed to this loader; only ClassNotFoundException is
            // swallowed, and any other error from it propagates.
            clazz = this.fallbackLoader.loadClass(name);
        } catch (ClassNotFoundException ignored) {
        }

        // Reached only when the first loader did not find the class.
        if (clazz == null) {
            clazz = super.loadClass(name, resolve);
            if (clazz == null) {
                throw new ClassNotFoundException();
            }
        }

        return clazz;
    }
}
