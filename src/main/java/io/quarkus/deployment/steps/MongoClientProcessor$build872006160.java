/*
 * Builds the MongoDB client support supplier and stores it under proxykey72. It reads the pool
 * listener that the setupMetrics task stores under proxykey33, so that task must run before this
 * one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MongoClientProcessor$build872006160 implements StartupTask
{

    @Override
    public void deploy(StartupContext startupContext)
    {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.build");
        deploy_0(startupContext,$quarkus$createArray());
    } 

    public void deploy_0(StartupContext $quarkus$context,Object[] $quarkus$args)
    {
        io.quarkus.mongodb.runtime.MongoClientRecorder recorder = new io.quarkus.mongodb.runtime.MongoClientRecorder();
        // Empty list: no provider class names are passed.
        java.util.List providerClassNames = new java.util.ArrayList();
        // Sized for exactly one listener, the one read from proxykey33.
        java.util.ArrayList poolListeners = new java.util.ArrayList(1);
        poolListeners.add($quarkus$context.getValue("proxykey33"));
        $quarkus$context.putValue("proxykey72",recorder.mongoClientSupportSupplier(providerClassNames,poolListeners,false));
        return;
    }
    
    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
