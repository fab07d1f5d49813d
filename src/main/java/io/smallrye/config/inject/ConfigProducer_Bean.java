/*
 * Registers ConfigProducer as an application-scoped bean. The constructor fixes its type set, get
 * asks the active ApplicationScoped context for the instance, and that context calls create, a
 * no-argument construction, when none exists. Supplier.get returns the bean itself, so it can be
 * passed where a supplier of the declaring bean is expected.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class ConfigProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    public ConfigProducer_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet beanTypes = new HashSet();
            // Loading uses the context class loader with initialization; any failure is rethrown
            // unchanged.
            beanTypes.add(Class.forName("io.smallrye.config.inject.ConfigProducer", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "6e980d12296da10b0091be87bd6d39b111ac5923";
    }

    public Object get() {
        return this;
    }

    public ConfigProducer create(CreationalContext context) {
        // No fields are injected here, so the instance is usable as soon as it is constructed.
        return new ConfigProducer();
    }

    public ConfigProducer get(CreationalContext context) {
        // The caller's context is set aside; a new CreationalContextImpl owned by this bean goes
        // to the application context.
        return (ConfigProducer) Arc.container().getActiveContext(ApplicationScoped.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return ConfigProducer.class;
    }

    public boolean equals(Object other) {
        // Equality holds for the same object or any InjectableBean with the same identifier
        // string; hashCode is one fixed value for all instances of this class.
        return this == other || other instanceof InjectableBean && "6e980d12296da10b0091be87bd6d39b111ac5923".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return -907900896;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
