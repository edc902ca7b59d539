package io.zalriria.testcontainers.jdbc;

/**
 * Represents the supported Relational Database Management Systems (RDBMS)
 * for integration testing using containerized database providers.
 *
 * <p>This enum defines the types of RDBMS that can be managed through
 * implementations of {@link JdbcContainerProvider}, allowing flexible
 * configuration of container-based test environments.</p>
 *
 * @see JdbcContainerProvider
 */
public enum Rdbms {

  /**
   * Represents a PostgreSQL database container provider.
   */
  POSTGRESQL,

  /**
   * Represents a MySQL database container provider.
   */
  MYSQL
}
