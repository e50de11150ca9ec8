/*
 * Creates the GraphQL client support from a new empty HashMap and stores it under proxykey77.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames126722486
        implements
        StartupTask
{

    @Override
    public void deploy(StartupContext startupContext)
    {
        startupContext
                .setCurrentBuildStepName("SmallRyeGraphQLClientProcessor.shortNamesToQualifiedNames");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus$context, Object[] $quarkus$args)
    {
        io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder recorder = new io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder();
        // The map is empty, so no short names map to qualified names here.
        $quarkus$context.putValue("proxykey77",
                recorder
                        .clientSupport(new java.util.HashMap<>()));
        return;
    }

    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
