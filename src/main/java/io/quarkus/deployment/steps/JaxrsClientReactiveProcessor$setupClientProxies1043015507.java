/*
 * Registers JSON message body writers and readers for the reactive REST client, then sets up
 * client proxies. deploy records the step name on the shared StartupContext and passes it to
 * deploy_0, which does all the work with one recorder instance. State moves between tasks only
 * through the context's string keys: this task reads a bean container that an earlier task must
 * already have stored under proxykey121, and it publishes the serialisers object and each bean
 * factory under new keys. Each writer or reader is built, configured, then handed to
 * registerWriter or registerReader with the serialisers object fetched back from proxykey132.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class JaxrsClientReactiveProcessor$setupClientProxies1043015507 implements StartupTask
{

    /**
     * Sets the step name before any work so the context can tell which step is running if a later
     * call throws.
     */
    @Override
    public void deploy(StartupContext startupContext)
    {
        startupContext.setCurrentBuildStepName("JaxrsClientReactiveProcessor.setupClientProxies");
        deploy_0(startupContext,$quarkus$createArray());
    } 

    /**
     * The args array is never read; all inputs come from context keys, so every key read here must
     * be filled before this runs.
     */
    public void deploy_0(StartupContext $quarkus$context,Object[] $quarkus$args)
    {
        io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder recorder = new io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder();
        // Every registerWriter and registerReader call below fetches this object back from
        // proxykey132, so this put must come first.
        $quarkus$context.putValue("proxykey132",recorder.createSerializers());
        // The factory is built from a class name string and the bean container, and fails at the
        // cast if proxykey121 holds something other than a BeanContainer.
        org.jboss.resteasy.reactive.spi.BeanFactory jacksonWriterFactory = recorder.factory("io.quarkus.rest.client.reactive.jackson.runtime.serialisers.ClientJacksonMessageBodyWriter",(io.quarkus.arc.runtime.BeanContainer)$quarkus$context.getValue("proxykey121"));
        // The factory is published under its own key, and the writer below reads it back from that
        // key rather than from the local variable.
        $quarkus$context.putValue("proxykey137",jacksonWriterFactory);
        // Each writer is fully set up, with media type, factory, builtin flag and priority, before
        // it is registered.
        org.jboss.resteasy.reactive.common.model.ResourceWriter jacksonWriter = new org.jboss.resteasy.reactive.common.model.ResourceWriter();
        jacksonWriter.setMediaTypeStrings(java.util.Collections.singletonList("application/json"));
        jacksonWriter.setFactory((org.jboss.resteasy.reactive.spi.BeanFactory)$quarkus$context.getValue("proxykey137"));
        // Writers are marked not builtin, while the three readers below are marked builtin.
        jacksonWriter.setBuiltin(false);
        // All six entries share priority 5000, so none is ranked above another by this value.
        jacksonWriter.setPriority(5000);
        // Registers the writer against java.lang.Object; the next two writers use the same media
        // type but the Vert.x JsonArray and JsonObject types.
        recorder.registerWriter((org.jboss.resteasy.reactive.common.core.Serialisers)$quarkus$context.getValue("proxykey132"),"java.lang.Object",jacksonWriter);
        // Same four-step pattern as above: factory, put under a fresh key, configure a
        // ResourceWriter, register against a type name.
        org.jboss.resteasy.reactive.spi.BeanFactory jsonArrayWriterFactory = recorder.factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyWriter",(io.quarkus.arc.runtime.BeanContainer)$quarkus$context.getValue("proxykey121"));
        $quarkus$context.putValue("proxykey138",jsonArrayWriterFactory);
        org.jboss.resteasy.reactive.common.model.ResourceWriter jsonArrayWriter = new org.jboss.resteasy.reactive.common.model.ResourceWriter();
        jsonArrayWriter.setMediaTypeStrings(java.util.Collections.singletonList("application/json"));
        jsonArrayWriter.setFactory((org.jboss.resteasy.reactive.spi.BeanFactory)$quarkus$context.getValue("proxykey138"));
        jsonArrayWriter.setBuiltin(false);
        jsonArrayWriter.setPriority(5000);
        recorder.registerWriter((org.jboss.resteasy.reactive.common.core.Serialisers)$quarkus$context.getValue("proxykey132"),"io.vertx.core.json.JsonArray",jsonArrayWriter);
        org.jboss.resteasy.reactive.spi.BeanFactory jsonObjectWriterFactory = recorder.factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyWriter",(io.quarkus.arc.runtime.BeanContainer)$quarkus$context.getValue("proxykey121"));
        $quarkus$context.putValue("proxykey139",jsonObjectWriterFactory);
        org.jboss.resteasy.reactive.common.model.ResourceWriter jsonObjectWriter = new org.jboss.resteasy.reactive.common.model.ResourceWriter();
        jsonObjectWriter.setMediaTypeStrings(java.util.Collections.singletonList("application/json"));
        jsonObjectWriter.setFactory((org.jboss.resteasy.reactive.spi.BeanFactory)$quarkus$context.getValue("proxykey139"));
        jsonObjectWriter.setBuiltin(false);
        jsonObjectWriter.setPriority(5000);
        recorder.registerWriter((org.jboss.resteasy.reactive.common.core.Serialisers)$quarkus$context.getValue("proxykey132"),"io.vertx.core.json.JsonObject",jsonObjectWriter);
        // Readers repeat the writer pattern with ResourceReader and registerReader, for the same
        // three type names and the same media type.
        org.jboss.resteasy.reactive.spi.BeanFactory jacksonReaderFactory = recorder.factory("org.jboss.resteasy.reactive.server.jackson.JacksonBasicMessageBodyReader",(io.quarkus.arc.runtime.BeanContainer)$quarkus$context.getValue("proxykey121"));
        $quarkus$context.putValue("proxykey140",jacksonReaderFactory);
        org.jboss.resteasy.reactive.common.model.ResourceReader jacksonReader = new org.jboss.resteasy.reactive.common.model.ResourceReader();
        jacksonReader.setMediaTypeStrings(java.util.Collections.singletonList("application/json"));
        jacksonReader.setFactory((org.jboss.resteasy.reactive.spi.BeanFactory)$quarkus$context.getValue("proxykey140"));
        // The builtin flag is true for every reader here, unlike the writers.
        jacksonReader.setBuiltin(true);
        jacksonReader.setPriority(5000);
        recorder.registerReader((org.jboss.resteasy.reactive.common.core.Serialisers)$quarkus$context.getValue("proxykey132"),"java.lang.Object",jacksonReader);
        org.jboss.resteasy.reactive.spi.BeanFactory jsonArrayReaderFactory = recorder.factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyReader",(io.quarkus.arc.runtime.BeanContainer)$quarkus$context.getValue("proxykey121"));
        $quarkus$context.putValue("proxykey141",jsonArrayReaderFactory);
        org.jboss.resteasy.reactive.common.model.ResourceReader jsonArrayReader = new org.jboss.resteasy.reactive.common.model.ResourceReader();
        jsonArrayReader.setMediaTypeStrings(java.util.Collections.singletonList("application/json"));
        jsonArrayReader.setFactory((org.jboss.resteasy.reactive.spi.BeanFactory)$quarkus$context.getValue("proxykey141"));
        jsonArrayReader.setBuiltin(true);
        jsonArrayReader.setPriority(5000);
        recorder.registerReader((org.jboss.resteasy.reactive.common.core.Serialisers)$quarkus$context.getValue("proxykey132"),"io.vertx.core.json.JsonArray",jsonArrayReader);
        org.jboss.resteasy.reactive.spi.BeanFactory jsonObjectReaderFactory = recorder.factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyReader",(io.quarkus.arc.runtime.BeanContainer)$quarkus$context.getValue("proxykey121"));
        $quarkus$context.putValue("proxykey142",jsonObjectReaderFactory);
        org.jboss.resteasy.reactive.common.model.ResourceReader jsonObjectReader = new org.jboss.resteasy.reactive.common.model.ResourceReader();
        jsonObjectReader.setMediaTypeStrings(java.util.Collections.singletonList("application/json"));
        jsonObjectReader.setFactory((org.jboss.resteasy.reactive.spi.BeanFactory)$quarkus$context.getValue("proxykey142"));
        jsonObjectReader.setBuiltin(true);
        jsonObjectReader.setPriority(5000);
        recorder.registerReader((org.jboss.resteasy.reactive.common.core.Serialisers)$quarkus$context.getValue("proxykey132"),"io.vertx.core.json.JsonObject",jsonObjectReader);
        // Both maps are empty, so no proxy entries are passed in from this task.
        recorder.setupClientProxies(new java.util.HashMap<>(),java.util.Collections.emptyMap());
        return;
    }
    
    /**
     * Returns a zero-length array each time.
     */
    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
