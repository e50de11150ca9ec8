/*
 * Builds the HTTP request body handler at startup. A VertxHttpRecorder is created from the
 * build-time and runtime HTTP configs, and the handler it returns is stored in the shared
 * StartupContext under "proxykey65" for later tasks to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

/**
 * Startup task for the VertxHttpProcessor.bodyHandler build step.
 */
public class VertxHttpProcessor$bodyHandler1176441513 implements StartupTask {
  
  /* Start Step */
  public void deploy(final StartupContext context) {
    context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
    Object[] array = $quarkus$createArray();
    deploy_0(context, array);
  }

  /* Build Step */
  public void deploy_0(StartupContext context, Object[] array) {
    HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
    HttpConfiguration httpConfig = Config.HttpConfiguration_2;
    // The build-time config is passed as is, while the runtime config is wrapped in a
    // RuntimeValue, the type the recorder constructor takes for it.
    RuntimeValue httpConfigValue = new RuntimeValue(httpConfig);
    
    VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, httpConfigValue);
    context.putValue("proxykey65", recorder.createBodyHandler());
  }

  /**
   * Creates the array of build step parameters.
   * @return an empty Object[] array
   */
  public Object[] $quarkus$createArray() {
    return new Object[0];
  }
}
