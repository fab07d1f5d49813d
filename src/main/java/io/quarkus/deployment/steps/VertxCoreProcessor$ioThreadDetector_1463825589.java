/*
 * Builds a VertxCoreRecorder and stores whatever its detector() call returns under "proxykey7" in
 * the startup context; it reads nothing from the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector_1463825589 implements StartupTask {

    public VertxCoreProcessor$ioThreadDetector_1463825589() {
    }

    public void deploy(StartupContext context) {
        Object[] results = new Object[1];
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(context, results);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        // The recorder goes in slot 0, the only slot of the one-element array that deploy
        // allocates.
        results[0] = recorder;
        context.putValue("proxykey7", recorder.detector());
    }
}
