package io.zalriria.testcontainers.jdbc;

/**
 * A provider interface for managing the lifecycle of JDBC-based Testcontainers (e.g. PostgreSQL,
 * MySQL).
 *
 * <p>Implementations of this interface are responsible for starting and stopping
 * container-backed databases used in integration tests. Each provider corresponds to a specific type
 * of database (represented by {@link Rdbms}).
 *
 * @see Rdbms
 */
public interface JdbcContainerProvider {

    /**
     * Returns the {@link Rdbms} type managed by this provider.
     *
     * @return the supported RDBMS type (e.g., POSTGRESQL, MYSQL)
     */
    Rdbms getType();

    /**
     * Starts the container. This method should ensure that the container is initialized and ready
     * for use.
     */
    void start();

    /** Stops the container. This method should ensure that the container is properly shut down. */
    void stop();
}
