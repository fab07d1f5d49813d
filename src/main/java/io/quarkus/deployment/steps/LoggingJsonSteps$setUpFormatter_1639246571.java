/*
 * Creates a LoggingJsonRecorder, gives it the JSON logging config held in a static field, and
 * stores what initializeJsonLogging returns under "proxykey22".
 */
package io.quarkus.deployment.steps;

public class LoggingJsonSteps$setUpFormatter_1639246571 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingJsonSteps.setUpFormatter");
        deploy_0(context, new java.lang.Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] slots) {
        slots[1] = io.quarkus.runtime.generated.Config.JsonConfig_2;
        slots[0] = new io.quarkus.logging.json.runtime.LoggingJsonRecorder();

        // The logging runtime-init task reads "proxykey22" into one of its lists, so this value
        // must be stored before that task runs.
        context.putValue("proxykey22", ((io.quarkus.logging.json.runtime.LoggingJsonRecorder)slots[0]).initializeJsonLogging((io.quarkus.logging.json.runtime.JsonConfig)slots[1]));
    }
}
