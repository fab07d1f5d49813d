package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Startup task that has VertxCoreRecorder create a thread factory for LaunchMode.NORMAL and stores
 * it in the startup context under "proxykey14".
 */
public class VertxCoreProcessor$createVertxThreadFactory implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        context.putValue("proxykey14", new VertxCoreRecorder().createThreadFactory(LaunchMode.NORMAL));
    }
}
