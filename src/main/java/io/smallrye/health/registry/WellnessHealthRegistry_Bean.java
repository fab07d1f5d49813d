/*
 * Registers with the ArC container an application-scoped bean for WellnessHealthRegistry,
 * qualified @Wellness and @Any and exposed as that class, AbstractHealthRegistry, HealthRegistry
 * and Object. The constructor resolves these types once through the context class loader.
 * get(CreationalContext) goes to the active application context, and that context calls create to
 * build the single registry. create injects the AsyncHealthCheckFactory that the provider gives,
 * fetching the provider through the supplier received at construction.
 */
package io.smallrye.health.registry;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.smallrye.health.AsyncHealthCheckFactory;
import io.smallrye.health.api.Wellness;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;

public class WellnessHealthRegistry_Bean implements InjectableBean, Supplier {

    /**
     * Read in create rather than in the constructor, so the factory's provider is resolved only
     * when the first registry is made.
     */
    private final Supplier asyncHealthCheckFactoryProviderSupplier;
    private final Set types;
    private final Set qualifiers;

    public WellnessHealthRegistry_Bean(Supplier asyncHealthCheckFactoryProviderSupplier) {
        this.asyncHealthCheckFactoryProviderSupplier = asyncHealthCheckFactoryProviderSupplier;
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet beanTypes = new HashSet();
            // Any failure here, such as a class the context loader cannot find, leaves the
            // constructor through rethrow as the original throwable rather than a wrapper.
            beanTypes.add(Class.forName("io.smallrye.health.registry.WellnessHealthRegistry", true, classLoader));
            beanTypes.add(Class.forName("io.smallrye.health.registry.AbstractHealthRegistry", true, classLoader));
            beanTypes.add(Class.forName("io.smallrye.health.api.HealthRegistry", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
            HashSet beanQualifiers = new HashSet();
            beanQualifiers.add(Wellness.Literal.INSTANCE);
            beanQualifiers.add(Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(beanQualifiers);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "fa5f80a4c03dc4eb87903e7fc6f919efad394997";
    }

    public Object get() {
        return this;
    }

    public WellnessHealthRegistry create(CreationalContext context) {
        WellnessHealthRegistry registry = new WellnessHealthRegistry();
        try {
            Object provider = this.asyncHealthCheckFactoryProviderSupplier.get();
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
            // The factory is written straight into the inherited field, before the registry is
            // returned to the context. A RuntimeException on this path is rewrapped naming that
            // field.
            registry.asyncHealthCheckFactory = (AsyncHealthCheckFactory) ((InjectableReferenceProvider) provider).get(childContext);
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting io.smallrye.health.AsyncHealthCheckFactory io.smallrye.health.registry.AbstractHealthRegistry.asyncHealthCheckFactory", e);
        }
        return registry;
    }

    public WellnessHealthRegistry get(CreationalContext context) {
        // Whatever context is passed in is dropped. A new one built for this bean goes to the
        // application context, which returns its current registry or has create make one.
        return (WellnessHealthRegistry) Arc.container().getActiveContext(ApplicationScoped.class).get(this, new CreationalContextImpl(this));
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
        return WellnessHealthRegistry.class;
    }

    public boolean equals(Object other) {
        // Two beans are equal when their identifiers match, regardless of class. hashCode returns
        // a constant, so every instance of this class hashes alike.
        return this == other || other instanceof InjectableBean && "fa5f80a4c03dc4eb87903e7fc6f919efad394997".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return 132433845;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return lets call sites say throw rethrow(e), which keeps
        // final field assignment valid. The unchecked cast to T lets checked throwables escape
        // without a throws clause.
        throw (T) thrown;
    }
}
