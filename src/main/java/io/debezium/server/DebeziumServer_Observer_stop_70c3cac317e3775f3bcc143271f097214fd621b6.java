/*
 * Observes the ShutdownEvent and hands it to DebeziumServer.stop. The constructor's supplier must
 * yield the DebeziumServer bean as an InjectableBean, and getDeclaringBeanIdentifier names that
 * bean. notify asks the bean for its instance through the singleton context, then stops that
 * instance with the event.
 */
package io.debezium.server;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.runtime.ShutdownEvent;

import java.lang.reflect.Type;
import java.util.function.Supplier;

import javax.enterprise.inject.spi.EventContext;

public class DebeziumServer_Observer_stop_70c3cac317e3775f3bcc143271f097214fd621b6 implements InjectableObserverMethod {

    private final Supplier declaringProviderSupplier;

    public DebeziumServer_Observer_stop_70c3cac317e3775f3bcc143271f097214fd621b6(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
    }

    public Class getBeanClass() {
        return DebeziumServer.class;
    }

    public Type getObservedType() {
        return ShutdownEvent.class;
    }

    public String getDeclaringBeanIdentifier() {
        return "ae5f57ec38f8c95d54ab94e252c8bb5b6f718be3";
    }

    public void notify(EventContext eventContext) {
        InjectableBean declaringProvider = (InjectableBean) this.declaringProviderSupplier.get();
        // DebeziumServer_Bean.get ignores the context it is given, so a creational context with no
        // contextual is enough here.
        DebeziumServer server = (DebeziumServer) declaringProvider.get(new CreationalContextImpl(null));
        server.stop((ShutdownEvent) eventContext.getEvent());
    }

}
