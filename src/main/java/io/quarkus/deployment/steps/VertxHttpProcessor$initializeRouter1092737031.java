/*
 * Registers the health and metrics endpoints, plus two routes supplied by other tasks, during
 * startup. It creates a fresh router through VertxHttpRecorder.initializeRouter and stores it
 * under proxykey131, the router that finalizeRouter later mounts under "/q/". It adds six SmallRye
 * health routes and two metrics routes to that router in BLOCKING mode. Two further routes, whose
 * path functions and handlers come from the context, go on the main router proxykey67 in NORMAL
 * mode, so preinitializeRouter must have stored that router before this runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Startup task for the VertxHttpProcessor.initializeRouter build step.
 */
public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {
  
  /* Start Step */
  public void deploy(final StartupContext context) {
    context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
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
    
    // This is a second router built from the same Vert.x supplier, separate from the main router
    // under proxykey67. Every route below that reads proxykey131 lands on this one.
    RuntimeValue result = recorder.initializeRouter(vertx);
    context.putValue("proxykey131", result);
    BasicRoute route = new BasicRoute();
    // A new BasicRoute and a new handler instance are created for each path; none are shared
    // between routes.
    route.setPath("/health");
    SmallRyeHealthHandler handler = new SmallRyeHealthHandler();
    
    // Each route re-reads proxykey131, which returns the RuntimeValue stored just above, so all
    // framework routes share one router instance.
    Object routerValue = context.getValue("proxykey131");
    RuntimeValue router = (RuntimeValue)routerValue;
    // BLOCKING is passed for each health and metrics handler, while the two context-supplied
    // routes further down use NORMAL.
    HandlerType mode = HandlerType.valueOf("BLOCKING");
    
    recorder.addRoute(router, route, handler, mode);
    BasicRoute route1 = new BasicRoute();
    route1.setPath("/health/live");
    SmallRyeLivenessHandler handler1 = new SmallRyeLivenessHandler();
    
    Object routerValue1 = context.getValue("proxykey131");
    RuntimeValue router1 = (RuntimeValue)routerValue1;
    HandlerType mode1 = HandlerType.valueOf("BLOCKING");
    
    recorder.addRoute(router1, route1, handler1, mode1);
    BasicRoute route2 = new BasicRoute();
    route2.setPath("/health/ready");
    SmallRyeReadinessHandler handler2 = new SmallRyeReadinessHandler();
    
    Object routerValue2 = context.getValue("proxykey131");
    RuntimeValue router2 = (RuntimeValue)routerValue2;
    HandlerType mode2 = HandlerType.valueOf("BLOCKING");
    
    recorder.addRoute(router2, route2, handler2, mode2);
    BasicRoute route3 = new BasicRoute();
    route3.setPath("/health/group");
    SmallRyeHealthGroupHandler handler3 = new SmallRyeHealthGroupHandler();
    
    Object routerValue3 = context.getValue("proxykey131");
    RuntimeValue router3 = (RuntimeValue)routerValue3;
    HandlerType mode3 = HandlerType.valueOf("BLOCKING");
    
    recorder.addRoute(router3, route3, handler3, mode3);
    BasicRoute route4 = new BasicRoute();
    route4.setPath("/health/well");
    SmallRyeWellnessHandler handler4 = new SmallRyeWellnessHandler();
    
    Object routerValue4 = context.getValue("proxykey131");
    RuntimeValue router4 = (RuntimeValue)routerValue4;
    HandlerType mode4 = HandlerType.valueOf("BLOCKING");
    
    recorder.addRoute(router4, route4, handler4, mode4);
    BasicRoute route5 = new BasicRoute();
    route5.setPath("/health/started");
    SmallRyeStartupHandler handler5 = new SmallRyeStartupHandler();
    
    Object routerValue5 = context.getValue("proxykey131");
    RuntimeValue router5 = (RuntimeValue)routerValue5;
    HandlerType mode5 = HandlerType.valueOf("BLOCKING");
    
    recorder.addRoute(router5, route5, handler5, mode5);
    
    // These go on the main router (proxykey67), not on the framework router that finalizeRouter
    // mounts under "/q/".
    Object routerValue6 = context.getValue("proxykey67");
    RuntimeValue router6 = (RuntimeValue)routerValue6;
    
    Object routeValue6 = context.getValue("proxykey115");
    // Here the route is a Function from the context instead of a BasicRoute with a fixed path, so
    // its path and options are set by whichever task stored proxykey115. Both it and the handler
    // under proxykey113 must already be present.
    Function route6 = (Function)routeValue6;
    
    Object handlerValue6 = context.getValue("proxykey113");
    Handler handler6 = (Handler)handlerValue6;
    HandlerType mode6 = HandlerType.valueOf("NORMAL");
    
    recorder.addRoute(router6, route6, handler6, mode6);
    
    Object routerValue7 = context.getValue("proxykey67");
    RuntimeValue router7 = (RuntimeValue)routerValue7;
    
    // Same pattern as the route above, with the path function from proxykey117 and the handler
    // from proxykey116.
    Object routeValue7 = context.getValue("proxykey117");
    Function route7 = (Function)routeValue7;
    
    Object handlerValue7 = context.getValue("proxykey116");
    Handler handler7 = (Handler)handlerValue7;
    HandlerType mode7 = HandlerType.valueOf("NORMAL");
    
    recorder.addRoute(router7, route7, handler7, mode7);
    BasicRoute route8 = new BasicRoute();
    // The wildcard path and the exact "/metrics" path below are registered as two separate routes,
    // each with its own handler (proxykey125 and proxykey126).
    route8.setPath("/metrics/*");
    
    Object routerValue8 = context.getValue("proxykey131");
    RuntimeValue router8 = (RuntimeValue)routerValue8;
    
    Object handlerValue8 = context.getValue("proxykey125");
    Handler handler8 = (Handler)handlerValue8;
    HandlerType mode8 = HandlerType.valueOf("BLOCKING");
    
    recorder.addRoute(router8, route8, handler8, mode8);
    BasicRoute route9 = new BasicRoute();
    route9.setPath("/metrics");
    
    Object routerValue9 = context.getValue("proxykey131");
    RuntimeValue router9 = (RuntimeValue)routerValue9;
    
    Object handlerValue9 = context.getValue("proxykey126");
    Handler handler9 = (Handler)handlerValue9;
    HandlerType mode9 = HandlerType.valueOf("BLOCKING");
    
    // After this call, this task has added eight routes to the framework router and two to the
    // main router.
    recorder.addRoute(router9, route9, handler9, mode9);
  }

  /**
   * Creates the array of build step parameters.
   * @return an empty Object[] array
   */
  public Object[] $quarkus$createArray() {
    return new Object[0];
  }
}
