/*
 * Builds an Ollama container from the annotation's image and version. After starting it, pulls the
 * annotated model and publishes the endpoint and chat options as Spring AI system properties.
 */
package io.zalriria.testcontainers.ai;

import io.zalriria.testcontainers.ContainerType;
import io.zalriria.testcontainers.SpringAwareContainerProvider;

import org.testcontainers.ollama.OllamaContainer;

/** Ollama container with the model pulled, and Spring AI pointed at it. */
public class OllamaContainerProvider
    extends SpringAwareContainerProvider<EnableOllamaContainer, OllamaContainer> {
  @Override
  public ContainerType getContainerType() {
    return ContainerType.OLLAMA;
  }

  @Override
  protected OllamaContainer createContainer(EnableOllamaContainer annotation) {
    // The image reference is dockerImage, a colon, then version; for example "img" and "1" give
    // "img:1".
    return new OllamaContainer(annotation.dockerImage() + ":" + annotation.version());
  }

  @Override
  public void start() throws Exception {
    // Must run first, because the pull executes inside the running container and getEndpoint needs
    // it started.
    super.start();
    container.execInContainer("ollama", "pull", annotation.model());
    System.setProperty("spring.ai.ollama.base-url", container.getEndpoint());
    System.setProperty("spring.ai.ollama.chat.options.model", annotation.model());
    System.setProperty(
        "spring.ai.ollama.chat.options.temperature", annotation.options().temperature());
    System.setProperty("spring.ai.ollama.chat.options.top-p", annotation.options().topP());
  }
}
