/*
 * Creates a connection pool listener and stores it under proxykey33, where the build task reads it
 * into its listener list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MongoClientProcessor$setupMetrics1473648737 implements StartupTask
{

    @Override
    public void deploy(StartupContext startupContext)
    {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.setupMetrics");
        deploy_0(startupContext,$quarkus$createArray());
    } 

    public void deploy_0(StartupContext $quarkus$context,Object[] $quarkus$args)
    {
        io.quarkus.mongodb.runtime.MongoClientRecorder recorder = new io.quarkus.mongodb.runtime.MongoClientRecorder();
        // If this task has not run first, the build task has nothing under proxykey33 to add.
        $quarkus$context.putValue("proxykey33",recorder.createMPMetricsConnectionPoolListener());
        return;
    }
    
    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
