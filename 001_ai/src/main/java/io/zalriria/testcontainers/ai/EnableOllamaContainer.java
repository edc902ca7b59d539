/*
 * Marks a test class, or another annotation that is then placed on one, so JUnit registers
 * OllamaContainerExtension; its attributes give the image name, tag, model and sampling options
 * for the container.
 */
package io.zalriria.testcontainers.ai;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.junit.jupiter.api.extension.ExtendWith;

@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ExtendWith(OllamaContainerExtension.class)
public @interface EnableOllamaContainer {

  String version() default "latest";

  String dockerImage() default "ollama/ollama";

  // @Example 'llama3.2:1b'
  String model();

  OllamaOptions options() default @OllamaOptions;
}
