/*
 * Registers shutdown listeners. It builds a list holding a new ShutdownReadinessListener followed
 * by the value stored under "proxykey67", then passes that list with the shutdown config to
 * ShutdownRecorder.setListeners. The readiness listener is added first, so it precedes the other
 * entry in the list.
 */
package io.quarkus.deployment.steps;

public class ShutdownListenerBuildStep$setupShutdown24485890 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, new java.lang.Object[6]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] slots) {
        // The list is allocated before the listener it holds; capacity 2 matches the two adds
        // below.
        slots[3] = new java.util.ArrayList(2);
        slots[1] = new io.quarkus.smallrye.health.runtime.ShutdownReadinessListener();
        slots[2] = slots[1];
        ((java.util.Collection)slots[3]).add(slots[2]);
        ((java.util.Collection)slots[3]).add(context.getValue("proxykey67"));
        slots[4] = slots[3];
        slots[5] = io.quarkus.runtime.generated.Config.ShutdownConfig;
        // The recorder is created only after the list and config are in their slots.
        slots[0] = new io.quarkus.runtime.shutdown.ShutdownRecorder();

        ((io.quarkus.runtime.shutdown.ShutdownRecorder)slots[0]).setListeners((java.util.List)slots[4], (io.quarkus.runtime.shutdown.ShutdownConfig)slots[5]);
    }
}
