package io.zalriria.testcontainers.ai;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps these values readable when nested in EnableOllamaContainer's options.
 * The values are kept as strings.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface OllamaOptions {
  // A higher value (e.g., 0.7) will make the output more random, while a lower value (e.g., 0.1)
  // will make it more focused and deterministic
  String temperature() default "0.5";

  // Works together with top-k. A higher value (e.g., 0.95) will lead to more diverse text, while a
  // lower value (e.g., 0.5) will generate more focused and conservative text
  String topP() default "0.8";
}
