/*
 * Boots the application in one pass. Config.readConfig fills the static config roots, logging is
 * set up, and a StartupContext is created and published in startupContext, where
 * StartupBeanProducer and doStop find it. The executor, bean container, Vert.x, event-loop count
 * and the security and CORS handlers are stored in that context under proxykey names. The
 * StartupTask array is then deployed in its listed order against the same context. Afterwards the
 * MongoDB client bean is created and a stored listener goes to ShutdownRecorder; any failure
 * closes the context and is rethrown.
 */
package io.quarkus.runner;

import com.mongodb.client.MongoClient;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.JaxrsClientReactiveProcessor$setupClientProxies1043015507;
import io.quarkus.deployment.steps.MongoClientProcessor$build872006160;
import io.quarkus.deployment.steps.MongoClientProcessor$generateClientBeans1756432087;
import io.quarkus.deployment.steps.MongoClientProcessor$setupMetrics1473648737;
import io.quarkus.deployment.steps.ReactiveRoutesProcessor$addAdditionalRoutes1263278936;
import io.quarkus.deployment.steps.SecurityProcessor$gatherSecurityChecks364299317;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1300494616;
import io.quarkus.deployment.steps.SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames126722486;
import io.quarkus.deployment.steps.SmallRyeMetricsProcessor$build1733216629;
import io.quarkus.deployment.steps.SmallRyeMetricsProcessor$createRoute1606649290;
import io.quarkus.deployment.steps.VertxHttpProcessor$bodyHandler1176441513;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter1136011590;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter1092737031;
import io.quarkus.deployment.steps.VertxHttpProcessor$openSocket1866188241;
import io.quarkus.deployment.steps.VertxHttpProcessor$preinitializeRouter1141331088;
import io.quarkus.deployment.steps.VertxProcessor$build609260703;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The application that Quarkus runs: it stores the values that the host provides, then deploys the
 * startup tasks, each after the tasks whose values it reads.
 */
public class ApplicationImpl extends Application {

    /**
     * Set once per start, before any task runs, and read from other classes and threads
     * (StartupBeanProducer.value, the test); volatile makes that write visible to them. doStop
     * needs doStart to have set it first.
     */
    static volatile StartupContext startupContext;

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // Starts the clock that Timing.printStartupTime reads at the end of a successful start.
        Timing.staticInitStarted(false);
        // Must come first: it registers the config and fills Config's static roots, which the
        // ConfigInstantiator calls and the security, CORS and shutdown setup below read directly.
        Config.readConfig();
        // Logging is configured for NORMAL launch mode from three config objects built from the
        // config just registered, before any recorder runs.
        LoggingSetupRecorder.initializeBuildTimeLogging(ConfigInstantiator.handleObject(LogConfig::new),
                ConfigInstantiator.handleObject(LogBuildTimeConfig::new),
                ConfigInstantiator.handleObject(ConsoleRuntimeConfig::new), LaunchMode.NORMAL);
        // Created and published outside the try so that the catch block and doStop can close it.
        StartupContext context = new StartupContext();
        startupContext = context;
        context.setCommandLineArguments(args);
        try {
            // Nothing in this method stores this key, so the value is the shutdown context the
            // StartupContext itself holds; the executor, ArC and Vert.x setup below receive it.
            ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
            VertxConfiguration vertxConfig = ConfigInstantiator.handleObject(VertxConfiguration::new);
            VertxCoreRecorder vertxCore = new VertxCoreRecorder();
            new BlockingOperationRecorder().control(List.of(vertxCore.detector()));
            new SmallRyeContextPropagationRecorder().configureStaticInit(List.of(), List.of());

            // The executor must exist before ArC and Vert.x, which both receive it; it uses the
            // Vert.x thread factory and execution-context handler, and is stored as proxykey46 for
            // the tasks.
            ExecutorService executor = new ExecutorRecorder(ConfigInstantiator.handleObject(ThreadPoolConfig::new))
                    .setupRunTime(shutdownContext, LaunchMode.NORMAL, vertxCore.createThreadFactory(LaunchMode.NORMAL),
                            vertxCore.executionContextHandler());
            context.putValue("proxykey46", executor);

            ArcRecorder arc = new ArcRecorder();
            arc.initStaticSupplierBeans(new HashMap<>());
            ArcContainer container = arc.getContainer(shutdownContext);
            arc.initExecutor(executor);
            context.putValue("proxykey121", arc.initBeanContainer(container, Collections.emptyList()));

            // Vert.x is built on the same executor and shutdown context and stored as proxykey52;
            // the event-loop thread count from the same VertxConfiguration goes to proxykey44.
            context.putValue("proxykey52", vertxCore.configureVertx(vertxConfig, LaunchMode.NORMAL, shutdownContext,
                    Collections.emptyList(), executor));
            context.putValue("proxykey44", vertxCore.calculateEventLoopThreads(vertxConfig));

            // Reads Config.HttpConfiguration_2 and Config.HttpBuildTimeConfig, which stay null
            // unless readConfig ran first; the handlers built here are stored under proxykey19,
            // proxykey22 and proxykey48.
            HttpSecurityRecorder security = new HttpSecurityRecorder(new RuntimeValue<>(Config.HttpConfiguration_2),
                    Config.HttpBuildTimeConfig);
            context.putValue("proxykey19", security.authenticationMechanismHandler(false));
            context.putValue("proxykey22", security.permissionCheckHandler());
            context.putValue("proxykey48", new CORSRecorder(Config.HttpConfiguration_2).corsHandler());

            // Deployed strictly in array order, so a task moved ahead of the one that stores a
            // value it reads would find nothing under that key. openSocket is last, and its name
            // is what getCurrentBuildStepName reports after a successful start.
            StartupTask[] tasks = {
                    new VertxProcessor$build609260703(),
                    new SecurityProcessor$gatherSecurityChecks364299317(),
                    new SmallRyeContextPropagationProcessor$build1300494616(),
                    new SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames126722486(),
                    new MongoClientProcessor$setupMetrics1473648737(),
                    new MongoClientProcessor$build872006160(),
                    new MongoClientProcessor$generateClientBeans1756432087(),
                    new SmallRyeMetricsProcessor$build1733216629(),
                    new SmallRyeMetricsProcessor$createRoute1606649290(),
                    new JaxrsClientReactiveProcessor$setupClientProxies1043015507(),
                    new VertxHttpProcessor$bodyHandler1176441513(),
                    new ReactiveRoutesProcessor$addAdditionalRoutes1263278936(),
                    new VertxHttpProcessor$preinitializeRouter1141331088(),
                    new VertxHttpProcessor$initializeRouter1092737031(),
                    new VertxHttpProcessor$finalizeRouter1136011590(),
                    new VertxHttpProcessor$openSocket1866188241()
            };
            // Runs in the calling thread; the first task that throws stops the loop, and the
            // remaining tasks are not deployed.
            for (StartupTask task : tasks) {
                task.deploy(context);
            }
            // The <default> MongoDB client is created at start; that also configures its health check.
            Arc.container().instance(MongoClient.class).get().getClusterDescription();
            // The graceful shutdown filter that finalizeRouter stored hears of the shutdown.
            new ShutdownRecorder(Config.ShutdownConfig)
                    .setListeners(List.of((ShutdownListener) context.getValue("proxykey134")));
            Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.7.6.Final", "", "prod", false, false);
        } catch (Throwable t) {
            // Closing releases what was registered with the context before the failure; the
            // message then names the step from getCurrentBuildStepName, e.g.
            // VertxHttpProcessor.openSocket if the last task threw.
            context.close();
            throw new RuntimeException("Failed to start the application in " + context.getCurrentBuildStepName(), t);
        }
    }

    @Override
    protected void doStop() {
        // Closes the context that doStart created, which runs what was registered with it on
        // shutdown, including closing the HTTP socket as the test checks.
        startupContext.close();
    }

    @Override
    public String getName() {
        return "document-graphql-service";
    }
}
