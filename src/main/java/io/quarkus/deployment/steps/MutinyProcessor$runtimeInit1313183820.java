/*
 * Configures Mutiny's infrastructure with the executor service stored under "proxykey33" and the
 * shutdown context, so the executor-creating task must run first. Nothing is written back into the
 * startup context.
 */
package io.quarkus.deployment.steps;

public class MutinyProcessor$runtimeInit1313183820 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        deploy_0(context, new java.lang.Object[1]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] slots) {
        slots[0] = new io.quarkus.mutiny.runtime.MutinyInfrastructure();

        ((io.quarkus.mutiny.runtime.MutinyInfrastructure)slots[0]).configureMutinyInfrastructure((java.util.concurrent.ExecutorService)context.getValue("proxykey33"), (io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"));
    }
}
