/*
 * Sets up context propagation on the executor stored under proxykey46 and the ShutdownContext
 * stored under its own class name. It then builds a managed executor from the same executor and
 * stores it under proxykey58. Both keys read here must have been filled by earlier tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SmallRyeContextPropagationProcessor$build1300494616 implements
        StartupTask
{

    @Override
    public void deploy(StartupContext startupContext)
    {
        startupContext
                .setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus$context, Object[] $quarkus$args)
    {
        io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder recorder = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
        // configureRuntime runs first, before the managed executor is built from the same
        // executor.
        recorder
                .configureRuntime(
                        (java.util.concurrent.ExecutorService) $quarkus$context
                                .getValue("proxykey46"),
                        (io.quarkus.runtime.ShutdownContext) $quarkus$context
                                .getValue("io.quarkus.runtime.ShutdownContext"));
        // The executor is read from proxykey46 a second time rather than kept in a local variable.
        $quarkus$context
                .putValue(
                        "proxykey58",
                        recorder
                                .initializeManagedExecutor((java.util.concurrent.ExecutorService) $quarkus$context
                                        .getValue("proxykey46")));
        return;
    }

    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
