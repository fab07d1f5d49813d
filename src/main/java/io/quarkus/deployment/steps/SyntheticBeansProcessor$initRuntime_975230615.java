/*
 * Collects six startup-context values into a map keyed by fixed identifier strings and passes the
 * map to ArcRecorder.initRuntimeSupplierBeans. Five values come from proxy keys written by earlier
 * tasks, such as "proxykey39" from the context propagation task. The sixth is the raw command-line
 * arguments entry. All are read at this point, so the tasks that store them must already have run.
 */
package io.quarkus.deployment.steps;

public class SyntheticBeansProcessor$initRuntime_975230615 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, new java.lang.Object[3]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] slots) {
        // Each key is distinct, so no entry overwrites another; being a HashMap, the map does not
        // keep insertion order.
        slots[1] = new java.util.HashMap();
        ((java.util.Map)slots[1]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey37"));
        ((java.util.Map)slots[1]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey35"));
        ((java.util.Map)slots[1]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey39"));
        ((java.util.Map)slots[1]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", context
                .getValue("proxykey10"));
        ((java.util.Map)slots[1]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context
                .getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        ((java.util.Map)slots[1]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey36"));
        slots[2] = slots[1];
        // The recorder is created only after all six entries are in the map.
        slots[0] = new io.quarkus.arc.runtime.ArcRecorder();

        ((io.quarkus.arc.runtime.ArcRecorder)slots[0]).initRuntimeSupplierBeans((java.util.Map)slots[2]);
    }
}
