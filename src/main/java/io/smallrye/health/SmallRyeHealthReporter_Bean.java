/*
 * Registers SmallRyeHealthReporter as an application-scoped bean and wires all its fields. The
 * constructor stores the suppliers for other beans it receives and builds three config-property
 * providers, ten Instance providers for the health check lookups and a BeanManager provider.
 * create builds the reporter, injects each field through the shared inject helper, and calls
 * initChecks only after every field is set. get defers to the active ApplicationScoped context,
 * which calls create when it holds no reporter yet.
 */
package io.smallrye.health;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;
import io.smallrye.health.api.Wellness;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;
import io.smallrye.health.registry.StartupHealthRegistry;
import io.smallrye.health.registry.WellnessHealthRegistry;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.literal.InjectLiteral;
import javax.enterprise.inject.spi.BeanManager;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.health.Startup;

public class SmallRyeHealthReporter_Bean implements InjectableBean, Supplier {

    /**
     * Each field holds a supplier of an InjectableReferenceProvider for one reporter field; inject
     * casts what the supplier returns to that type.
     */
    private final Supplier asyncHealthCheckFactoryProviderSupplier;
    private final Supplier livenessHealthRegistryProviderSupplier;
    private final Supplier readinessHealthRegistryProviderSupplier;
    private final Supplier startupHealthRegistryProviderSupplier;
    private final Supplier wellnessHealthRegistryProviderSupplier;
    private final Supplier contextPropagatedProviderSupplier;
    private final Supplier emptyChecksOutcomeProviderSupplier;
    private final Supplier timeoutSecondsProviderSupplier;
    private final Supplier beanManagerProviderSupplier;
    private final Supplier livenessChecksProviderSupplier;
    private final Supplier readinessChecksProviderSupplier;
    private final Supplier wellnessChecksProviderSupplier;
    private final Supplier startupChecksProviderSupplier;
    private final Supplier allHealthChecksProviderSupplier;
    private final Supplier asyncLivenessChecksProviderSupplier;
    private final Supplier asyncReadinessChecksProviderSupplier;
    private final Supplier asyncWellnessChecksProviderSupplier;
    private final Supplier asyncStartupChecksProviderSupplier;
    private final Supplier allAsyncHealthChecksProviderSupplier;
    private final Set types;

    public SmallRyeHealthReporter_Bean(Supplier asyncHealthCheckFactoryProviderSupplier, Supplier contextPropagatedConfigSupplier,
            Supplier emptyChecksOutcomeConfigSupplier, Supplier livenessHealthRegistryProviderSupplier,
            Supplier readinessHealthRegistryProviderSupplier, Supplier startupHealthRegistryProviderSupplier,
            Supplier timeoutSecondsConfigSupplier, Supplier wellnessHealthRegistryProviderSupplier) {
        // The five bean-reference suppliers are stored before the try, so they are set even when a
        // later step throws.
        this.asyncHealthCheckFactoryProviderSupplier = asyncHealthCheckFactoryProviderSupplier;
        this.livenessHealthRegistryProviderSupplier = livenessHealthRegistryProviderSupplier;
        this.readinessHealthRegistryProviderSupplier = readinessHealthRegistryProviderSupplier;
        this.startupHealthRegistryProviderSupplier = startupHealthRegistryProviderSupplier;
        this.wellnessHealthRegistryProviderSupplier = wellnessHealthRegistryProviderSupplier;
        // The BeanManager provider needs no configuration and is built once here.
        this.beanManagerProviderSupplier = new FixedValueSupplier(new BeanManagerProvider());
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // contextPropagated is injected as a primitive boolean, default false, from the
            // property named beside it; the config supplier given to the constructor is passed on
            // to the provider.
            this.contextPropagatedProviderSupplier = configProvider(contextPropagatedConfigSupplier, Boolean.TYPE, "false", "io.smallrye.health.context.propagation", "contextPropagated");
            // emptyChecksOutcome is injected as a String defaulting to UP.
            this.emptyChecksOutcomeProviderSupplier = configProvider(emptyChecksOutcomeConfigSupplier, Class.forName("java.lang.String", true, classLoader), "UP", "io.smallrye.health.emptyChecksOutcome", "emptyChecksOutcome");
            // timeoutSeconds is injected as a primitive int with default 60.
            this.timeoutSecondsProviderSupplier = configProvider(timeoutSecondsConfigSupplier, Integer.TYPE, "60", "io.smallrye.health.timeout.seconds", "timeoutSeconds");
            // Both check interfaces load through the context class loader; if either is absent,
            // construction ends through rethrow.
            Class healthCheck = Class.forName("org.eclipse.microprofile.health.HealthCheck", true, classLoader);
            Class asyncHealthCheck = Class.forName("io.smallrye.health.api.AsyncHealthCheck", true, classLoader);
            // Each health check Instance is narrowed by one qualifier literal, so livenessChecks
            // sees only HealthCheck beans qualified Liveness.
            this.livenessChecksProviderSupplier = instanceProvider(healthCheck, Liveness.Literal.INSTANCE, "livenessChecks");
            this.readinessChecksProviderSupplier = instanceProvider(healthCheck, Readiness.Literal.INSTANCE, "readinessChecks");
            this.wellnessChecksProviderSupplier = instanceProvider(healthCheck, Wellness.Literal.INSTANCE, "wellnessChecks");
            this.startupChecksProviderSupplier = instanceProvider(healthCheck, Startup.Literal.INSTANCE, "startupChecks");
            // Any is used here so allHealthChecks matches every HealthCheck bean, not one health
            // category.
            this.allHealthChecksProviderSupplier = instanceProvider(healthCheck, Any.Literal.INSTANCE, "allHealthChecks");
            // The async lookups repeat the same five qualifiers against AsyncHealthCheck instead
            // of HealthCheck.
            this.asyncLivenessChecksProviderSupplier = instanceProvider(asyncHealthCheck, Liveness.Literal.INSTANCE, "asyncLivenessChecks");
            this.asyncReadinessChecksProviderSupplier = instanceProvider(asyncHealthCheck, Readiness.Literal.INSTANCE, "asyncReadinessChecks");
            this.asyncWellnessChecksProviderSupplier = instanceProvider(asyncHealthCheck, Wellness.Literal.INSTANCE, "asyncWellnessChecks");
            this.asyncStartupChecksProviderSupplier = instanceProvider(asyncHealthCheck, Startup.Literal.INSTANCE, "asyncStartupChecks");
            this.allAsyncHealthChecksProviderSupplier = instanceProvider(asyncHealthCheck, Any.Literal.INSTANCE, "allAsyncHealthChecks");
            // The bean types are only SmallRyeHealthReporter and Object.
            HashSet beanTypes = new HashSet();
            beanTypes.add(Class.forName("io.smallrye.health.SmallRyeHealthReporter", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds one config injection point: the literal takes the default value then the property
     * name, and the provider also receives the field type and the reflected reporter field.
     */
    private Supplier configProvider(Supplier configSupplier, Type type, String defaultValue, String name, String field) {
        ConfigProperty_Shared_AnnotationLiteral configProperty = new ConfigProperty_Shared_AnnotationLiteral(defaultValue, name);
        // Set.of rejects null and duplicate elements, so the literal must be non-null; findField
        // fails at construction if the named field is absent.
        return new FixedValueSupplier(new CurrentInjectionPointProvider(this, configSupplier, type, Collections.singleton(configProperty),
                Set.of(configProperty, InjectLiteral.INSTANCE), Reflections.findField(SmallRyeHealthReporter.class, field), -1));
    }

    /**
     * Builds a provider of Instance<checkType> restricted to one qualifier, bound to the named
     * reporter field.
     */
    private Supplier instanceProvider(Class checkType, Annotation qualifier, String field) {
        Type type = new ParameterizedTypeImpl(Instance.class, new Type[] { checkType });
        // Set.of throws if qualifier is null or equal to InjectLiteral.INSTANCE; each call in the
        // constructor passes a distinct qualifier literal.
        return new FixedValueSupplier(new InstanceProvider(type, Collections.singleton(qualifier), this,
                Set.of(qualifier, InjectLiteral.INSTANCE), Reflections.findField(SmallRyeHealthReporter.class, field), -1));
    }

    /**
     * Shared by every field injection in create: it fetches the provider and asks for its value
     * under a child of the given context, so dependents created for the reporter are tracked with
     * it.
     */
    private static Object inject(Supplier providerSupplier, CreationalContext context) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider) providerSupplier.get();
        return provider.get(CreationalContextImpl.child(provider, context));
    }

    public String getIdentifier() {
        return "33f68fc5dcbad20b8b7391bf05d322785d0983fe";
    }

    public Object get() {
        return this;
    }

    public SmallRyeHealthReporter create(CreationalContext context) {
        // Fields are assigned one by one after construction; if any inject call throws, the partly
        // filled reporter is not returned.
        SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
        // The provider's value is cast to Boolean and then unboxed into the field.
        reporter.contextPropagated = (Boolean) inject(this.contextPropagatedProviderSupplier, context);
        reporter.livenessChecks = (Instance) inject(this.livenessChecksProviderSupplier, context);
        reporter.readinessChecks = (Instance) inject(this.readinessChecksProviderSupplier, context);
        reporter.wellnessChecks = (Instance) inject(this.wellnessChecksProviderSupplier, context);
        reporter.startupChecks = (Instance) inject(this.startupChecksProviderSupplier, context);
        reporter.allHealthChecks = (Instance) inject(this.allHealthChecksProviderSupplier, context);
        reporter.asyncLivenessChecks = (Instance) inject(this.asyncLivenessChecksProviderSupplier, context);
        reporter.asyncReadinessChecks = (Instance) inject(this.asyncReadinessChecksProviderSupplier, context);
        reporter.asyncWellnessChecks = (Instance) inject(this.asyncWellnessChecksProviderSupplier, context);
        reporter.asyncStartupChecks = (Instance) inject(this.asyncStartupChecksProviderSupplier, context);
        reporter.allAsyncHealthChecks = (Instance) inject(this.allAsyncHealthChecksProviderSupplier, context);
        // The BeanManager comes from the provider built in the constructor, not from the
        // constructor's parameters.
        reporter.beanManager = (BeanManager) inject(this.beanManagerProviderSupplier, context);
        reporter.livenessHealthRegistry = (LivenessHealthRegistry) inject(this.livenessHealthRegistryProviderSupplier, context);
        reporter.readinessHealthRegistry = (ReadinessHealthRegistry) inject(this.readinessHealthRegistryProviderSupplier, context);
        reporter.wellnessHealthRegistry = (WellnessHealthRegistry) inject(this.wellnessHealthRegistryProviderSupplier, context);
        reporter.startupHealthRegistry = (StartupHealthRegistry) inject(this.startupHealthRegistryProviderSupplier, context);
        reporter.emptyChecksOutcome = (String) inject(this.emptyChecksOutcomeProviderSupplier, context);
        reporter.timeoutSeconds = (Integer) inject(this.timeoutSecondsProviderSupplier, context);
        // The factory reference comes from the supplier passed to the constructor; if that bean is
        // application-scoped, this holds whatever reference its get returns.
        reporter.asyncHealthCheckFactory = (AsyncHealthCheckFactory) inject(this.asyncHealthCheckFactoryProviderSupplier, context);
        // Must come last: initChecks runs against the Instance lookups, registries and settings
        // injected above, which would still be null if it ran earlier.
        reporter.initChecks();
        return reporter;
    }

    public SmallRyeHealthReporter get(CreationalContext context) {
        // The passed context is ignored; the application context gets a new CreationalContextImpl
        // owned by this bean and calls create only when it holds no reporter.
        return (SmallRyeHealthReporter) Arc.container().getActiveContext(ApplicationScoped.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return SmallRyeHealthReporter.class;
    }

    public boolean equals(Object other) {
        // Equal for the same object or any InjectableBean reporting the same identifier string;
        // hashCode is one constant for all instances of this class.
        return this == other || other instanceof InjectableBean && "33f68fc5dcbad20b8b7391bf05d322785d0983fe".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return -1097071369;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
