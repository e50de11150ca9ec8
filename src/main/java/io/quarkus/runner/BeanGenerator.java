/*
 * Builds a class index by walking outward from BEAN_CLASSES, breadth first. Each name is read as a
 * .class resource through this class's class loader and indexed, and its superclass, interfaces,
 * annotation types and @Produces return types are queued in turn. The indexed set drops repeats,
 * and names with no resource are skipped. The finished index serves ArC's BeanProcessor as both
 * bean archive and application index, with @Singleton added to the SINGLETONS classes. The
 * resources it writes go under args[0], with service-provider files under META-INF/services.
 */
package io.quarkus.runner;

import io.quarkus.arc.processor.AnnotationsTransformer;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.ResourceOutput.Resource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Singleton;

import org.jboss.jandex.AnnotationTarget;
import org.jboss.jandex.ClassInfo;
import org.jboss.jandex.DotName;
import org.jboss.jandex.Index;
import org.jboss.jandex.Indexer;

/**
 * Run by the build after compiling: generates the beans of the program and of the extensions it
 * uses into the classes directory given as the only argument.
 */
public class BeanGenerator {

    /**
     * Seeds of the walk: bean classes, StartupBeanProducer and the router bean, plus the
     * annotation types Default, Any and Named; everything they reach through supertypes,
     * annotations and producer return types is indexed as well.
     */
    static final String[] BEAN_CLASSES = {
            "io.smallrye.config.inject.ConfigProducer",
            "io.smallrye.health.SmallRyeHealthReporter",
            "io.smallrye.health.registry.LivenessHealthRegistry",
            "io.smallrye.health.registry.ReadinessHealthRegistry",
            "io.smallrye.health.registry.WellnessHealthRegistry",
            "io.smallrye.health.registry.StartupHealthRegistry",
            "io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory",
            "io.smallrye.metrics.MetricsRequestHandler",
            "io.smallrye.metrics.MetricRegistries",
            "io.quarkus.mongodb.runtime.MongoClients",
            "io.quarkus.mongodb.health.MongoHealthCheck",
            "io.quarkus.vertx.http.runtime.security.HttpAuthenticator",
            "io.quarkus.vertx.http.runtime.security.HttpAuthorizer",
            "io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy",
            "io.quarkus.security.runtime.IdentityProviderManagerCreator",
            "io.quarkus.security.spi.runtime.AuthorizationController",
            "io.quarkus.security.runtime.SecurityIdentityAssociation",
            "io.quarkus.vertx.http.runtime.CurrentVertxRequest",
            "io.quarkus.jackson.runtime.ObjectMapperProducer",
            "io.quarkus.rest.client.reactive.jackson.runtime.serialisers.ClientJacksonMessageBodyWriter",
            "org.jboss.resteasy.reactive.server.jackson.JacksonBasicMessageBodyReader",
            "io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider",
            "io.quarkus.runner.StartupBeanProducer",
            "org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer",
            "javax.enterprise.inject.Default",
            "javax.enterprise.inject.Any",
            "javax.inject.Named"
    };

    /* These classes have no bean defining annotation of their own */
    static final Set<String> SINGLETONS = Set.of(
            "io.quarkus.rest.client.reactive.jackson.runtime.serialisers.ClientJacksonMessageBodyWriter",
            "org.jboss.resteasy.reactive.server.jackson.JacksonBasicMessageBodyReader");

    /**
     * Compared against each method's annotations to pick out the producer methods whose return
     * types are queued.
     */
    static final DotName PRODUCES = DotName.createSimple("javax.enterprise.inject.Produces");

    public static void main(String[] args) throws IOException {
        // The output directory is the first argument; with no arguments this throws
        // ArrayIndexOutOfBoundsException before anything is indexed.
        File output = new File(args[0]);
        // The index also holds the supertypes of the beans and the types that they produce.
        Indexer indexer = new Indexer();
        Deque<String> queue = new ArrayDeque<>(List.of(BEAN_CLASSES));
        // Object is marked as seen up front, so the walk stops there instead of indexing it for
        // every class whose superclass it is.
        Set<String> indexed = new HashSet<>(Set.of("java.lang.Object"));
        while (!queue.isEmpty()) {
            String className = queue.poll();
            // Set.add is false for a name already seen, which ends cycles:
            // java.lang.annotation.Documented, for example, carries @Documented itself and would
            // otherwise be queued forever.
            if (!indexed.add(className)) {
                continue;
            }
            ClassInfo info;
            try (InputStream in = BeanGenerator.class.getClassLoader()
                    .getResourceAsStream(className.replace('.', '/') + ".class")) {
                // A name with no class file on the classpath is not indexed and its supertypes are
                // not followed; because it is already in indexed, it is not tried again.
                if (in == null) {
                    continue;
                }
                info = indexer.index(in);
            }
            if (info.superName() != null) {
                queue.add(info.superName().toString());
            }
            info.interfaceNames().forEach(name -> queue.add(name.toString()));
            // The keys cover annotations on the class and on its members, so types such as @Inject
            // and @ConfigProperty used on fields are indexed too.
            info.annotations().keySet().forEach(name -> queue.add(name.toString()));
            // For example, StartupBeanProducer.mongoClient queues com.mongodb.client.MongoClient.
            info.methods().stream().filter(method -> method.hasAnnotation(PRODUCES))
                    .forEach(method -> queue.add(method.returnType().name().toString()));
        }
        Index index = indexer.complete();
        // Unused-bean removal is off, so every bean found in the index is kept even when nothing
        // injects it.
        BeanProcessor.builder()
                .setName("Generated")
                .setBeanArchiveIndex(index)
                .setApplicationIndex(index)
                .setRemoveUnusedBeans(false)
                .setTransformUnproxyableClasses(false)
                .addAnnotationTransformer(new AnnotationsTransformer() {
                    @Override
                    public void transform(TransformationContext context) {
                        AnnotationTarget target = context.getTarget();
                        // isClass is checked first so asClass is only called on class targets;
                        // only the two SINGLETONS names gain @Singleton.
                        if (context.isClass() && SINGLETONS.contains(target.asClass().name().toString())) {
                            context.transform().add(Singleton.class).done();
                        }
                    }
                })
                .setOutput(resource -> resource.writeTo(resource.getType() == Resource.Type.SERVICE_PROVIDER
                        ? new File(output, "META-INF/services")
                        : output))
                .build()
                .process();
    }
}
