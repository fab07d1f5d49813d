/*
 * Observes the StartupEvent. When notified, it looks up the DebeziumServer bean by its identifier
 * and asks the container for an instance, which makes the singleton and so runs its start. The
 * event itself is not read.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.runtime.StartupEvent;

import java.lang.reflect.Type;

import javax.enterprise.inject.spi.EventContext;

public class DebeziumServer_Observer_Synthetic_d70cd75bf32ab6598217b9a64a8473d65e248c05 implements InjectableObserverMethod {

    public Class getBeanClass() {
        return DebeziumServer.class;
    }

    public Type getObservedType() {
        return StartupEvent.class;
    }

    public String getDeclaringBeanIdentifier() {
        return null;
    }

    public void notify(EventContext eventContext) {
        ArcContainer container = Arc.container();
        container.instance(container.bean("ae5f57ec38f8c95d54ab94e252c8bb5b6f718be3"));
    }

}
