/*
 * Starts the HTTP server at startup by calling VertxHttpRecorder.startServer. It passes the Vert.x
 * supplier (proxykey52), the ShutdownContext, a supplier read from proxykey44, the NORMAL launch
 * mode and a one-element list holding "graphql-ws". Any Throwable from the setup or the call is
 * rethrown unchanged through sneakyThrow, so checked exceptions leave deploy_0 without being
 * declared or wrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Startup task for the VertxHttpProcessor.openSocket build step.
 */
public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

  /* Start Step */
  public void deploy(final StartupContext context) {
    context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
    Object[] array = $quarkus$createArray();
    deploy_0(context, array);
  }

  /* Build Step */
  public void deploy_0(StartupContext context, Object[] array) {
    try 
    {
      HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
      HttpConfiguration httpConfig = Config.HttpConfiguration_2;
      RuntimeValue httpConfigValue = new RuntimeValue(httpConfig);
      
      VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, httpConfigValue);
      ArrayList arrayList = new ArrayList(1);
      arrayList.add("graphql-ws");
      Object vertxValue = context.getValue("proxykey52");
      Supplier vertx = (Supplier)vertxValue;
      
      // The ShutdownContext is stored under its class name rather than under a proxykey, unlike
      // the other values read here.
      Object shutdownContextValue = context.getValue("io.quarkus.runtime.ShutdownContext");
      ShutdownContext shutdownContext = (ShutdownContext)shutdownContextValue;
      LaunchMode mode = LaunchMode.valueOf("NORMAL");
      
      Object supplierValue = context.getValue("proxykey44");
      Supplier supplier = (Supplier)supplierValue;
      
      recorder.startServer(vertx, shutdownContext, mode, false, true, supplier, arrayList, false);
    } 
    catch (Throwable e) 
    {
      // sneakyThrow never returns; the throw keyword in front of it only lets Java's flow analysis
      // treat the catch block as ending here.
      throw sneakyThrow(e);
    }
  }
  
  /**
   * Creates the array of build step parameters.
   * @return an empty Object[] array
   */
  public Object[] $quarkus$createArray() {
    return new Object[0];
  }
  
  /* Rethrows any throwable without wrapping it */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // T is inferred as RuntimeException at the call site and the cast is erased, so the original
    // Throwable, checked or not, is thrown as is.
    throw (T) t;
  }
}
