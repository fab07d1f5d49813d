package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    public VertxHttpProcessor$initializeRouter_2005395277() {
    }

    public void deploy(StartupContext context) {
        Object[] results = new Object[29];
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, results);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        VertxHttpRecorder recorder = new VertxHttpRecorder();
        results[0] = recorder;
        context.putValue("proxykey64", recorder.initializeRouter((Supplier) context.getValue("proxykey35")));
        // The second call uses the same Supplier, and its result under "proxykey65" is used only
        // for the health routes below; finalizeRouter later passes it to mountFrameworkRouter
        // together with "proxykey64" and the prefix "/q/".
        context.putValue("proxykey65", recorder.initializeRouter((Supplier) context.getValue("proxykey35")));
        // Each health route follows one pattern: a BasicRoute with a path, a newly built handler,
        // both kept in results slots, then addRoute with the BLOCKING type. Slots advance by four
        // per route, so the six routes fill indexes 1 to 24.
        BasicRoute healthRoute = new BasicRoute();
        results[1] = healthRoute;
        healthRoute.setPath("/health");
        results[2] = healthRoute;
        SmallRyeHealthHandler healthHandler = new SmallRyeHealthHandler();
        results[3] = healthHandler;
        results[4] = healthHandler;
        // The casts to Function and Handler throw ClassCastException if BasicRoute or the handler
        // class does not implement those types.
        recorder.addRoute((RuntimeValue) context.getValue("proxykey65"), (Function) results[2], (Handler) results[4], HandlerType.valueOf("BLOCKING"));
        BasicRoute livenessRoute = new BasicRoute();
        results[5] = livenessRoute;
        livenessRoute.setPath("/health/live");
        results[6] = livenessRoute;
        SmallRyeLivenessHandler livenessHandler = new SmallRyeLivenessHandler();
        results[7] = livenessHandler;
        results[8] = livenessHandler;
        recorder.addRoute((RuntimeValue) context.getValue("proxykey65"), (Function) results[6], (Handler) results[8], HandlerType.valueOf("BLOCKING"));
        BasicRoute readinessRoute = new BasicRoute();
        results[9] = readinessRoute;
        readinessRoute.setPath("/health/ready");
        results[10] = readinessRoute;
        SmallRyeReadinessHandler readinessHandler = new SmallRyeReadinessHandler();
        results[11] = readinessHandler;
        results[12] = readinessHandler;
        recorder.addRoute((RuntimeValue) context.getValue("proxykey65"), (Function) results[10], (Handler) results[12], HandlerType.valueOf("BLOCKING"));
        BasicRoute groupRoute = new BasicRoute();
        results[13] = groupRoute;
        groupRoute.setPath("/health/group");
        results[14] = groupRoute;
        SmallRyeHealthGroupHandler groupHandler = new SmallRyeHealthGroupHandler();
        results[15] = groupHandler;
        results[16] = groupHandler;
        recorder.addRoute((RuntimeValue) context.getValue("proxykey65"), (Function) results[14], (Handler) results[16], HandlerType.valueOf("BLOCKING"));
        BasicRoute wellnessRoute = new BasicRoute();
        results[17] = wellnessRoute;
        wellnessRoute.setPath("/health/well");
        results[18] = wellnessRoute;
        SmallRyeWellnessHandler wellnessHandler = new SmallRyeWellnessHandler();
        results[19] = wellnessHandler;
        results[20] = wellnessHandler;
        recorder.addRoute((RuntimeValue) context.getValue("proxykey65"), (Function) results[18], (Handler) results[20], HandlerType.valueOf("BLOCKING"));
        BasicRoute startedRoute = new BasicRoute();
        results[21] = startedRoute;
        startedRoute.setPath("/health/started");
        results[22] = startedRoute;
        SmallRyeStartupHandler startupHandler = new SmallRyeStartupHandler();
        results[23] = startupHandler;
        results[24] = startupHandler;
        recorder.addRoute((RuntimeValue) context.getValue("proxykey65"), (Function) results[22], (Handler) results[24], HandlerType.valueOf("BLOCKING"));
        BasicRoute rootRoute = new BasicRoute();
        results[25] = rootRoute;
        rootRoute.setPath("/");
        // Both application routes share order 10001, a value set only on these two, while the
        // health routes keep whatever order BasicRoute starts with.
        rootRoute.setOrder(10001);
        results[26] = rootRoute;
        // Unlike the health routes, this one uses the NORMAL handler type and takes its handler
        // from "proxykey62" in the startup context instead of building one here.
        recorder.addRoute((RuntimeValue) context.getValue("proxykey64"), (Function) results[26], (Handler) context.getValue("proxykey62"), HandlerType.valueOf("NORMAL"));
        BasicRoute wildcardRoute = new BasicRoute();
        results[27] = wildcardRoute;
        // The wildcard route repeats the root route's order and handler and differs only in its
        // path; these two routes fill results[25] to results[28], the last of the 29 slots.
        wildcardRoute.setPath("/*");
        wildcardRoute.setOrder(10001);
        results[28] = wildcardRoute;
        recorder.addRoute((RuntimeValue) context.getValue("proxykey64"), (Function) results[28], (Handler) context.getValue("proxykey62"), HandlerType.valueOf("NORMAL"));
    }
}
