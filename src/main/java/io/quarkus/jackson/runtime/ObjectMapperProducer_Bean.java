/*
 * Describes an application-scoped bean of type ObjectMapperProducer to the container and creates
 * its instance with a plain constructor call, injecting nothing. The type classes are resolved
 * once in the constructor through the thread context class loader. get(CreationalContext)
 * delegates to the active ApplicationScoped context, which holds one instance and calls create
 * when it has none. Equality rests only on the identifier string.
 */
package io.quarkus.jackson.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class ObjectMapperProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    public ObjectMapperProducer_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet beanTypes = new HashSet();
            beanTypes.add(Class.forName("io.quarkus.jackson.runtime.ObjectMapperProducer", true, classLoader));
            // Listing Object lets an injection point typed as Object match this bean too.
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
        } catch (Throwable t) {
            // The throw keyword marks the branch as ending, so the final types field counts as
            // assigned; checked exceptions leave unwrapped.
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "caf3f172e85075fd3a1f1cb884d3dc311da0636f";
    }

    public Object get() {
        return this;
    }

    public ObjectMapperProducer create(CreationalContext context) {
        return new ObjectMapperProducer();
    }

    public ObjectMapperProducer get(CreationalContext context) {
        // The passed context is ignored; the new context handed to the scope is owned by this
        // bean.
        return (ObjectMapperProducer) Arc.container().getActiveContext(ApplicationScoped.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return ObjectMapperProducer.class;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean && "caf3f172e85075fd3a1f1cb884d3dc311da0636f".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return 1935427229;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
