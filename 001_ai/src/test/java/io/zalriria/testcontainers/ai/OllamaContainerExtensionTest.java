/*
 * Checks what the Ollama setup published for a class carrying the Llama meta-annotation. It lists
 * the models from the base URL and compares the Spring AI properties with the annotated values.
 */
package io.zalriria.testcontainers.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URI;
import java.util.Scanner;

import org.junit.jupiter.api.Test;

@OllamaContainerExtensionTest.Llama
class OllamaContainerExtensionTest {
  /**
   * RUNTIME retention keeps Llama, and the annotation on it, visible to reflection.
   */
  @Retention(RetentionPolicy.RUNTIME)
  @EnableOllamaContainer(model = "llama3.2:1b", options = @OllamaOptions(temperature = "0.1"))
  @interface Llama {}

  @Test
  void startsOllamaWithTheModelAndPointsSpringAiAtIt() throws Exception {
    String url = System.getProperty("spring.ai.ollama.base-url") + "/api/tags";
    try (Scanner tags = new Scanner(URI.create(url).toURL().openStream())) {
      // The \A delimiter makes next() return the whole response body as one token.
      assertTrue(tags.useDelimiter("\\A").next().contains("\"llama3.2:1b\""));
    }
    assertEquals("llama3.2:1b", System.getProperty("spring.ai.ollama.chat.options.model"));
    assertEquals("0.1", System.getProperty("spring.ai.ollama.chat.options.temperature"));
    // topP is not given in Llama, so this expects the value used when it is left unset.
    assertEquals("0.8", System.getProperty("spring.ai.ollama.chat.options.top-p"));
  }
}
