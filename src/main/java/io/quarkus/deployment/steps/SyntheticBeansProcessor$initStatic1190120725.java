/*
 * Puts the Jackson config support value stored under "proxykey49" into a one-entry map and passes
 * it to ArcRecorder.initStaticSupplierBeans. The Jackson configuration task must therefore have
 * stored that value first.
 */
package io.quarkus.deployment.steps;

public class SyntheticBeansProcessor$initStatic1190120725 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, new java.lang.Object[3]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] slots) {
        // Only one static supplier bean is registered here, so the map holds a single entry.
        slots[1] = new java.util.HashMap();
        ((java.util.Map)slots[1]).put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey49"));
        slots[2] = slots[1];
        slots[0] = new io.quarkus.arc.runtime.ArcRecorder();

        ((io.quarkus.arc.runtime.ArcRecorder)slots[0]).initStaticSupplierBeans((java.util.Map)slots[2]);
    }
}
