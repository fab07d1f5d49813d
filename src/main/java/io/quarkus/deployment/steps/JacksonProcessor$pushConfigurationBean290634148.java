/*
 * Builds a Jackson build-time configuration object from fixed values, passes it to a
 * JacksonRecorder, and stores the resulting config support object in the startup context under
 * "proxykey49". The slot array is scratch storage for one deploy_0 call. The static synthetic-bean
 * task reads "proxykey49" back, so this task has to run before it.
 */
package io.quarkus.deployment.steps;

public class JacksonProcessor$pushConfigurationBean290634148 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.pushConfigurationBean");
        // deploy_0 writes indexes 0 through 5, so the array needs exactly six entries.
        deploy_0(context, new java.lang.Object[6]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] slots) {
        slots[4] = new io.quarkus.jackson.runtime.JacksonBuildTimeConfig();
        // The "UTC" string becomes a zone id through the substitution's deserialize; ofNullable
        // then yields an empty Optional only if that returned null.
        slots[1] = ((io.quarkus.runtime.ObjectSubstitution)new io.quarkus.runtime.recording.substitutions.ZoneIdSubstitution()).deserialize("UTC");
        slots[2] = java.util.Optional.ofNullable(slots[1]);
        slots[3] = java.util.Optional.empty();
        ((io.quarkus.jackson.runtime.JacksonBuildTimeConfig)slots[4]).failOnUnknownProperties = (java.lang.Boolean)false;
        ((io.quarkus.jackson.runtime.JacksonBuildTimeConfig)slots[4]).failOnEmptyBeans = (java.lang.Boolean)true;
        ((io.quarkus.jackson.runtime.JacksonBuildTimeConfig)slots[4]).writeDatesAsTimestamps = (java.lang.Boolean)false;
        ((io.quarkus.jackson.runtime.JacksonBuildTimeConfig)slots[4]).acceptCaseInsensitiveEnums = (java.lang.Boolean)false;
        ((io.quarkus.jackson.runtime.JacksonBuildTimeConfig)slots[4]).timezone = (java.util.Optional)slots[2];
        ((io.quarkus.jackson.runtime.JacksonBuildTimeConfig)slots[4]).serializationInclusion = (java.util.Optional)slots[3];
        // slots[5] refers to the same config object as slots[4], so the recorder receives the
        // fully populated instance.
        slots[5] = slots[4];
        slots[0] = new io.quarkus.jackson.runtime.JacksonRecorder();

        // The recorder is created only after the config is complete, and its return value, not the
        // config itself, is what gets published.
        context.putValue("proxykey49", ((io.quarkus.jackson.runtime.JacksonRecorder)slots[0]).jacksonConfigSupport((io.quarkus.jackson.runtime.JacksonBuildTimeConfig)slots[5]));
    }
}
