/*
 * Creates the main router at startup and a Mutiny wrapper around it, storing them in the shared
 * StartupContext under proxykey67 and proxykey68. initializeRouter and finalizeRouter both read
 * proxykey67, and finalizeRouter also reads proxykey68, so this task has to run before both.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

/**
 * Startup task for the VertxHttpProcessor.preinitializeRouter build step.
 */
public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {
  
  /* Start Step */
  public void deploy(final StartupContext context) {
    context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
    Object[] array = $quarkus$createArray();
    deploy_0(context, array);
  }

  /* Build Step */
  public void deploy_0(StartupContext context, Object[] array) {
    HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
    HttpConfiguration httpConfig = Config.HttpConfiguration_2;
    RuntimeValue httpConfigValue = new RuntimeValue(httpConfig);
    
    VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, httpConfigValue);
    Object vertxValue = context.getValue("proxykey52");
    Supplier vertx = (Supplier)vertxValue;
    
    // initializeRouter makes the same recorder call for the framework router; here its result
    // becomes the main router.
    RuntimeValue result = recorder.initializeRouter(vertx);
    context.putValue("proxykey67", result);
    
    // Reading back the value just stored yields the same RuntimeValue, so the Mutiny router wraps
    // the main router instance rather than a new one.
    Object routerValue = context.getValue("proxykey67");
    RuntimeValue router = (RuntimeValue)routerValue;
    RuntimeValue mutinyRouter = recorder.createMutinyRouter(router);
    context.putValue("proxykey68", mutinyRouter);
  }
  
  /**
   * Creates the array of build step parameters.
   * @return an empty Object[] array
   */
  public Object[] $quarkus$createArray() {
    return new Object[0];
  }
}
