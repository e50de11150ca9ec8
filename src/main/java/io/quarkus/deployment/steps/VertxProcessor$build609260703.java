/*
 * Configures and starts Vert.x at startup. VertxRecorder.configureVertx receives the Vert.x
 * supplier from proxykey52, empty message-consumer and codec maps, the NORMAL launch mode and the
 * ShutdownContext. forceStart is then called on the same supplier, and its result is stored under
 * proxykey93.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Startup task for the VertxProcessor.build build step.
 */
public class VertxProcessor$build609260703 implements StartupTask {
  
  /* Start Step */
  public void deploy(final StartupContext context) {
    context.setCurrentBuildStepName("VertxProcessor.build");
    Object[] array = $quarkus$createArray();
    deploy_0(context, array);
  }

  /* Build Step */
  public void deploy_0(StartupContext context, Object[] array) {
    VertxRecorder recorder = new VertxRecorder();
    // Both maps stay empty, so no message consumers or codec mappings are passed to
    // configureVertx.
    HashMap messageConsumers = new HashMap();
    HashMap codecByClass = new HashMap();
    Object vertxValue = context.getValue("proxykey52");
    Supplier vertx = (Supplier)vertxValue;
    LaunchMode mode = LaunchMode.valueOf("NORMAL");
    
    Object shutdownContextValue = context.getValue("io.quarkus.runtime.ShutdownContext");
    ShutdownContext shutdownContext = (ShutdownContext)shutdownContextValue;
    
    recorder.configureVertx(vertx, messageConsumers, mode, shutdownContext, codecByClass);
    Object vertxValue2 = context.getValue("proxykey52");
    Supplier vertx2 = (Supplier)vertxValue2;
    
    // This runs only after configureVertx; vertx2 comes from the same proxykey52 entry as vertx,
    // read a second time.
    Object result = recorder.forceStart(vertx2);
    context.putValue("proxykey93", result);
  }

  /**
   * Creates the array of build step parameters.
   * @return an empty Object[] array
   */
  public Object[] $quarkus$createArray() {
    return new Object[0];
  }
}
