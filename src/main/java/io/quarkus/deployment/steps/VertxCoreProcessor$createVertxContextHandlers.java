package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Startup task that obtains the execution-context handler from a new VertxCoreRecorder and stores
 * it in the startup context under "proxykey27".
 */
public class VertxCoreProcessor$createVertxContextHandlers implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        context.putValue("proxykey27", new VertxCoreRecorder().executionContextHandler());
    }
}
