/*
 * Creates the supplier for the client named "<default>" from the MongodbConfig field on
 * io.quarkus.runtime.generated.Config and stores it under proxykey90.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MongoClientProcessor$generateClientBeans1756432087 implements StartupTask
{

    @Override
    public void deploy(StartupContext startupContext)
    {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.generateClientBeans");
        deploy_0(startupContext,$quarkus$createArray());
    } 

    public void deploy_0(StartupContext $quarkus$context,Object[] $quarkus$args)
    {
        io.quarkus.mongodb.runtime.MongoClientRecorder recorder = new io.quarkus.mongodb.runtime.MongoClientRecorder();
        // The client name is a literal string, not read from config.
        $quarkus$context.putValue("proxykey90",recorder.mongoClientSupplier("<default>",io.quarkus.runtime.generated.Config.MongodbConfig));
        return;
    }
    
    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
