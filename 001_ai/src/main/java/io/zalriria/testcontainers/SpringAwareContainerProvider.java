package io.zalriria.testcontainers;

import java.lang.annotation.Annotation;

import org.testcontainers.containers.GenericContainer;

/** Service-loaded provider of a container configured by the test class's annotation. */
public abstract class SpringAwareContainerProvider<
    A extends Annotation, C extends GenericContainer<?>> {
  /**
   * Kept so subclasses can read settings in start.
   */
  protected A annotation;
  protected C container;

  public abstract ContainerType getContainerType();

  /** Creates the container that the annotation describes. */
  protected abstract C createContainer(A annotation);

  /**
   * Must run before start or stop, which both use container.
   */
  public void initContainerInstance(A annotation) {
    this.annotation = annotation;
    this.container = createContainer(annotation);
  }

  public void start() throws Exception {
    container.start();
  }

  public void stop() {
    container.stop();
  }
}
