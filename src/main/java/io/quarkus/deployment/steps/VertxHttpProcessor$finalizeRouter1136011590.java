/*
 * Completes HTTP routing at startup from values that earlier tasks stored in the shared
 * StartupContext. It mounts the framework router (proxykey131) onto the main router (proxykey67)
 * under "/q/". It then wraps three context handlers in prioritized filters and passes them to
 * VertxHttpRecorder.finalizeRouter, together with both routers, the bean container, the Vert.x
 * supplier, the executor and the shutdown settings. It must run after the tasks that store
 * proxykey67, proxykey68 and proxykey131, and after whatever stores the other keys it reads,
 * because each getValue result is cast directly.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Startup task for the VertxHttpProcessor.finalizeRouter build step.
 */
public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {
  
  /* Start Step */
  public void deploy(final StartupContext context) {
    context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
    Object[] array = $quarkus$createArray();
    deploy_0(context, array);
  }

  /* Build Step */
  public void deploy_0(StartupContext context, Object[] array) {
    HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
    HttpConfiguration httpConfig = Config.HttpConfiguration_2;
    RuntimeValue httpConfigValue = new RuntimeValue(httpConfig);
    
    VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, httpConfigValue);
    // The graceful shutdown handler is stored under proxykey134 here and read back further down as
    // a GracefulShutdownFilter. The recorder must therefore return that type, or the later cast
    // throws ClassCastException.
    context.putValue("proxykey134", recorder.createGracefulShutdownHandler());
    Object mainRouterValue = context.getValue("proxykey67");
    RuntimeValue mainRouter = (RuntimeValue)mainRouterValue;
    
    Object frameworkRouterValue = context.getValue("proxykey131");
    RuntimeValue frameworkRouter = (RuntimeValue)frameworkRouterValue;
    
    // Both routers must already be present: preinitializeRouter stores proxykey67 and
    // initializeRouter stores proxykey131.
    recorder.mountFrameworkRouter(mainRouter, frameworkRouter, "/q/");
    // Capacity 3 matches the three filters added below. The list keeps them in insertion order
    // (priorities 200, 100, 300), not sorted by priority.
    ArrayList arrayList = new ArrayList(3);
    
    Filters.SimpleFilter filter = new Filters.SimpleFilter();
    Object handlerValue = context.getValue("proxykey19");
    Handler handler = (Handler)handlerValue;
    
    filter.setHandler(handler);
    filter.setPriority(200);
    arrayList.add(filter);
    
    Filters.SimpleFilter filter1 = new Filters.SimpleFilter();
    Object handlerValue1 = context.getValue("proxykey22");
    Handler handler1 = (Handler)handlerValue1;
    
    filter1.setHandler(handler1);
    filter1.setPriority(100);
    arrayList.add(filter1);
    
    Filters.SimpleFilter filter2 = new Filters.SimpleFilter();
    Object handlerValue2 = context.getValue("proxykey48");
    Handler handler2 = (Handler)handlerValue2;
    
    filter2.setHandler(handler2);
    filter2.setPriority(300);
    arrayList.add(filter2);
    LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig_2;
    
    Optional optional = Optional.empty();
    ShutdownConfig shutdownConfig = Config.ShutdownConfig;
    
    Object beanContainerValue = context.getValue("proxykey121");
    BeanContainer beanContainer = (BeanContainer)beanContainerValue;
    
    Object consumerValue = context.getValue("proxykey129");
    Consumer consumer = (Consumer)consumerValue;
    
    Object vertxValue = context.getValue("proxykey52");
    Supplier vertx = (Supplier)vertxValue;
    
    Object routerValue = context.getValue("proxykey67");
    RuntimeValue router = (RuntimeValue)routerValue;
    
    Object mutinyRouterValue = context.getValue("proxykey68");
    RuntimeValue mutinyRouter = (RuntimeValue)mutinyRouterValue;
    // valueOf resolves the enum constant by its exact name; a name matching no constant would
    // throw IllegalArgumentException here, before the recorder runs.
    LaunchMode mode = LaunchMode.valueOf("NORMAL");
    
    Object shutdownFilterValue = context.getValue("proxykey134");
    GracefulShutdownFilter shutdownFilter = (GracefulShutdownFilter)shutdownFilterValue;
    
    Object executorValue = context.getValue("proxykey46");
    Executor executor = (Executor)executorValue;
    
    // The "/" root path, the mode, and the boolean and null arguments are fixed values. router and
    // the earlier mainRouter come from the same proxykey67 entry, read twice.
    recorder.finalizeRouter(beanContainer, consumer, arrayList, vertx, liveReloadConfig, optional, router, mutinyRouter, "/", mode, false, null, shutdownFilter, shutdownConfig, executor);
  }

  /**
   * Creates the array of build step parameters.
   * @return an empty Object[] array
   */
  public Object[] $quarkus$createArray() {
    return new Object[0];
  }
}
