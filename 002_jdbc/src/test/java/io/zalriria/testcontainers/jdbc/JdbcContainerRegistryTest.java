/*
 * Checks the registry's per-class storage with a stub provider. Entries are keyed by test class,
 * clearing one class leaves the others, and clearAll empties everything.
 */
package io.zalriria.testcontainers.jdbc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JdbcContainerRegistryTest {
  /**
   * The record's getType component accessor serves as the provider's type, and the empty start and
   * stop mean no container runs.
   */
  record Provider(Rdbms getType) implements JdbcContainerProvider {
    public void start() {}

    public void stop() {}
  }

  @Test
  void storesProvidersPerTestClassUntilCleared() {
    Provider postgres = new Provider(Rdbms.POSTGRESQL);
    JdbcContainerRegistry.set(getClass(), postgres);
    // String.class is only a second key, distinct from this test class.
    JdbcContainerRegistry.set(String.class, new Provider(Rdbms.MYSQL));
    assertSame(postgres, JdbcContainerRegistry.get(getClass()));
    JdbcContainerRegistry.clear(getClass());
    assertNull(JdbcContainerRegistry.get(getClass()));
    assertTrue(JdbcContainerRegistry.contains(String.class));
    JdbcContainerRegistry.clearAll();
    assertFalse(JdbcContainerRegistry.contains(String.class));
  }
}
