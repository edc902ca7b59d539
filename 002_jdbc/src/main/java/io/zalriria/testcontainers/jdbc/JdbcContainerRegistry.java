package io.zalriria.testcontainers.jdbc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Registry for storing and retrieving {@link JdbcContainerProvider} instances by test class. */
public final class JdbcContainerRegistry {

    private JdbcContainerRegistry() {}

    /**
     * Static and concurrent, so one map is shared by every test class in the JVM and may be
     * touched from parallel test threads. Entries stay until clear or clearAll is called.
     */
    private static final Map<Class<?>, JdbcContainerProvider> providers = new ConcurrentHashMap<>();

    /**
     * Stores a {@link JdbcContainerProvider} associated with the specified test class.
     *
     * @param testClass the test class that owns the container
     * @param provider the container provider to register
     */
    public static void set(Class<?> testClass, JdbcContainerProvider provider) {
        // A second registration for the same class replaces the earlier provider without stopping
        // it.
        providers.put(testClass, provider);
    }

    /**
     * Retrieves the {@link JdbcContainerProvider} associated with the given test class.
     *
     * @param testClass the test class whose container provider should be retrieved
     * @return the associated provider, or {@code null} if none was registered
     */
    public static JdbcContainerProvider get(Class<?> testClass) {
        // Returns null for an unregistered class, so callers must check contains first or handle
        // null.
        return providers.get(testClass);
    }

    /**
     * Checks whether a container provider exists for the specified test class.
     *
     * @param testClass the test class to check
     * @return true if a provider is registered, false otherwise
     */
    public static boolean contains(Class<?> testClass) {
        return providers.containsKey(testClass);
    }

    /**
     * Removes the container provider associated with the given test class.
     *
     * @param testClass the test class whose provider should be removed
     */
    public static void clear(Class<?> testClass) {
        // Only forgets the provider; the container is not stopped here.
        providers.remove(testClass);
    }

    /**
     * Clears all stored container providers. Useful for resetting state across all tests.
     */
    public static void clearAll() {
        providers.clear();
    }
}
