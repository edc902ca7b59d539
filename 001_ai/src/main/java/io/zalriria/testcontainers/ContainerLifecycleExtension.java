/*
 * JUnit Jupiter class-level callbacks that tie one container's lifetime to a test class. beforeAll
 * asks the subclass for the annotation resolved from the test class and, if there is one, has the
 * subclass build a provider, which it then starts. afterAll stops whichever provider beforeAll
 * stored in the shared field.
 */
package io.zalriria.testcontainers;

import java.lang.annotation.Annotation;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.testcontainers.containers.GenericContainer;

/** Starts the container of an annotated test class before its tests and stops it after them. */
public abstract class ContainerLifecycleExtension<A extends Annotation>
    implements BeforeAllCallback, AfterAllCallback {
  private SpringAwareContainerProvider<A, ? extends GenericContainer<?>> provider;

  protected abstract A getResolvedAnnotation(Class<?> testClass);

  protected abstract SpringAwareContainerProvider<A, ? extends GenericContainer<?>> initProvider(
      A annotation);

  @Override
  public void beforeAll(ExtensionContext context) throws Exception {
    A annotation = getResolvedAnnotation(context.getRequiredTestClass());
    // A null annotation leaves provider unset, so no container starts and afterAll does nothing.
    if (annotation != null) {
      provider = initProvider(annotation);
      provider.start();
    }
  }

  @Override
  public void afterAll(ExtensionContext context) {
    if (provider != null) {
      provider.stop();
    }
  }
}
