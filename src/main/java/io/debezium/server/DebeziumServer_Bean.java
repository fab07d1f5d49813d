/*
 * Describes the DebeziumServer singleton to the Arc container and builds it. create makes a
 * DebeziumServer and sets its beanManager field from a BeanManagerProvider. It sets its health
 * field from the ConnectorLifecycle supplier given to the constructor, and only then calls start,
 * so start sees both fields set. get(context) goes through the singleton context rather than
 * calling create directly. get() returns the bean itself for use as a supplier.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.BeanManager;
import javax.inject.Singleton;

public class DebeziumServer_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Supplier beanManagerProviderSupplier;
    private final Supplier healthProviderSupplier;

    public DebeziumServer_Bean(Supplier connectorLifecycle) {
        try {
            this.beanManagerProviderSupplier = new FixedValueSupplier(new BeanManagerProvider());
            // The supplier must yield an InjectableReferenceProvider, as ConnectorLifecycle_Bean
            // does by returning itself from get(); create casts to that type.
            this.healthProviderSupplier = connectorLifecycle;
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            set.add(Class.forName("java.lang.Object", true, cl));
            set.add(Class.forName("io.debezium.server.DebeziumServer", true, cl));
            this.types = Collections.unmodifiableSet(set);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "ae5f57ec38f8c95d54ab94e252c8bb5b6f718be3";
    }

    public Object get() {
        return this;
    }

    @Override
    public DebeziumServer create(CreationalContext context) {
        DebeziumServer server = new DebeziumServer();
        try {
            Object provider = this.beanManagerProviderSupplier.get();
            // Each injected reference gets a child of the creational context passed to create, so
            // it is tied to the server instance being built.
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
            server.beanManager = (BeanManager) ((InjectableReferenceProvider) provider).get(childContext);
        } catch (RuntimeException e) {
            // The failure is wrapped with a message that names the field being injected, keeping
            // the original cause.
            throw new RuntimeException("Error injecting javax.enterprise.inject.spi.BeanManager io.debezium.server.DebeziumServer.beanManager", e);
        }
        try {
            Object provider = this.healthProviderSupplier.get();
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
            server.health = (ConnectorLifecycle) ((InjectableReferenceProvider) provider).get(childContext);
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting io.debezium.server.ConnectorLifecycle io.debezium.server.DebeziumServer.health", e);
        }
        // start runs inside create, after both injections. The StartupEvent observer asks the
        // container for this bean, so the server starts when the application starts.
        server.start();
        return server;
    }

    public DebeziumServer get(CreationalContext context) {
        // As in the other bean classes, the passed context is ignored and the singleton context
        // returns the existing server or makes one through create.
        return (DebeziumServer) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return DebeziumServer.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            return !(other instanceof InjectableBean) ? false : "ae5f57ec38f8c95d54ab94e252c8bb5b6f718be3".equals(((InjectableBean) other).getIdentifier());
        } else {
            return false;
        }
    }

    public int hashCode() {
        return 1144099386;
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
