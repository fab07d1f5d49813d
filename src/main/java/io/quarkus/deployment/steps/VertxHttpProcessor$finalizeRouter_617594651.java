/*
 * Completes HTTP routing once the routers exist. It creates a graceful shutdown handler and passes
 * the routers stored under "proxykey64" and "proxykey65" to mountFrameworkRouter with the prefix
 * "/q/". It then wraps the handler from "proxykey30" in a filter and hands all of this, with
 * configuration and values from earlier steps, to finalizeRouter. The steps that store
 * "proxykey35", "proxykey64" and "proxykey65" must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

    public VertxHttpProcessor$finalizeRouter_617594651() {
    }

    public void deploy(StartupContext context) {
        Object[] results = new Object[9];
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, results);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        VertxHttpRecorder recorder = new VertxHttpRecorder();
        results[0] = recorder;
        // The handler must be stored before finalizeRouter runs, because that call reads it back
        // from "proxykey67" as its GracefulShutdownFilter argument.
        context.putValue("proxykey67", recorder.createGracefulShutdownHandler());
        recorder.mountFrameworkRouter((RuntimeValue) context.getValue("proxykey64"), (RuntimeValue) context.getValue("proxykey65"), "/q/");
        // The initial capacity of 1 matches the single filter added below, and results[3] and
        // results[4] both refer to this same list.
        ArrayList list = new ArrayList(1);
        results[3] = list;
        Filters.SimpleFilter filter = new Filters.SimpleFilter();
        results[1] = filter;
        filter.setHandler((Handler) context.getValue("proxykey30"));
        // Priority 300 is carried, unchanged, in the one-element filter list that finalizeRouter
        // receives.
        filter.setPriority(300);
        results[2] = filter;
        list.add(results[2]);
        results[4] = results[3];
        results[5] = Config.LiveReloadConfig_2;
        results[6] = Optional.empty();
        results[7] = Config.HttpConfiguration_2;
        results[8] = Config.ShutdownConfig;
        recorder.finalizeRouter((BeanContainer) context.getValue("proxykey53"), (Consumer) context.getValue("proxykey60"), (List) results[4], (Supplier) context.getValue("proxykey35"), (LiveReloadConfig) results[5], (Optional) results[6], (RuntimeValue) context.getValue("proxykey64"), "/", LaunchMode.valueOf("NORMAL"), false, null, (HttpConfiguration) results[7], (GracefulShutdownFilter) context.getValue("proxykey67"), (ShutdownConfig) results[8], (Executor) context.getValue("proxykey33"));
    }
}
