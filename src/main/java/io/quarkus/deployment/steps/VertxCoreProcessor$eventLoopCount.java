package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Startup task that computes the event-loop thread count from the Vertx configuration with
 * VertxCoreRecorder and stores it in the startup context under "proxykey17".
 */
public class VertxCoreProcessor$eventLoopCount implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        context.putValue("proxykey17", new VertxCoreRecorder().calculateEventLoopThreads(Config.VertxConfiguration));
    }
}
