/*
 * readConfig builds the SmallRyeConfig for NORMAL launch mode. It registers that config both as
 * the Quarkus config and for the current thread's context class loader, and only then fills the
 * five static roots from it. The roots are null until it runs. ApplicationImpl.doStart calls it
 * first, and StartupBeanProducer and the startup code read the fields.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.FallbackConfigSourceInterceptor;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * The config roots that the startup tasks read, filled from application.properties, the
 * environment and system properties.
 */
public class Config {

    /**
     * Ends with a dot, so cutting its length off a name leaves only the property suffix.
     */
    private static final String DEFAULT_MONGO_CLIENT = "quarkus.mongodb.default-mongo-client-config.";

    public static io.quarkus.mongodb.runtime.MongodbConfig MongodbConfig;
    public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2;
    public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2;
    public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;

    /* Builds the config, makes it the current one and fills the roots from it */
    public static void readConfig() {
        // The default MongoDB client's settings stand directly under quarkus.mongodb.
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource(Integer.MIN_VALUE))
                .withInterceptors(new FallbackConfigSourceInterceptor(name -> name.startsWith(DEFAULT_MONGO_CLIENT)
                        ? "quarkus.mongodb." + name.substring(DEFAULT_MONGO_CLIENT.length())
                        : name))
                .build();
        // Registered before the handleObject calls below. Through the fallback,
        // quarkus.mongodb.default-mongo-client-config.connection-string reads
        // quarkus.mongodb.connection-string when unset, while other names map to themselves. The
        // host source has ordinal Integer.MIN_VALUE, so any other source overrides it.
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
        MongodbConfig = ConfigInstantiator.handleObject(io.quarkus.mongodb.runtime.MongodbConfig::new);
        HttpBuildTimeConfig = ConfigInstantiator.handleObject(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig::new);
        HttpConfiguration_2 = ConfigInstantiator.handleObject(io.quarkus.vertx.http.runtime.HttpConfiguration::new);
        LiveReloadConfig_2 = ConfigInstantiator.handleObject(io.quarkus.runtime.LiveReloadConfig::new);
        ShutdownConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.shutdown.ShutdownConfig::new);
    }
}
