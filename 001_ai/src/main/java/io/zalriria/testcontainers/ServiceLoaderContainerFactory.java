package io.zalriria.testcontainers;

import java.lang.annotation.Annotation;
import java.util.ServiceLoader;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

/** Finds a {@link SpringAwareContainerProvider} with {@link ServiceLoader}. */
@SuppressWarnings("rawtypes")
public final class ServiceLoaderContainerFactory {
  private ServiceLoaderContainerFactory() {}

  /** Returns the first provider that the filter accepts, after the initializer has set it up. */
  public static <A extends Annotation> SpringAwareContainerProvider getProvider(
      A annotation,
      Predicate<SpringAwareContainerProvider> filter,
      BiConsumer<SpringAwareContainerProvider, A> initializer) {
    // Providers are instantiated in ServiceLoader order and the first one the filter accepts wins;
    // if none does, this throws IllegalStateException naming the annotation.
    SpringAwareContainerProvider provider =
        ServiceLoader.load(SpringAwareContainerProvider.class).stream()
            .map(ServiceLoader.Provider::get)
            .filter(filter)
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("No container provider for " + annotation));
    // Only the chosen provider is initialized, and before it is returned.
    initializer.accept(provider, annotation);
    return provider;
  }
}
