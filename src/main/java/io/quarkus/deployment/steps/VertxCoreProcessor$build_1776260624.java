/*
 * Creates a VertxCoreRecorder and passes it the Vert.x configuration, NORMAL launch mode, the
 * shared shutdown context, a new empty list and the executor stored under "proxykey33". It then
 * publishes three of the recorder's results in the startup context. Later steps in this document
 * read "proxykey35" as a Supplier, so this step must run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {

    public VertxCoreProcessor$build_1776260624() {
    }

    public void deploy(StartupContext context) {
        Object[] results = new Object[4];
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, results);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[1] = Config.VertxConfiguration;
        ArrayList list = new ArrayList();
        results[2] = list;
        results[3] = list;
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        results[0] = recorder;
        // The list passed here is the single empty ArrayList held in both results[2] and
        // results[3], and nothing is added to it before the call.
        context.putValue("proxykey35", recorder.configureVertx((VertxConfiguration) results[1], LaunchMode.valueOf("NORMAL"), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), (List) results[3], (ExecutorService) context.getValue("proxykey33")));
        context.putValue("proxykey36", recorder.mainSupplier());
        context.putValue("proxykey37", recorder.bossSupplier());
    }
}
