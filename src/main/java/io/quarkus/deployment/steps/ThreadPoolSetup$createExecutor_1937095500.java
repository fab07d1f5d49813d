/*
 * Creates the application's executor from the thread pool config, the shutdown context, the NORMAL
 * launch mode, the thread factory under "proxykey14" and the context handler under "proxykey27".
 * It stores the result under "proxykey33". The Mutiny, context propagation and RESTEasy boot tasks
 * all read "proxykey33", so this task has to run before them.
 */
package io.quarkus.deployment.steps;

public class ThreadPoolSetup$createExecutor_1937095500 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, new java.lang.Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] slots) {
        slots[1] = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        slots[0] = new io.quarkus.runtime.ExecutorRecorder();

        // The executor is stored only after setupRunTime returns, so tasks reading "proxykey33"
        // get the finished executor.
        context.putValue("proxykey33", ((io.quarkus.runtime.ExecutorRecorder)slots[0]).setupRunTime((io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), (io.quarkus.runtime.ThreadPoolConfig)slots[1], io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), (java.util.concurrent.ThreadFactory)context.getValue("proxykey14"), (org.jboss.threads.ContextHandler)context.getValue("proxykey27")));
    }
}
