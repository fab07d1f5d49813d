/*
 * Describes the ConnectorLifecycle singleton to the Arc container: its bean types, its Liveness
 * and Any qualifiers, its scope, and how the instance is made and looked up. create builds a bare
 * ConnectorLifecycle, while get(context) goes through the singleton context. get() returns the
 * bean itself, so it can serve as the Supplier that DebeziumServer_Bean reads for its health
 * field.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.inject.Singleton;

import org.eclipse.microprofile.health.Liveness;

public class ConnectorLifecycle_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set qualifiers;

    public ConnectorLifecycle_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            // With initialize set to true, each listed class is loaded and initialized here, and a
            // missing one fails the constructor.
            set.add(Class.forName("java.lang.Object", true, cl));
            set.add(Class.forName("io.debezium.server.ConnectorLifecycle", true, cl));
            set.add(Class.forName("org.eclipse.microprofile.health.HealthCheck", true, cl));
            set.add(Class.forName("io.debezium.engine.DebeziumEngine$ConnectorCallback", true, cl));
            set.add(Class.forName("io.debezium.engine.DebeziumEngine$CompletionCallback", true, cl));
            this.types = Collections.unmodifiableSet(set);
            set = new HashSet();
            set.add(Liveness.Literal.INSTANCE);
            set.add(Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(set);
        } catch (Throwable e) {
            // rethrow always throws, and the throw keyword only lets the compiler see that the
            // final fields are never left unassigned.
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "5c405a9d4809fef3bda50576fddb7abc41696672";
    }

    public Object get() {
        return this;
    }

    @Override
    public ConnectorLifecycle create(CreationalContext context) {
        return new ConnectorLifecycle();
    }

    public ConnectorLifecycle get(CreationalContext context) {
        // The context passed in is ignored. A fresh CreationalContextImpl for this bean goes to
        // the singleton context, which returns the existing instance or makes one through create.
        return (ConnectorLifecycle) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return ConnectorLifecycle.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            // Beans are equal when their identifier strings match, whatever their class.
            return !(other instanceof InjectableBean) ? false : "5c405a9d4809fef3bda50576fddb7abc41696672".equals(((InjectableBean) other).getIdentifier());
        } else {
            return false;
        }
    }

    public int hashCode() {
        return -1961914122;
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable, checked or
        // not, propagates unchanged.
        throw (T) thrown;
    }

}
