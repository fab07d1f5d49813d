/*
 * Exposes a RoutingContext as a request-scoped bean whose value comes from getCurrent on the
 * CurrentVertxRequest bean. The declaring bean is reached through the supplier given to the
 * constructor. get goes through the container's active request context, which calls create to ask
 * the declaring bean for its reference and read the current routing context.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.vertx.ext.web.RoutingContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

public class CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean implements InjectableBean, Supplier {

    private final Supplier declaringProviderSupplier;
    private final Set types;

    public CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            // The bean types are RoutingContext and Object, so only injection points of those
            // types match.
            set.add(Class.forName("io.vertx.ext.web.RoutingContext", true, cl));
            set.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(set);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "829d4c411ba464dc4404d780931853771c3a2740";
    }

    public Object get() {
        return this;
    }

    public RoutingContext create(CreationalContext context) {
        // The declaring bean is fetched from the supplier on each create rather than held in a
        // field.
        InjectableBean declaringBean = (InjectableBean) this.declaringProviderSupplier.get();
        // If the declaring bean is CurrentVertxRequest_Bean, get returns its client proxy, so
        // getCurrent reads the RoutingContext set for the request active on this thread.
        return ((CurrentVertxRequest) declaringBean.get(new CreationalContextImpl(this))).getCurrent();
    }

    public RoutingContext get(CreationalContext context) {
        // The context passed in is not used; a fresh CreationalContextImpl owned by this bean goes
        // to the request context, which calls create when it holds no RoutingContext yet.
        return (RoutingContext) Arc.container().getActiveContext(RequestScoped.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return RequestScoped.class;
    }

    public Class getBeanClass() {
        // The bean class is the declaring class, not RoutingContext.
        return CurrentVertxRequest.class;
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean) this.declaringProviderSupplier.get();
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.PRODUCER_METHOD;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean
                && "829d4c411ba464dc4404d780931853771c3a2740".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return 907082657;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
