/*
 * Looks up the ReactiveGraphqlRouterProducer bean once, when the handler is constructed, and
 * passes every routing context to its apolloWSHandler method.
 */
package org.kie.kogito.index.vertx;

import io.quarkus.arc.Arc;
import io.quarkus.vertx.web.runtime.RouteHandler;
import io.vertx.ext.web.RoutingContext;

/**
 * The route handler of ReactiveGraphqlRouterProducer.apolloWSHandler.
 */
public class ReactiveGraphqlRouterProducer_RouteHandler_apolloWSHandler_3cc71fae961a9a12f769f79a30d514bb38e4ac54
        extends RouteHandler {

    /**
     * Needs the ArC container running when this handler is constructed.
     */
    private final ReactiveGraphqlRouterProducer bean = Arc.container().instance(ReactiveGraphqlRouterProducer.class)
            .get();

    @Override
    public void invoke(RoutingContext context) {
        bean.apolloWSHandler(context);
    }
}
