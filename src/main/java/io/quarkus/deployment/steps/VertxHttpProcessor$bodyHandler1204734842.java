/*
 * Creates an HTTP body handler from the runtime HTTP configuration and publishes it under
 * "proxykey43", where other steps can fetch it from the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1204734842 implements StartupTask {

    public VertxHttpProcessor$bodyHandler1204734842() {
    }

    public void deploy(StartupContext context) {
        Object[] results = new Object[2];
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(context, results);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        // Slot 1 holds the configuration and slot 0 holds the recorder, which is why deploy
        // allocates an array of two.
        results[1] = Config.HttpConfiguration_2;
        VertxHttpRecorder recorder = new VertxHttpRecorder();
        results[0] = recorder;
        context.putValue("proxykey43", recorder.createBodyHandler((HttpConfiguration) results[1]));
    }
}
