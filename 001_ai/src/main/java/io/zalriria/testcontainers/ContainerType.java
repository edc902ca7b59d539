package io.zalriria.testcontainers;

/** Kinds of container that a {@link SpringAwareContainerProvider} can supply. */
public enum ContainerType {
  /**
   * Each provider reports one of these from getContainerType.
   */
  OLLAMA
}
