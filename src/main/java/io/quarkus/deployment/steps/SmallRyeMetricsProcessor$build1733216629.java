/*
 * Creates the metric registries using the bean container an earlier task stored under proxykey121,
 * which must be present when this runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SmallRyeMetricsProcessor$build1733216629 implements StartupTask
{

    @Override
    public void deploy(StartupContext startupContext)
    {
        startupContext.setCurrentBuildStepName("SmallRyeMetricsProcessor.build");
        deploy_0(startupContext,$quarkus$createArray());
    } 

    public void deploy_0(StartupContext $quarkus$context,Object[] $quarkus$args)
    {
        io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder recorder = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();
        // Nothing is returned or stored; the call works only through the recorder and the bean
        // container.
        recorder.createRegistries((io.quarkus.arc.runtime.BeanContainer)$quarkus$context.getValue("proxykey121"));
        return;
    }
    
    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
