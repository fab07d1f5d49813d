/*
 * Assembles a QuarkusResteasyDeployment setter by setter and passes it, with the root path "/", to
 * ResteasyStandaloneRecorder.staticInit. Every collection except the provider class list is
 * created empty; that list holds twelve class names as strings. Each collection sits in one slot
 * and is referenced again from the next, and the setters take that second slot, so the deployment
 * receives these same objects. Unlike the boot task, this one reads nothing from the startup
 * context and stores nothing in it.
 */
package io.quarkus.deployment.steps;

public class ResteasyStandaloneBuildStep$staticInit_210558872 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        // Slot 0 holds the recorder, 1 to 38 the collections in pairs, 39 and 40 the deployment,
        // so the array needs 41 entries.
        deploy_0(context, new java.lang.Object[41]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] slots) {
        // The deployment is allocated first but configured only after every collection through
        // slot 38 exists, since each setter takes one of those slots.
        slots[39] = new io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment();
        // Slots 1 and 2 hold the language extension map, which stays empty.
        slots[1] = new java.util.HashMap();
        slots[2] = slots[1];
        // Slots 3 and 4 hold the resource class list, left empty.
        slots[3] = new java.util.ArrayList();
        slots[4] = slots[3];
        // Slots 5 and 6 hold the map of constructed default context objects.
        slots[5] = new java.util.HashMap();
        slots[6] = slots[5];
        // Slots 7 and 8 hold the map of default context objects, a separate instance from the one
        // above.
        slots[7] = new java.util.HashMap();
        slots[8] = slots[7];
        // Slots 9 and 10 hold the resource factory list.
        slots[9] = new java.util.ArrayList();
        slots[10] = slots[9];
        // Slots 11 and 12 hold the actual resource class list.
        slots[11] = new java.util.ArrayList();
        slots[12] = slots[11];
        // Slots 13 and 14 hold the JNDI resource list.
        slots[13] = new java.util.ArrayList();
        slots[14] = slots[13];
        // Slots 15 and 16 hold the scanned resource class list.
        slots[15] = new java.util.ArrayList();
        slots[16] = slots[15];
        // Slots 17 and 18 hold the map of scanned resource classes with builders.
        slots[17] = new java.util.HashMap();
        slots[18] = slots[17];
        // Capacity 12 matches the twelve provider names added below, so the list never has to
        // grow. The names are plain strings, not Class objects, and reach setProviderClasses
        // through slot 20.
        slots[19] = new java.util.ArrayList(12);
        ((java.util.Collection)slots[19]).add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        ((java.util.Collection)slots[19]).add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        ((java.util.Collection)slots[19]).add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        ((java.util.Collection)slots[19]).add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        ((java.util.Collection)slots[19]).add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        ((java.util.Collection)slots[19]).add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        ((java.util.Collection)slots[19]).add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        ((java.util.Collection)slots[19]).add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        ((java.util.Collection)slots[19]).add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        ((java.util.Collection)slots[19]).add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        ((java.util.Collection)slots[19]).add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        ((java.util.Collection)slots[19]).add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        slots[20] = slots[19];
        // Slots 21 and 22 hold the resource list.
        slots[21] = new java.util.ArrayList();
        slots[22] = slots[21];
        // Slots 23 and 24 hold the JNDI component resource list.
        slots[23] = new java.util.ArrayList();
        slots[24] = slots[23];
        // Slots 25 and 26 hold the media type mapping map.
        slots[25] = new java.util.HashMap();
        slots[26] = slots[25];
        // Slots 27 and 28 hold the unwrapped exception list.
        slots[27] = new java.util.ArrayList();
        slots[28] = slots[27];
        // Slots 29 and 30 hold the actual provider class list, separate from the named provider
        // list.
        slots[29] = new java.util.ArrayList();
        slots[30] = slots[29];
        // Slots 31 and 32 hold the scanned provider class list.
        slots[31] = new java.util.ArrayList();
        slots[32] = slots[31];
        // Slots 33 and 34 hold the scanned JNDI component resource list.
        slots[33] = new java.util.ArrayList();
        slots[34] = slots[33];
        // The properties map is a TreeMap, so its keys stay sorted, unlike the HashMaps used
        // elsewhere.
        slots[35] = new java.util.TreeMap();
        slots[36] = slots[35];
        // Slots 37 and 38 hold the providers list, the last collection. The setters that follow
        // also fix scalars: the async job service is disabled but still gets 100 max results, a
        // pool size of 100, base path "/asynch/jobs" and a max wait of 300000. Built-ins and
        // charset addition are on; security, wider request matching and container form params are
        // off.
        slots[37] = new java.util.ArrayList();
        slots[38] = slots[37];
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setLanguageExtensions((java.util.Map)slots[2]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setResourceClasses((java.util.List)slots[4]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setConstructedDefaultContextObjects((java.util.Map)slots[6]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setWiderRequestMatching((java.lang.Boolean)false);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setDefaultContextObjects((java.util.Map)slots[8]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setDeploymentSensitiveFactoryEnabled((java.lang.Boolean)false);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setRegisterBuiltin((java.lang.Boolean)true);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setResourceFactories((java.util.List)slots[10]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setUseContainerFormParams((java.lang.Boolean)false);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setActualResourceClasses((java.util.List)slots[12]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setJndiResources((java.util.List)slots[14]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setScannedResourceClasses((java.util.List)slots[16]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setAsyncJobServiceMaxJobResults((java.lang.Integer)100);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setAsyncJobServiceThreadPoolSize((java.lang.Integer)100);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setAsyncJobServiceBasePath("/asynch/jobs");
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setScannedResourceClassesWithBuilder((java.util.Map)slots[18]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setAsyncJobServiceEnabled((java.lang.Boolean)false);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setAddCharset((java.lang.Boolean)true);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setProviderClasses((java.util.List)slots[20]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setResources((java.util.List)slots[22]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setAsyncJobServiceMaxWait(300000l);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setJndiComponentResources((java.util.List)slots[24]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setMediaTypeMappings((java.util.Map)slots[26]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setUnwrappedExceptions((java.util.List)slots[28]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setActualProviderClasses((java.util.List)slots[30]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setScannedProviderClasses((java.util.List)slots[32]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setScannedJndiComponentResources((java.util.List)slots[34]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setSecurityEnabled((java.lang.Boolean)false);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setProperties((java.util.Map)slots[36]);
        ((io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39]).setProviders((java.util.List)slots[38]);
        // slots[40] is the same deployment object, now fully configured by the setters above.
        slots[40] = slots[39];
        // staticInit receives the deployment typed as ResteasyDeployment, with "/" as the path
        // argument.
        slots[0] = new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder();

        ((io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder)slots[0]).staticInit((org.jboss.resteasy.spi.ResteasyDeployment)slots[40], "/");
    }
}
