/*
 * Gathers three config objects from static fields and three lists, then calls
 * LoggingSetupRecorder.initializeLogging with them, a false flag, a null argument, the value under
 * "proxykey24" and the NORMAL launch mode. The first two lists stay empty. The third holds only
 * the value from "proxykey22", so the JSON logging task must run first.
 */
package io.quarkus.deployment.steps;

public class LoggingResourceProcessor$setupLoggingRuntimeInit_133753238 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, new java.lang.Object[10]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] slots) {
        slots[1] = io.quarkus.runtime.generated.Config.LogConfig;
        slots[2] = io.quarkus.runtime.generated.Config.LogBuildTimeConfig;
        slots[3] = io.quarkus.runtime.generated.Config.ConsoleRuntimeConfig;
        slots[4] = new java.util.ArrayList();
        slots[5] = slots[4];
        slots[6] = new java.util.ArrayList();
        slots[7] = slots[6];
        // Capacity 1 matches the single element added next, the value stored by the JSON logging
        // task.
        slots[8] = new java.util.ArrayList(1);
        ((java.util.Collection)slots[8]).add(context.getValue("proxykey22"));
        slots[9] = slots[8];
        // The recorder is created last, once every argument is ready; initializeLogging's result
        // is not stored, so this task publishes nothing.
        slots[0] = new io.quarkus.runtime.logging.LoggingSetupRecorder();

        ((io.quarkus.runtime.logging.LoggingSetupRecorder)slots[0]).initializeLogging((io.quarkus.runtime.logging.LogConfig)slots[1], (io.quarkus.runtime.logging.LogBuildTimeConfig)slots[2], (io.quarkus.runtime.console.ConsoleRuntimeConfig)slots[3], (java.lang.Boolean)false, null, (java.util.List)slots[5], (java.util.List)slots[7], (java.util.List)slots[9], (io.quarkus.runtime.RuntimeValue)context.getValue("proxykey24"), io.quarkus.runtime.LaunchMode.valueOf("NORMAL"));}
}
