/*
 * Producer methods return either Config's static roots, filled by readConfig, or values the
 * startup tasks stored in ApplicationImpl.startupContext, fetched by key through value(). The
 * container calls a producer only when its bean is first needed. That must happen after doStart
 * published the context and after the tasks storing proxykey72, 90, 77, 58 and 93 have run.
 */
package io.quarkus.runner;

import com.mongodb.client.MongoClient;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.mongodb.runtime.MongoClientSupport;
import io.quarkus.mongodb.runtime.MongodbConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.graphql.client.runtime.GraphQLClientSupport;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.vertx.core.Vertx;

import java.time.ZoneId;
import java.util.Optional;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.inject.Singleton;

import org.eclipse.microprofile.context.ManagedExecutor;

/**
 * Hands on as beans the config roots and the values that the startup tasks store for the bean
 * container.
 */
@Singleton
public class StartupBeanProducer {

    @Produces
    @Singleton
    MongodbConfig mongodbConfig() {
        return Config.MongodbConfig;
    }

    @Produces
    @Singleton
    HttpBuildTimeConfig httpBuildTimeConfig() {
        return Config.HttpBuildTimeConfig;
    }

    @Produces
    @Singleton
    HttpConfiguration httpConfiguration() {
        return Config.HttpConfiguration_2;
    }

    @Produces
    @Singleton
    JacksonBuildTimeConfig jacksonBuildTimeConfig() {
        // its defaults
        JacksonBuildTimeConfig config = new JacksonBuildTimeConfig();
        // Values are set here rather than read from config, so quarkus.jackson properties do not
        // change this bean.
        config.failOnEmptyBeans = true;
        config.timezone = Optional.of(ZoneId.of("UTC"));
        config.serializationInclusion = Optional.empty();
        return config;
    }

    @Produces
    @Singleton
    MongoClientSupport mongoClientSupport() {
        return ((Supplier<MongoClientSupport>) value("proxykey72")).get();
    }

    @Produces
    @ApplicationScoped
    MongoClient mongoClient() {
        // ApplicationScoped, unlike the rest, so the client is created on first use through its
        // proxy; ApplicationImpl triggers that right after the tasks.
        return ((Supplier<MongoClient>) value("proxykey90")).get();
    }

    @Produces
    @Singleton
    GraphQLClientSupport graphQLClientSupport() {
        return ((RuntimeValue<GraphQLClientSupport>) value("proxykey77")).getValue();
    }

    @Produces
    @Singleton
    ManagedExecutor managedExecutor() {
        // The stored supplier is typed Object, hence the cast of its result.
        return (ManagedExecutor) ((Supplier<Object>) value("proxykey58")).get();
    }

    @Produces
    @Singleton
    Vertx vertx() {
        return ((RuntimeValue<Vertx>) value("proxykey93")).getValue();
    }

    private static Object value(String key) {
        // Reads the static field directly, so it works only once doStart has set startupContext.
        return ApplicationImpl.startupContext.getValue(key);
    }
}
