/*
 * Describes a bean for SmallRyeContextPropagationProvider that keeps no shared instance: each get
 * builds a new object through create and records it as a dependency of the caller's creational
 * context. No getScope or getKind is defined here, so those come from the interface's defaults.
 * Equality rests on the identifier alone.
 */
package io.quarkus.smallrye.context.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;

public class SmallRyeContextPropagationProvider_Bean implements InjectableBean, Supplier {

    /**
     * Only the provider class and Object; read-only after the constructor.
     */
    private final Set types;

    public SmallRyeContextPropagationProvider_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            set.add(Class.forName("io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider", true, cl));
            set.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(set);
        } catch (Throwable e) {
            // rethrow throws the original throwable unchanged, including checked exceptions,
            // without declaring them.
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "ebd8d2e234fe30ef91ad56fbe22532708a21ec71";
    }

    public Object get() {
        return this;
    }

    public SmallRyeContextPropagationProvider create(CreationalContext context) {
        return new SmallRyeContextPropagationProvider();
    }

    public SmallRyeContextPropagationProvider get(CreationalContext context) {
        // There is no context lookup, so every call yields a distinct instance.
        SmallRyeContextPropagationProvider provider = this.create(context);
        // Ties the new instance to the caller's creational context, so it shares that context's
        // lifecycle.
        CreationalContextImpl.addDependencyToParent(this, provider, context);
        return provider;
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getBeanClass() {
        return SmallRyeContextPropagationProvider.class;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean
                && "ebd8d2e234fe30ef91ad56fbe22532708a21ec71".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return -1376124438;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
