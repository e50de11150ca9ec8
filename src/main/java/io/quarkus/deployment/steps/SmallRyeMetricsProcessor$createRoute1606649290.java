/*
 * Creates two handlers for the path "/q/metrics" with two separate calls and stores them under
 * proxykey125 and proxykey126.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SmallRyeMetricsProcessor$createRoute1606649290 implements StartupTask
{

    @Override
    public void deploy(StartupContext startupContext)
    {
        startupContext.setCurrentBuildStepName("SmallRyeMetricsProcessor.createRoute");
        deploy_0(startupContext,$quarkus$createArray());
    } 

    public void deploy_0(StartupContext $quarkus$context,Object[] $quarkus$args)
    {
        io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder recorder = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();
        // Both calls pass the same path; each result goes under its own key.
        $quarkus$context.putValue("proxykey125",recorder.handler("/q/metrics"));
        $quarkus$context.putValue("proxykey126",recorder.handler("/q/metrics"));
        return;
    }
    
    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
