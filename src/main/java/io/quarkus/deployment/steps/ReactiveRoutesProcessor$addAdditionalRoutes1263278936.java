/*
 * Creates two route handlers by class name and two route functions, both matching the path
 * "/graphql". The route functions both wrap the handler an earlier task stored under proxykey65,
 * not the handlers created here. Results go to proxykey113, proxykey115, proxykey116 and
 * proxykey117.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ReactiveRoutesProcessor$addAdditionalRoutes1263278936 implements
        StartupTask
{

    @Override
    public void deploy(StartupContext startupContext)
    {
        startupContext
                .setCurrentBuildStepName("ReactiveRoutesProcessor.addAdditionalRoutes");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus$context, Object[] $quarkus$args)
    {
        io.quarkus.vertx.web.runtime.VertxWebRecorder recorder = new io.quarkus.vertx.web.runtime.VertxWebRecorder();
        // The handler is looked up by its full class name string, so renaming that class breaks
        // this call.
        $quarkus$context.putValue(
                "proxykey113",
                recorder
                        .createHandler(
                                "org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_apolloWSHandler_3cc71fae961a9a12f769f79a30d514bb38e4ac54"));
        // Methods, consumes and produces each get their own zero-length array.
        java.lang.String[] apolloMethods = new java.lang.String[0];
        java.lang.String[] apolloConsumes = new java.lang.String[0];
        java.lang.String[] apolloProduces = new java.lang.String[0];
        // Both matchers use the same path and a null second argument; the last argument, 1 here
        // and 2 below, is the only value that differs between them.
        $quarkus$context
                .putValue(
                        "proxykey115",
                        recorder.createRouteFunction(
                                new io.quarkus.vertx.web.runtime.RouteMatcher(
                                        "/graphql",
                                        null,
                                        apolloProduces,
                                        apolloConsumes,
                                        apolloMethods,
                                        1),
                                (io.vertx.core.Handler) $quarkus$context
                                        .getValue("proxykey65")));
        // Second handler by class name, stored under proxykey116 and not read again here.
        $quarkus$context
                .putValue(
                        "proxykey116",
                        recorder
                                .createHandler(
                                        "org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_graphQLHandler_034cb31bd975343875f35d49853f5fa273e4711e"));
        java.lang.String[] graphqlMethods = new java.lang.String[0];
        java.lang.String[] graphqlConsumes = new java.lang.String[0];
        java.lang.String[] graphqlProduces = new java.lang.String[0];
        // Again wraps the proxykey65 handler, not the one just stored under proxykey116.
        $quarkus$context
                .putValue(
                        "proxykey117",
                        recorder.createRouteFunction(
                                new io.quarkus.vertx.web.runtime.RouteMatcher(
                                        "/graphql",
                                        null,
                                        graphqlProduces,
                                        graphqlConsumes,
                                        graphqlMethods,
                                        2),
                                (io.vertx.core.Handler) $quarkus$context
                                        .getValue("proxykey65")));
        return;
    }

    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
