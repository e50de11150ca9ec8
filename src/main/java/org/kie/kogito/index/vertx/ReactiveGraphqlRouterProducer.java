/*
 * init loads /schema.graphqls from the classpath root, binds the Query.documents field to
 * documents(), and builds one GraphQL engine shared by an HTTP handler and a graphql-ws WebSocket
 * handler. graphQLHandler and apolloWSHandler pass each routing context to those handlers, and the
 * RouteHandler classes call them. documents() returns a future, completed on the ManagedExecutor,
 * holding every document of the named collection as a JSON string.
 */
package org.kie.kogito.index.vertx;

import com.mongodb.client.MongoClient;

import graphql.GraphQL;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.graphql.ApolloWSHandler;
import io.vertx.ext.web.handler.graphql.GraphQLHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.bson.Document;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.eclipse.microprofile.context.ManagedExecutor;

/**
 * Answers GraphQL on /graphql, over HTTP and over WebSocket (graphql-ws), from the documents in
 * the MongoDB database.
 */
@ApplicationScoped
public class ReactiveGraphqlRouterProducer {

    @Inject
    MongoClient mongoClient;

    @Inject
    ManagedExecutor executor;

    @Inject
    @ConfigProperty(name = "quarkus.mongodb.database")
    String database;

    private GraphQLHandler graphQLHandler;

    private ApolloWSHandler apolloWSHandler;

    @PostConstruct
    void init() {
        String schema;
        try (InputStream in = getClass().getResourceAsStream("/schema.graphqls")) {
            schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wrapped because @PostConstruct methods cannot throw checked exceptions; creating the
            // bean then fails.
            throw new UncheckedIOException(e);
        }
        // Only Query.documents gets a custom fetcher; any other field in the schema uses the
        // default one.
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", query -> query.dataFetcher("documents", this::documents))
                .build();
        GraphQL graphQL = GraphQL.newGraphQL(new SchemaGenerator()
                .makeExecutableSchema(new SchemaParser().parse(schema), wiring)).build();
        graphQLHandler = GraphQLHandler.create(graphQL);
        apolloWSHandler = ApolloWSHandler.create(graphQL);
    }

    public void graphQLHandler(RoutingContext context) {
        graphQLHandler.handle(context);
    }

    public void apolloWSHandler(RoutingContext context) {
        apolloWSHandler.handle(context);
    }

    /* The MongoDB client blocks, so the documents are read off the event loop */
    private CompletableFuture<List<String>> documents(DataFetchingEnvironment environment) {
        String collection = environment.getArgument("collection");
        // The whole collection is read into a list in cursor order, from the database named by
        // quarkus.mongodb.database as injected once.
        return executor.supplyAsync(() -> mongoClient.getDatabase(database).getCollection(collection).find()
                .map(Document::toJson).into(new ArrayList<>()));
    }
}
