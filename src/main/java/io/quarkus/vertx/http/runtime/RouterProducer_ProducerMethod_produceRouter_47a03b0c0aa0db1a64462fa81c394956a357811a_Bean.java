/*
 * Produces the application-scoped Router by calling produceRouter on the declaring RouterProducer
 * bean. The declaring bean comes from the constructor's supplier and is fetched each time it is
 * needed. get defers to the active ApplicationScoped context, which calls create when it holds no
 * Router yet, so one produced Router is shared within that context.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.vertx.ext.web.Router;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean implements InjectableBean, Supplier {

    private final Supplier declaringProviderSupplier;
    private final Set types;

    public RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            set.add(Class.forName("io.vertx.ext.web.Router", true, cl));
            // The Handler type is built as a ParameterizedTypeImpl with HttpServerRequest as its
            // argument, so injection points typed Handler<HttpServerRequest> match this bean as
            // well as those typed Router.
            Type[] handlerArgs = new Type[] { Class.forName("io.vertx.core.http.HttpServerRequest", true, cl) };
            set.add(new ParameterizedTypeImpl(Class.forName("io.vertx.core.Handler", true, cl), handlerArgs));
            set.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(set);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "2f4cbcc73234827699a8552d22b09a89e86fc75b";
    }

    public Object get() {
        return this;
    }

    public Router create(CreationalContext context) {
        InjectableBean declaringBean = (InjectableBean) this.declaringProviderSupplier.get();
        // A new CreationalContextImpl owned by this bean is used to obtain the declaring
        // RouterProducer, and produceRouter is invoked on that reference.
        return ((RouterProducer) declaringBean.get(new CreationalContextImpl(this))).produceRouter();
    }

    public Router get(CreationalContext context) {
        // The context given by the caller is not used; the application context receives a fresh
        // one owned by this bean.
        return (Router) Arc.container().getActiveContext(ApplicationScoped.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        // Reports the declaring class, not Router.
        return RouterProducer.class;
    }

    public InjectableBean getDeclaringBean() {
        // Read from the supplier on each call, so it returns whatever the supplier currently
        // yields.
        return (InjectableBean) this.declaringProviderSupplier.get();
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.PRODUCER_METHOD;
    }

    public boolean equals(Object other) {
        // Matches identity or any InjectableBean that reports the same identifier string.
        return this == other || other instanceof InjectableBean
                && "2f4cbcc73234827699a8552d22b09a89e86fc75b".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return 1800698517;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
