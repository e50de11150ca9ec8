/*
 * Looks up the ReactiveGraphqlRouterProducer bean once, when the handler is constructed, and
 * passes every routing context to its graphQLHandler method.
 */
package org.kie.kogito.index.vertx;

import io.quarkus.arc.Arc;
import io.quarkus.vertx.web.runtime.RouteHandler;
import io.vertx.ext.web.RoutingContext;

/**
 * The route handler of ReactiveGraphqlRouterProducer.graphQLHandler.
 */
public class ReactiveGraphqlRouterProducer_RouteHandler_graphQLHandler_034cb31bd975343875f35d49853f5fa273e4711e
        extends RouteHandler {

    /**
     * Needs the ArC container running when this handler is constructed.
     */
    private final ReactiveGraphqlRouterProducer bean = Arc.container().instance(ReactiveGraphqlRouterProducer.class)
            .get();

    @Override
    public void invoke(RoutingContext context) {
        bean.graphQLHandler(context);
    }
}
