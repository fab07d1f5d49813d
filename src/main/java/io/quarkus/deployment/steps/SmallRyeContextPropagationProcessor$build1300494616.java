/*
 * Configures context propagation with the executor service under "proxykey33" and the shutdown
 * context. It then asks the same recorder for a managed executor built on that executor service
 * and stores it under "proxykey39". configureRuntime runs before initializeManagedExecutor, and
 * the runtime synthetic-bean task reads "proxykey39", so this task must run before it.
 */
package io.quarkus.deployment.steps;

public class SmallRyeContextPropagationProcessor$build1300494616 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, new java.lang.Object[1]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] slots) {
        slots[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();

        ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder)slots[0]).configureRuntime((java.util.concurrent.ExecutorService)context.getValue("proxykey33"), (io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"));context.putValue("proxykey39", ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder)slots[0]).initializeManagedExecutor((java.util.concurrent.ExecutorService)context.getValue("proxykey33")));
    }
}
