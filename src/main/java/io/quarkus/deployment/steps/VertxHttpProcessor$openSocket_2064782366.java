/*
 * Starts the HTTP server with the Supplier from "proxykey35", the shared shutdown context, the
 * build-time and runtime HTTP configuration, a new empty list and the Supplier stored under
 * "proxykey17". It uses NORMAL launch mode and three fixed boolean flags.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    public VertxHttpProcessor$openSocket_2064782366() {
    }

    public void deploy(StartupContext context) {
        Object[] results = new Object[5];
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, results);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[1] = Config.HttpBuildTimeConfig;
        results[2] = Config.HttpConfiguration_2;
        ArrayList list = new ArrayList();
        results[3] = list;
        results[4] = list;
        // Only startServer is called on this recorder, and nothing from it is put back into the
        // startup context.
        results[0] = new VertxHttpRecorder();
        try {
            ((VertxHttpRecorder) results[0]).startServer((Supplier) context.getValue("proxykey35"), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), (HttpBuildTimeConfig) results[1], (HttpConfiguration) results[2], LaunchMode.valueOf("NORMAL"), false, true, (Supplier) context.getValue("proxykey17"), (List) results[4], false);
        } catch (java.io.IOException e) {
            // deploy and deploy_0 declare no checked exceptions, so an IOException from
            // startServer is rethrown wrapped in UncheckedIOException, with the original as its
            // cause.
            throw new java.io.UncheckedIOException(e);
        }
    }
}
