/*
 * Builds the Vert.x request handler for RESTEasy, then starts the standalone deployment. The
 * handler takes the value under "proxykey35", the bean container under "proxykey53", the executor
 * under "proxykey33", the HTTP configuration and a fresh ResteasyVertxConfig. It is stored under
 * "proxykey62", and start is called with the shutdown context and false.
 */
package io.quarkus.deployment.steps;

public class ResteasyStandaloneBuildStep$boot1173861480 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, new java.lang.Object[4]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] slots) {
        slots[1] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        slots[2] = new io.quarkus.resteasy.runtime.ResteasyVertxConfig();
        ((io.quarkus.resteasy.runtime.ResteasyVertxConfig)slots[2]).responseBufferSize = (java.lang.Integer)8191;
        slots[3] = slots[2];
        slots[0] = new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder();

        // The handler is created and stored before start runs on the same recorder instance.
        context.putValue("proxykey62", ((io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder)slots[0]).vertxRequestHandler((java.util.function.Supplier)context.getValue("proxykey35"), (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey53"), (java.util.concurrent.Executor)context.getValue("proxykey33"), (io.quarkus.vertx.http.runtime.HttpConfiguration)slots[1], (io.quarkus.resteasy.runtime.ResteasyVertxConfig)slots[3]));
        ((io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder)slots[0])
                .start((io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), (java.lang.Boolean)false);
    }
}
