/*
 * Registers with the ArC container an application-scoped bean that makes ReadinessHealthRegistry
 * instances, qualified @Readiness and @Any and typed as the registry, AbstractHealthRegistry,
 * HealthRegistry and Object. A lookup calls get(CreationalContext), which asks the active
 * application context for the instance. When that context holds none, it calls create, which
 * builds the registry and fills its asyncHealthCheckFactory field from the provider supplier given
 * to the constructor.
 */
package io.smallrye.health.registry;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.smallrye.health.AsyncHealthCheckFactory;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;

import org.eclipse.microprofile.health.Readiness;

public class ReadinessHealthRegistry_Bean implements InjectableBean, Supplier {

    /**
     * The supplier is called again in each create, so the provider is fetched only when an
     * instance is built, not when this bean is constructed.
     */
    private final Supplier asyncHealthCheckFactoryProviderSupplier;
    private final Set types;
    private final Set qualifiers;

    public ReadinessHealthRegistry_Bean(Supplier asyncHealthCheckFactoryProviderSupplier) {
        this.asyncHealthCheckFactoryProviderSupplier = asyncHealthCheckFactoryProviderSupplier;
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet beanTypes = new HashSet();
            // Loading with initialize set to true runs static initializers now. A missing class
            // ends the constructor through rethrow, with its ClassNotFoundException passed on
            // unchanged.
            beanTypes.add(Class.forName("io.smallrye.health.registry.ReadinessHealthRegistry", true, classLoader));
            beanTypes.add(Class.forName("io.smallrye.health.registry.AbstractHealthRegistry", true, classLoader));
            beanTypes.add(Class.forName("io.smallrye.health.api.HealthRegistry", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
            HashSet beanQualifiers = new HashSet();
            beanQualifiers.add(Readiness.Literal.INSTANCE);
            beanQualifiers.add(Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(beanQualifiers);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "12876ccbd77bc29bbf0f232613c8bb8ed37da02e";
    }

    public Object get() {
        return this;
    }

    public ReadinessHealthRegistry create(CreationalContext context) {
        ReadinessHealthRegistry registry = new ReadinessHealthRegistry();
        try {
            Object provider = this.asyncHealthCheckFactoryProviderSupplier.get();
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
            // A RuntimeException from the supplier, the casts or the provider is wrapped with the
            // name of the field being injected. Other throwables pass through unwrapped.
            registry.asyncHealthCheckFactory = (AsyncHealthCheckFactory) ((InjectableReferenceProvider) provider).get(childContext);
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting io.smallrye.health.AsyncHealthCheckFactory io.smallrye.health.registry.AbstractHealthRegistry.asyncHealthCheckFactory", e);
        }
        return registry;
    }

    public ReadinessHealthRegistry get(CreationalContext context) {
        // The context argument is ignored and a fresh CreationalContextImpl for this bean is
        // passed instead. The application context hands back the registry it already holds, so
        // lookups share one instance.
        return (ReadinessHealthRegistry) Arc.container().getActiveContext(ApplicationScoped.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return ReadinessHealthRegistry.class;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean && "12876ccbd77bc29bbf0f232613c8bb8ed37da02e".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return 1786017539;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers write throw rethrow(t), so the compiler treats the constructor as ending there
        // and its final fields stay definitely assigned. T is inferred as an unchecked type, so
        // checked throwables escape undeclared.
        throw (T) thrown;
    }
}
