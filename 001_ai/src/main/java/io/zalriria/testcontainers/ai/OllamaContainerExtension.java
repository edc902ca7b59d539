/*
 * Binds EnableOllamaContainer to the shared container lifecycle base class by overriding two
 * hooks. One hook finds the annotation on a test class, and the other builds a provider from that
 * annotation. The provider is requested from the service loader factory with a filter on container
 * type OLLAMA.
 */
package io.zalriria.testcontainers.ai;

import io.zalriria.testcontainers.ContainerLifecycleExtension;
import io.zalriria.testcontainers.ContainerType;
import io.zalriria.testcontainers.ServiceLoaderContainerFactory;
import io.zalriria.testcontainers.SpringAwareContainerProvider;

import org.junit.platform.commons.support.AnnotationSupport;
import org.testcontainers.containers.GenericContainer;

public class OllamaContainerExtension extends ContainerLifecycleExtension<EnableOllamaContainer> {
  @Override
  protected EnableOllamaContainer getResolvedAnnotation(Class<?> testClass) {
    // Also finds the annotation through a composed annotation; null when the class has neither.
    return AnnotationSupport.findAnnotation(testClass, EnableOllamaContainer.class).orElse(null);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected SpringAwareContainerProvider<EnableOllamaContainer, ? extends GenericContainer<?>>
      initProvider(EnableOllamaContainer annotation) {
    // The filter accepts only OLLAMA providers, and the callback passes the annotation to the
    // chosen provider's initContainerInstance.
    return ServiceLoaderContainerFactory.getProvider(
        annotation,
        p -> p.getContainerType() == ContainerType.OLLAMA,
        (prov, ann) -> prov.initContainerInstance(ann));
  }
}
