/*
 * Describes a synthetic singleton bean of type JacksonConfigSupport. Its instance comes from a
 * supplier stored in ArcRecorder.supplierMap under a fixed key, not from a constructor. A
 * reference request goes through get to the active Singleton context, which uses create to look up
 * that supplier and call it. getKind reports the bean as synthetic, and equality rests on the
 * identifier alone.
 */
package io.quarkus.jackson.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class JacksonConfigSupport_2f081b3bc62b448881ad566ec539714deb03ce0d_Synthetic_Bean implements InjectableBean, Supplier {

    /**
     * Only JacksonConfigSupport and Object; the set is read-only after the constructor.
     */
    private final Set types;

    public JacksonConfigSupport_2f081b3bc62b448881ad566ec539714deb03ce0d_Synthetic_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet beanTypes = new HashSet();
            beanTypes.add(Class.forName("io.quarkus.jackson.runtime.JacksonConfigSupport", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "2f081b3bc62b448881ad566ec539714deb03ce0d";
    }

    public Object get() {
        return this;
    }

    public JacksonConfigSupport create(CreationalContext context) {
        // The supplier must already be stored under exactly this key before the bean is first
        // created, because create only looks it up and never registers it.
        Supplier supplier = (Supplier) ArcRecorder.supplierMap.get("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c");
        // Whatever the supplier yields becomes the instance; a value of any other type fails here
        // with ClassCastException.
        return (JacksonConfigSupport) supplier.get();
    }

    public JacksonConfigSupport get(CreationalContext context) {
        // Uses a new creational context for this bean, not the caller's, so the singleton's
        // lifecycle is independent of the requester.
        return (JacksonConfigSupport) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return JacksonConfigSupport.class;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    public boolean equals(Object other) {
        // Compares identifiers only, so any InjectableBean reporting this identifier counts as
        // equal.
        return this == other || other instanceof InjectableBean && "2f081b3bc62b448881ad566ec539714deb03ce0d".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return -1867810877;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
