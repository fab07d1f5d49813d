/*
 * Calls setup on a ResteasyInjectorFactoryRecorder and stores its result under "proxykey57". The
 * call takes no arguments, so this task reads nothing from the startup context.
 */
package io.quarkus.deployment.steps;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        deploy_0(context, new java.lang.Object[1]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] slots) {
        slots[0] = new io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder();

        context.putValue("proxykey57", ((io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder)slots[0]).setup());
    }
}
